/*
 * This is the last registration step. It checks that the password is not empty and was typed the
 * same twice, then posts phone, verification code and password to the register URL. The reply
 * comes back in requestJsonOnSucceed, which either moves on to the success screen or toasts the
 * server message.
 */
package com.sytevan.doctor.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.sytevan.nydoctor.R;

import com.alibaba.fastjson.JSON;
import com.sytevan.doctor.config.ConfigHttpUrl;
import com.sytevan.doctor.model.RegisterInfo;
import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.view.CommonBaseTitle;

/** 设置密码并注册（phone 与短信验证码 verification 由上一步传入） */
public class RegisterPasswordActivity extends BaseAc implements View.OnClickListener {
	private EditText edit_password, edit_password_again;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_password);
		((CommonBaseTitle) findViewById(R.id.common_title)).setTitle("设置密码");
		edit_password = (EditText) findViewById(R.id.edit_password);
		edit_password_again = (EditText) findViewById(R.id.edit_password_again);
		findViewById(R.id.btn_register).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String password = edit_password.getText().toString();
		// An empty first field is rejected before the match check, so two empty fields never reach
		// the server.
		if (TextUtils.isEmpty(password)) {
			Short("请输入密码");
			return;
		}
		if (!password.equals(edit_password_again.getText().toString())) {
			Short("两次输入的密码不一致");
			return;
		}
		// Shows the progress dialog. The base class dismisses it when either callback runs.
		buildProgressData();
		// Replaces the shared parameter object so that values from an earlier tap are not sent
		// again along with these.
		cleanrequestParams();
		requestParams.addBodyParameter("phone", getIntent().getStringExtra("phone"));
		requestParams.addBodyParameter("verification", getIntent().getStringExtra("verification"));
		requestParams.addBodyParameter("password", password);
		// Flag 1 is the only request this screen sends, so the reply handler does not check the
		// flag.
		webHttpconnection.postValue(ConfigHttpUrl.registerUrl(), requestParams, 1);
	}

	@Override
	public void requestJsonOnSucceed(String json, int msgFlag) {
		super.requestJsonOnSucceed(json, msgFlag);
		RegisterInfo info = JSON.parseObject(json, RegisterInfo.class);
		// Code "0" means success. Finishing this screen keeps the back key from returning to the
		// password form.
		if (info.getCode().equals("0")) {
			startNextActivity(null, RegisterSucceedActivity.class, true);
		} else {
			Short(info.getMsg());
		}
	}
}
