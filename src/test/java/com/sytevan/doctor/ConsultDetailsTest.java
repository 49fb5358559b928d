/*
 * Opens the consult details screen for two seeded consults and checks what it shows and which
 * screens its rows launch. Consult 5001 is a purchased picture-and-text consult that is still open
 * to an answer. Consult 5005 is a phone consult that has already been answered.
 */
package com.sytevan.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.sytevan.nydoctor.PatientDetialActivity;
import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.ui.activity.ChatActivity;
import com.sytevan.doctor.ui.activity.ConsultAnswerActivity;
import com.sytevan.doctor.ui.activity.ConsultDetailsActivity;
import com.sytevan.doctor.utils.DateTransformUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

public class ConsultDetailsTest extends ServerTestBase {

	/**
	 * Details load over the network, so the patient name turning non-empty is what marks the
	 * screen as filled.
	 */
	private ConsultDetailsActivity open(String id) throws Exception {
		ConsultDetailsActivity activity = start(ConsultDetailsActivity.class,
				intent(ConsultDetailsActivity.class, "DT_RowId", id));
		// The null check covers the moment before the layout holding tv_name is inflated.
		waitUntil(() -> activity.findViewById(R.id.tv_name) != null && text(activity, R.id.tv_name).length() > 0);
		return activity;
	}

	@Test
	public void purchasedConsultShowsPatientAndOpensRecordAnswerAndChat() throws Exception {
		final ConsultDetailsActivity activity = open("5001");
		assertEquals("李明", text(activity, R.id.tv_name));
		// The expected age is computed with the app's own helper from the seeded birth date, so
		// the assertion holds whatever today's date is.
		int age = DateTransformUtils.getAge(new SimpleDateFormat("yyyy-MM-dd").parse("1965-04-12"));
		assertEquals(age + "岁", text(activity, R.id.tv_yearold));
		// The patient photo is loaded from the server, and its centre pixel colour proves the
		// right image arrived.
		assertEquals(0xff2196f3, centreColour((ImageView) activity.findViewById(R.id.img_min_photo)));
		// Appointment time is hidden for this consult and is shown only for phone consults such as
		// 5005 below.
		assertEquals(View.GONE, activity.findViewById(R.id.tv_appointtime).getVisibility());
		assertEquals("提交解答", text(activity, R.id.tv_submit));
		assertTrue(activity.findViewById(R.id.llayout_submit).isEnabled());
		activity.findViewById(R.id.llayout_health).performClick();
		assertEquals("2001", started(activity, PatientDetialActivity.class).getStringExtra("pMemberId"));
		activity.findViewById(R.id.llayout_submit).performClick();
		assertEquals("5001", started(activity, ConsultAnswerActivity.class).getStringExtra("cid"));
		// A one-element array lets the lambda below store the intent it captures, since locals
		// used in a lambda must be effectively final.
		final Intent[] chat = new Intent[1];
		// The chat row is tapped on every retry because the chat target arrives in a later load;
		// until then the launched intent carries no userId.
		waitUntil(() -> {
			activity.findViewById(R.id.tv_conn).performClick();
			chat[0] = started(activity, ChatActivity.class);
			return chat[0].getStringExtra("userId") != null;
		});
		assertEquals("patient3001", chat[0].getStringExtra("userId"));
		assertEquals("李明", chat[0].getStringExtra("pName"));
		assertEquals("5001", chat[0].getStringExtra("DT_RowId"));
		// The name passed for the doctor side is the default used when no stored doctor name
		// exists.
		assertEquals("医生", chat[0].getStringExtra("myName"));
	}

	@Test
	public void answeredPhoneConsultShowsItsTimeAndStatusInsteadOfAnswering() throws Exception {
		ConsultDetailsActivity activity = open("5005");
		// A phone consult shows its booked time in the row that stays hidden for consult 5001.
		assertEquals("2024-02-15 15:00:00", text(activity, R.id.tv_appointtime));
		assertEquals("已解答", text(activity, R.id.tv_submit));
		// Once a consult is answered, the contact row is disabled.
		assertFalse(activity.findViewById(R.id.tv_conn).isEnabled());
		// Tapping submit now only repeats the status as a toast instead of opening the answer
		// screen.
		activity.findViewById(R.id.llayout_submit).performClick();
		assertEquals("已解答", ShadowToast.getTextOfLatestToast());
	}
}
