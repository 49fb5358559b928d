/*
 * Binds consultation entries into rows through CommonAdapter's convert. Each row gets an avatar
 * from Universal Image Loader, a status text derived from the creation date by
 * Controller.compareDateTime, the self-described condition, a service-type label and a name.
 */
package com.sytevan.doctor.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.sytevan.nydoctor.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sytevan.doctor.adapter.base.CommonAdapter;
import com.sytevan.doctor.adapter.base.CommonViewHolder;
import com.sytevan.doctor.gyqd.utils.Controller;
import com.sytevan.doctor.model.TPVConsultInfo;
import com.sytevan.doctor.ui.view.CircleImageView;
import com.sytevan.doctor.utils.ImageLoaderUtils;

import java.util.List;

public class TPVConsultAdapter extends CommonAdapter<TPVConsultInfo.TPVConsult> {

	/**
	 * Reassigned on every convert call, so these fields only ever hold the views of the most
	 * recently bound row.
	 */
	private CircleImageView imageview;
	private TextView tv_status;

	public TPVConsultAdapter(Context context, List<TPVConsultInfo.TPVConsult> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(CommonViewHolder viewHolder, TPVConsultInfo.TPVConsult t, int position) {
		imageview = viewHolder.getView(R.id.iv_xiangpian);
		tv_status = viewHolder.getView(R.id.tv_status);

		// Any exception thrown while clearing the cache or displaying the image is swallowed, so
		// the rest of the row still binds.
		try {
			ImageLoader iamgeload = ImageLoader.getInstance();
			ImageLoaderUtils.cleanCache(iamgeload);
			iamgeload.displayImage(t.getLogoImgPath(), imageview, ImageLoaderUtils.getAvatarOption());
		} catch (Exception e) {

		}
		if (t.getCreateDate() != null && !"".equals(t.getCreateDate())) {
			// A non-empty date must hold at least 19 characters, since substring(0, 19) throws on
			// a shorter one.
			Controller.compareDateTime(t.getCreateDate().substring(0, 19),tv_status );
		}
		if (t.getContent() != null && !"".equals(t.getContent())) {
			viewHolder.setText(R.id.tv_desc, "病情自述：" + t.getContent());
		} else {
			viewHolder.setText(R.id.tv_desc, "病情自述：无");
		}
		// serviceType must not be null: "2" shows the text-consultation label, "3" the phone
		// label, and any other value falls through to video.
		if (t.getServiceType().equals("2")) {
			viewHolder.setText(R.id.tv_type, "图文咨询");
		} else if (t.getServiceType().equals("3")) {
			viewHolder.setText(R.id.tv_type, "电话咨询");
		} else {
			viewHolder.setText(R.id.tv_type, "视频咨询");
		}
		// Appending "" turns a null name into the text "null".
		viewHolder.setText(R.id.tv_doctor_name, t.getName()+"");
	}
}
