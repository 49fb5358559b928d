/*
 * Opens each consult list from the matching main-screen button and checks which consult ids each
 * tab shows, what a row tap launches and how the list reacts to a settings result. The
 * picture-and-text list's first tab holds only consult 5001, and its all tab holds 5001 and 5002.
 * The phone list holds 5004, then 5004 and 5005 on its all tab. The video list is empty.
 */
package com.sytevan.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.model.TPVConsultInfo;
import com.sytevan.doctor.ui.activity.ConsultDetailsActivity;
import com.sytevan.doctor.ui.activity.ConsultListPVActivity;
import com.sytevan.doctor.ui.activity.ConsultListTuWenActivity;
import com.sytevan.doctor.ui.activity.ConsultSetTuwenActivity;
import com.sytevan.doctor.ui.activity.ConsultSetVideoActivity;
import com.sytevan.doctor.ui.activity.MainActivity;

import org.junit.Test;

public class ConsultListTest extends ServerTestBase {

	/**
	 * The adapter's consult ids are joined with single spaces, so a list reads as a string like
	 * "5001 5002". A missing adapter or an empty list gives "".
	 */
	private static String ids(ListView list) {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			ids.append(((TPVConsultInfo.TPVConsult) list.getAdapter().getItem(i)).getDT_RowId()).append(' ');
		}
		return ids.toString().trim();
	}

	/** Taps that entry on the main screen; returns the list's intent. */
	private static Intent fromMain(int entry, Class<?> list) {
		// Starting from the main screen's button checks that the list is reached with whatever
		// extras that button puts on its intent.
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(entry).performClick();
		return started(main, list);
	}

	@Test
	public void tuwenListShowsUnderwayAndAllTabsAndOpensDetailsAndSettings() throws Exception {
		final ConsultListTuWenActivity activity = start(ConsultListTuWenActivity.class,
				fromMain(R.id.btn_consult_tuwen, ConsultListTuWenActivity.class));
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		// The first tab holds only the consult still waiting for an answer.
		waitUntil(() -> ids(list).equals("5001"));
		((RadioButton) activity.findViewById(R.id.radio4)).setChecked(true);
		assertEquals("5001 5002", ids(list));
		assertEquals(View.GONE, activity.findViewById(R.id.rl_tishi).getVisibility());
		// Position 1 is the second row, consult 5002, so the details intent must carry that id.
		list.performItemClick(null, 1, 1);
		assertEquals("5002", started(activity, ConsultDetailsActivity.class).getStringExtra("DT_RowId"));
		// The next button opens the picture-and-text service settings.
		activity.findViewById(R.id.tv_next).performClick();
		started(activity, ConsultSetTuwenActivity.class);
		// A result for request code 1 carrying status "1" makes the list close itself.
		shadowOf(activity).receiveResult(new Intent(activity, ConsultSetTuwenActivity.class), 1,
				new Intent().putExtra("status", "1"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void phoneListListsConsultsAndWarnsThatNoTimeIsLeft() throws Exception {
		final ConsultListPVActivity activity = start(ConsultListPVActivity.class,
				fromMain(R.id.btn_consult_phone, ConsultListPVActivity.class));
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		// The phone list's first tab shows consult 5004 only.
		waitUntil(() -> ids(list).equals("5004"));
		// The seed data gives the doctor no free appointment time, so the list warns as soon as it
		// loads.
		waitToast("您的预约时间已全部用完，请尽快到“服务设置”中添加");
		((RadioButton) activity.findViewById(R.id.radio3)).setChecked(true);
		assertEquals("5004 5005", ids(list));
		list.performItemClick(null, 0, 0);
		assertEquals("5004", started(activity, ConsultDetailsActivity.class).getStringExtra("DT_RowId"));
	}

	@Test
	public void emptyVideoListShowsHintAndClosesAfterCancel() throws Exception {
		final ConsultListPVActivity activity = start(ConsultListPVActivity.class,
				fromMain(R.id.btn_consult_video, ConsultListPVActivity.class));
		// With no video consults, the hint panel replaces the list.
		waitUntil(() -> activity.findViewById(R.id.rl_tishi).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.listview).getVisibility());
		activity.findViewById(R.id.tv_next).performClick();
		Intent set = started(activity, ConsultSetVideoActivity.class);
		// A settings result with request code 3 and status "3" closes the empty video list,
		// matching the cancel case in the test name.
		shadowOf(activity).receiveResult(set, 3, new Intent().putExtra("status", "3"));
		assertTrue(activity.isFinishing());
	}
}
