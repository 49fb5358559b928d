/*
 * Drives the tuwen, phone and video price screens as doctor 1001 against the local server. Typing
 * a price and clicking tv_next saves it, while ticking the toggle first and clicking tv_next
 * cancels the service. Within a test each step builds on the one before: a saved price is
 * confirmed by reopening the screen, and a cancel is checked by the result code, the "status"
 * extra and the flags in ConfigConstant.
 */
package com.sytevan.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ToggleButton;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.config.ConfigConstant;
import com.sytevan.doctor.ui.activity.ConsultAppointTimeActivity;
import com.sytevan.doctor.ui.activity.ConsultSetPhoneActivity;
import com.sytevan.doctor.ui.activity.ConsultSetTuwenActivity;
import com.sytevan.doctor.ui.activity.ConsultSetVideoActivity;
import com.sytevan.doctor.ui.activity.ConsultSucceedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The three service settings screens, each checked against what the server then holds. */
public class ServiceSetTest extends ServerTestBase {

	/**
	 * Callers read an invalid-input toast straight after this call, but after a valid price they
	 * wait for isFinishing, as that depends on the server's reply.
	 */
	private static void save(Activity activity, int field, String price) {
		((EditText) activity.findViewById(field)).setText(price);
		activity.findViewById(R.id.tv_next).performClick();
	}

	/** Opens a settings screen afresh and waits until it shows price, the one the server holds. */
	private static <T extends Activity> T openWithPrice(Class<T> cls, final int field, final String price) throws Exception {
		final T activity = start(cls, null);
		// Polled rather than read at once, since the field fills only after the price reply is
		// handled on the main looper.
		waitText(activity, field, price);
		return activity;
	}

	@Test
	public void tuwenPriceIsShownSavedCheckedAndCancelled() throws Exception {
		final ConsultSetTuwenActivity activity = openWithPrice(ConsultSetTuwenActivity.class, R.id.txt_values, "20");
		// An empty field and "012", with its leading zero, are both turned down on the screen
		// itself, as each toast is already there with no wait.
		save(activity, R.id.txt_values, "");
		assertEquals("请您输入图文咨询的费用", ShadowToast.getTextOfLatestToast());
		save(activity, R.id.txt_values, "012");
		assertEquals("请您输入正确的金额", ShadowToast.getTextOfLatestToast());
		save(activity, R.id.txt_values, "35.5");
		// A valid price closes the screen and marks the tuwen service open in ConfigConstant.
		waitUntil(activity::isFinishing);
		assertTrue(ConfigConstant.TuwinStatus);
		final ConsultSetTuwenActivity again = openWithPrice(ConsultSetTuwenActivity.class, R.id.txt_values, "35.5");
		((ToggleButton) again.findViewById(R.id.seting_toggles)).setChecked(true);
		again.findViewById(R.id.tv_next).performClick();
		waitUntil(again::isFinishing);
		assertEquals(1, shadowOf(again).getResultCode());
		assertEquals("1", shadowOf(again).getResultIntent().getStringExtra("status"));
		// Cancelling again finds no stored price, and the server's "该服务未开通" reply arrives later as
		// a toast, so it must be awaited.
		ConsultSetTuwenActivity cancelled = start(ConsultSetTuwenActivity.class, null);
		((ToggleButton) cancelled.findViewById(R.id.seting_toggles)).setChecked(true);
		cancelled.findViewById(R.id.tv_next).performClick();
		waitToast("该服务未开通");
	}

	@Test
	public void phoneServiceOpensOnceCancelledAndOnlyThenTakesAppointmentTimes() throws Exception {
		// Marked open up front, so the cancel below has to turn it false.
		ConfigConstant.PhoneStatus = true;
		final ConsultSetPhoneActivity activity = openWithPrice(ConsultSetPhoneActivity.class, R.id.txt_value, "50");
		((ToggleButton) activity.findViewById(R.id.seting_toggle)).setChecked(true);
		activity.findViewById(R.id.tv_next).performClick();
		waitUntil(activity::isFinishing);
		assertEquals("2", shadowOf(activity).getResultIntent().getStringExtra("status"));
		assertEquals(false, ConfigConstant.PhoneStatus);
		ConsultSetPhoneActivity closed = start(ConsultSetPhoneActivity.class, null);
		// Once the service is cancelled, the appointment-time button only warns and starts
		// nothing.
		closed.findViewById(R.id.btn_appointment_time).performClick();
		assertEquals("请先开通服务成功后设置预约时间！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(closed).getNextStartedActivity());
		// Saving on a closed service opens ConsultSucceedActivity with type 3, whereas saving once
		// it is open finishes without starting anything.
		save(closed, R.id.txt_value, "60");
		waitUntil(closed::isFinishing);
		assertEquals(3, started(closed, ConsultSucceedActivity.class).getIntExtra("type", 0));
		ConsultSetPhoneActivity open = openWithPrice(ConsultSetPhoneActivity.class, R.id.txt_value, "60");
		// Reopened with the stored 60, the service counts as open, so the same button now leads to
		// the appointment times.
		open.findViewById(R.id.btn_appointment_time).performClick();
		assertEquals(3, started(open, ConsultAppointTimeActivity.class).getIntExtra("type", 0));
		save(open, R.id.txt_value, "70");
		waitUntil(open::isFinishing);
		assertNull(shadowOf(open).getNextStartedActivity());
	}

	@Test
	public void videoPriceIsSavedReadBackAndCancelledWithResultThree() throws Exception {
		ConsultSetVideoActivity activity = start(ConsultSetVideoActivity.class, null);
		// Three decimals fail the two-place money check on the screen.
		save(activity, R.id.txt_values, "1.234");
		assertEquals("请您输入正确的金额", ShadowToast.getTextOfLatestToast());
		save(activity, R.id.txt_values, "80");
		waitUntil(activity::isFinishing);
		assertTrue(ConfigConstant.VideoStatus);
		ConsultSetVideoActivity again = openWithPrice(ConsultSetVideoActivity.class, R.id.txt_values, "80");
		((ToggleButton) again.findViewById(R.id.seting_toggles)).setChecked(true);
		again.findViewById(R.id.tv_next).performClick();
		waitUntil(again::isFinishing);
		assertEquals(3, shadowOf(again).getResultCode());
		assertEquals("3", shadowOf(again).getResultIntent().getStringExtra("status"));
		assertEquals(false, ConfigConstant.VideoStatus);
	}
}
