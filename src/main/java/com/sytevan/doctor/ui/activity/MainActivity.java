package com.sytevan.doctor.ui.activity;

import android.os.Bundle;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.fragment.MyFragment;

/** 主界面：个人中心 */
public class MainActivity extends BaseAc {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getSupportFragmentManager().beginTransaction().add(R.id.main_container, new MyFragment()).commit();
	}
}
