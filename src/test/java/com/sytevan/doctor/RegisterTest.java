/*
 * Walks registration from the login screen through the SMS code screen, the password screen and
 * the success screen against the test server. It then logs in with the new account. The SMS code
 * the server issued travels to the SMS screen in the "content" extra, so the tests read the real
 * code from there. They use it to enter a right or wrong code.
 */
package com.sytevan.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.ui.activity.ACbasicActivity;
import com.sytevan.doctor.ui.activity.LoginActivity;
import com.sytevan.doctor.ui.activity.MainActivity;
import com.sytevan.doctor.ui.activity.MyClauseActivity;
import com.sytevan.doctor.ui.activity.RegisterPasswordActivity;
import com.sytevan.doctor.ui.activity.RegisterSMSActivity;
import com.sytevan.doctor.ui.activity.RegisterSucceedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends ServerTestBase {
	/**
	 * A phone number not in the seed data, so registering it is accepted.
	 */
	private static final String PHONE = "13800000009";

	/** Taps 注册 on the login screen with PHONE typed in; returns the SMS screen's intent, holding the code. */
	private Intent fromLogin() throws Exception {
		final LoginActivity login = start(LoginActivity.class, null);
		type(login, R.id.edit_phone, PHONE);
		login.findViewById(R.id.btn_register).performClick();
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		return started(login, RegisterSMSActivity.class);
	}

	/**
	 * Typing replaces the field's whole text, so a later call overwrites an earlier one.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void smsCodeIsCheckedResentAndTheAgreementOpens() throws Exception {
		Intent sms = fromLogin();
		// The issued code is read from the intent so the test can enter it or pick one that surely
		// differs.
		String code = sms.getStringExtra("content");
		final RegisterSMSActivity activity = start(RegisterSMSActivity.class, sms);
		// The resend countdown starts as soon as the screen opens.
		waitUntil(() -> text(activity, R.id.txt_time).endsWith("秒后重新获取"));
		// Submit stays disabled until a code is typed.
		assertFalse(activity.findViewById(R.id.btn_sms_submit).isEnabled());
		// Whichever of the two fixed codes differs from the issued one is chosen, so this entry is
		// wrong every time.
		type(activity, R.id.edit_sms_verification, code.equals("000000") ? "111111" : "000000");
		assertTrue(activity.findViewById(R.id.btn_sms_submit).isEnabled());
		activity.findViewById(R.id.btn_sms_submit).performClick();
		assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.registServerCase).performClick();
		// The agreement link opens a local asset page.
		assertEquals("file:///android_asset/zhuce.html", started(activity, MyClauseActivity.class).getStringExtra("url"));
		// The clock is moved past the countdown so the resend link becomes active without a real
		// wait.
		org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(61));
		waitText(activity, R.id.txt_time, "重新获取验证码");
		activity.findViewById(R.id.txt_time).performClick();
		waitToast("验证码已发送");
		// After a resend the countdown starts again.
		waitUntil(() -> text(activity, R.id.txt_time).endsWith("秒后重新获取"));
		// The code from before the resend is rejected, so each resend replaces the earlier code.
		type(activity, R.id.edit_sms_verification, code);
		activity.findViewById(R.id.btn_sms_submit).performClick();
		assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rightSmsCodeLeadsToPasswordAndTheNewAccountLogsIn() throws Exception {
		// This run never resends, so the first issued code stays valid.
		Intent from = fromLogin();
		String code = from.getStringExtra("content");
		RegisterSMSActivity sms = start(RegisterSMSActivity.class, from);
		type(sms, R.id.edit_sms_verification, code);
		sms.findViewById(R.id.btn_sms_submit).performClick();
		Intent next = started(sms, RegisterPasswordActivity.class);
		assertEquals(PHONE, next.getStringExtra("phone"));
		// The password screen receives the phone and the code, and these are submitted together
		// with the password.
		assertEquals(code, next.getStringExtra("verification"));

		final RegisterPasswordActivity password = start(RegisterPasswordActivity.class, next);
		// With both password fields empty, the check fails locally before any request.
		password.findViewById(R.id.btn_register).performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(password, R.id.edit_password, "pw1234");
		type(password, R.id.edit_password_again, "pw12345");
		password.findViewById(R.id.btn_register).performClick();
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(password, R.id.edit_password_again, "pw1234");
		password.findViewById(R.id.btn_register).performClick();
		// The screen finishes only after the server accepts the account.
		waitUntil(password::isFinishing);
		started(password, RegisterSucceedActivity.class);

		// Logging in with the new phone and password proves the account was stored.
		final LoginActivity login = start(LoginActivity.class, null);
		type(login, R.id.edit_phone, PHONE);
		type(login, R.id.edit_password, "pw1234");
		login.findViewById(R.id.btn_login).performClick();
		waitUntil(login::isFinishing);
		started(login, MainActivity.class);
	}

	@Test
	public void wrongCodeShowsServerMessage() throws Exception {
		// The password screen is opened directly with a code the server never issued, so the
		// server's rejection text must appear.
		RegisterPasswordActivity password = start(RegisterPasswordActivity.class,
				intent(RegisterPasswordActivity.class, "phone", PHONE, "verification", "123456"));
		type(password, R.id.edit_password, "pw1234");
		type(password, R.id.edit_password_again, "pw1234");
		password.findViewById(R.id.btn_register).performClick();
		waitToast("验证码错误");
	}

	@Test
	public void succeedScreenOpensCompletionAndLogin() {
		// Each button is tapped on a fresh screen, because a tap may finish the screen it was made
		// on.
		RegisterSucceedActivity activity = start(RegisterSucceedActivity.class, null);
		activity.findViewById(R.id.tv_complete).performClick();
		started(activity, ACbasicActivity.class);
		activity = start(RegisterSucceedActivity.class, null);
		activity.findViewById(R.id.tv_login).performClick();
		started(activity, LoginActivity.class);
	}
}
