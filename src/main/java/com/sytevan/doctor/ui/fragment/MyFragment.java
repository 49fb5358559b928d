/*
 * Builds the doctor's personal-centre screen: a header with avatar, name and certification status,
 * a four-cell shortcut grid, and rows of setting entries. onCreateView inflates the layout,
 * initview wires the views and click handlers and creates the HTTP connection, then initHttp
 * requests the doctor's profile. The callback fills the avatar and name and copies part of the
 * profile into the static ConfigConstant.doctorMaterial. Most handlers first read the shared
 * ConfigConstant.DoctorState string and, when it is not "3" and the host is a BaseAc, show the
 * host's state prompt instead of navigating. initview must run before initHttp because it creates
 * webt.
 */
package com.sytevan.doctor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sytevan.nydoctor.R;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sytevan.doctor.config.ConfigConstant;
import com.sytevan.doctor.config.ConfigHttpUrl;
import com.sytevan.doctor.model.DoctorMaterialInfo;
import com.sytevan.doctor.ui.activity.DoctorInfoActivity;
import com.sytevan.doctor.ui.activity.MyCodeActivity;
import com.sytevan.doctor.ui.activity.MyServiceSetActivity;
import com.sytevan.doctor.ui.activity.SettingActivity;
import com.sytevan.doctor.ui.activity.WorkMyEvaluateActivity;
import com.sytevan.doctor.ui.activity.WorkMyIncomeActivity;
import com.sytevan.doctor.ui.activity.WorkMyStatisticsActivity;
import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.view.CircleImageView;
import com.sytevan.doctor.utils.DoctorUserManager;
import com.sytevan.doctor.utils.ImageLoaderUtils;
import com.sytevan.doctor.utils.ShowToast;
import com.sytevan.doctor.utils.web.ICallBackJson;
import com.sytevan.doctor.utils.web.WebHttpConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFragment extends Fragment{
	View view;
	CircleImageView ivHead;
	TextView tvName,tvStatus;
	SimpleAdapter simpleAdapter_top;
	private List<Map<String, Object>> list_top;
	GridView gvMine;
	/**
	 * Parallel to title_top: getdata_top reads both with the same index, so they must keep the
	 * same length and order, and the grid click positions in initview depend on that order.
	 */
	private int[] icons_top = {R.drawable.drafts,R.drawable.shouru,R.drawable.pingjia,R.drawable.ablum};
	private String[] title_top = {"我的统计","我的收入", "我的评价", "我的积分"};
	private WebHttpConnection webt;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.myfragment, null);
		initview();
		initHttp();
		return view;
	}

	private void initview() {
		ivHead= (CircleImageView) view.findViewById(R.id.iv_head);
		ivHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// When the state is not "3" but the host is not a BaseAc, the check falls through
				// and the profile screen still opens.
				if (!ConfigConstant.DoctorState.equals("3")) {
					if (getActivity() instanceof BaseAc) {
						((BaseAc) getActivity()).ShowDoctorState();
						return;
					}
				}
				startActivity(new Intent(getActivity(), DoctorInfoActivity.class));
			}
		});
		tvName= (TextView) view.findViewById(R.id.tv_name);
		gvMine= (GridView) view.findViewById(R.id.gv_mine);
		tvStatus= (TextView) view.findViewById(R.id.tv_status);
		// parseInt throws NumberFormatException if DoctorState is not numeric; a number outside
		// 1–7 leaves the status text as the layout set it.
		changeState(Integer.parseInt(ConfigConstant.DoctorState));

		list_top= new ArrayList<Map<String,Object>>();
		// Fills list_top in place; it has to run before the adapter is built so the grid starts
		// with four cells.
		getdata_top();//倒入资源

		String [] from_top = {"image","text"};//map中的key
		// Binds each map's "image" entry to R.id.iv and its "text" entry to R.id.tv; the Integer
		// stored under "image" is used as a drawable resource id.
		simpleAdapter_top=new SimpleAdapter(getActivity(), list_top, R.layout.item_gridview_main,from_top, new int[]{R.id.iv,R.id.tv} );
		gvMine.setAdapter(simpleAdapter_top);
		gvMine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (!ConfigConstant.DoctorState.equals("3")) {
					if (getActivity() instanceof BaseAc) {
						((BaseAc) getActivity()).ShowDoctorState();
						return;
					}
				}
				// arg2 is the clicked position, matching the index in title_top: 0 statistics, 1
				// income, 2 evaluations, and 3 only shows a "not yet open" toast.
				if(arg2==0){
					startActivity(new Intent(getActivity(), WorkMyStatisticsActivity.class));
				}else if(arg2==1){
					startActivity(new Intent(getActivity(), WorkMyIncomeActivity.class));
				}else if(arg2==2){
					startActivity(new Intent(getActivity(), WorkMyEvaluateActivity.class));
				}else if(arg2==3){
					Toast.makeText(getActivity(), "暂未开通", Toast.LENGTH_LONG).show();
				}
			}
		});

		view.findViewById(R.id.rl_confim).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!ConfigConstant.DoctorState.equals("3")) {
					if (getActivity() instanceof BaseAc) {
						((BaseAc) getActivity()).ShowDoctorState();
						return;
					}
				}
			}
		});
		view.findViewById(R.id.rl_serversetting).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!ConfigConstant.DoctorState.equals("3")) {
					if (getActivity() instanceof BaseAc) {
						((BaseAc) getActivity()).ShowDoctorState();
						return;
					}
				}
				startActivity(new Intent(getActivity(), MyServiceSetActivity.class));
			}
		});
		view.findViewById(R.id.rl_caputer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!ConfigConstant.DoctorState.equals("3")) {
					if (getActivity() instanceof BaseAc) {
						((BaseAc) getActivity()).ShowDoctorState();
						return;
					}
				}
				startActivity(new Intent(getActivity(), MyCodeActivity.class));
			}
		});
		view.findViewById(R.id.rl_message).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!ConfigConstant.DoctorState.equals("3")) {
					if (getActivity() instanceof BaseAc) {
						((BaseAc) getActivity()).ShowDoctorState();
						return;
					}
				}
			}
		});
		// Settings skip the state check, so they stay reachable whatever the certification state.
		view.findViewById(R.id.rl_setting).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(), SettingActivity.class));
			}
		});
		// back is a field initializer, so it already exists when initview runs and hands it to the
		// connection.
		webt = new WebHttpConnection(back);

	}

	private void initHttp() {
		String url=ConfigHttpUrl.getDoctorMaterialUrl(DoctorUserManager.getUserID(getActivity()));
		// Flag 1 tags this request; the success callback only parses responses that carry flag 1.
		webt.getValue(url, 1);
	}
	ICallBackJson back = new ICallBackJson() {

		@Override
		public void requestJsonOnSucceed(String json, int msgFlag) {
			// The progress dialog is dismissed before the flag is checked, so it closes for any
			// response.
			if (getActivity() instanceof BaseAc) {
				((BaseAc) getActivity()).cancleProgressDialog();
			}
			if (msgFlag == 1) {
				Log.i("==个人中心=我的资料=json====", json);
				DoctorMaterialInfo dMaterialInfo = JSON.parseObject(json, DoctorMaterialInfo.class);
				if (dMaterialInfo != null) {
					// Only code "0" updates the screen and the shared profile; any other code
					// leaves both unchanged.
					if (dMaterialInfo.getCode().equals("0")) {

						DoctorMaterialInfo.DoctorMaterial data =dMaterialInfo.getData();
						// A new object replaces the static profile on every successful load,
						// holding only the avatar path, name and title.
						ConfigConstant.doctorMaterial=new DoctorMaterialInfo.DoctorMaterial();
						ConfigConstant.doctorMaterial.setLog_img_path(data.getLog_img_path());
						ConfigConstant.doctorMaterial.setName(data.getName());
						ConfigConstant.doctorMaterial.setTitle(data.getTitle());
						// Any exception while loading the image is swallowed, so the name below is
						// still set.
						try {
							ImageLoader iamgeload =ImageLoader.getInstance();
							ImageLoaderUtils.cleanCache(iamgeload);
							iamgeload.displayImage(data.getLog_img_path() , ivHead, ImageLoaderUtils.getAvatarOption());
							Log.e("sssss",data.getLog_img_path());
						}catch (Exception e){

						}
						tvName.setText(data.getName());
						}

					}

			}
		}

		@Override
		public void requestJsonOnError(int msgFlag) {
			if (getActivity() instanceof BaseAc) {
				((BaseAc) getActivity()).cancleProgressDialog();
			}

			// Shown for every failed request, whatever its flag.
			ShowToast.Short(getActivity(), "请检查网络连接");
		}
	};

	/*添加数据*/
	public List<Map<String, Object>> getdata_top() {
		// Each call appends four more entries to list_top without clearing it, and returns that
		// same list.
		for (int i = 0; i < icons_top.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", icons_top[i]);
			map.put("text", title_top[i]);
			list_top.add(map);
		}
		return list_top;
	}
	/**
	 * Maps a certification state code to its label; codes 5, 6 and 7 share one label, and any
	 * other value leaves the text unchanged.
	 */
	private void changeState(int state) {
		switch (state) {
			case 1:

				tvStatus.setText("未认证");
				break;
			case 2:
				tvStatus.setText("审核中");
				break;
			case 3:

				tvStatus.setText("已认证");
				break;
			case 4:

				tvStatus.setText("未通过审核");
				break;
			case 5:

				tvStatus.setText("资料不完善");
				break;
			case 6:
				tvStatus.setText("资料不完善");
				break;
			case 7:
				tvStatus.setText("资料不完善");
				break;
		}
	}
}
