/*
 * Writes a relative "how long ago" label for a timestamp into a TextView.
 */
package com.sytevan.doctor.gyqd.utils;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Controller {

	/** 把 "yyyy-MM-dd HH:mm:ss" 的时间写成距今多久：刚刚、N分钟前、N小时前、N天前 */
	public static void compareDateTime(String dateTime, TextView textView) {
		long then;
		try {
			then = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime();
		} catch (ParseException e) {
			// If the text cannot be parsed, the view keeps its current text.
			return;
		}
		// Integer division truncates to whole minutes. For example, 150 minutes gives "2小时前" and
		// 3000 gives "2天前".
		long minutes = (System.currentTimeMillis() - then) / 60000;
		if (minutes < 1) {
			textView.setText("刚刚");
		} else if (minutes < 60) {
			textView.setText(minutes + "分钟前");
		} else if (minutes < 24 * 60) {
			textView.setText(minutes / 60 + "小时前");
		} else {
			textView.setText(minutes / (24 * 60) + "天前");
		}
	}
}
