/*
 * Binds withdrawal records into rows through CommonAdapter's convert, showing the type, the amount
 * with a leading minus sign and the flow time.
 */
package com.sytevan.doctor.adapter;

import android.content.Context;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.adapter.base.CommonAdapter;
import com.sytevan.doctor.adapter.base.CommonViewHolder;
import com.sytevan.doctor.model.WithdrawDetailInfo;

import java.util.List;

public class TixianAdapter extends CommonAdapter<WithdrawDetailInfo.WithdrawDetail> {

	public TixianAdapter(Context context, List<WithdrawDetailInfo.WithdrawDetail> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(CommonViewHolder viewHolder, WithdrawDetailInfo.WithdrawDetail t, int position) {
		viewHolder.setText(R.id.tv_tixian, t.getType() + "");
		// The minus sign is a text prefix, so an amount of 50 reads "-50"; on the other two lines,
		// appending "" turns a null into "null".
		viewHolder.setText(R.id.tv_content, "-" + t.getAmount());
		viewHolder.setText(R.id.tv_time, t.getFlow_time() + "");
	}

}
