/*
 * Response classes extend this so callers can check code and msg before reading any data.
 */
package com.sytevan.doctor.model;

/** 接口返回的公共部分：code 为 "0" 表示成功，否则 msg 说明原因 */
public class BaseInfo {
	private String code;
	private String msg;
	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
}
