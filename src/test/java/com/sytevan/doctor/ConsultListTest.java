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

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ConsultListTest extends ServerTestBase {

	private static String ids(ListView list) {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			ids.append(((TPVConsultInfo.TPVConsult) list.getAdapter().getItem(i)).getDT_RowId()).append(' ');
		}
		return ids.toString().trim();
	}

	@Test
	public void tuwenListShowsUnderwayAndAllTabsAndOpensDetailsAndSettings() throws Exception {
		final ConsultListTuWenActivity activity = start(ConsultListTuWenActivity.class,
				intent(ConsultListTuWenActivity.class, "type", "2"));
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		waitUntil(() -> ids(list).equals("5001"));
		((RadioButton) activity.findViewById(R.id.radio4)).setChecked(true);
		assertEquals("5001 5002", ids(list));
		assertEquals(View.GONE, activity.findViewById(R.id.rl_tishi).getVisibility());
		list.performItemClick(null, 1, 1);
		assertEquals("5002", started(activity, ConsultDetailsActivity.class).getStringExtra("DT_RowId"));
		activity.findViewById(R.id.tv_next).performClick();
		started(activity, ConsultSetTuwenActivity.class);
		shadowOf(activity).receiveResult(new Intent(activity, ConsultSetTuwenActivity.class), 1,
				new Intent().putExtra("status", "1"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void phoneListListsConsultsAndWarnsThatNoTimeIsLeft() throws Exception {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ConsultListPVActivity.class);
		final ConsultListPVActivity activity = start(ConsultListPVActivity.class, intent.putExtra("type", 3));
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		waitUntil(() -> ids(list).equals("5004"));
		waitToast("您的预约时间已全部用完，请尽快到“服务设置”中添加");
		((RadioButton) activity.findViewById(R.id.radio3)).setChecked(true);
		assertEquals("5004 5005", ids(list));
		list.performItemClick(null, 0, 0);
		assertEquals("5004", started(activity, ConsultDetailsActivity.class).getStringExtra("DT_RowId"));
	}

	@Test
	public void emptyVideoListShowsHintAndClosesAfterCancel() throws Exception {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ConsultListPVActivity.class);
		final ConsultListPVActivity activity = start(ConsultListPVActivity.class, intent.putExtra("type", 4));
		waitUntil(() -> activity.findViewById(R.id.rl_tishi).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.listview).getVisibility());
		activity.findViewById(R.id.tv_next).performClick();
		Intent set = started(activity, ConsultSetVideoActivity.class);
		shadowOf(activity).receiveResult(set, 3, new Intent().putExtra("status", "3"));
		assertTrue(activity.isFinishing());
	}
}
