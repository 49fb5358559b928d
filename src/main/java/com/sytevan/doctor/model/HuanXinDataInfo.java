/*
 * Response whose single huanxin_username string sits at the top level, not inside a data object
 * like most responses.
 */
package com.sytevan.doctor.model;

/** 患者的环信账号 */
public class HuanXinDataInfo extends BaseInfo {
	private String huanxin_username;
	public String getHuanxin_username() { return huanxin_username; }
	public void setHuanxin_username(String huanxin_username) { this.huanxin_username = huanxin_username; }
}
