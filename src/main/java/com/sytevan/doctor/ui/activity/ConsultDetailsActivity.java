/*
 * Shows one consultation's details and lets the doctor chat or submit an answer. onCreate wires
 * the views, reads the DT_RowId extra and selects tab 0, and onResume requests the consult details
 * with flag 1. That reply fills the name, status, avatar, age and appointment time, then requests
 * chat account data for the patient's member id with flag 2. The flag-2 reply stores
 * huanxin_username, which the chat button later passes on. The status from flag 1 decides whether
 * the submit and chat controls are enabled and whether a submit tap opens the answer screen;
 * returning from that screen with answerResult asks the patient info fragment to reload.
 */
package com.sytevan.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.sytevan.nydoctor.PatientDetialActivity;
import cn.sytevan.nydoctor.R;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sytevan.doctor.config.ConfigHttpUrl;
import com.sytevan.doctor.model.ConsultDetailsInfo;
import com.sytevan.doctor.model.HuanXinDataInfo;
import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.fragment.ConsultCaseFragment;
import com.sytevan.doctor.ui.fragment.ConsultChattingFragment;
import com.sytevan.doctor.ui.fragment.ConsultPatientInfoFragment;
import com.sytevan.doctor.ui.view.CircleImageView;
import com.sytevan.doctor.ui.view.CommonBaseTitle;
import com.sytevan.doctor.utils.DateTransformUtils;
import com.sytevan.doctor.utils.ImageLoaderUtils;
import com.sytevan.doctor.utils.SharedPreferencesUtil;
import com.sytevan.doctor.utils.StringUtils;
import com.sytevan.doctor.utils.web.WebHttpConnection;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *@ClassName:ConsultDetailsActivity
 *@Description:咨询详情
 *
 */
public class ConsultDetailsActivity extends BaseAc implements View.OnClickListener{
	private CommonBaseTitle common_title;//标题
	private LinearLayout tv_conn;//聊天
	private TextView tv_name,tv_yearold;//名称，年龄
	private CircleImageView iv_photo;//头像
	private RadioGroup radioGroup1;//RadioGroup
	private RadioButton radio1,radio2,radio3;//选择
	private FrameLayout pic_frameLayout;//fragment
	private FragmentManager fragmentManager;
	private ConsultChattingFragment picMessageFragment;//聊天
	private ConsultPatientInfoFragment patientInfoFragment;//患者资料
	private ConsultCaseFragment gridImageFragment;//患者病例
	private String pName;//患者姓名
	private LinearLayout llayout_submit,llayout_health;
	
	/**
	 * Read only in onClick, to pass the stored doctor name to the chat screen.
	 */
	public SharedPreferencesUtil preferenceUtil;
	private TextView tv_submit,tv_appointtime;
	private WebHttpConnection webCon;
	private ConsultDetailsInfo consultDetailInfo; 
	int sexNum;
	String startTime,DT_RowId,medical,type,pMemberId,content,name,patientId,relationofpatient,hospitalhistory,historytime,medicaldescription,
	status,reply,replyDate;
	private String huanxin_username; 
	private String followedinfo;
	private ImageView img_min_photo;
	public static final int msgRequest = 1001;
	public static final int msgResult = 1002;
	/**
	 * answerRequest is the request code for the answer screen, and answerResult is the result code
	 * that onActivityResult requires before it reloads patient data.
	 */
	public static final int answerRequest = 1003;
	public static final int answerResult =1004;
	int i;
	int selectFragment=1;
	private String logo_img_path;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture);
		initView();
		initData();
		setTabSelection(0);
	}
	@Override
	protected void onResume() {
		super.onResume();
		initHttp();
	}
	private void initView(){
		common_title=(CommonBaseTitle) findViewById(R.id.common_title);
		common_title.setTitle("咨询详情");
		tv_name = (TextView) findViewById(R.id.tv_name);
		img_min_photo = (ImageView) findViewById(R.id.img_min_photo);
		tv_yearold = (TextView) findViewById(R.id.tv_yearold);
		iv_photo = (CircleImageView) findViewById(R.id.iv_photo);
		tv_conn = (LinearLayout) findViewById(R.id.tv_conn);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		llayout_submit = (LinearLayout) findViewById(R.id.llayout_submit);
		radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
		radio1 = (RadioButton) findViewById(R.id.radio1);
		radio2 = (RadioButton) findViewById(R.id.radio2);
		radio3 = (RadioButton) findViewById(R.id.radio3);
		// Maps the checked button to its position among the group's children, so the third child
		// gives index 2, which is the only index that shows a fragment.
		radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				setTabSelection(group.indexOfChild(group.findViewById(checkedId)));
			}
		});
		pic_frameLayout = (FrameLayout) findViewById(R.id.pic_framelayout);
		tv_appointtime= (TextView)findViewById(R.id.tv_appointtime);
		llayout_health = (LinearLayout) findViewById(R.id.llayout_health);
		
		llayout_health.setOnClickListener(this);
		llayout_submit.setOnClickListener(this);
		tv_conn.setOnClickListener(this);
		// These are created here, before initData and setTabSelection run, because setTabSelection
		// needs fragmentManager at once.
		fragmentManager = getSupportFragmentManager();
		webCon = new WebHttpConnection(this);
		preferenceUtil = new SharedPreferencesUtil(this);
	}
	public void initData() {
		// Without extras DT_RowId stays null; it keys the detail URL and is passed to the answer
		// screen, the chat screen and the chat fragment.
		Bundle bundleExtras = getIntent().getExtras();
		if (bundleExtras != null) {
			DT_RowId = bundleExtras.getString("DT_RowId");
		}
	}
	private void initHttp() {
		// Runs on every resume, so coming back from the answer or chat screen fetches the details
		// again and refreshes status and buttons.
		url = ConfigHttpUrl.getConsultDetailsUrl(DT_RowId);
		webHttpconnection.getValue(url, 1);
	}
	private void getHuanXinDataHttp(String member_id) {
		url = ConfigHttpUrl.getHuanXinDataUrl(member_id);
		// Flag 2 sends this reply to the second branch of requestJsonOnSucceed; the URL uses the
		// inherited url field.
		webHttpconnection.getValue(url, 2);
		Log.i("======咨询详情=环信数据==url====", url);
	}
	@Override
	public void onClick(View v) {
		Intent in;
		switch (v.getId()) {
		case R.id.llayout_health:
			 // patientId is set only by a successful flag-1 reply, so a tap before that does
			 // nothing; request code 12 gets no handling in onActivityResult.
			 if (!StringUtils.isBlank(patientId)) {
			        in = new Intent(getApplicationContext(), PatientDetialActivity.class);
			        in.putExtra("pMemberId", patientId);
			        startActivityForResult(in, 12);
			 	}
			break;
		case R.id.llayout_submit:
			// status is filled by the flag-1 reply; before it a tap does nothing. Only "已购买" opens
			// the answer screen; any other status is shown as a toast instead.
			if (status == null) {
				break;
			}
			if(!status.equals("已购买")){
				Short(status);
			}else{
				in = new Intent(this, ConsultAnswerActivity.class);
				in.putExtra("cid", DT_RowId);
				startActivityForResult(in, answerRequest);
			}
			break;
		case R.id.tv_conn:
			in = new Intent(this, ChatActivity.class);
			in.putExtra("userId", huanxin_username);
			in.putExtra("pName", name);
			in.putExtra("DT_RowId", DT_RowId);
			in.putExtra("myName", preferenceUtil.getData("doctorname", "医生")+"");
			startActivity(in);
			break;
		default:
			break;
		}
	}
	
    /**
     * 根据传入的index参数来设置选中的tab页。
     * 
     * @param index
     *            tab页对应的下标，2表示聊天。
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏fragment
        hideFragments(transaction);
        // Index 2 builds the chat fragment once, with the DT_RowId known at that moment, and later
        // selections show the same instance. Any other index, including the 0 used by onCreate,
        // only hides what exists, so the frame stays empty.
        switch (index) {
        case 2:
            if (picMessageFragment == null) {
                picMessageFragment = new ConsultChattingFragment();
                Bundle bundle = new Bundle();
                bundle.putString("DT_RowId", DT_RowId);
                picMessageFragment.setArguments(bundle);
                transaction.add(R.id.pic_framelayout, picMessageFragment);
            } else {
                transaction.show(picMessageFragment);
            }
            break;
        default:
            break;
        }
        transaction.commit();
    }
    /**
     * Hides every fragment that has been created, so that only the one shown afterwards in the
     * same transaction is visible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (patientInfoFragment != null) {
            transaction.hide(patientInfoFragment);
        }
        if (gridImageFragment != null) {
            transaction.hide(gridImageFragment);
        }
        if (picMessageFragment != null) {
            transaction.hide(picMessageFragment);
        }
    }
	@Override
	public void requestJsonOnSucceed(String json, int msgFlag) {
		super.requestJsonOnSucceed(json, msgFlag);
		if (1 == msgFlag) {
			Log.i("======咨询详情===json====", json);
			consultDetailInfo = JSON.parseObject(json, ConsultDetailsInfo.class);
			if (consultDetailInfo != null) {
				// A code of "0" means success; any other code shows the server's message and
				// leaves the screen unchanged.
				if (consultDetailInfo.getCode().equals("0")) {
					ConsultDetailsInfo.ConsultDetails std =consultDetailInfo.getData();
					name =std.getName();
					pMemberId = std.getpMemberId();
					patientId = std.getPerson_id();
					status=std.getStatus();
					// Chained here because pMemberId comes from this reply, so each resume leads
					// to two requests in order.
					getHuanXinDataHttp(pMemberId);
					try {
						//先清除缓存再加载头像
						ImageLoader iamgeload=ImageLoader.getInstance();
						// The cache is cleared first so a new avatar stored under the same URL is
						// fetched again; any exception is swallowed and the old image stays.
						ImageLoaderUtils.cleanCache(iamgeload);
						iamgeload.displayImage(std.getLogoImgPath(), iv_photo, ImageLoaderUtils.getAvatarOption());
					} catch (Exception e) {
					}
					// Uses the same "已购买" check as onClick. For any other status, the status text
					// becomes the button label and both submit and chat are disabled.
					if(std.getStatus().equals("已购买")){
						tv_submit.setText("提交解答");
						llayout_submit.setEnabled(true);
						tv_conn.setEnabled(true);
					}else{
						tv_submit.setText(std.getStatus());
						llayout_submit.setEnabled(false);
						tv_conn.setEnabled(false);
					}
					tv_name.setText(std.getName());
					// Sex "1" shows the male icon and "2" the female one; any other value leaves
					// the icon as it was.
					if("1".equals(std.getSex())){
						img_min_photo.setImageResource(R.drawable.gy_min_photo_man);
					}else if("2".equals(std.getSex())){
						img_min_photo.setImageResource(R.drawable.gy_min_photo_woman);
					}
					//计算年龄
					try {
	    		        // The birthday must be in yyyy-MM-dd form; a null or unparsable value goes
	    		        // to the empty catch, so the age text keeps its previous content.
	    		        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	    		        Date bDate = simpleDateFormat.parse(std.getBirthday());
	    				int age = DateTransformUtils.getAge(bDate);
						tv_yearold.setText(age+"岁");
					} catch (Exception e) {
					}
					// A null start time hides the field; otherwise the first 19 characters are
					// kept, the length of a yyyy-MM-dd HH:mm:ss value, which drops any trailing
					// part.
					if(std.getStartTime() == null){
						tv_appointtime.setVisibility(View.GONE);
					}else{
						tv_appointtime.setText(std.getStartTime().substring(0,19));
					}
				}else{
					Short(consultDetailInfo.getMsg());
				}
			}
		}
		// The chat account reply only stores the user name; a non-zero code shows its message and
		// keeps any earlier name.
		if (2 == msgFlag) {
			Log.i("====环信数据=json========", json);
			HuanXinDataInfo huanXinDataInfo = JSON.parseObject(json, HuanXinDataInfo.class);
			if (huanXinDataInfo != null) {
				if (huanXinDataInfo.getCode().equals("0")) {
					huanxin_username=huanXinDataInfo.getHuanxin_username();
				}else{
					Short(huanXinDataInfo.getMsg());
				}
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Only the answer screen closing with answerResult triggers a reload, and only when the
		// patient info fragment already exists.
		if(requestCode == answerRequest && resultCode == answerResult){
			if(patientInfoFragment != null){
				patientInfoFragment.sendHttp();
			}
		}
	}
	 
}
