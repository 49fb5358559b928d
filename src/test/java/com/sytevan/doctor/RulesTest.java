/*
 * Covers the app's date rules and its behaviour when the server is unreachable, with no seeded
 * screen data. The time-ago text comes from Controller.compareDateTime. Ages come from
 * DateTransformUtils.getAge, and the network case reads a toast from the income screen.
 */
package com.sytevan.doctor;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sytevan.doctor.gyqd.utils.Controller;
import com.sytevan.doctor.ui.activity.WorkMyIncomeActivity;
import com.sytevan.doctor.utils.DateTransformUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RulesTest extends ServerTestBase {

	@Test
	public void timeAgoCountsMinutesHoursAndDays() {
		TextView view = new TextView(RuntimeEnvironment.getApplication());
		// These cases sit on both sides of each unit boundary: 59 minutes against 60, and 1439
		// minutes, one short of a day, against 1440.
		long[] agoMinutes = { 0, 59, 60, 24 * 60 - 1, 24 * 60, 3 * 24 * 60 + 5 };
		String[] expected = { "刚刚", "59分钟前", "1小时前", "23小时前", "1天前", "3天前" };
		for (int i = 0; i < agoMinutes.length; i++) {
			// An extra second pushes each time just past its boundary. A 60-minute case is then 60
			// minutes and 1 second old and reads as 1 hour.
			Date then = new Date(System.currentTimeMillis() - agoMinutes[i] * 60000 - 1000);
			Controller.compareDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(then), view);
			assertEquals(expected[i], view.getText().toString());
		}
	}

	@Test
	public void ageCountsOnlyBirthdaysAlreadyPassed() {
		Calendar birthday = Calendar.getInstance();
		// A birthday exactly 30 years ago today counts as 30.
		birthday.add(Calendar.YEAR, -30);
		assertEquals(30, DateTransformUtils.getAge(birthday.getTime()));
		// Moving it one day later means this year's birthday has not come yet, so the age drops to
		// 29.
		birthday.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(29, DateTransformUtils.getAge(birthday.getTime()));
		// Moving it back two days puts the birthday at yesterday, so the age is 30 again.
		birthday.add(Calendar.DAY_OF_MONTH, -2);
		assertEquals(30, DateTransformUtils.getAge(birthday.getTime()));
	}

	@Test
	public void unreachableServerShowsNetworkToast() throws Exception {
		// With the test server stopped, any screen that loads data must show the network toast.
		server.stop();
		start(WorkMyIncomeActivity.class, null);
		waitToast("请检查网络连接");
	}
}
