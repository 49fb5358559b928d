/*
 * Wraps the private "nydoctor" preferences file and stores and reads every value as a string.
 */
package com.sytevan.doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** 本地保存的字符串数据 */
public class SharedPreferencesUtil {

	private final SharedPreferences sp;

	public SharedPreferencesUtil(Context context) {
		sp = context.getSharedPreferences("nydoctor", Context.MODE_PRIVATE);
	}

	public Object getData(String key, Object defValue) {
		// The default is also turned into text, so a null default reads back as the string "null".
		return sp.getString(key, String.valueOf(defValue));
	}

	public void saveData(String key, String value) {
		sp.edit().putString(key, value).apply();
	}
}
