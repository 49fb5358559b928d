package com.sytevan.doctor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.ServerTestBase;
import com.sytevan.doctor.config.ConfigConstant;
import com.sytevan.doctor.utils.DoctorUserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestBase {

	private LoginActivity login(String phone, String password) {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
		((EditText) activity.findViewById(R.id.edit_password)).setText(password);
		activity.findViewById(R.id.btn_login).performClick();
		return activity;
	}

	@Test
	public void seedDoctorOpensMainScreenAndIsKept() throws Exception {
		DoctorUserManager.setUserID(android.app.Application.class.cast(org.robolectric.RuntimeEnvironment.getApplication()), "0");
		ConfigConstant.DoctorState = "0";
		final LoginActivity activity = login("13800000001", "123456");
		waitUntil(() -> activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1001", DoctorUserManager.getUserID(activity));
		assertEquals("3", ConfigConstant.DoctorState);
	}

	@Test
	public void wrongPasswordShowsServerMessage() throws Exception {
		login("13800000001", "bad");
		waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
	}
}
