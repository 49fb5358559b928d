/*
 * Binds income records into rows through CommonAdapter's convert, showing the type, the amount
 * with a leading plus sign and the flow time.
 */
package com.sytevan.doctor.adapter;

import android.content.Context;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.adapter.base.CommonAdapter;
import com.sytevan.doctor.adapter.base.CommonViewHolder;
import com.sytevan.doctor.model.IncomeDetailInfo;

import java.util.List;

public class WorkinComeAdapter extends CommonAdapter<IncomeDetailInfo.IncomeDetail> {

	public WorkinComeAdapter(Context context, List<IncomeDetailInfo.IncomeDetail> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(CommonViewHolder viewHolder, IncomeDetailInfo.IncomeDetail t, int position) {
		viewHolder.setText(R.id.tv_tixian, t.getType());
		// The plus sign is a text prefix, so an amount of 50 reads "+50".
		viewHolder.setText(R.id.tv_content, "+" + t.getAmount());
		viewHolder.setText(R.id.tv_time, t.getFlow_time());
	}

}
