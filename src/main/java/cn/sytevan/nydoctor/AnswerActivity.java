/*
 * Shows a consultation screen for one patient. onCreate looks up the title, name, tv_eveate and
 * avatar views, then reads the DT_RowId, name, status and logo extras from the launching intent
 * and fills the header from them. Unless the container already holds a fragment, it then adds a
 * ConsultChattingFragment that receives DT_RowId as its argument. initview must run before
 * initdata, because initdata writes into the views that initview looks up.
 */
package cn.sytevan.nydoctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sytevan.doctor.ui.activity.base.BaseAc;
import com.sytevan.doctor.ui.fragment.ConsultChattingFragment;
import com.sytevan.doctor.ui.view.CircleImageView;
import com.sytevan.doctor.ui.view.CommonBaseTitle;
import com.sytevan.doctor.utils.ImageLoaderUtils;

public class AnswerActivity extends BaseAc {

	private FragmentManager fragmentManager;
	/**
	 * Set only when this activity creates the fragment; after a recreation that returns early, it
	 * stays null.
	 */
	private ConsultChattingFragment picMessageFragment;
	TextView tv_eveate,patient_name;
	CommonBaseTitle common_title;
	/**
	 * Taken from the intent and passed on to the chat fragment under the same "DT_RowId" key.
	 */
	String DT_RowId;
	String name;
	String status;
	String logo;
	CircleImageView patient_head;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer);
		// The order matters: initdata sets text and images on the views that initview has just
		// found.
		initview();
		initdata();
	}

	private void initdata() {
		Intent intent = getIntent();
		if (intent != null) {
			DT_RowId = intent.getStringExtra("DT_RowId");
			name = intent.getStringExtra("name");
			status = intent.getStringExtra("status");
			logo = intent.getStringExtra("logo");
		}
		Log.i("aaa","bbbb"+DT_RowId+","+name+","+status+","+logo);
		patient_name.setText(name);
		ImageLoader iamgeload=ImageLoader.getInstance();
		//先清除之前缓存
		ImageLoaderUtils.cleanCache(iamgeload);
		iamgeload.displayImage(logo, patient_head, ImageLoaderUtils.getAvatarOption());
		// Only a status of exactly "10" shows tv_eveate; any other value hides it.
		if (status.equals("10")) {
			tv_eveate.setVisibility(View.VISIBLE);
		}else {
			tv_eveate.setVisibility(View.GONE);
		}
		fragmentManager=getSupportFragmentManager();
		// After a recreation the restored fragment already stands in the container.
		if (fragmentManager.findFragmentById(R.id.cartcontainer) != null) {
			return;
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		 picMessageFragment = new ConsultChattingFragment();
		Bundle bundle = new Bundle();
		bundle.putString("DT_RowId", DT_RowId);
		// The arguments are set before the fragment is added, so it can read DT_RowId when it
		// starts, and they are kept with the fragment across recreation.
		picMessageFragment.setArguments(bundle);
		transaction.add(R.id.cartcontainer, picMessageFragment);
		transaction.commit();
	}

	private void initview() {
		common_title = (CommonBaseTitle) findViewById(R.id.common_title);
		common_title.setTitle("图文详情");
		tv_eveate = (TextView) findViewById(R.id.tv_eveate);
		patient_name = (TextView) findViewById(R.id.patient_name);
		// The avatar view is looked up under the doctor_head id, although the field is named
		// patient_head.
		patient_head= (CircleImageView) findViewById(R.id.doctor_head);
	}
}
