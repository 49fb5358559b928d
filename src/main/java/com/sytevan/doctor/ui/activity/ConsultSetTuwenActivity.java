/*
 * Lets the doctor open, price or cancel the text-and-picture consultation service (service type
 * "2"). Each onResume fetches the current prices with flag 1 and fills the box from a type "2"
 * entry. Save either cancels the service (flag 3) when the toggle is on, or validates the amount
 * with isNumber and posts it (flag 2). Successful replies set the shared
 * ConfigConstant.TuwinStatus flag and close the screen. A cancel also returns result 1 with status
 * "1", which makes ConsultListTuWenActivity finish as well.
 */
package com.sytevan.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.sytevan.doctor.utils.ShowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图文咨询服务设置
 */
public class ConsultSetTuwenActivity extends BaseAc implements View.OnClickListener {
	private CommonBaseTitle common_title;
	private EditText txt_values;
	private TextView tv_next;
	private ToggleButton seting_toggles;
	/**
	 * True means save cancels the service; the toggle's listener keeps it in step with the toggle.
	 */
	private Boolean isSetting_tooggles = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settuwenservice);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching in onResume reloads the stored price each time the screen comes back.
		initHttp();
	}

	private void initView() {
		common_title = (CommonBaseTitle) findViewById(R.id.common_title);
		common_title.setTitle("图文咨询服务");
		common_title.setRightTitle("保存");
		tv_next = common_title.getTv_next();
		tv_next.setVisibility(View.VISIBLE);
		tv_next.setOnClickListener(this);

		txt_values = (EditText) findViewById(R.id.txt_values);
		seting_toggles = (ToggleButton) findViewById(R.id.seting_toggles);
		seting_toggles.setChecked(isSetting_tooggles);
		seting_toggles.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isSetting_tooggles = isChecked;
			}
		});
	}

	private void initHttp() {
		buildProgressData();
		String mWeb = ConfigHttpUrl.getServicePriceUrl(ConsultSetTuwenActivity.this);
		webHttpconnection.getValue(mWeb, 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_next:
			// With the toggle on, save means cancel, so no price is checked.
			if (isSetting_tooggles) {
				sendCancel("2");
			} else {
				if (TextUtils.isEmpty(txt_values.getText())) {
					ShowToast.Short(mContext, "请您输入图文咨询的费用");
					txt_values.setFocusable(true);
					return;
				}
				// Example: "19.9" is posted, while "19.999" or "abc" shows the amount prompt and
				// nothing is sent.
				if (isNumber(txt_values.getText().toString())) {
					sendHttp("2", txt_values.getText().toString());
				} else {
					ShowToast.Short(mContext, "请您输入正确的金额");
					txt_values.setFocusable(true);
				}

			}
			break;
		}
	}

	/**
	 * 开通服务
	 * 
	 * @param typeid
	 *            服务类型：2：图文；3：电话
	 * @param value
	 *            服务价格
	 */
	private void sendHttp(String typeid, String value) {
		buildProgressData();
		// Clears the shared requestParams so that fields from an earlier post are not sent again.
		cleanrequestParams();
		String mWeb = ConfigHttpUrl.setServicePriceUrl();
		requestParams.addBodyParameter("member_id",
				DoctorUserManager.getUserID(mContext));
		requestParams.addBodyParameter("service_type", typeid);
		requestParams.addBodyParameter("service_price", value);
		webHttpconnection.postValue(mWeb, requestParams,
				2);

	}

	/**
	 * 取消服务
	 * 
	 * @param typeid
	 *            服务类型：2：图文；3：电话
	 */
	private void sendCancel(String typeid) {
		String mWeb = ConfigHttpUrl.setServiceCancelUrl(mContext, typeid);
		webHttpconnection.getValue(mWeb, 3);
	}

	@Override
	public void requestJsonOnSucceed(String json, int msgFlag) {
		super.requestJsonOnSucceed(json, msgFlag);
		if (1 == msgFlag) {
			Log.i("===图文服务设置=json===", json);
			WorkServicePriceInfo uinfo = JSON.parseObject(json, WorkServicePriceInfo.class);
			if (uinfo != null && uinfo.getCode().equals("0")) {
				List<WorkServicePriceInfo.WorkServicePrice> uWorkServicePrices = uinfo.getData();
				for (int i = 0; i < uWorkServicePrices.size(); i++) {
					WorkServicePriceInfo.WorkServicePrice workServicePrice = uWorkServicePrices
							.get(i);
					// Only a type "2" entry updates the screen, and the toggle is forced off
					// because a price exists.
					if (workServicePrice.getService_type().equals("2")) {
						isSetting_tooggles = false;
						seting_toggles.setChecked(isSetting_tooggles);
						txt_values.setText(workServicePrice.getService_price());
					}
				}
			}

		}
		if (msgFlag == 2) {
			Log.i("===开通图文咨询并且设置价格=json===", json);
			WorkServicePriceInfo uinfo = JSON.parseObject(json, WorkServicePriceInfo.class);
			if (uinfo != null) {
				if (uinfo.getCode().equals("0")) {
					Short(uinfo.getMsg());
					ConfigConstant.TuwinStatus = true;
					// A successful save closes this screen directly, with no success page, unlike
					// the phone screen when it opens a new service.
					finish();
				} else {
					Short(uinfo.getMsg());
				}
			}

		}
		if (msgFlag == 3) {
			Log.i("===取消图文咨询=json===", json);
			WorkServicePriceInfo uinfo = JSON.parseObject(json, WorkServicePriceInfo.class);
			if (uinfo != null) {
				if (uinfo.getCode().equals("0")) {
					Short(uinfo.getMsg());
					ConfigConstant.TuwinStatus = false;
					Intent intent = new Intent();
					intent.putExtra("status", "1");
					// Result 1 with status "1" is what ConsultListTuWenActivity's onActivityResult
					// checks before it closes itself.
					setResult(1, intent);
					finish();
				} else {
					Short(uinfo.getMsg());
				}
			}

		}

	}

	@Override
	public void requestJsonOnError(int msgFlag) {
		super.requestJsonOnError(msgFlag);
	}

	/**
	 * 利用正则表达式判断字符串是否是数字
	 */
	public static boolean isNumber(String str) {
		// The amount must be 0 or a whole number starting with 1-9, followed by at most two
		// decimals; "0.50" matches and "05" does not.
		Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
		Matcher match = pattern.matcher(str);
		return match.matches();
	}
}
