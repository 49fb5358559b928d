/*
 * LoginActivity forwards content to RegisterSMSActivity under the bundle key "content".
 */
package com.sytevan.doctor.model;

/** 注册与短信验证码；content 为短信验证码 */
public class RegisterInfo extends BaseInfo {
	private String content;
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
}
