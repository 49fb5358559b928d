/*
 * An empty fragment. Its sendHttp method exists for callers and does nothing.
 */
package com.sytevan.doctor.ui.fragment;

import android.support.v4.app.Fragment;

/** 咨询详情的患者资料页；尚无内容，sendHttp 无需重新加载 */
public class ConsultPatientInfoFragment extends Fragment {

	public void sendHttp() {
	}
}
