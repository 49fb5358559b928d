/*
 * String checks; isBlank treats null and whitespace-only text as blank.
 */
package com.sytevan.doctor.utils;

public class StringUtils {

	/** null、空串或只有空白字符 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
}
