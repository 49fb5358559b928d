/*
 * Drives the consult-answer screens end to end against the test server, checking that an answer is
 * validated, posted and then shown in both the chat screen and the details screen for the same
 * consult. Consult 5001 starts unanswered and 5002 already has a doctor reply. The first test
 * therefore relies on its own steps running in order: the answer is posted first, and the chat and
 * details checks read back what that post stored.
 */
package com.sytevan.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.sytevan.nydoctor.AnswerActivity;
import cn.sytevan.nydoctor.CallDoctorListPVActivity;
import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.ui.activity.ChatActivity;
import com.sytevan.doctor.ui.activity.ConsultAnswerActivity;
import com.sytevan.doctor.ui.activity.ConsultDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The conversation of a consult, and the doctor's answer to it. */
public class AnswerTest extends ServerTestBase {

	/** Waits until the conversation in activity shows the given lines. */
	private static void waitChat(final Activity activity, final String... lines) throws Exception {
		// The condition is re-checked until it holds, because the list and its adapter appear only
		// after the conversation loads. A list that is missing, has no adapter or has a different
		// number of rows counts as not ready yet.
		waitUntil(() -> {
			ListView chat = (ListView) activity.findViewById(R.id.lv_chat);
			if (chat == null || chat.getAdapter() == null || chat.getAdapter().getCount() != lines.length) {
				return false;
			}
			for (int i = 0; i < lines.length; i++) {
				// Rows are matched by prefix only. A doctor row carries a timestamp after the
				// opening text, so the caller can pass just the fixed start, as in the first test.
				if (!chat.getAdapter().getItem(i).toString().startsWith(lines[i])) {
					return false;
				}
			}
			return true;
		});
	}

	@Test
	public void answerIsPostedReturnedAndShownInTheConversationAndTheDetailsTab() throws Exception {
		// Consult 5001 is the unanswered one, so this post is the one later read back as the
		// second conversation row.
		ConsultAnswerActivity answer = start(ConsultAnswerActivity.class,
				intent(ConsultAnswerActivity.class, "cid", "5001"));
		// Tapping next with an empty answer box must stop at a toast and send nothing.
		answer.findViewById(R.id.tv_next).performClick();
		assertEquals("请输入解答内容", ShadowToast.getTextOfLatestToast());
		((EditText) answer.findViewById(R.id.edit_answer)).setText("控制饮食，一周后复查。");
		answer.findViewById(R.id.tv_next).performClick();
		// The screen finishes only after the server accepts the answer, so waiting for it orders
		// every later check after the post.
		waitUntil(answer::isFinishing);
		// The result code must equal the constant the details screen compares against, or that
		// screen would not notice the answer.
		assertEquals(ConsultDetailsActivity.answerResult, shadowOf(answer).getResultCode());

		ChatActivity chat = start(ChatActivity.class,
				intent(ChatActivity.class, "userId", "patient3001", "pName", "李明", "DT_RowId", "5001"));
		assertEquals("李明", text(chat, R.id.tv_title));
		// The doctor row is matched on its opening text alone because its timestamp is set when
		// the answer is posted.
		waitChat(chat, "李明：最近空腹血糖偏高", "医生（");
		// The end of the row must be exactly the text typed above, which proves the posted answer
		// is what the chat shows.
		assertEquals(true, ((ListView) chat.findViewById(R.id.lv_chat)).getAdapter().getItem(1).toString()
				.endsWith("：控制饮食，一周后复查。"));
		Intent detailsIntent = intent(ConsultDetailsActivity.class, "DT_RowId", "5001");
		// A details screen that is only created, never resumed, has its submit row tapped right
		// away. The fully started screen below must still come up in the answered state.
		Robolectric.buildActivity(ConsultDetailsActivity.class, detailsIntent).create().get().findViewById(R.id.llayout_submit).performClick();
		ConsultDetailsActivity details = start(ConsultDetailsActivity.class, detailsIntent);
		waitText(details, R.id.tv_submit, "已解答");
		// Consult 5001 has no pictures, so the picture frame must stay empty.
		assertEquals(0, ((ViewGroup) details.findViewById(R.id.pic_framelayout)).getChildCount());
		((RadioButton) details.findViewById(R.id.radio3)).setChecked(true);
		waitChat(details, "李明：最近空腹血糖偏高", "医生（");
	}

	@Test
	public void answeredConsultTakesNoSecondAnswer() throws Exception {
		// Consult 5002 already has a doctor reply, so the server must refuse a second answer.
		ConsultAnswerActivity answer = start(ConsultAnswerActivity.class,
				intent(ConsultAnswerActivity.class, "cid", "5002"));
		((EditText) answer.findViewById(R.id.edit_answer)).setText("再补充一句。");
		answer.findViewById(R.id.tv_next).performClick();
		waitToast("该咨询不可解答");
		// On refusal the screen stays open so the doctor can see the message.
		assertEquals(false, answer.isFinishing());
	}

	@Test
	public void answerActivityShowsPatientAndConversation() throws Exception {
		// Status 10 is the case where the tv_eveate view stays visible; the logo URL points at the
		// test server so the image load has a reachable target.
		AnswerActivity activity = start(AnswerActivity.class, intent(AnswerActivity.class, "DT_RowId", "5002",
				"name", "王芳", "status", "10", "logo", server.baseUrl() + "img/patient2.png"));
		assertEquals("图文详情", text(activity, R.id.tv_title));
		assertEquals("王芳", text(activity, R.id.patient_name));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_eveate).getVisibility());
		waitChat(activity, "王芳：饭后可以马上运动吗？", "医生（2024-02-20 16:00:00）：建议饭后半小时再运动。");
		// With status 3 and a recreate, the screen must rebuild its state from the same intent
		// extras. It must then show one child in cartcontainer and hide tv_eveate.
		activity = Robolectric.buildActivity(AnswerActivity.class, intent(AnswerActivity.class, "DT_RowId", "5002",
				"status", "3")).setup().recreate().get();
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.cartcontainer)).getChildCount());
		assertEquals(View.GONE, activity.findViewById(R.id.tv_eveate).getVisibility());
		// This only checks that CallDoctorListPVActivity starts without any extras.
		start(CallDoctorListPVActivity.class, null).findViewById(android.R.id.content);
	}
}
