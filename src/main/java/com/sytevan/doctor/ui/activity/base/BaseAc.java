/*
 * Base class for the app's screens. It owns one WebHttpConnection with this activity as callback,
 * a reusable RequestParams and a progress dialog that is made when first needed. Subclasses call
 * buildProgressData, send a request with a flag, and override requestJsonOnSucceed, calling super
 * so the dialog closes. It also provides toasts, switching between list and hint, navigation, and
 * a message for the doctor's verification state.
 */
package com.sytevan.doctor.ui.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.http.RequestParams;
import com.sytevan.doctor.config.ConfigConstant;
import com.sytevan.doctor.utils.ShowToast;
import com.sytevan.doctor.utils.web.ICallBackJson;
import com.sytevan.doctor.utils.web.WebHttpConnection;

/**
 * 所有界面的基类：网络请求（webHttpconnection 的结果回到 requestJsonOnSucceed/requestJsonOnError）、
 * 进度框、提示与跳转。
 */
public class BaseAc extends FragmentActivity implements ICallBackJson {
	protected Context mContext;
	protected String url;
	protected WebHttpConnection webHttpconnection;
	protected RequestParams requestParams;
	private ProgressDialog progressDialog;

	/**
	 * Subclasses must call super.onCreate before they use mContext, webHttpconnection or
	 * requestParams, because those are set here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		webHttpconnection = new WebHttpConnection(this);
		requestParams = new RequestParams();
	}

	@Override
	public void requestJsonOnSucceed(String json, int msgFlag) {
		cancleProgressDialog();
	}

	@Override
	public void requestJsonOnError(int msgFlag) {
		cancleProgressDialog();
		Short("请检查网络连接");
	}

	/** 显示进度框 */
	public void buildProgressData() {
		// The dialog is made on first use and then reused, so repeated calls show the same dialog.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中...");
		}
		progressDialog.show();
	}

	public void cancleProgressDialog() {
		// Does nothing when no dialog was ever built or when the dialog is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void cleanrequestParams() {
		requestParams = new RequestParams();
	}

	public void Short(String msg) {
		ShowToast.Short(this, msg);
	}

	/** count 为 0 时显示提示、隐藏列表，否则相反 */
	public void showHint(int count, ListView listView, LinearLayout hint) {
		listView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
		hint.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
	}

	public void startNextActivity(Bundle bundle, Class<?> cls, boolean finishThis) {
		Intent intent = new Intent(this, cls);
		// With a null bundle the screen starts with no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
		if (finishThis) {
			finish();
		}
	}

	/** 点击 viewId 关闭当前界面 */
	public void setBack(int viewId) {
		findViewById(viewId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** 按医生的认证状态说明为何不能打开该页面 */
	public void ShowDoctorState() {
		String state = ConfigConstant.DoctorState;
		// Comparing on the literal gives no NullPointerException when the state is unset. Null,
		// "3" and any other value fall through to the last message.
		if ("1".equals(state)) {
			Short("您还未认证，请先完善资料");
		} else if ("2".equals(state)) {
			Short("您的资料正在审核中，审核通过后即可使用");
		} else if ("4".equals(state)) {
			Short("您的资料未通过审核，请修改后重新提交");
		} else {
			Short("您的资料不完善，请先完善资料");
		}
	}
}
