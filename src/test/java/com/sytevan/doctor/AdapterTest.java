/*
 * Robolectric tests that bind adapter rows and check their texts, clicks and started screens.
 * Adapters that no screen hosts get a bare Activity. The income test starts its real screen, whose
 * requests go to the test server from ServerTestBase, and waitUntil waits for the results.
 */
package com.sytevan.doctor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.sytevan.nydoctor.R;

import com.alibaba.fastjson.JSON;
import com.sytevan.doctor.adapter.PhoneAnswerAdapter;
import com.sytevan.doctor.adapter.PublishGridListAdapter;
import com.sytevan.doctor.adapter.SubKeshiAdapter;
import com.sytevan.doctor.adapter.TPVConsultAdapter;
import com.sytevan.doctor.model.KeShiInfo;
import com.sytevan.doctor.model.PhoneAnswerInfo;
import com.sytevan.doctor.model.TPVConsultInfo;
import com.sytevan.doctor.ui.activity.ConsultDetailsActivity;
import com.sytevan.doctor.ui.activity.PictureScrollActivity;
import com.sytevan.doctor.ui.activity.WorkMyIncomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/** The adapters, their rows bound in their host screen or, where no screen hosts them, in a plain activity. */
public class AdapterTest extends ServerTestBase {
	/**
	 * One bare activity per test instance serves both as the context and as the starter whose
	 * launched intents are checked.
	 */
	private final Activity plain = Robolectric.setupActivity(Activity.class);

	@Test
	public void consultRowsShowTypeDescriptionNameAndAge() {
		// The time is three days and one minute back, so the age label is past three full days.
		// The ".0" added after the seconds matches a timestamp with fractional seconds.
		String threeDaysAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3 * 86400000L - 60000));
		TPVConsultAdapter adapter = new TPVConsultAdapter(plain, JSON.parseArray("[{DT_RowId:'1',name:'李明',serviceType:'3',"
				+ "content:'头晕',createDate:'" + threeDaysAgo + ".0'},{DT_RowId:'2',serviceType:'4',content:''}]",
				TPVConsultInfo.TPVConsult.class), R.layout.item_list_consult);
		ListView parent = new ListView(plain);
		View row = adapter.getView(0, null, parent);
		// The expected texts are in the same order as the ids. serviceType "3" shows as phone
		// consult, and the age label comes from createDate.
		String[] first = { "李明", "电话咨询", "病情自述：头晕", "3天前" };
		int[] ids = { R.id.tv_doctor_name, R.id.tv_type, R.id.tv_desc, R.id.tv_status };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(first[i], text(row, ids[i]));
		}
		// Passing the first row back as the recycled view checks that every field is rewritten.
		// The second item has no name, so the name shows "null", and its empty content shows "无".
		row = adapter.getView(1, row, parent);
		assertEquals("视频咨询", text(row, R.id.tv_type));
		assertEquals("病情自述：无", text(row, R.id.tv_desc));
		assertEquals("null", text(row, R.id.tv_doctor_name));
	}

	@Test
	public void incomeScreenListsIncomeAndWithdrawalRows() throws Exception {
		final WorkMyIncomeActivity activity = start(WorkMyIncomeActivity.class, null);
		final ListView income = (ListView) activity.findViewById(R.id.lv_income);
		final ListView tixian = (ListView) activity.findViewById(R.id.lv_tixian);
		// Both requests run in the background, so the test waits until each list has its adapter.
		waitUntil(() -> income.getAdapter() != null && tixian.getAdapter() != null);
		// Checks row 1 of the income list and row 0 of the withdrawals. Amounts are shown with a
		// sign: "+" for income and "-" for withdrawals.
		View row = income.getAdapter().getView(1, null, income);
		assertEquals("电话咨询", text(row, R.id.tv_tixian));
		assertEquals("+50", text(row, R.id.tv_content));
		assertEquals("2024-02-15 15:30:00", text(row, R.id.tv_time));
		row = tixian.getAdapter().getView(0, null, tixian);
		assertEquals("提现到银行卡", text(row, R.id.tv_tixian));
		assertEquals("-60", text(row, R.id.tv_content));
	}

	@Test
	public void phoneAnswerButtonOpensDetailsOfItsRow() {
		PhoneAnswerAdapter adapter = new PhoneAnswerAdapter(plain, JSON.parseArray(
				"[{reqId:'5004',patientName:'王芳',serviceTime:'10:00'},{reqId:'5005',patientName:'李明',serviceTime:'15:00'}]",
				PhoneAnswerInfo.PhoneAnswer.class));
		View row = adapter.getView(0, null, null);
		// Reusing row 0's view for item 1 checks that the button opens item 1, with reqId "5005",
		// and not the item first bound to that view.
		row = adapter.getView(1, row, null);
		assertEquals("李明", text(row, R.id.txt_phone_answer_item_name));
		row.findViewById(R.id.btn_phone_answer_item).performClick();
		assertEquals("5005", started(plain, ConsultDetailsActivity.class).getStringExtra("DT_RowId"));
	}

	@Test
	public void subKeshiRowsAreNumberedFromOneAndReportTheirItem() {
		final String[] tapped = new String[1];
		SubKeshiAdapter adapter = new SubKeshiAdapter(plain, R.layout.item_sub_keshi,
				JSON.parseArray("[{id:'11',name:'内分泌科'},{id:'12',name:'心内科'}]", KeShiInfo.SubKeShi.class),
				(id, name) -> tapped[0] = id + name);
		// Position 1 shows the number "2", because numbering starts at one.
		View row = adapter.getView(1, null, null);
		assertEquals("2", text(row, R.id.keshiNo));
		assertEquals("心内科", text(row, R.id.subkeshiView));
		((LinearLayout) row.findViewById(R.id.llayout_item)).performClick();
		// The listener receives id and name, which joined together give "12" followed by the name.
		assertEquals("12心内科", tapped[0]);
	}

	@Test
	public void publishGridShowsPlaceholderUntilTheImageArrivesAndOpensTheScroller() throws Exception {
		final ArrayList<String> urls = new ArrayList<String>(Arrays.asList(server.baseUrl() + "img/pic1.png", "add_more_img"));
		final GridView grid = new GridView(plain);
		PublishGridListAdapter adapter = new PublishGridListAdapter(plain, urls, grid);
		grid.setAdapter(adapter);
		View first = adapter.getView(0, null, grid);
		// Before the download finishes, the cell shows the placeholder colour; the wait that
		// follows expects the image's own colour.
		assertEquals(0xffdddddd, centreColour((ImageView) first.findViewById(R.id.img_grid_item)));
		waitUntil(() -> centreColour((ImageView) adapter.getView(0, null, grid).findViewById(R.id.img_grid_item)) == 0xffb43c3c);
		ImageView marker = (ImageView) adapter.getView(1, first, grid).findViewById(R.id.img_grid_item);
		// The "add_more_img" entry must neither handle a click nor show a drawable, because both
		// sides of the "or" have to be false.
		assertEquals(false, marker.performClick() || marker.getDrawable() != null);
		plain.setContentView(grid);
		// Measuring and laying out the grid at 480x800 creates real child cells, so a cell can be
		// found by its URL tag and clicked.
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 480, 800);
		final ImageView cell = (ImageView) grid.findViewWithTag(urls.get(0));
		waitUntil(() -> centreColour(cell) == 0xffb43c3c);
		cell.performClick();
		Intent scroll = started(plain, PictureScrollActivity.class);
		// The scroller opens at the clicked position, 0, with the full URL list, including the
		// marker entry.
		assertEquals(0, scroll.getIntExtra("pic_index", -1));
		assertEquals(urls, scroll.getStringArrayListExtra("gallery_img_list"));
	}
}
