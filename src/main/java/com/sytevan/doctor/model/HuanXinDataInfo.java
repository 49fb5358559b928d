package com.sytevan.doctor.model;

/** 患者的环信账号 */
public class HuanXinDataInfo {
	private String code;
	private String msg;
	private String huanxin_username;
	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
	public String getHuanxin_username() { return huanxin_username; }
	public void setHuanxin_username(String huanxin_username) { this.huanxin_username = huanxin_username; }
}
