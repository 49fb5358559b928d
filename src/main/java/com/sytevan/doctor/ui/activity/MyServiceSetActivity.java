/*
 * Lists three service rows, one for each consult kind, and tapping a row opens that kind's
 * settings screen. The activity itself listens to all three rows, and onClick picks the screen by
 * view id.
 */
package com.sytevan.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.view.CommonBaseTitle;

/** 服务设置：图文、电话、视频咨询 */
public class MyServiceSetActivity extends BaseAc implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_set);
		((CommonBaseTitle) findViewById(R.id.common_title)).setTitle("服务设置");
		findViewById(R.id.rl_tuwen).setOnClickListener(this);
		findViewById(R.id.rl_phone).setOnClickListener(this);
		findViewById(R.id.rl_video).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The switch has no default branch, so a view other than the three rows starts nothing.
		switch (v.getId()) {
		case R.id.rl_tuwen:
			startActivity(new Intent(this, ConsultSetTuwenActivity.class));
			break;
		case R.id.rl_phone:
			startActivity(new Intent(this, ConsultSetPhoneActivity.class));
			break;
		case R.id.rl_video:
			startActivity(new Intent(this, ConsultSetVideoActivity.class));
			break;
		}
	}
}
