/*
 * Shows a doctor's text-and-picture consultations in two tabs, both filled from one list request.
 * Each onResume calls initData, which asks the server for the service list with flag 1. The reply
 * in requestJsonOnSucceed is split into the underway and data lists. Both the radio group and the
 * reply handler rebuild the adapter from whichever list radioValue selects. Tapping a row opens
 * the consult detail screen, and the settings button opens ConsultSetTuwenActivity for request 1;
 * this screen closes when that one returns result 1 with status "1".
 */
package com.sytevan.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.sytevan.nydoctor.R;

import com.alibaba.fastjson.JSON;
import com.sytevan.doctor.adapter.TPVConsultAdapter;
import com.sytevan.doctor.config.ConfigHttpUrl;
import com.sytevan.doctor.model.HuanXinDataInfo;
import com.sytevan.doctor.model.TPVConsultInfo;
import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.view.CommonBaseTitle;
import com.sytevan.doctor.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/** 图文咨询列表 */
public class ConsultListTuWenActivity extends BaseAc implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	TPVConsultAdapter adapter;
	RadioGroup rg;
	private CommonBaseTitle common_title;
	private TextView tv_next;
	ListView listView;
	private LinearLayout rl_tishi;
	/**
	 * Selects which list the adapter shows: 0 picks underway and 2 picks data. It survives
	 * reloads, so a refresh stays on the checked tab.
	 */
	int radioValue = 0;// radiobtn值0为进行中 2为处理完成
	public SharedPreferencesUtil preferenceUtil;
	String huanxin_username = "";// 环信用户名
	/**
	 * Last tapped consultation, set in onItemClick. The flag 2 reply reads its name and DT_RowId,
	 * so a tap must happen before that reply arrives.
	 */
	TPVConsultInfo.TPVConsult item;
	private List<TPVConsultInfo.TPVConsult> data = new ArrayList<TPVConsultInfo.TPVConsult>();// 状态不为1的咨询
	/**
	 * A status "2" entry lands in both lists, since data keeps every entry except status "1".
	 */
	private List<TPVConsultInfo.TPVConsult> underway = new ArrayList<TPVConsultInfo.TPVConsult>();// 进行中

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult_tuwen);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than in onCreate refreshes the list whenever the screen comes
		// back, such as after the settings screen closes.
		initData();
	}

	private void initView() {
		common_title = (CommonBaseTitle) findViewById(R.id.common_title);
		common_title.setTitle("图文咨询");
		rg = (RadioGroup) findViewById(R.id.radioGroup1);
		tv_next = (TextView) findViewById(R.id.tv_next);
		tv_next.setVisibility(View.VISIBLE);
		tv_next.setText("服务设置");
		listView = (ListView) findViewById(R.id.listview);
		rl_tishi = (LinearLayout) findViewById(R.id.rl_tishi);
		preferenceUtil = new SharedPreferencesUtil(this);
		tv_next.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		// Switching tabs builds a new adapter over the list already fetched; no request is made.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio1:
					radioValue = 0;
					adapter = new TPVConsultAdapter(mContext, underway,
							R.layout.item_list_consult);
					listView.setAdapter(adapter);
					showHint(underway.size(), listView, rl_tishi);
					break;
				case R.id.radio4:
					radioValue = 2;
					adapter = new TPVConsultAdapter(mContext, data,
							R.layout.item_list_consult);
					listView.setAdapter(adapter);
					showHint(data.size(), listView, rl_tishi);
					break;
				default:
					break;
				}
			}
		});
	}

	public void initData() {
		buildProgressData();
		// The launching Intent must carry extras with a "type" string, which picks the service
		// list URL; if getExtras() returns null, this line throws.
		String type = this.getIntent().getExtras().getString("type");
		String mWeb = ConfigHttpUrl.getServiceListUrl(mContext, type);
		// Flag 1 routes the reply to the list branch of requestJsonOnSucceed.
		webHttpconnection.getValue(mWeb, 1);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_next:
			// Request code 1 matches the case handled in onActivityResult.
			startActivityForResult(new Intent(this,
					ConsultSetTuwenActivity.class), 1);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads from the current adapter, so position indexes whichever list the checked tab
		// shows.
		item = adapter.getItem(position);
		Intent it = new Intent(this, ConsultDetailsActivity.class);
		it.putExtra("DT_RowId", item.getDT_RowId());
		startActivity(it);
	}

	// 获取环信数据
	private void getHuanXinDataHttp(String member_id) {
		url = ConfigHttpUrl.getHuanXinDataUrl(member_id);
		// Flag 2 routes the reply to the chat branch of requestJsonOnSucceed, which uses the
		// stored item.
		webHttpconnection.getValue(url, 2);
		Log.i("======咨询详情=环信数据==url====", url);
	}

	@Override
	public void requestJsonOnSucceed(String json, int msgFlag) {
		super.requestJsonOnSucceed(json, msgFlag);
		if (2 == msgFlag) {
			Log.i("====环信数据=json========", json);
			HuanXinDataInfo huanXinDataInfo = JSON.parseObject(json, HuanXinDataInfo.class);
			if (huanXinDataInfo != null) {
				// Code "0" means success; any other code shows the server message instead of
				// opening the chat.
				if (huanXinDataInfo.getCode().equals("0")) {
					huanxin_username = huanXinDataInfo.getHuanxin_username();

					Intent intent = new Intent(ConsultListTuWenActivity.this,
							ChatActivity.class);
					intent.putExtra("userId", huanxin_username);
					intent.putExtra("pName", item.getName());
					intent.putExtra("DT_RowId", item.getDT_RowId());
					// Falls back to the given default name when no doctorname is stored; the
					// empty-string concatenation turns the value into a String.
					intent.putExtra("myName",
							""
									+ preferenceUtil.getData("doctorname", "医生"));
					startActivity(intent);
				} else {
					Short(huanXinDataInfo.getMsg());
				}

			}
		}

		if (1 == msgFlag) {
			Log.i("=====图文咨询列表=json======", json);
			TPVConsultInfo uinfo = JSON.parseObject(json, TPVConsultInfo.class);
			if (uinfo != null) {
				if (uinfo.getCode().equals("0")) {
					// Both lists are cleared first, so a repeated load replaces their contents
					// rather than appending to them.
					data.clear();
					underway.clear();
					for (TPVConsultInfo.TPVConsult info : uinfo.getData()) {
						String status = info.getStatus();
						// Example: statuses "1", "2", "3" give data = [2, 3] and underway = [2].
						if (!status.equals("1")) {
							data.add(info);
						}
						if (status.equals("2")) {
							underway.add(info);
						}
					}
					// radioValue decides which refreshed list is shown, so the checked tab keeps
					// its view after a reload.
					if (radioValue == 0) {
						adapter = new TPVConsultAdapter(mContext, underway,
								R.layout.item_list_consult);
						listView.setAdapter(adapter);
					} else {
						adapter = new TPVConsultAdapter(mContext, data,
								R.layout.item_list_consult);
						listView.setAdapter(adapter);
					}
					// Uses the count of the list that the checked tab shows.
					showHint(radioValue == 0 ? underway.size() : data.size(), listView, rl_tishi);
				} else {
					// A non-zero code passes a count of 0 to showHint and leaves both lists and
					// the adapter untouched.
					showHint(0, listView, rl_tishi);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// ConsultSetTuwenActivity sets result 1 with status "1" after it cancels the service,
			// and this screen then closes; any other result leaves it open. Here data is the
			// result Intent, which shadows the field.
			if (resultCode == 1) {
				String status = data.getStringExtra("status");
				if (status.equals("1")) {
					finish();
				}
			}
			break;
		}
	}

}
