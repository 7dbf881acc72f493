package com.baidu.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

/**
 * Stand-in for the Baidu game SDK, with no screens: each call logs one line, and init, login, pay
 * and gameExit answer on the main thread.
 */
public class BDGameSDK {
	private static final String TAG = "BDGameSDK";
	/** The answer of the next call; one that a test sets lasts for one call. Pay answers unpaid. */
	public static int initAnswer = 0, loginAnswer = 0, payAnswer = -30;
	/** The listeners that the app registered, for a test to fire. */
	public static IResponse<Void> changeAccountListener, sessionInvalidListener;
	private static int accounts;
	private static String uid;

	private static <T> void answer(String call, int code, IResponse<T> listener, T extraData) {
		Log.i(TAG, call + " -> " + code);
		new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(code, "", extraData));
	}

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> listener) {
		answer("init " + setting, initAnswer, listener, null);
		initAnswer = 0;
	}

	public static void getAnnouncementInfo(Activity activity) {
		Log.i(TAG, "getAnnouncementInfo");
	}

	public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void login(Activity activity, IResponse<Void> listener) {
		if (loginAnswer == 0) {
			uid = String.valueOf(30000 + ++accounts);
		}
		answer("login", loginAnswer, listener, null);
		loginAnswer = 0;
	}

	public static void queryLoginUserAuthenticateState(Context context, IResponse<Integer> listener) {
		listener.onResponse(0, "", 1);
	}

	public static String getLoginUid() {
		return uid;
	}

	public static String getLoginAccessToken() {
		return uid == null ? null : "token" + Integer.toHexString(uid.hashCode());
	}

	public static void logout() {
		Log.i(TAG, "logout " + uid);
		uid = null;
	}

	public static void showFloatView(Activity activity) {
		Log.i(TAG, "showFloatView");
	}

	public static void closeFloatView(Activity activity) {
		Log.i(TAG, "closeFloatView");
	}

	public static void pay(Activity activity, PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> listener) {
		answer("pay " + order + ", notify " + notifyUrl, payAnswer, listener, order);
		payAnswer = -30;
	}

	public static void gameExit(Activity activity, OnGameExitListener listener) {
		Log.i(TAG, "gameExit");
		new Handler(Looper.getMainLooper()).post(listener::onGameExit);
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}
}
