/*
 * Lets the doctor write an answer to one consult and post it with the consult id from the "cid"
 * extra and the signed-in doctor's id. The title bar's right button sends the request with flag 1,
 * and the reply arrives in requestJsonOnSucceed. Only a "0" code sets the result and closes the
 * screen.
 */
package com.sytevan.doctor.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sytevan.nydoctor.R;

import com.alibaba.fastjson.JSON;
import com.sytevan.doctor.config.ConfigHttpUrl;
import com.sytevan.doctor.model.ConsultDetailsInfo;
import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.view.CommonBaseTitle;
import com.sytevan.doctor.utils.DoctorUserManager;

/** 提交解答：成功后返回 ConsultDetailsActivity.answerResult 并关闭 */
public class ConsultAnswerActivity extends BaseAc implements View.OnClickListener {
	private EditText edit_answer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult_answer);
		CommonBaseTitle common_title = (CommonBaseTitle) findViewById(R.id.common_title);
		common_title.setTitle("提交解答");
		common_title.setRightTitle("提交");
		TextView tv_next = common_title.getTv_next();
		tv_next.setVisibility(View.VISIBLE);
		tv_next.setOnClickListener(this);
		edit_answer = (EditText) findViewById(R.id.edit_answer);
	}

	@Override
	public void onClick(View v) {
		// Input made only of whitespace is rejected, but the untrimmed text is what gets posted.
		if (TextUtils.isEmpty(edit_answer.getText().toString().trim())) {
			Short("请输入解答内容");
			return;
		}
		buildProgressData();
		cleanrequestParams();
		requestParams.addBodyParameter("cid", getIntent().getStringExtra("cid"));
		requestParams.addBodyParameter("member_id", DoctorUserManager.getUserID(mContext));
		requestParams.addBodyParameter("reply", edit_answer.getText().toString());
		webHttpconnection.postValue(ConfigHttpUrl.setConsultAnswerUrl(), requestParams, 1);
	}

	@Override
	public void requestJsonOnSucceed(String json, int msgFlag) {
		super.requestJsonOnSucceed(json, msgFlag);
		// The message is shown whether the answer succeeded or failed.
		ConsultDetailsInfo info = JSON.parseObject(json, ConsultDetailsInfo.class);
		Short(info.getMsg());
		if (info.getCode().equals("0")) {
			// The caller recognizes success by the ConsultDetailsActivity.answerResult code. On
			// failure the screen stays open and the typed text is kept.
			setResult(ConsultDetailsActivity.answerResult);
			finish();
		}
	}
}
