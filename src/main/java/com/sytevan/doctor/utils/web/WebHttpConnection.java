/*
 * Sends GET or POST requests through xUtils HttpUtils and reports each result to one
 * ICallBackJson, together with the flag given when the request was sent.
 */
package com.sytevan.doctor.utils.web;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/** 发请求，并在主线程把返回的文本与 flag 交给 ICallBackJson */
public class WebHttpConnection {

	private final ICallBackJson callBack;
	private final HttpUtils httpUtils = new HttpUtils();

	public WebHttpConnection(ICallBackJson callBack) {
		this.callBack = callBack;
	}

	public void getValue(String url, int flag) {
		httpUtils.send(HttpRequest.HttpMethod.GET, url, null, callBack(flag));
	}

	public void postValue(String url, RequestParams params, int flag) {
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callBack(flag));
	}

	/**
	 * Each request gets its own callback that holds its flag, so several requests in flight report
	 * the right flags, such as 1 and 2 on the income screen.
	 */
	private RequestCallBack<String> callBack(final int flag) {
		return new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				callBack.requestJsonOnSucceed(responseInfo.result, flag);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// The error details are dropped; only the flag reaches the callback.
				callBack.requestJsonOnError(flag);
			}
		};
	}
}
