/*
 * Checks screens that mostly show what their intent or static config hands them and open a fixed
 * screen per row, plus the appointment-time editor. In the first test the time editor adds a free
 * time slot. The phone list started afterward relies on that slot, since the second half reuses
 * the server state the first half changed.
 */
package com.sytevan.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.config.ConfigConstant;
import com.sytevan.doctor.model.DoctorMaterialInfo;
import com.sytevan.doctor.ui.activity.ACbasicActivity;
import com.sytevan.doctor.ui.activity.ConsultAppointTimeActivity;
import com.sytevan.doctor.ui.activity.ConsultListPVActivity;
import com.sytevan.doctor.ui.activity.ConsultSetPhoneActivity;
import com.sytevan.doctor.ui.activity.ConsultSetTuwenActivity;
import com.sytevan.doctor.ui.activity.ConsultSetVideoActivity;
import com.sytevan.doctor.ui.activity.ConsultSucceedActivity;
import com.sytevan.doctor.ui.activity.DoctorInfoActivity;
import com.sytevan.doctor.ui.activity.MyClauseActivity;
import com.sytevan.doctor.ui.activity.MyCodeActivity;
import com.sytevan.doctor.ui.activity.MyHelpAcvitiy;
import com.sytevan.doctor.ui.activity.MyServiceSetActivity;
import com.sytevan.doctor.ui.activity.MySuggestionAcvitiy;
import com.sytevan.doctor.ui.activity.PasswordChangeActivity;
import com.sytevan.doctor.ui.activity.PictureScrollActivity;
import com.sytevan.doctor.ui.activity.WorkMyEvaluateActivity;
import com.sytevan.doctor.ui.activity.WorkMyStatisticsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class ScreensTest extends ServerTestBase {

	@Test
	public void appointmentTimesAreListedAndAFreeOneEndsTheNoTimeWarning() throws Exception {
		// Type 3 selects phone consult times; the seed data has one booked slot and no free one.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultAppointTimeActivity.class).putExtra("type", 3);
		final ConsultAppointTimeActivity activity = start(ConsultAppointTimeActivity.class, intent);
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		waitUntil(() -> list.getAdapter() != null);
		// Rows are the time followed by two spaces and the booking state.
		assertEquals("2024-03-10 10:00:00  已预约", list.getAdapter().getItem(0));
		assertEquals("预约时间已用完", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.edit_time)).setText("2030-01-02 09:00");
		activity.findViewById(R.id.tv_next).performClick();
		waitToast("时间格式不正确");
		((EditText) activity.findViewById(R.id.edit_time)).setText("2030-01-02 09:00:00");
		activity.findViewById(R.id.tv_next).performClick();
		// Count 3 is the seeded booked slot plus the new free one, which is expected last at index
		// 2.
		waitUntil(() -> list.getAdapter().getCount() == 3);
		assertEquals("2030-01-02 09:00:00  空闲", list.getAdapter().getItem(2));

		// The toast record is cleared so the check below sees only toasts the phone list shows.
		ShadowToast.reset();
		Intent phone = new Intent(RuntimeEnvironment.getApplication(), ConsultListPVActivity.class).putExtra("type", 3);
		final ConsultListPVActivity consults = start(ConsultListPVActivity.class, phone);
		waitUntil(() -> ((ListView) consults.findViewById(R.id.listview)).getAdapter() != null);
		// The short sleep and main-looper idle give any late warning toast time to appear before
		// asserting none did.
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// With a free time slot now stored, the phone list no longer warns that no time is left.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void smallScreensShowWhatTheyAreHandedAndOpenTheirRows() {
		// The success text depends on the type extra, where 3 gives the phone consult message.
		Intent succeed = new Intent(RuntimeEnvironment.getApplication(), ConsultSucceedActivity.class).putExtra("type", 3);
		assertEquals("您已成功开通电话咨询服务", text(start(ConsultSucceedActivity.class, succeed), R.id.tv_content));

		MyClauseActivity clause = start(MyClauseActivity.class, intent(MyClauseActivity.class,
				"url", "file:///android_asset/zhuce.html", "titleName", "服务协议"));
		assertEquals("服务协议", text(clause, R.id.tv_title));
		assertEquals("file:///android_asset/zhuce.html", shadowOf((WebView) clause.findViewById(R.id.webview)).getLastLoadedUrl());

		// DoctorInfoActivity reads the static doctor material, so it is set directly here instead
		// of fetched.
		ConfigConstant.doctorMaterial = new DoctorMaterialInfo.DoctorMaterial();
		ConfigConstant.doctorMaterial.setName("张医生");
		ConfigConstant.doctorMaterial.setTitle("主任医师");
		DoctorInfoActivity info = start(DoctorInfoActivity.class, null);
		assertEquals("张医生", text(info, R.id.tv_name));
		assertEquals("主任医师", text(info, R.id.tv_title));

		MyServiceSetActivity services = start(MyServiceSetActivity.class, null);
		// Rows and screens line up by index.
		int[] rows = { R.id.rl_tuwen, R.id.rl_phone, R.id.rl_video };
		Class<?>[] screens = { ConsultSetTuwenActivity.class, ConsultSetPhoneActivity.class, ConsultSetVideoActivity.class };
		for (int i = 0; i < rows.length; i++) {
			services.findViewById(rows[i]).performClick();
			started(services, screens[i]);
		}

		// Index 1 should start the gallery on the second of the two pictures.
		Intent pictures = new Intent(RuntimeEnvironment.getApplication(), PictureScrollActivity.class)
				.putStringArrayListExtra("gallery_img_list", new ArrayList<String>(Arrays.asList("a.png", "b.png")))
				.putExtra("pic_index", 1);
		Gallery gallery = (Gallery) start(PictureScrollActivity.class, pictures).findViewById(R.id.gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		assertEquals(1, gallery.getSelectedItemPosition());
	}

	@Test
	public void plainScreensCarryTheirNames() {
		// Screens and titles line up by index; each screen starts with no extras.
		Class<?>[] screens = { ACbasicActivity.class, PasswordChangeActivity.class, MySuggestionAcvitiy.class,
				MyHelpAcvitiy.class, MyCodeActivity.class, WorkMyEvaluateActivity.class, WorkMyStatisticsActivity.class };
		String[] names = { "完善资料", "修改密码", "意见反馈", "帮助", "我的二维码", "我的评价", "我的统计" };
		for (int i = 0; i < screens.length; i++) {
			@SuppressWarnings("unchecked")
			Activity screen = start((Class<Activity>) screens[i], null);
			assertEquals(names[i], text(screen, R.id.tv_title));
			// The back button finishes the screen.
			screen.findViewById(R.id.tv_back).performClick();
			assertEquals(true, screen.isFinishing());
		}
		// The code screen hides the next button.
		assertEquals(View.GONE, start(MyCodeActivity.class, null).findViewById(R.id.tv_next).getVisibility());
	}
}
