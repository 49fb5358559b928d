/*
 * Stand-in for the Hyphenate IM SDK's EMClient: the IM sign-in service is not rebuilt here, so a
 * logout has nothing to end and reports success.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

	private static final EMClient instance = new EMClient();

	public static EMClient getInstance() {
		return instance;
	}

	public void logout(boolean unbindToken, EMCallBack callback) {
		callback.onSuccess();
	}
}
