/*
 * Logs in through the login screen against the test server and checks what a successful login
 * stores, and which toasts a failed login or register tap shows. The seed doctor's phone number is
 * already registered, which is why its register tap is refused.
 */
package com.sytevan.doctor;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.config.ConfigConstant;
import com.sytevan.doctor.ui.activity.LoginActivity;
import com.sytevan.doctor.ui.activity.MainActivity;
import com.sytevan.doctor.utils.DoctorUserManager;
import com.sytevan.doctor.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTestBase {

	/**
	 * Only types and taps; any server reply must be awaited by the caller.
	 */
	private LoginActivity login(String phone, String password) {
		LoginActivity activity = start(LoginActivity.class, null);
		((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
		((EditText) activity.findViewById(R.id.edit_password)).setText(password);
		activity.findViewById(R.id.btn_login).performClick();
		return activity;
	}

	@Test
	public void seedDoctorOpensMainScreenAndIsKept() throws Exception {
		// Stored user id and doctor state are reset to "0" first, so the values asserted later can
		// only have come from this login.
		DoctorUserManager.setUserID(org.robolectric.RuntimeEnvironment.getApplication(), "0");
		ConfigConstant.DoctorState = "0";
		final LoginActivity activity = login("13800000001", "123456");
		waitUntil(activity::isFinishing);
		started(activity, MainActivity.class);
		assertEquals("1001", DoctorUserManager.getUserID(activity));
		// The login reply sets the doctor state to "3", the value the main screen treats as
		// certified.
		assertEquals("3", ConfigConstant.DoctorState);
		assertEquals("张医生", new SharedPreferencesUtil(activity).getData("doctorname", "医生"));
	}

	@Test
	public void wrongPasswordOrKnownPhoneShowsServerMessageAndEmptyFieldAToast() throws Exception {
		// A wrong password gets the server's own error text back as a toast.
		login("13800000001", "bad");
		waitToast("手机号或密码错误");
		// A register tap with a phone that already has an account is refused by the server.
		login("13800000001", "").findViewById(R.id.btn_register).performClick();
		waitToast("该手机号已注册");
		// With an empty phone the register tap fails locally, so the toast is already there
		// without waiting.
		login("", "").findViewById(R.id.btn_register).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
	}
}
