/* Stand-in for the Hyphenate IM SDK's EMCallBack (the IM sign-in service is not rebuilt here). */
package com.hyphenate;

public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
