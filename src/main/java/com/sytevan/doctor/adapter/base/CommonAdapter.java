/*
 * A generic list adapter that serves items from a list the caller owns and inflates every row from
 * one layout. Subclasses fill each row in convert through a CommonViewHolder, and that holder is
 * reused whenever the list view recycles the row.
 */
package com.sytevan.doctor.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** 通用列表适配器：子类在 convert 中绑定一行 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mDatas;
	private final int layoutId;

	public CommonAdapter(Context context, List<T> datas, int layoutId) {
		this.mContext = context;
		this.mDatas = datas;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its holder as its tag, set in the CommonViewHolder
		// constructor, so only new rows are inflated.
		CommonViewHolder holder = convertView == null
				? new CommonViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false))
				: (CommonViewHolder) convertView.getTag();
		convert(holder, getItem(position), position);
		return holder.convertView;
	}

	public abstract void convert(CommonViewHolder viewHolder, T t, int position);
}
