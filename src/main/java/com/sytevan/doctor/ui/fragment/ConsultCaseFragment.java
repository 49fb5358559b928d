package com.sytevan.doctor.ui.fragment;

import android.support.v4.app.Fragment;

/** 咨询详情的患者病例页；尚无内容 */
public class ConsultCaseFragment extends Fragment {
}
