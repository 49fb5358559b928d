/*
 * Hosts the chat fragment for one consult. The title comes from the "pName" extra, and the
 * "DT_RowId" extra is passed on as a fragment argument.
 */
package com.sytevan.doctor.ui.activity;

import android.os.Bundle;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.fragment.ConsultChattingFragment;
import com.sytevan.doctor.ui.view.CommonBaseTitle;

/** 与患者的咨询对话，标题为患者姓名 */
public class ChatActivity extends BaseAc {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		((CommonBaseTitle) findViewById(R.id.common_title)).setTitle(getIntent().getStringExtra("pName"));
		ConsultChattingFragment fragment = new ConsultChattingFragment();
		Bundle bundle = new Bundle();
		// If the DT_RowId extra is missing, null is put into the fragment's arguments.
		bundle.putString("DT_RowId", getIntent().getStringExtra("DT_RowId"));
		fragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().add(R.id.chat_container, fragment).commit();
	}
}
