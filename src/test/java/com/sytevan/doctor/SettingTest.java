/*
 * Checks the settings screen as doctor 1001. Logging out clears the stored user and the doctor
 * material and opens the login screen, and each settings row starts its own screen.
 */
package com.sytevan.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.config.ConfigConstant;
import com.sytevan.doctor.model.DoctorMaterialInfo;
import com.sytevan.doctor.ui.activity.LoginActivity;
import com.sytevan.doctor.ui.activity.MyClauseActivity;
import com.sytevan.doctor.ui.activity.MyHelpAcvitiy;
import com.sytevan.doctor.ui.activity.MySuggestionAcvitiy;
import com.sytevan.doctor.ui.activity.PasswordChangeActivity;
import com.sytevan.doctor.ui.activity.SettingActivity;
import com.sytevan.doctor.utils.DoctorUserManager;

import org.junit.Test;

public class SettingTest extends ServerTestBase {

	@Test
	public void logoutForgetsTheDoctorAndOpensLogin() throws Exception {
		// Given a value first, so that the null check after logout shows it was cleared.
		ConfigConstant.doctorMaterial = new DoctorMaterialInfo.DoctorMaterial();
		final SettingActivity activity = start(SettingActivity.class, null);
		activity.findViewById(R.id.tv_quit).performClick();
		waitUntil(activity::isFinishing);
		started(activity, LoginActivity.class);
		// After logout the stored user ID reads "0" instead of "1001".
		assertEquals("0", DoctorUserManager.getUserID(activity));
		assertNull(ConfigConstant.doctorMaterial);
	}

	@Test
	public void rowsOpenTheirScreensAndTheAgreement() {
		SettingActivity activity = start(SettingActivity.class, null);
		// Each click is checked before the next one, since started() takes the intent off
		// Robolectric's queue, which pairs every row with its screen.
		activity.findViewById(R.id.rl_blud_pwd_setting).performClick();
		started(activity, PasswordChangeActivity.class);
		activity.findViewById(R.id.rl_fankuai).performClick();
		started(activity, MySuggestionAcvitiy.class);
		activity.findViewById(R.id.rl_relate_me).performClick();
		started(activity, MyHelpAcvitiy.class);
		activity.findViewById(R.id.rl_blud_declar_setting).performClick();
		Intent clause = started(activity, MyClauseActivity.class);
		// The agreement row passes the bundled zhuce.html page in the "url" extra.
		assertEquals("file:///android_asset/zhuce.html", clause.getStringExtra("url"));
	}
}
