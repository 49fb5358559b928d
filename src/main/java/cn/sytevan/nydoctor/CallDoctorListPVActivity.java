/*
 * Shows the activity_call_doctor_list_pv layout and nothing more.
 */
package cn.sytevan.nydoctor;

import android.app.Activity;
import android.os.Bundle;

public class CallDoctorListPVActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_doctor_list_pv);
	}
}
