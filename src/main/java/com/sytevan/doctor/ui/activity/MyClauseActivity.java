/*
 * Shows a web page in a WebView. The page address and title come from the "url" and "titleName"
 * extras of the starting intent.
 */
package com.sytevan.doctor.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.view.CommonBaseTitle;

/** 在 WebView 中显示 url，标题为 titleName */
public class MyClauseActivity extends BaseAc {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clause);
		// The starting intent has to carry extras, because both keys are read straight from this
		// bundle.
		Bundle bundle = getIntent().getExtras();
		((CommonBaseTitle) findViewById(R.id.common_title)).setTitle(bundle.getString("titleName"));
		((WebView) findViewById(R.id.webview)).loadUrl(bundle.getString("url"));
	}
}
