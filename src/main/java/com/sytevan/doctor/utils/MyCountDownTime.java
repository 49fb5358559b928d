/*
 * A CountDownTimer that writes the remaining seconds into a TextView, then restores the finish
 * text and makes the view clickable again at the end.
 */
package com.sytevan.doctor.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/** 倒计时：显示剩余秒数，结束后显示 finishText，只有结束后才可点击 */
public class MyCountDownTime extends CountDownTimer {

	private final TextView textView;
	private final String finishText;

	public MyCountDownTime(long millisInFuture, long countDownInterval, TextView textView, String finishText) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
		this.finishText = finishText;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		textView.setClickable(false);
		// Integer division rounds down, so 59500 ms left shows as 59. The view is made unclickable
		// only here, so until the first tick it keeps its earlier state.
		textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		textView.setText(finishText);
		textView.setClickable(true);
	}
}
