/*
 * Shows the settings screen, whose rows open the password change, service agreement, feedback and
 * help screens. Quitting posts the member id to the logout URL through webt with flag 2, and the
 * shared callback back handles only that flag. A reply with code "0" then logs out of the
 * Hyphenate EMClient. Only after that succeeds are the stored user id reset to "0", the image
 * cache cleared, the cached doctor profile dropped and the login screen opened.
 */
package com.sytevan.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.sytevan.nydoctor.R;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sytevan.doctor.config.ConfigConstant;
import com.sytevan.doctor.config.ConfigHttpUrl;
import com.sytevan.doctor.model.DoctorMaterialInfo;
import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.view.CommonBaseTitle;
import com.sytevan.doctor.utils.DoctorUserManager;
import com.sytevan.doctor.utils.ImageLoaderUtils;
import com.sytevan.doctor.utils.ShowToast;
import com.sytevan.doctor.utils.web.ICallBackJson;
import com.sytevan.doctor.utils.web.WebHttpConnection;

/**
 * 个人设置
 */
public class SettingActivity extends BaseAc {
	CommonBaseTitle common_title;
	/**
	 * Image loader singleton whose cache is cleared after a successful logout.
	 */
	ImageLoader iamgeload=ImageLoader.getInstance();
	private WebHttpConnection webt  ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		common_title = (CommonBaseTitle) this.findViewById(R.id.inclde);
		common_title.setTitle("设置");
		findViewById(R.id.tv_quit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				quitUser();
			}
		});
		findViewById(R.id.rl_blud_pwd_setting).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SettingActivity.this,PasswordChangeActivity.class));
			}
		});
		findViewById(R.id.rl_blud_declar_setting).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundel = new Bundle();
				bundel.putString("url", "file:///android_asset/zhuce.html");
				bundel.putString("titleName", "糖医在线医生注册服务协议");
				Intent intent = new Intent();
				intent.setClass(SettingActivity.this, MyClauseActivity.class);
				intent.putExtras(bundel);
				startActivity(intent);
			}
		});
		findViewById(R.id.rl_fankuai).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SettingActivity.this,MySuggestionAcvitiy.class));
			}
		});
		findViewById(R.id.rl_relate_me).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SettingActivity.this,MyHelpAcvitiy.class));
			}
		});
		// back is a field initializer, so it is already set before onCreate runs and can be passed
		// in here. webt must exist before any quit tap reaches quitUser.
		webt=new WebHttpConnection(back);

	}
	public void quitUser(){
		String url =ConfigHttpUrl.setQuitUserUrl();
		RequestParams params = new RequestParams();
		params.addBodyParameter("member_id", DoctorUserManager.getUserID(this));
		// Flag 2 is passed back to requestJsonOnSucceed, which ignores every other flag.
		webt.postValue(url, params, 2);
	}
	ICallBackJson back=new ICallBackJson() {
		
		@Override
		public void requestJsonOnSucceed(String json, int msgFlag) {
			
			if(msgFlag==2){
				Log.i("==退出登录=json====", json);
				DoctorMaterialInfo dMaterialInfo=JSON.parseObject(json, DoctorMaterialInfo.class);
				if(dMaterialInfo!=null){
					// Any other code shows the server message instead of logging out of the chat
					// client, and a null parse result does nothing.
					if(dMaterialInfo.getCode().equals("0")){
						Huanxin_quit();

					}else{
						ShowToast.Short(SettingActivity.this, dMaterialInfo.getMsg()+"");
					}	
				}

			}
		}
		
		@Override
		public void requestJsonOnError(int msgFlag) {
			
			cancleProgressDialog();
			ShowToast.Short(SettingActivity.this, "请检查网络连接");
		}
	};
	/**
	 * 环信退出登录
	 */
	public void Huanxin_quit() {
		EMClient.getInstance().logout(true, new EMCallBack() {

			@Override
			public void onSuccess() {
				// "0" is the value this code stores as the logged-out user id.
				DoctorUserManager.setUserID(SettingActivity.this, "0");
				ImageLoaderUtils.cleanCache(iamgeload);
				ConfigConstant.doctorMaterial = null;
				Intent intent = new Intent(SettingActivity.this,
						LoginActivity.class);
				startActivity(intent);
				finish();
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, final String message) {
				// The error toast is posted through runOnUiThread so it appears on the main thread
				// whichever thread delivers the callback.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ShowToast.Short(SettingActivity.this, "退出失败：" + message);
					}
				});
			}
		});
	}
}
