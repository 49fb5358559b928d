/*
 * Shows the doctor's avatar, name and title from ConfigConstant.doctorMaterial, which has to be
 * filled before this screen opens; this screen makes no request of its own.
 */
package com.sytevan.doctor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.sytevan.nydoctor.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sytevan.doctor.config.ConfigConstant;
import com.sytevan.doctor.model.DoctorMaterialInfo;
import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.view.CircleImageView;
import com.sytevan.doctor.ui.view.CommonBaseTitle;
import com.sytevan.doctor.utils.ImageLoaderUtils;

/** 医生资料：个人中心加载的头像、姓名与职称 */
public class DoctorInfoActivity extends BaseAc {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_info);
		((CommonBaseTitle) findViewById(R.id.common_title)).setTitle("个人资料");
		DoctorMaterialInfo.DoctorMaterial material = ConfigConstant.doctorMaterial;
		// If nothing is cached, the layout's default views stay as they are and the screen opens
		// without data.
		if (material != null) {
			// Uses the shared ImageLoader initialized in DoctorApplication, with the avatar
			// display options from ImageLoaderUtils.
			ImageLoader.getInstance().displayImage(material.getLog_img_path(),
					(CircleImageView) findViewById(R.id.iv_head), ImageLoaderUtils.getAvatarOption());
			((TextView) findViewById(R.id.tv_name)).setText(material.getName());
			((TextView) findViewById(R.id.tv_title)).setText(material.getTitle());
		}
	}
}
