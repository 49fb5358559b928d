/*
 * Binds a list of phone-answer entries into rows that show the patient name and service time, with
 * a button that opens ConsultDetailsActivity for that row's request. Each row's views are inflated
 * once and cached in a ViewHolder kept in the view's tag, and every call to getView rebinds the
 * text and the click listener for the current position.
 */
package com.sytevan.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.model.PhoneAnswerInfo;
import com.sytevan.doctor.ui.activity.ConsultDetailsActivity;

import java.util.List;

public class PhoneAnswerAdapter extends BaseAdapter{

	private Context context;
	private List<PhoneAnswerInfo.PhoneAnswer> list;
	private LayoutInflater mInflater;
	/**
	 * The list is kept by reference, not copied, so any change made to it by the caller shows up
	 * once the adapter is refreshed.
	 */
	public PhoneAnswerAdapter(Context context,List<PhoneAnswerInfo.PhoneAnswer> list) {
		this.context=context;
		this.list=list;
		mInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when the list supplies no recycled view; otherwise the cached
		// holder is reused from the tag.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.activity_phone_answer_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.txt_phone_answer_item_name);
			holder.time = (TextView) convertView.findViewById(R.id.txt_phone_answer_item_time);
			holder.answerButton = (Button) convertView.findViewById(R.id.btn_phone_answer_item);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(list.get(position).getPatientName());
		holder.time.setText(list.get(position).getServiceTime());
		// A fresh listener is attached on every bind, so a recycled row's button always opens the
		// entry at its current position rather than the one it showed earlier.
		holder.answerButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ConsultDetailsActivity.class);
				Bundle bundle = new Bundle();
				// The request id is passed under the key "DT_RowId".
				bundle.putString("DT_RowId", list.get(position).getReqId());
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	private class ViewHolder{
		private TextView name,time;
		private Button answerButton;
	}
}
