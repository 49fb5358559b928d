/*
 * Shows the main screen with three consult buttons and adds MyFragment into main_container. Each
 * button click starts a consult list screen with a "type" extra.
 */
package com.sytevan.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.fragment.MyFragment;

/** 主界面：图文、电话、视频咨询入口与个人中心 */
public class MainActivity extends BaseAc implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.btn_consult_tuwen).setOnClickListener(this);
		findViewById(R.id.btn_consult_phone).setOnClickListener(this);
		findViewById(R.id.btn_consult_video).setOnClickListener(this);
		getSupportFragmentManager().beginTransaction().add(R.id.main_container, new MyFragment()).commit();
	}

	@Override
	public void onClick(View v) {
		// Starts as the intent for the phone and video list. Only the text-consult case replaces
		// it with a different screen.
		Intent in = new Intent(this, ConsultListPVActivity.class);
		switch (v.getId()) {
		// Text consult puts "type" as the string "2", while the other two cases put integers. The
		// receiving screens have to read the extra with the matching getter.
		case R.id.btn_consult_tuwen:
			in = new Intent(this, ConsultListTuWenActivity.class).putExtra("type", "2");
			break;
		case R.id.btn_consult_phone:
			in.putExtra("type", 3);
			break;
		// The video button and any other view given this listener reach this branch.
		default:
			in.putExtra("type", 4);
			break;
		}
		startActivity(in);
	}
}
