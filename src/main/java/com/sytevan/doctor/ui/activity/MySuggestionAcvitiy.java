/*
 * Shows the shared plain layout with the feedback page title in its title bar. The screen has no
 * other behaviour.
 */
package com.sytevan.doctor.ui.activity;

import android.os.Bundle;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.view.CommonBaseTitle;

/** 意见反馈 */
public class MySuggestionAcvitiy extends BaseAc {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plain);
		((CommonBaseTitle) findViewById(R.id.common_title)).setTitle("意见反馈");
	}
}
