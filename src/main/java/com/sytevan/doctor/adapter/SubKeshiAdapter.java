/*
 * Lists the sub-entries of a KeShiInfo as rows, each showing a 1-based number and a name, using a
 * layout id supplied by the caller. A tap on a row's item layout is forwarded to the BtnOnclick
 * callback with that entry's id and name. Only the four-argument constructor sets the list, layout
 * and callback that getCount and getView rely on.
 */
package com.sytevan.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.model.KeShiInfo;

import java.util.List;

public class SubKeshiAdapter extends BaseAdapter {
	private List<KeShiInfo.SubKeShi> list;// 数据源
	private Context context;// 上下文
	private LayoutInflater layoutInflater;
	private int layoutId;
	private BtnOnclick btnOnclick;
	public SubKeshiAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	public SubKeshiAdapter(Context context, int layoutId, List<KeShiInfo.SubKeShi> list, BtnOnclick btnOnclick) {
		this.context = context;
		this.list = list;
		this.layoutId = layoutId;
		this.btnOnclick = btnOnclick;
		layoutInflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is created on every call but is replaced by the cached one whenever a recycled
		// view is passed in.
		ViewHolder holder = new ViewHolder();

		if (convertView == null) {
			// The supplied layout must contain subkeshiView, keshiNo and llayout_item, because
			// they are looked up by those ids.
			convertView = layoutInflater.inflate(layoutId, null);
			holder.subkeshiView = (TextView) convertView.findViewById(R.id.subkeshiView);
			holder.keshiNo = (TextView) convertView.findViewById(R.id.keshiNo);
			holder.llayout_item = (LinearLayout) convertView.findViewById(R.id.llayout_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final KeShiInfo.SubKeShi keShi = list.get(position);
		// Java evaluates this left to right, adding the integers before concatenating the string,
		// so position 0 shows "1", not "01".
		holder.keshiNo.setText(position + 1 + "");
		holder.subkeshiView.setText(keShi.getName());
		// The listener is re-set on every bind and captures the entry for the current position, so
		// recycled rows report the correct id and name.
		holder.llayout_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btnOnclick.subClick(keShi.getId(), keShi.getName());
			}
		});
		return convertView;
	}

	public class ViewHolder {
		TextView subkeshiView, keshiNo;
		LinearLayout llayout_item;
	}

	/**
	 * Implemented by the owner to receive the id and name of the tapped sub-entry.
	 */
	public interface BtnOnclick {
		public void subClick(String id, String name);
	}
}
