/*
 * Manages the video consult service, type "4". On every resume it loads the doctor's prices and
 * fills in the type-4 price. The save button either cancels the service or posts a new price,
 * depending on the toggle. Replies are told apart by flag: 1 is the price list, 2 is setting a
 * price, and 3 is cancelling. After a successful 2 or 3 it records ConfigConstant.VideoStatus and
 * closes, and a cancel also returns result 3 with status "3".
 */
package com.sytevan.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.sytevan.nydoctor.R;

import com.alibaba.fastjson.JSON;
import com.sytevan.doctor.config.ConfigConstant;
import com.sytevan.doctor.config.ConfigHttpUrl;
import com.sytevan.doctor.model.WorkServicePriceInfo;
import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.view.CommonBaseTitle;
import com.sytevan.doctor.utils.DoctorUserManager;

/**
 * 视频咨询服务设置（服务类型 4）。取消服务后返回 result 3、status "3"，ConsultListPVActivity 随之关闭。
 */
public class ConsultSetVideoActivity extends BaseAc implements View.OnClickListener {
	private EditText txt_values;
	private ToggleButton seting_toggles;
	/**
	 * Mirrors the toggle's checked state. When it is true, saving cancels the service instead of
	 * setting a price.
	 */
	private boolean isSetting_toggles = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settuwenservice);
		CommonBaseTitle common_title = (CommonBaseTitle) findViewById(R.id.common_title);
		common_title.setTitle("视频咨询服务");
		common_title.setRightTitle("保存");
		TextView tv_next = common_title.getTv_next();
		tv_next.setVisibility(View.VISIBLE);
		tv_next.setOnClickListener(this);
		txt_values = (EditText) findViewById(R.id.txt_values);
		seting_toggles = (ToggleButton) findViewById(R.id.seting_toggles);
		seting_toggles.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isSetting_toggles = isChecked;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		buildProgressData();
		webHttpconnection.getValue(ConfigHttpUrl.getServicePriceUrl(mContext), 1);
	}

	@Override
	public void onClick(View v) {
		if (isSetting_toggles) {
			// The cancel request is sent without calling buildProgressData, unlike the price post
			// below.
			webHttpconnection.getValue(ConfigHttpUrl.setServiceCancelUrl(mContext, "4"), 3);
		} else if (TextUtils.isEmpty(txt_values.getText())) {
			Short("请您输入视频咨询的费用");
		} else if (!ConsultSetTuwenActivity.isNumber(txt_values.getText().toString())) {
			Short("请您输入正确的金额");
		} else {
			buildProgressData();
			cleanrequestParams();
			requestParams.addBodyParameter("member_id", DoctorUserManager.getUserID(mContext));
			requestParams.addBodyParameter("service_type", "4");
			requestParams.addBodyParameter("service_price", txt_values.getText().toString());
			webHttpconnection.postValue(ConfigHttpUrl.setServicePriceUrl(), requestParams, 2);
		}
	}

	@Override
	public void requestJsonOnSucceed(String json, int msgFlag) {
		super.requestJsonOnSucceed(json, msgFlag);
		WorkServicePriceInfo uinfo = JSON.parseObject(json, WorkServicePriceInfo.class);
		if (msgFlag == 1) {
			if (uinfo.getCode().equals("0")) {
				// Each type-4 entry unchecks the toggle and fills in its price. If there is no
				// such entry, the field keeps its current content.
				for (WorkServicePriceInfo.WorkServicePrice price : uinfo.getData()) {
					if (price.getService_type().equals("4")) {
						seting_toggles.setChecked(false);
						txt_values.setText(price.getService_price());
					}
				}
			}
			return;
		}
		Short(uinfo.getMsg());
		if (!uinfo.getCode().equals("0")) {
			return;
		}
		// VideoStatus becomes true after a price is set (flag 2) and false after a cancel (flag
		// 3).
		ConfigConstant.VideoStatus = msgFlag == 2;
		if (msgFlag == 3) {
			Intent intent = new Intent();
			intent.putExtra("status", "3");
			setResult(3, intent);
		}
		finish();
	}
}
