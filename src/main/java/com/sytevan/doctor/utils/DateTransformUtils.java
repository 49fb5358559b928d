/*
 * Computes whole years of age from a birthday up to the current date.
 */
package com.sytevan.doctor.utils;

import java.util.Calendar;
import java.util.Date;

public class DateTransformUtils {

	/** 按生日计算到今天的周岁 */
	public static int getAge(Date birthday) {
		Calendar now = Calendar.getInstance();
		Calendar birth = Calendar.getInstance();
		birth.setTime(birthday);
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		int nowMonth = now.get(Calendar.MONTH), birthMonth = birth.get(Calendar.MONTH);
		// One year is taken off while this year's birthday has not yet come. For example, a person
		// born on the 15th of a month is 23, not 24, on the 14th of that month 24 years later.
		if (nowMonth < birthMonth
				|| (nowMonth == birthMonth && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return age;
	}
}
