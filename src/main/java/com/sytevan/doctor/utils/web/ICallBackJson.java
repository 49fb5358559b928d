/*
 * The callback pair that WebHttpConnection uses to report the outcome of each request.
 */
package com.sytevan.doctor.utils.web;

/** 网络请求结果回调，flag 区分是哪一个请求 */
public interface ICallBackJson {

	void requestJsonOnSucceed(String json, int msgFlag);

	void requestJsonOnError(int msgFlag);
}
