/*
 * Reads and writes the logged-in doctor's id under the "user_id" key of the app's preferences,
 * using a new SharedPreferencesUtil on each call.
 */
package com.sytevan.doctor.utils;

import android.content.Context;

/** 当前登录医生的id，"0" 表示未登录 */
public class DoctorUserManager {

	public static String getUserID(Context context) {
		return (String) new SharedPreferencesUtil(context).getData("user_id", "0");
	}

	public static void setUserID(Context context, String userId) {
		new SharedPreferencesUtil(context).saveData("user_id", userId);
	}
}
