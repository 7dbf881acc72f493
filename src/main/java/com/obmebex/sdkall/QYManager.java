/*
 * Forwards each game call to the channel's AllMainRequest, which RequestInctence supplies.
 * Lifecycle calls and init pass a context along to get the request, while the account and pay
 * calls pass the Application that RequestInctence.initApp stored. Login, logout and exit hand over
 * the request itself as listener, so their results come back through its OnThirdSdkListener
 * methods to the game's SDKListener.
 */
package com.obmebex.sdkall;

import android.app.Activity;
import android.content.Intent;

import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.frame.AllMainRequest;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.sdk.activity.RequestInctence;

/**
 * The SDK's entry point for the game: every call goes to the channel request. The activity's
 * lifecycle calls hand it the activity, so the request exists before the game calls init.
 */
public class QYManager {
	private static final QYManager instance = new QYManager();

	public static QYManager getInstace() {
		return instance;
	}

	/**
	 * Passes RequestInctence's Application as the context; it is null until initApp has been
	 * called.
	 */
	private AllMainRequest request() {
		return RequestInctence.getInstance().getRequest();
	}

	private AllMainRequest request(Activity activity) {
		return RequestInctence.getInstance().getRequest(activity);
	}

	/**
	 * info.getmCtx() is the context the request is fetched with. AllMainRequest.init stores the
	 * listener before it makes its server call.
	 */
	public void init(SdkInitInfo info, SDKListener listener) {
		RequestInctence.getInstance().getRequest(info.getmCtx()).init(listener);
	}

	public void login() {
		request().doThirdLogin(request().getTargetsdkListener());
	}

	public void logout() {
		request().doThridLogout(request().getTargetsdkListener());
	}

	/**
	 * This only posts the order; the channel's own pay runs later, and only if the server answers
	 * with code 0.
	 */
	public void pay(QYPayInfo payInfo) {
		request().pay(payInfo);
	}

	public void sdkRoleInfo(RoleInfos roleInfo) {
		request().sdkRoleInfo(roleInfo);
	}

	public void sdkExit() {
		request().doThridExit(request().getTargetsdkListener());
	}

	public void sdkSwitchUser() {
		request().sdkSwitchUser();
	}

	public void sdkDestroy() {
		request().sdkDestroy();
	}

	public void onStart(Activity activity) {
		request(activity).onStart(activity);
	}

	public void onResume(Activity activity) {
		request(activity).onResume(activity);
	}

	public void onPause(Activity activity) {
		request(activity).onPause(activity);
	}

	public void onStop(Activity activity) {
		request(activity).onStop(activity);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		request(activity).onActivityResult(activity, requestCode, resultCode, data);
	}

	public void onNewIntent(Activity activity, Intent intent) {
		request(activity).onNewIntent(activity, intent);
	}
}
