/*
 * Caches a row's child views by id so repeated binds skip findViewById. The constructor stores the
 * holder in the row's tag, which CommonAdapter reads back when the row is recycled.
 */
package com.sytevan.doctor.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/** 列表行的控件缓存，保存在行视图的 tag 中 */
public class CommonViewHolder {
	private final SparseArray<View> views = new SparseArray<View>();
	final View convertView;

	CommonViewHolder(View convertView) {
		this.convertView = convertView;
		convertView.setTag(this);
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int viewId) {
		View view = views.get(viewId);
		// The lookup runs on the first request for an id; a cached null triggers a fresh lookup
		// the next time.
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (V) view;
	}

	public void setText(int viewId, String text) {
		this.<TextView>getView(viewId).setText(text);
	}
}
