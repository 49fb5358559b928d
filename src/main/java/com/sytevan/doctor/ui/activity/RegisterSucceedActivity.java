/*
 * Shows the registration-success screen with two next steps: tv_complete opens ACbasicActivity and
 * tv_login opens LoginActivity. Views are looked up first and listeners attached afterwards, and
 * either choice finishes this activity so Back does not return to it.
 */
package com.sytevan.doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.ui.activity.base.BaseAc;

public class RegisterSucceedActivity extends BaseAc implements View.OnClickListener{
	private Context context;
	private ImageView iv_bar_left;
	private TextView tv_login;
	private TextView tv_complete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_congratulation);
		
		// Holds the activity itself and serves as the Intent context in onClick.
		context = this;

		initView();
		
		initData();
		
		setListener();
	}

	private void initView() {
		tv_login = (TextView) findViewById(R.id.tv_login);
		tv_complete = (TextView) findViewById(R.id.tv_complete);
		iv_bar_left=(ImageView) findViewById(R.id.iv_bar_left);
		setBack(R.id.iv_bar_left);
		
	}

	private void initData() {
		
	}
	
	private void setListener() {
		tv_login.setOnClickListener(this);
		tv_complete.setOnClickListener(this);
		

	}
	

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_complete://完善资料
			
			Intent intent = new Intent(context, ACbasicActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.tv_login://立即登录
			
			Intent in = new Intent(context, LoginActivity.class);
			startActivity(in);
			finish();
			break;
		default:
			break;
		}
	}
	
}
