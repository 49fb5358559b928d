/*
 * Handles both sign-in and the first step of registration. The login button posts phone and
 * password with flag 1, and the register button requests an SMS code with flag 2.
 * requestJsonOnSucceed branches on that flag to parse the reply as RegisterInfo or
 * DoctorMaterialInfo. A successful login saves the doctor's id, state and name, which later URL
 * builders and screens read, and then opens MainActivity.
 */
package com.sytevan.doctor.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.sytevan.nydoctor.R;

import com.alibaba.fastjson.JSON;
import com.sytevan.doctor.config.ConfigConstant;
import com.sytevan.doctor.config.ConfigHttpUrl;
import com.sytevan.doctor.model.DoctorMaterialInfo;
import com.sytevan.doctor.model.RegisterInfo;
import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.view.CommonBaseTitle;
import com.sytevan.doctor.utils.DoctorUserManager;
import com.sytevan.doctor.utils.SharedPreferencesUtil;

/** 登录 */
public class LoginActivity extends BaseAc implements View.OnClickListener {
	private EditText edit_phone, edit_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		((CommonBaseTitle) findViewById(R.id.common_title)).setTitle("登录");
		edit_phone = (EditText) findViewById(R.id.edit_phone);
		edit_password = (EditText) findViewById(R.id.edit_password);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_register).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Registration needs only the phone number, so it returns before the password check below.
		if (v.getId() == R.id.btn_register) {
			getRegistCode();
			return;
		}
		if (TextUtils.isEmpty(edit_phone.getText()) || TextUtils.isEmpty(edit_password.getText())) {
			Short("请输入手机号和密码");
			return;
		}
		buildProgressData();
		cleanrequestParams();
		requestParams.addBodyParameter("phone", edit_phone.getText().toString());
		requestParams.addBodyParameter("password", edit_password.getText().toString());
		webHttpconnection.postValue(ConfigHttpUrl.getLoginUrl(), requestParams, 1);
	}

	/** 注册：获取短信验证码，成功后进入短信验证界面（无图片验证码） */
	private void getRegistCode() {
		if (TextUtils.isEmpty(edit_phone.getText())) {
			Short("请输入手机号");
			return;
		}
		buildProgressData();
		cleanrequestParams();
		requestParams.addBodyParameter("phone", edit_phone.getText().toString());
		requestParams.addBodyParameter("ident_code", "");
		webHttpconnection.postValue(ConfigHttpUrl.registerSmsVerificationUrl(), requestParams, 2);
	}

	@Override
	public void requestJsonOnSucceed(String json, int msgFlag) {
		super.requestJsonOnSucceed(json, msgFlag);
		if (2 == msgFlag) {
			RegisterInfo registerInfo = JSON.parseObject(json, RegisterInfo.class);
			if (registerInfo.getCode().equals("0")) {
				Bundle bundle = new Bundle();
				bundle.putString("content", registerInfo.getContent());
				bundle.putString("phone", edit_phone.getText().toString());
				// RegisterSMSActivity receives the code from the reply, the phone and an empty
				// imgCodeText. The phone is read from the field when the reply arrives, so any
				// edit made while waiting is what gets passed on.
				bundle.putString("imgCodeText", "");
				startNextActivity(bundle, RegisterSMSActivity.class, false);
			} else {
				Short(registerInfo.getMsg());
			}
			return;
		}
		DoctorMaterialInfo info = JSON.parseObject(json, DoctorMaterialInfo.class);
		if (info.getCode().equals("0")) {
			// The id has to be saved before MainActivity starts, because ConfigHttpUrl reads
			// member_id through DoctorUserManager.
			DoctorUserManager.setUserID(this, info.getData().getMember_id());
			ConfigConstant.DoctorState = info.getData().getState();
			new SharedPreferencesUtil(this).saveData("doctorname", info.getData().getName());
			startNextActivity(null, MainActivity.class, true);
		} else {
			Short(info.getMsg());
		}
	}
}
