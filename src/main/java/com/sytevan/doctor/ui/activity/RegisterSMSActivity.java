/*
 * Runs the SMS step of registration: it reads the expected code, the phone and the picture code
 * from the launching intent, starts a 60-second countdown on txt_time, and lets the user type a
 * 6-digit code. Submitting compares the typed code with the stored one and, on a match, hands the
 * phone and code to RegisterPasswordActivity. Tapping txt_time posts the phone and picture code
 * again, and a reply with code "0" replaces the stored code and restarts the countdown. The
 * countdown is cancelled in onDestroy.
 */
package com.sytevan.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sytevan.nydoctor.R;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sytevan.doctor.config.ConfigHttpUrl;
import com.sytevan.doctor.model.RegisterInfo;
import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.utils.MyCountDownTime;

/**
 * 短信验证码
 */
public class RegisterSMSActivity extends BaseAc implements View.OnClickListener {



	private TextView txt_cancel ;
	private EditText edit_sms_verification ;
	private Button btn_sms_submit ;
	private TextView txt_time ;
	private TextView registServerCase;
	/**
	 * Expected SMS code. It is first set from the intent extra "content", replaced by each
	 * successful resend reply, and compared with the input on submit.
	 */
	private String content ;//短信验证码
	private MyCountDownTime myCountDownTime ;//计时器
	private String phone ;
	/**
	 * Picture code passed in from the previous screen and posted again as ident_code on every
	 * resend.
	 */
	private String imgCodeText ; //图片的验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.activity_regist_sms);

		// initView must run first, because startTime hands txt_time to the timer and the click
		// handlers read the views set there.
		initView();
		initData() ;
		initHttp() ;


		startTime() ;
	}

	private void initView() {

		txt_cancel = (TextView) findViewById(R.id.txt_cancel);
		edit_sms_verification = (EditText) findViewById(R.id.edit_sms_verification);
		btn_sms_submit = (Button) findViewById(R.id.btn_sms_submit);
		txt_time = (TextView) findViewById(R.id.txt_time);
		registServerCase=(TextView) findViewById(R.id.registServerCase);
		

		txt_cancel.setOnClickListener(this);
		btn_sms_submit.setOnClickListener(this);
		txt_time.setOnClickListener(this);
		registServerCase.setOnClickListener(this);



		// The submit button is enabled only while the input holds exactly 6 characters, so typing
		// a 5th or 7th character leaves it disabled. Both branches set the same background, so
		// only the enabled state changes.
		edit_sms_verification.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				//判断验证码是否为6位数
				if(s.length()==6){
					//验证码满6位后，提交按钮可点击
					btn_sms_submit.setEnabled(true);
					btn_sms_submit.setBackgroundResource(R.drawable.my_selector_pressed_btn);
				}else{
					btn_sms_submit.setEnabled(false);
					btn_sms_submit.setBackgroundResource(R.drawable.my_selector_pressed_btn);


				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Colours txt_time blue when its text equals the same label passed to the timer in
		// startTime, and grey for any other text.
		txt_time.addTextChangedListener(new TextWatcher() {
			@SuppressLint("ResourceAsColor")
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				//判断txt_time是否是重新获取验证码字样
				if(s.toString().equals("重新获取验证码")){
					txt_time.setTextColor(Color.parseColor("#0e86ff"));
				}else{
					txt_time.setTextColor(Color.parseColor("#cccccc"));
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});




	}

	private void initData() {
		Bundle bundle = this.getIntent().getExtras();
		// Without extras, content, phone and imgCodeText all stay null.
		if(bundle!=null){
			this.content = bundle.getString("content");
			this.phone = bundle.getString("phone");
			this.imgCodeText = bundle.getString("imgCodeText") ;

		}
	}
	private void initHttp(){

	}

	@Override
	public void onClick(View v) {



		switch (v.getId()) {
		case R.id.txt_cancel:
			finish();
			break;
		case R.id.txt_time:
			getRegistCode();
			break;

		case R.id.btn_sms_submit:
			String verificationstring=edit_sms_verification.getText().toString();
			// The typed text is matched against content, which holds the code from the intent or
			// from the latest successful resend.
			if(!content.equals(verificationstring)){
				Toast.makeText(getApplicationContext(), "验证码不正确", Toast.LENGTH_LONG).show();

			}else{
				Intent intent = new Intent(RegisterSMSActivity.this,RegisterPasswordActivity.class);
				intent.putExtra("phone", phone);
				intent.putExtra("verification", verificationstring);
				RegisterSMSActivity.this.startActivity(intent);
				// Finishing here means Back from the password screen does not return to this step.
				finish();
			}
			
			break;
		case R.id.registServerCase:
			Bundle bundel = new Bundle();
			bundel.putString("url", "file:///android_asset/zhuce.html");
			bundel.putString("titleName", "糖医在线医生注册服务协议");
			Intent intent = new Intent();
			intent.setClass(this, MyClauseActivity.class);
			intent.putExtras(bundel);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * 开启计时器
	 */
	private void startTime(){
		// One timer instance is created on the first call and restarted by later calls, such as
		// after a successful resend. It runs 60*1000 = 60000 ms in total in steps of 1000 ms.
		if(myCountDownTime==null){
			myCountDownTime = new MyCountDownTime(60*1000, 1000, txt_time, "重新获取验证码") ;

		}
		myCountDownTime.start();
	}

	@Override
	protected void onDestroy() {
		cancelTime();
		super.onDestroy();
	}

	/**
	 * 停止计时器
	 */
	private void cancelTime(){
		if(myCountDownTime!=null){
			myCountDownTime.cancel();
			// onFinish is invoked directly after cancel, so the timer's end-of-count handling also
			// runs when the screen is destroyed.
			myCountDownTime.onFinish();
		}
	}



	/**
	 * 重新获取短信验证码
	 */
	public void getRegistCode() {
		Log.i("===从新=获取短信验证码======", "电话：" + phone + "\t输入的图片验证码："+imgCodeText);

		String url = ConfigHttpUrl.registerSmsVerificationUrl();
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("ident_code", imgCodeText);

		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.i("===从新=获取短信验证码=失败=====", msg + "");

				Toast.makeText(mContext, "请检查网络", Toast.LENGTH_LONG).show();

			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				// Parses the reply into RegisterInfo. The message toast is shown for every
				// non-null reply, while content and the countdown change only when the code is
				// "0".
				RegisterInfo registerInfo = JSON.parseObject(info.result.toString(), RegisterInfo.class);
				// 响应中含短信验证码，只记录返回码
				Log.i("===从新==获取短信验证码按钮=json====", (registerInfo != null ? registerInfo.getCode() : null) + "");

				if (registerInfo != null) {
					if (registerInfo.getCode().equals("0")) {
						content = registerInfo.getContent();
						startTime();
					}
					Toast.makeText(mContext, registerInfo.getMsg() + "", Toast.LENGTH_LONG).show();
				}
			}
		});

	}




	
}
