/*
 * Loads patient records from the test server into the patient details screen and checks every
 * shown field. Patient 2001 has all fields filled. Patient 2002 leaves some blank so the shown
 * placeholder text can be checked.
 */
package com.sytevan.doctor;

import static org.junit.Assert.assertEquals;

import cn.sytevan.nydoctor.PatientDetialActivity;
import cn.sytevan.nydoctor.R;

import org.junit.Test;

public class PatientDetialTest extends ServerTestBase {

	/**
	 * The record loads over the network, so the name turning non-empty marks the screen as filled.
	 */
	private PatientDetialActivity open(String id) throws Exception {
		PatientDetialActivity activity = start(PatientDetialActivity.class,
				intent(PatientDetialActivity.class, "pMemberId", id));
		waitUntil(() -> text(activity, R.id.tv_name).length() > 0);
		return activity;
	}

	@Test
	public void recordShowsEveryFieldWithUnitsAndMappedCodes() throws Exception {
		final PatientDetialActivity activity = open("2001");
		// The expected texts line up with ids below by index. They cover added units such as cm
		// and kg, and coded answers mapped to yes, no and frequency words.
		String[] expected = { "李明", "男", "1965-04-12", "13900000001", "父亲", "2015-06-01", "2型糖尿病", "172cm", "75kg",
				"25.4", "是", "无", "每周3次", "30分钟", "偶尔", "否", "有", "是", "否", "否", "否" };
		int[] ids = { R.id.tv_name, R.id.tv_sex, R.id.tv_year, R.id.tv_phone, R.id.tv_relation, R.id.tv__blud_time,
				R.id.tv_blud_type, R.id.tv_heigh, R.id.tv_weigh, R.id.tv_bmi, R.id.tv_gaoxueyayaowu, R.id.tv_xinzangbing,
				R.id.tv_yundongpinlv, R.id.tv_yundongshijian, R.id.tv_win, R.id.tv_smoke, R.id.tv_tow, R.id.tv_jin_tang,
				R.id.tv_jin_gao, R.id.tv_jin_xin, R.id.tv_jin_zhong };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(expected[i], text(activity, ids[i]));
		}
		// The next button's label is checked as it shows for patient 2001.
		assertEquals("关注", text(activity, R.id.tv_next));
	}

	@Test
	public void blankFieldsShowNotSet() throws Exception {
		PatientDetialActivity activity = open("2002");
		assertEquals("女", text(activity, R.id.tv_sex));
		assertEquals("妻子", text(activity, R.id.tv_relation));
		// Each blank field in record 2002 must show the placeholder text instead of an empty view.
		for (int id : new int[] { R.id.tv_xinzangbing, R.id.tv_yundongpinlv, R.id.tv_tow, R.id.tv_jin_gao }) {
			assertEquals("未设置", text(activity, id));
		}
	}
}
