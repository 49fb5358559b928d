/*
 * Builds server endpoints by appending a path to the base address. GET-style methods put their
 * arguments in the query string, while POST endpoints return a bare path and the caller adds the
 * body fields. Methods that take a Context read the doctor id through DoctorUserManager, which is
 * the id LoginActivity saves after a successful login.
 */
package com.sytevan.doctor.config;

import android.content.Context;

import com.sytevan.doctor.utils.DoctorUserManager;

/**
 * 接口地址。服务器地址取系统属性 "nydoctor.server"，未设置时为本机。
 * Those that take a Context add the signed-in doctor as member_id.
 */
public class ConfigHttpUrl {

	/**
	 * The property is read on every call, so changing it at runtime affects URLs built afterwards.
	 * The value must end with a slash because each path is appended directly.
	 */
	public static String getBaseUrl() {
		return System.getProperty("nydoctor.server", "http://localhost:8360/");
	}

	/**
	 * Returns the pair without a leading separator, and each caller adds "?" or "&". For example,
	 * id 42 gives "member_id=42", so getServicePriceUrl ends in "service/price?member_id=42".
	 */
	private static String doctor(Context context) {
		return "member_id=" + DoctorUserManager.getUserID(context);
	}

	/** 登录（POST phone, password） */
	public static String getLoginUrl() {
		return getBaseUrl() + "doctor/login";
	}

	/** 退出登录（POST member_id） */
	public static String setQuitUserUrl() {
		return getBaseUrl() + "doctor/quit";
	}

	/** 医生资料 */
	public static String getDoctorMaterialUrl(String member_id) {
		return getBaseUrl() + "doctor/material?member_id=" + member_id;
	}

	/** 获取短信验证码（POST phone, ident_code） */
	public static String registerSmsVerificationUrl() {
		return getBaseUrl() + "register/sms";
	}

	/** 注册（POST phone, verification, password） */
	public static String registerUrl() {
		return getBaseUrl() + "register/submit";
	}

	/** 患者档案 */
	public static String getPatientBaseUrl(String pMemberId, Context context) {
		// Arguments are appended as given: a pMemberId of "7" and doctor id "42" give
		// "patient/base?pMemberId=7&member_id=42".
		return getBaseUrl() + "patient/base?pMemberId=" + pMemberId + "&" + doctor(context);
	}

	/** 咨询列表 */
	public static String getServiceListUrl(Context context, String type) {
		return getBaseUrl() + "consult/list?service_type=" + type + "&" + doctor(context);
	}

	/** 咨询详情 */
	public static String getConsultDetailsUrl(String DT_RowId) {
		return getBaseUrl() + "consult/details?DT_RowId=" + DT_RowId;
	}

	/** 提交解答（POST cid, member_id, reply） */
	public static String setConsultAnswerUrl() {
		return getBaseUrl() + "consult/answer";
	}

	/** 患者的环信账号 */
	public static String getHuanXinDataUrl(String member_id) {
		return getBaseUrl() + "huanxin/data?member_id=" + member_id;
	}

	/** 服务价格 */
	public static String getServicePriceUrl(Context context) {
		return getBaseUrl() + "service/price?" + doctor(context);
	}

	/** 开通服务并设置价格（POST member_id, service_type, service_price） */
	public static String setServicePriceUrl() {
		return getBaseUrl() + "service/setprice";
	}

	/** 取消服务 */
	public static String setServiceCancelUrl(Context context, String type) {
		return getBaseUrl() + "service/cancel?service_type=" + type + "&" + doctor(context);
	}

	/** 预约时间 */
	public static String getAppointmentTimeUrl(Context context, String type) {
		return getBaseUrl() + "appoint/time?service_type=" + type + "&" + doctor(context);
	}

	/** 添加预约时间（POST member_id, service_type, start_time） */
	public static String addAppointmentTimeUrl() {
		return getBaseUrl() + "appoint/add";
	}

	/** 收入记录 */
	public static String getIncomeDetailUrl(Context context) {
		return getBaseUrl() + "income/list?" + doctor(context);
	}

	/** 提现记录 */
	public static String getWithdrawDetailUrl(Context context) {
		return getBaseUrl() + "withdraw/list?" + doctor(context);
	}
}
