package com.sytevan.doctor.model;

/** 注册与短信验证码；content 为短信验证码 */
public class RegisterInfo {
	private String code;
	private String msg;
	private String content;
	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
}
