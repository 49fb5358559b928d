/*
 * Lets the doctor open, price or cancel the phone consultation service (service type "3"). Each
 * onResume fetches the current prices with flag 1; when a type "3" price exists, the reply fills
 * the price box and clears the toggle. Save either cancels the service (flag 3) when the toggle is
 * on, or checks the price with isNumber and posts it (flag 2). The replies update the shared
 * ConfigConstant.PhoneStatus flag, which gates the appointment-time button, and then close the
 * screen.
 */
package com.sytevan.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
 * 电话咨询服务设置
 */
public class ConsultSetPhoneActivity extends BaseAc implements View.OnClickListener {
	private CommonBaseTitle common_title;
	private EditText txt_value;
	private TextView tv_next;
	private Button btn_appointment_time;
	private ToggleButton seting_toggle;
	/**
	 * True means the save button cancels the service instead of setting a price; the toggle's
	 * listener keeps it in step with the toggle.
	 */
	private Boolean isSetting_toggle = false;
	/**
	 * The price the server returned for type "3", or empty if it returned none. After a successful
	 * save, an empty value means the service was newly opened, which leads to the success screen.
	 */
	private String pricestring = ""; // 开通服务是否置空

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setphoneservice);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initHttp();

	}

	private void initHttp() {
		buildProgressData();
		String mWeb = ConfigHttpUrl.getServicePriceUrl(ConsultSetPhoneActivity.this);
		webHttpconnection.getValue(mWeb, 1);
	}

	private void initView() {
		common_title = (CommonBaseTitle) findViewById(R.id.common_title);
		common_title.setTitle("电话咨询服务");
		common_title.setRightTitle("保存");
		tv_next = common_title.getTv_next();
		tv_next.setVisibility(View.VISIBLE);
		tv_next.setOnClickListener(this);

		txt_value = (EditText) findViewById(R.id.txt_value);
		btn_appointment_time = (Button) findViewById(R.id.btn_appointment_time);
		btn_appointment_time.setOnClickListener(this);
		seting_toggle = (ToggleButton) findViewById(R.id.seting_toggle);
		// This is set before the listener is attached, so the initial state does not pass through
		// the listener.
		seting_toggle.setChecked(isSetting_toggle);
		seting_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				isSetting_toggle = isChecked;
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_next) {
			if (isSetting_toggle) {
				sendCancel("3");
			} else {
				// An empty box stops here with a prompt, before any request is sent.
				if (TextUtils.isEmpty(txt_value.getText())) {
					ShowToast.Short(mContext, "请您输入电话咨询的费用");
					txt_value.setFocusable(true);
					return;
				}
				if (isNumber(txt_value.getText().toString())) {
					sendHttp("3", txt_value.getText().toString());
				} else {
					ShowToast.Short(mContext, "请您输入正确的金额");
					txt_value.setFocusable(true);
					return;
				}

			}
		}
		if (v.getId() == R.id.btn_appointment_time) {
			// PhoneStatus is a shared static flag set by the save and cancel replies, so
			// appointment times can be set only once the service is known to be open.
			if (!ConfigConstant.PhoneStatus) {
				Short("请先开通服务成功后设置预约时间！");
			} else {
				Bundle bundle = new Bundle();
				// Type 3 tells the appointment-time screen that this is the phone service.
				bundle.putInt("type", 3);
				startNextActivity(bundle, ConsultAppointTimeActivity.class, true);
			}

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
		// Clears parameters left on the shared requestParams by an earlier post before this
		// request's fields are added.
		cleanrequestParams();
		String mWeb = ConfigHttpUrl.setServicePriceUrl();
		requestParams.addBodyParameter("member_id", DoctorUserManager.getUserID(mContext));
		requestParams.addBodyParameter("service_type", typeid);
		requestParams.addBodyParameter("service_price", value);
		webHttpconnection.postValue(mWeb, requestParams, 2);

	}

	/**
	 * Accepts a plain non-negative amount with at most two decimals, whose whole part is 0 or
	 * starts with 1-9. "25", "0.5" and "3." match; "012", "1.234" and "-5" do not.
	 */
	public static boolean isNumber(String str) {
		Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
		Matcher match = pattern.matcher(str);
		return match.matches();
	}

	/**
	 * 取消服务
	 * 
	 * @param typeid
	 *            服务类型：2：图文；3：电话
	 */
	
	private void sendCancel(String typeid) {

		String mWeb = ConfigHttpUrl.setServiceCancelUrl(mContext, typeid);
		// Flag 3 routes the reply to the cancel branch of requestJsonOnSucceed.
		webHttpconnection.getValue(mWeb, 3);
	}

	@Override
	public void requestJsonOnSucceed(String json, int msgFlag) {
		super.requestJsonOnSucceed(json, msgFlag);
		if (1 == msgFlag) {
			Log.i("===电话服务设置=json===", json);
			WorkServicePriceInfo uinfo = JSON.parseObject(json, WorkServicePriceInfo.class);
			if (uinfo != null && uinfo.getCode().equals("0")) {
				List<WorkServicePriceInfo.WorkServicePrice> uWorkServicePrices = uinfo.getData();
				// Scans every returned price, but only a type "3" entry changes the screen; with
				// no such entry, the box and pricestring stay as they were.
				for (int i = 0; i < uWorkServicePrices.size(); i++) {
					WorkServicePriceInfo.WorkServicePrice workServicePrice = uWorkServicePrices
							.get(i);
					if (workServicePrice.getService_type().equals("3")) {
						isSetting_toggle = false;
						// setChecked fires the listener, which writes the same false value back
						// into isSetting_toggle.
						seting_toggle.setChecked(isSetting_toggle);
						txt_value.setText(workServicePrice.getService_price());
						pricestring = workServicePrice.getService_price();
					}
				}
			}
		}

		if (msgFlag == 2) {
			Log.i("===开通电话咨询并且设置价格=json===", json);
			WorkServicePriceInfo uinfo = JSON.parseObject(json,
					WorkServicePriceInfo.class);
			if (uinfo != null) {
				if (uinfo.getCode().equals("0")) {
					Short(uinfo.getMsg());
					ConfigConstant.PhoneStatus = true;
					// Example: with no price loaded, pricestring is "" and the success screen
					// opens with type 3; if a price already existed, this screen just closes.
					if (pricestring.equals("")) {
						Bundle bundle = new Bundle();
						bundle.putInt("type", 3);
						startNextActivity(bundle, ConsultSucceedActivity.class,
								true);
					} else {
						finish();
					}

				} else {
					Short(uinfo.getMsg());
				}
			}

		}

		if (msgFlag == 3) {
			Log.i("===取消电话咨询=json===", json);
			WorkServicePriceInfo uinfo = JSON.parseObject(json,
					WorkServicePriceInfo.class);
			if (uinfo != null) {
				if (uinfo.getCode().equals("0")) {
					Short(uinfo.getMsg());
					ConfigConstant.PhoneStatus = false;
					Intent intent = new Intent();
					intent.putExtra("status", "2");
					// Result code 2 with status "2" reports the cancellation to the calling
					// screen.
					setResult(2, intent);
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

}
