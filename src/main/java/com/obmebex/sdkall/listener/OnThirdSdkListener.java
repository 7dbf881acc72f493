package com.obmebex.sdkall.listener;

import com.obmebex.sdkall.entity.CallbackInfo;

/**
 * What a channel request reports of the third platform's SDK.
 */
public interface OnThirdSdkListener {
	void onInitSucces();

	void onInitFail(String msg, int code);

	void onLoginSuccess(CallbackInfo info);

	void onLoginFail(String msg, int code);

	/** The user changed account in the platform's own screens. */
	void onSelfPlatformLoginSuccess(CallbackInfo info, String msg);

	void onLogoutSuccess();

	void onPaySuccess(String orderId);

	void onPayFail(String msg, int code);

	void onExitSuccess();
}
