package com.obmebex.sdkall.listener;

/**
 * The game's listener. A code or status of 0 is success; onLogin hands a CallbackInfo on success
 * and the failure message otherwise.
 */
public interface SDKListener {
	void onInit(int code);

	void onLogin(Object object, int status);

	void onLogout(int status);

	void onPay(int state);

	void onExit(int code);
}
