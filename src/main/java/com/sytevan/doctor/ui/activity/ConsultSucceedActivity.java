/*
 * Confirmation screen that names the service just opened, chosen from the int "type" extra.
 */
package com.sytevan.doctor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.view.CommonBaseTitle;

/** 开通服务成功；type 2 图文、3 电话、4 视频 */
public class ConsultSucceedActivity extends BaseAc {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plain);
		((CommonBaseTitle) findViewById(R.id.common_title)).setTitle("开通成功");
		int type = getIntent().getIntExtra("type", 0);
		// Any type other than 2 or 3 is shown as video consult, including the default 0 used when
		// the extra is missing.
		String service = type == 2 ? "图文咨询" : type == 3 ? "电话咨询" : "视频咨询";
		((TextView) findViewById(R.id.tv_content)).setText("您已成功开通" + service + "服务");
	}
}
