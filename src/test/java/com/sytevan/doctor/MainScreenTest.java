/*
 * Checks the main screen for a certified doctor and for one still under review, tapping each row
 * and grid cell to see which screen it opens or which toast it shows. The review case sets
 * ConfigConstant.DoctorState before the screen starts, so the screen reads that state when it is
 * created.
 */
package com.sytevan.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ImageView;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.config.ConfigConstant;
import com.sytevan.doctor.ui.activity.DoctorInfoActivity;
import com.sytevan.doctor.ui.activity.MainActivity;
import com.sytevan.doctor.ui.activity.MyCodeActivity;
import com.sytevan.doctor.ui.activity.MyServiceSetActivity;
import com.sytevan.doctor.ui.activity.SettingActivity;
import com.sytevan.doctor.ui.activity.WorkMyEvaluateActivity;
import com.sytevan.doctor.ui.activity.WorkMyIncomeActivity;
import com.sytevan.doctor.ui.activity.WorkMyStatisticsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends ServerTestBase {

	/**
	 * Each test sets this before calling clickGrid.
	 */
	private MainActivity main;

	/**
	 * The grid position doubles as the item id in the simulated click.
	 */
	private void clickGrid(int position) {
		GridView grid = (GridView) main.findViewById(R.id.gv_mine);
		grid.performItemClick(null, position, position);
	}

	@Test
	public void certifiedDoctorSeesMaterialAndOpensEveryPage() throws Exception {
		main = start(MainActivity.class, null);
		assertEquals("已认证", text(main, R.id.tv_status));
		waitText(main, R.id.tv_name, "张医生");
		assertEquals("主任医师", ConfigConstant.doctorMaterial.getTitle());
		// The head image is loaded from the server, and its centre colour is compared until the
		// loaded picture shows.
		waitUntil(() -> centreColour((ImageView) main.findViewById(R.id.iv_head)) == DOCTOR_BLUE);
		// The first three grid cells open these screens in this order.
		Class<?>[] grid = { WorkMyStatisticsActivity.class, WorkMyIncomeActivity.class, WorkMyEvaluateActivity.class };
		for (int i = 0; i < grid.length; i++) {
			clickGrid(i);
			started(main, grid[i]);
		}
		// The fourth cell has no screen yet and only shows a toast.
		clickGrid(3);
		assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.iv_head).performClick();
		started(main, DoctorInfoActivity.class);
		main.findViewById(R.id.rl_serversetting).performClick();
		started(main, MyServiceSetActivity.class);
		main.findViewById(R.id.rl_caputer).performClick();
		started(main, MyCodeActivity.class);
		main.findViewById(R.id.rl_setting).performClick();
		started(main, SettingActivity.class);
	}

	@Test
	public void uncertifiedDoctorIsToldWhyEachCheckedPageIsClosed() throws Exception {
		// Setting state "2" before the screen starts shows the doctor as under review.
		ConfigConstant.DoctorState = "2";
		main = start(MainActivity.class, null);
		assertEquals("审核中", text(main, R.id.tv_status));
		int[] rows = { R.id.iv_head, R.id.rl_confim, R.id.rl_serversetting, R.id.rl_caputer, R.id.rl_message };
		for (int row : rows) {
			// The toast record is cleared before each tap, so every assertion sees only that row's
			// toast.
			ShadowToast.reset();
			main.findViewById(row).performClick();
			assertEquals("您的资料正在审核中，审核通过后即可使用", ShadowToast.getTextOfLatestToast());
		}
		clickGrid(1);
		// Grid cells open nothing while under review.
		assertNull(shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.rl_setting).performClick();
		// Settings is the one row that stays open during review.
		assertNotNull(started(main, SettingActivity.class));
	}
}
