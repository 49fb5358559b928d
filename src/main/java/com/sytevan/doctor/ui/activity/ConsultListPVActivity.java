/*
 * Lists the doctor's phone or video consultations in two tabs, one for those in progress and one
 * for all others. The type extra (3 for phone, anything else for video) picks the title, the
 * request URLs and the settings screen. Each resume sends a list request (flag 1) and an
 * appointment time check (flag 2). The list reply is split into two lists, and the checked tab
 * decides which one the adapter shows. Tapping a row opens ConsultDetailsActivity for that row,
 * and the settings screens can close this screen when they return.
 */
package com.sytevan.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.sytevan.nydoctor.R;

import com.alibaba.fastjson.JSON;
import com.sytevan.doctor.adapter.TPVConsultAdapter;
import com.sytevan.doctor.config.ConfigHttpUrl;
import com.sytevan.doctor.model.ConsultAppointTimeInfo;
import com.sytevan.doctor.model.TPVConsultInfo;
import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.view.CommonBaseTitle;
import com.sytevan.doctor.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

/**
 *@Description:视频，电话咨询界面
 *
 */
public class ConsultListPVActivity extends BaseAc implements View.OnClickListener ,AdapterView.OnItemClickListener{
	private CommonBaseTitle common_title;//标题
	private TextView tv_next;//设置服务
	ListView listView;
	private LinearLayout rl_tishi;
	/**
	 * data holds every consultation whose status is not "1", and underway holds those with status
	 * "2", so a status "2" item appears in both.
	 */
	private  List<TPVConsultInfo.TPVConsult> data = new ArrayList<TPVConsultInfo.TPVConsult>();
	private  List<TPVConsultInfo.TPVConsult> underway = new ArrayList<TPVConsultInfo.TPVConsult>();
	TPVConsultAdapter adapter;
	RadioGroup rg;
	 RadioButton radioButton2;
	 TextView textView;
	 /**
	  * 0 means the in-progress tab and 1 means the all tab; the list reply reads it to rebuild the
	  * visible tab.
	  */
	 int radioValue = 0;
	 int type = 0;//服务类型：3电话，其他为视频
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult_list);
		initView();
		initData();
	}
	@Override
	protected void onResume() {
		super.onResume();
		initHttp();
	}
	private void initView(){
		common_title=(CommonBaseTitle) findViewById(R.id.common_title);
		tv_next = (TextView) findViewById(R.id.tv_next);
		tv_next.setVisibility(View.VISIBLE);
		tv_next.setText("服务设置");
		listView = (ListView) findViewById(R.id.listview);
		rl_tishi = (LinearLayout) findViewById(R.id.rl_tishi);
		rg = (RadioGroup) findViewById(R.id.radioGroup1);
		
		tv_next.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		// Switching tabs only rebuilds the adapter over the stored list and sends no request, so
		// the list is as fresh as the last reply.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio1:
					radioValue = 0;
					adapter = new TPVConsultAdapter(mContext, underway, R.layout.item_list_consult);
					listView.setAdapter(adapter);
					showHint(underway.size(), listView, rl_tishi);
					break;
				case R.id.radio3:
					radioValue = 1;
					adapter = new TPVConsultAdapter(mContext, data, R.layout.item_list_consult);
					listView.setAdapter(adapter);
					showHint(data.size(), listView, rl_tishi);
					break;
				default:
					break;
				}
			}
		});
	}
	private void initData() {
		Bundle bundleExtras = getIntent().getExtras();
		if (bundleExtras != null) {
			// getInt returns 0 when the key is missing, which falls into the video branch below.
			type = bundleExtras.getInt("type");
		} 
		if(type == 3){
			common_title.setTitle("电话咨询");
		}else{
			common_title.setTitle("视频咨询");
		}
	}
	/**
	 * 网络请求
	 */
	public void initHttp() {
		// Both requests reuse the inherited url field one after another, and their replies are
		// told apart only by flag 1 or 2.
		buildProgressData();
		url = ConfigHttpUrl.getServiceListUrl(mContext, type+"");
		webHttpconnection.getValue(url, 1);
		buildProgressData();
		url = ConfigHttpUrl.getAppointmentTimeUrl(mContext, type+"");
		webHttpconnection.getValue(url, 2);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_next:
			// Request codes 2 (phone) and 3 (video) match the checks in onActivityResult.
			if(type == 3){
				startActivityForResult(new Intent(this,ConsultSetPhoneActivity.class), 2);
			}else{
				startActivityForResult(new Intent(this,ConsultSetVideoActivity.class), 3);
			}
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// adapter is always the one last set on the list, so position indexes the list of the tab
		// in view.
		TPVConsultInfo.TPVConsult consult = adapter.getItem(position);
		Intent in =new Intent(this,ConsultDetailsActivity.class);
		in.putExtra("DT_RowId", consult.getDT_RowId());
		startActivity(in);
	}
	@Override
	public void requestJsonOnSucceed(String json, int msgFlag) {
		super.requestJsonOnSucceed(json, msgFlag);
		if (1 == msgFlag) {
			if(type == 3){
				Log.i("====电话咨询列表==json=====", json+"");
			}else{
				Log.i("====视频咨询列表==json=====", json+"");
			}
			TPVConsultInfo tpcInfo = JSON.parseObject(json,TPVConsultInfo.class);
			if (tpcInfo != null) {
				if (tpcInfo.getCode().equals("0")) {
					// Both lists are cleared first so repeated resumes don't duplicate rows. For
					// example, statuses "1", "2" and "3" leave data with "2" and "3" and leave
					// underway with "2" only.
					data.clear();
					underway.clear();
					for (TPVConsultInfo.TPVConsult i : tpcInfo.getData()) {
						String status = i.getStatus();
						//除状态为1以外的咨询
						if(!status.equals("1")){
							data.add(i);
						}
						//进行中状态咨询
						if(status.equals("2")){
							underway.add(i);
						}
					}
					if(radioValue == 0){
						adapter = new TPVConsultAdapter(mContext, underway, R.layout.item_list_consult);
						listView.setAdapter(adapter);
					}else{
						adapter = new TPVConsultAdapter(mContext, data, R.layout.item_list_consult);
						listView.setAdapter(adapter);
					}
					// The hint follows the size of the list that the checked tab shows.
					showHint(radioValue == 0 ? underway.size() : data.size(), listView, rl_tishi);
				}else{
					// A non-zero code is passed to showHint as an empty list, and the current
					// adapter is left in place.
					showHint(0, listView, rl_tishi);
				}
			}
		} if (2 == msgFlag) {
			Log.i("====预约时间判断==json=====", json+"");
			ConsultAppointTimeInfo appointTime = JSON.parseObject(json,ConsultAppointTimeInfo.class);
			// Code "60020" triggers a toast telling the doctor to add appointment times under
			// service settings; other codes are ignored.
			if (appointTime != null && appointTime.getCode().equals("60020")) {
				ShowToast.Short(this, "您的预约时间已全部用完，请尽快到“服务设置”中添加");
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The screen closes only when the settings screen returns its own request code and a
		// status string equal to that number; otherwise it stays, and onResume reloads both
		// requests.
		if(requestCode == 2 && resultCode == 2){
			if(data.getStringExtra("status").equals("2")){
				finish();
			}
		}
		if(requestCode == 3 && resultCode == 3){
			if(data.getStringExtra("status").equals("3")){
				finish();
			}
		}
	}
}
