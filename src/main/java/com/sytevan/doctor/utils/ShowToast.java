/*
 * Shows the message as a short toast on the given context.
 */
package com.sytevan.doctor.utils;

import android.content.Context;
import android.widget.Toast;

public class ShowToast {

	public static void Short(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
