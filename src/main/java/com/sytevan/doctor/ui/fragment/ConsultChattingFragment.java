/*
 * Shows one consult as a short chat list. When the view is created it requests the consult details
 * for the DT_RowId argument. The reply fills the ListView with the patient's question and, if
 * there is one, the doctor's answer. The fragment is its own ICallBackJson, so replies come back
 * here with flag 1.
 */
package com.sytevan.doctor.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.sytevan.nydoctor.R;

import com.alibaba.fastjson.JSON;
import com.sytevan.doctor.config.ConfigHttpUrl;
import com.sytevan.doctor.model.ConsultDetailsInfo;
import com.sytevan.doctor.utils.StringUtils;
import com.sytevan.doctor.utils.ShowToast;
import com.sytevan.doctor.utils.web.ICallBackJson;
import com.sytevan.doctor.utils.web.WebHttpConnection;

import java.util.ArrayList;
import java.util.List;

/** 咨询对话：患者的提问与医生的解答，取自咨询详情（参数 DT_RowId） */
public class ConsultChattingFragment extends Fragment implements ICallBackJson {
	private ListView lv_chat;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout's root is the ListView itself, so the inflated view is both the list and the
		// view this method returns.
		lv_chat = (ListView) inflater.inflate(R.layout.fragment_chatting, container, false);
		String url = ConfigHttpUrl.getConsultDetailsUrl(getArguments().getString("DT_RowId"));
		new WebHttpConnection(this).getValue(url, 1);
		return lv_chat;
	}

	@Override
	public void requestJsonOnSucceed(String json, int msgFlag) {
		ConsultDetailsInfo info = JSON.parseObject(json, ConsultDetailsInfo.class);
		// The reply can arrive after the fragment has left its activity. In that case nothing is
		// shown, because both the toast and the adapter need an activity.
		if (getActivity() == null) {
			return;
		}
		if (!info.getCode().equals("0")) {
			ShowToast.Short(getActivity(), info.getMsg());
			return;
		}
		ConsultDetailsInfo.ConsultDetails details = info.getData();
		List<String> messages = new ArrayList<String>();
		messages.add(details.getName() + "：" + details.getContent());
		// A blank reply, including whitespace only, adds no doctor row. For example, content
		// "headache" with an empty reply gives the single row "<name>：headache".
		if (!StringUtils.isBlank(details.getReply())) {
			messages.add("医生（" + details.getReplyDate() + "）：" + details.getReply());
		}
		lv_chat.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, messages));
	}

	@Override
	public void requestJsonOnError(int msgFlag) {
		if (getActivity() != null) {
			ShowToast.Short(getActivity(), "请检查网络连接");
		}
	}
}
