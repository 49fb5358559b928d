/*
 * Inflates the title bar layout into itself and wires the back text to finish the host activity.
 * setTitle and setRightTitle set the two texts.
 */
package com.sytevan.doctor.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sytevan.nydoctor.R;

/** 标题栏：返回键关闭所在界面，中间为标题，右侧为 tv_next（默认隐藏） */
public class CommonBaseTitle extends LinearLayout {
	private final TextView tv_title;
	private final TextView tv_next;

	public CommonBaseTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		inflate(context, R.layout.common_base_title, this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_next = (TextView) findViewById(R.id.tv_next);
		// The cast requires the view to be inflated with an Activity context. With any other
		// context a tap throws ClassCastException.
		findViewById(R.id.tv_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) getContext()).finish();
			}
		});
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	public void setRightTitle(String title) {
		tv_next.setText(title);
	}

	/**
	 * Lets screens change the right text's visibility or add a click listener to it.
	 */
	public TextView getTv_next() {
		return tv_next;
	}
}
