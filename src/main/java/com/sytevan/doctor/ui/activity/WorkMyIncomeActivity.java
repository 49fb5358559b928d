/*
 * Loads two lists at once: the income detail under flag 1 and the withdrawal detail under flag 2.
 * Each ListView is filled when its own reply arrives. Both lists use the same row layout but
 * different adapters.
 */
package com.sytevan.doctor.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import cn.sytevan.nydoctor.R;

import com.alibaba.fastjson.JSON;
import com.sytevan.doctor.adapter.TixianAdapter;
import com.sytevan.doctor.adapter.WorkinComeAdapter;
import com.sytevan.doctor.config.ConfigHttpUrl;
import com.sytevan.doctor.model.IncomeDetailInfo;
import com.sytevan.doctor.model.WithdrawDetailInfo;
import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.view.CommonBaseTitle;

/** 我的收入：收入明细与提现记录 */
public class WorkMyIncomeActivity extends BaseAc {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_income);
		((CommonBaseTitle) findViewById(R.id.common_title)).setTitle("我的收入");
		// One dialog covers both requests. The base handler dismisses it on the first reply,
		// whichever flag that reply carries.
		buildProgressData();
		webHttpconnection.getValue(ConfigHttpUrl.getIncomeDetailUrl(mContext), 1);
		webHttpconnection.getValue(ConfigHttpUrl.getWithdrawDetailUrl(mContext), 2);
	}

	@Override
	public void requestJsonOnSucceed(String json, int msgFlag) {
		super.requestJsonOnSucceed(json, msgFlag);
		// The flag is tested by two separate ifs, so the replies may arrive in either order.
		if (msgFlag == 1) {
			IncomeDetailInfo info = JSON.parseObject(json, IncomeDetailInfo.class);
			// On a non-zero code that list is left without an adapter and the server message is
			// toasted.
			if (info.getCode().equals("0")) {
				((ListView) findViewById(R.id.lv_income))
						.setAdapter(new WorkinComeAdapter(mContext, info.getData(), R.layout.item_list_tixian));
			} else {
				Short(info.getMsg());
			}
		}
		if (msgFlag == 2) {
			WithdrawDetailInfo info = JSON.parseObject(json, WithdrawDetailInfo.class);
			if (info.getCode().equals("0")) {
				((ListView) findViewById(R.id.lv_tixian))
						.setAdapter(new TixianAdapter(mContext, info.getData(), R.layout.item_list_tixian));
			} else {
				Short(info.getMsg());
			}
		}
	}
}
