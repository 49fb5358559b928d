/*
 * Lists the doctor's appointment slots for one service type and lets a new start time be added.
 * The list is fetched on create with flag 1, and the add button posts with flag 2. Both replies go
 * through the same handler, which rebuilds the whole list from the returned data, so the reply to
 * an add is treated as the complete slot list.
 */
package com.sytevan.doctor.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sytevan.nydoctor.R;

import com.alibaba.fastjson.JSON;
import com.sytevan.doctor.config.ConfigHttpUrl;
import com.sytevan.doctor.model.ConsultAppointTimeInfo;
import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.view.CommonBaseTitle;
import com.sytevan.doctor.utils.DoctorUserManager;

import java.util.ArrayList;
import java.util.List;

/** 预约时间：列出该服务类型（bundle "type"）的预约时间，并可添加；60020 表示已没有空闲时间 */
public class ConsultAppointTimeActivity extends BaseAc implements View.OnClickListener {
	private EditText edit_time;
	private ListView listView;
	private LinearLayout rl_tishi;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appoint_time);
		CommonBaseTitle common_title = (CommonBaseTitle) findViewById(R.id.common_title);
		common_title.setTitle("预约时间");
		common_title.setRightTitle("添加");
		TextView tv_next = common_title.getTv_next();
		tv_next.setVisibility(View.VISIBLE);
		tv_next.setOnClickListener(this);
		edit_time = (EditText) findViewById(R.id.edit_time);
		listView = (ListView) findViewById(R.id.listview);
		rl_tishi = (LinearLayout) findViewById(R.id.rl_tishi);
		// The "type" extra is read as an int, defaulting to 3 when missing, and turned into a
		// string for both the URL and the POST body.
		type = getIntent().getIntExtra("type", 3) + "";
		buildProgressData();
		webHttpconnection.getValue(ConfigHttpUrl.getAppointmentTimeUrl(mContext, type), 1);
	}

	@Override
	public void onClick(View v) {
		// Only emptiness is checked; the start time is sent exactly as typed, with no format
		// check.
		if (TextUtils.isEmpty(edit_time.getText())) {
			Short("请输入预约时间");
			return;
		}
		buildProgressData();
		cleanrequestParams();
		requestParams.addBodyParameter("member_id", DoctorUserManager.getUserID(mContext));
		requestParams.addBodyParameter("service_type", type);
		requestParams.addBodyParameter("start_time", edit_time.getText().toString());
		webHttpconnection.postValue(ConfigHttpUrl.addAppointmentTimeUrl(), requestParams, 2);
	}

	@Override
	public void requestJsonOnSucceed(String json, int msgFlag) {
		super.requestJsonOnSucceed(json, msgFlag);
		ConsultAppointTimeInfo info = JSON.parseObject(json, ConsultAppointTimeInfo.class);
		// A reply without data shows its message and leaves the current list and input unchanged.
		if (info.getData() == null) {
			Short(info.getMsg());
			return;
		}
		// With code 60020 the message is shown, and the returned data is still listed below it.
		if (info.getCode().equals("60020")) {
			Short(info.getMsg());
		}
		List<String> times = new ArrayList<String>();
		for (ConsultAppointTimeInfo.ConsultAppointTime time : info.getData()) {
			// For example, a slot "09:00" with status "1" becomes "09:00  已预约", while status "0"
			// would read "09:00  空闲".
			times.add(time.getStart_time() + ("0".equals(time.getStatus()) ? "  空闲" : "  已预约"));
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, times));
		showHint(times.size(), listView, rl_tishi);
		edit_time.setText("");
	}
}
