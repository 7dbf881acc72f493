/*
 * Turns the game's calls into channel-server requests, and the third platform's events into game
 * callbacks. init posts the manifest settings; on a code-0 answer it keeps the PlatformInfo and
 * hands itself to doThridInit. The channel's login then calls checkTokenByServer, whose answer
 * goes to loadData2 or loadEmptyData2, and onLoginSuccess combines it into the session the game
 * receives. pay posts the order and passes a code-0 answer to doThirdPay. Every post answers on
 * the main thread.
 */
package com.obmebex.sdkall.frame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.PlatformInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.UserInfos;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.response.ActionsResponse;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.utils.LogUtil;
import com.obmebex.sdkall.utils.Utils;
import com.tellanix.zml.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Base of the channel requests. It talks to the channel server at domain_host (over HTTP on a
 * background thread, answering on the main thread), and, as the OnThirdSdkListener of its
 * channel, turns the third platform's events into the game's SDKListener calls.
 */
public abstract class AllMainRequest implements OnThirdSdkListener {
	/**
	 * Passed as what to loadData2 and loadEmptyData2, so the channel can tell the token check's
	 * answer apart.
	 */
	private static final int WHAT_CHECK_TOKEN = 1;
	/**
	 * Must be an Activity by the time a login or logout event arrives, because onLoginSuccess and
	 * onLogoutSuccess cast it.
	 */
	protected Context mCtx;
	/**
	 * Set by init, and every game callback goes through it, so init must run before any event is
	 * reported.
	 */
	private SDKListener sdkListener;
	/**
	 * Stays null until an init answer with code 0 arrives.
	 */
	private PlatformInfo platformInfo;
	/**
	 * Set by onLoginSuccess and cleared by logout or by an account change on the platform. pay
	 * sends its userId, or "" when it is null.
	 */
	private CallbackInfo session;
	/**
	 * onLoginSuccess copies the timestamp and sign from here, so a token check must answer before
	 * the channel reports a login.
	 */
	private UserInfos userInfos;
	/**
	 * Each token check replaces this with its own dialog, and hideDialog dismisses only the newest
	 * one.
	 */
	private Dialog dialog;

	/** json is null when the request failed. */
	private interface Answer {
		/**
		 * post calls this once per request, on the main thread.
		 */
		void onAnswer(JSONObject json);
	}

	public AllMainRequest(Context mCtx) {
		this.mCtx = mCtx;
	}

	public abstract String getSDKVersionName();
	public abstract String getTargetPlatgormId();
	public abstract void doThridInit(OnThirdSdkListener listener);
	public abstract void doThirdLogin(OnThirdSdkListener listener);
	public abstract void loadEmptyData2(int what, Response o);
	public abstract void loadData2(int what, Response o);
	public abstract void doThridLogout(OnThirdSdkListener listener);
	public abstract void showFlaot(Activity currentAct);
	public abstract void hideFlaot(Activity currentAct);
	public abstract void doThirdPay(QYPayInfo payInfo, ChargeResult chargeResult, OnThirdSdkListener listenner);
	public abstract void doThridExit(OnThirdSdkListener listener);
	public abstract boolean isexitbyExitView();
	public abstract void sdkSwitchUser();
	public abstract void onResume(Activity activity);
	public abstract void onPause(Activity activity);
	public abstract void onNewIntent(Activity activity, Intent intent);
	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
	public abstract void onReStart(Activity activity);
	public abstract void onStart(Activity activity);
	public abstract void onStop(Activity activity);
	public abstract void sdkDestroy();
	public abstract void setcurrentmCtx(Activity activity);
	/**
	 * The base version only logs the report; a channel subclass may override it to pass the report
	 * on.
	 */
	public void sdkRoleInfo(RoleInfos roleInfo) {
		LogUtil.log("sdkRoleInfo-->>" + roleInfo);
	}

	public PlatformInfo getplatformInfo() {
		return platformInfo;
	}

	/**
	 * Returns the request itself, so the channel's results land in the overrides at the end of
	 * this class.
	 */
	public OnThirdSdkListener getTargetsdkListener() {
		return this;
	}

	public CallbackInfo getSession() {
		return session;
	}

	/** Sends the game's settings to the channel server; its answer is the platform info. */
	public void init(SDKListener listener) {
		sdkListener = listener;
		JSONObject body = new JSONObject();
		try {
			// Each value is read as a string. Android's JSONObject.put drops a null value, so a
			// missing meta-data entry is simply left out of the body.
			for (String key : new String[] { "qy_game_id", "com_game_token", "com_game_channel", "com_game_version",
					"com_game_pvc" }) {
				body.put(key, Utils.getMeTaData(mCtx, key));
			}
			body.put("sdkVersion", getSDKVersionName()).put("platformId", getTargetPlatgormId());
		} catch (JSONException e) {
			// If this happens, the body keeps what was put before the failure and is still sent.
			e.printStackTrace();
		}
		post("init", body.toString(), new Answer() {
			@Override
			public void onAnswer(JSONObject json) {
				// A failed request gives code -1, so it takes the fail path with the default
				// message.
				if (code(json) == 0) {
					platformInfo = new PlatformInfo(json);
					doThridInit(AllMainRequest.this);
				} else {
					onInitFail(message(json), code(json));
				}
			}
		});
	}

	public void pay(final QYPayInfo payInfo) {
		JSONObject body = new JSONObject();
		try {
			// body stays the empty object only if building the JSON fails.
			body = payInfo.toJSONObject().put("userId", session == null ? "" : session.userId).put("channel", Constants.channel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		post("order", body.toString(), new Answer() {
			@Override
			public void onAnswer(JSONObject json) {
				if (code(json) == 0) {
					doThirdPay(payInfo, new ChargeResult(json), AllMainRequest.this);
				} else {
					onPayFail(message(json), code(json));
				}
			}
		});
	}

	/** Shows the loading dialog and has the server check the login; the channel hides the dialog. */
	public void checkTokenByServer(Args args) {
		// Each check builds a new dialog that the user cannot cancel, and starts its animation
		// before showing it.
		dialog = new Dialog(mCtx, R.style.qk_game_style_loading);
		dialog.setContentView(R.layout.qk_game_view_loading);
		dialog.setCancelable(false);
		ImageView loading = dialog.findViewById(R.id.qk_img_loading);
		((AnimationDrawable) loading.getDrawable()).start();
		dialog.show();
		post("checkToken", args.args, new Answer() {
			@Override
			public void onAnswer(JSONObject json) {
				// A failed request reaches loadEmptyData2 with code -1 and the default message.
				if (json == null) {
					loadEmptyData2(WHAT_CHECK_TOKEN, new Response(code(json), message(json)));
					return;
				}
				// Any answer that parsed, whatever its code, is stored and goes to loadData2,
				// which reads the code.
				userInfos = new UserInfos(json);
				loadData2(WHAT_CHECK_TOKEN, new LoginResponse(code(json), message(json), new ActionsResponse(userInfos)));
			}
		});
	}

	public void hideDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	private int code(JSONObject json) {
		// Returns -1 when the request failed or the answer has no code, so {"message":"x"} gives
		// -1.
		return json == null ? -1 : json.optInt("code", -1);
	}

	private String message(JSONObject json) {
		String message = json == null ? "" : json.optString("message");
		// optString returns "" for a missing message, so both a null json and {"code":3} give the
		// default error string.
		return message.isEmpty() ? mCtx.getString(R.string.pgame_sdk_error_default) : message;
	}

	private void post(final String action, final String body, final Answer answer) {
		// Created on the caller's thread but bound to the main looper, so answers reach the main
		// thread whichever thread called post.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject json = null;
				try {
					// The action names the path, so "init" posts to domain_host + "/init". A
					// missing domain_host gives a URL that starts with "null", which throws and
					// ends as a null answer.
					URL url = new URL(Utils.getMeTaData(mCtx, "domain_host") + "/" + action);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					// setDoOutput makes HttpURLConnection send a POST that carries the body.
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					conn.getOutputStream().write(body.getBytes("UTF-8"));
					// The reply must be a single JSON object. A non-2xx status throws from
					// getInputStream and a non-JSON reply throws here, and both become a null
					// answer.
					json = new JSONObject(new String(conn.getInputStream().readAllBytes(), "UTF-8"));
				} catch (Exception e) {
					LogUtil.log(action + " failed: " + e);
				}
				final JSONObject result = json;
				main.post(new Runnable() {
					@Override
					public void run() {
						answer.onAnswer(result);
					}
				});
			}
		}).start();
	}

	@Override
	public void onInitSucces() {
		sdkListener.onInit(0);
	}

	@Override
	public void onInitFail(String msg, int code) {
		LogUtil.log("init fail: " + msg);
		sdkListener.onInit(code);
	}

	/** Completes the login that the channel made, from the token check's answer. */
	@Override
	public void onLoginSuccess(CallbackInfo info) {
		// Status, platform id and "success" are fixed values; the timestamp and sign come from the
		// last token check.
		info.statusCode = 0;
		info.platfromId = getTargetPlatgormId();
		info.desc = "success";
		info.timestamp = userInfos.timestamp;
		info.sign = userInfos.sign;
		session = info;
		showFlaot((Activity) mCtx);
		sdkListener.onLogin(info, 0);
	}

	@Override
	public void onLoginFail(String msg, int code) {
		// On failure the game receives the message in place of a CallbackInfo.
		sdkListener.onLogin(msg, code);
	}

	@Override
	public void onSelfPlatformLoginSuccess(CallbackInfo info, String msg) {
		// Only drops the session; the game gets no callback here.
		session = null;
	}

	@Override
	public void onLogoutSuccess() {
		session = null;
		hideFlaot((Activity) mCtx);
		sdkListener.onLogout(0);
	}

	@Override
	public void onPaySuccess(String orderId) {
		// The orderId is only logged, and the game's onPay receives just 0.
		LogUtil.log("pay success: " + orderId);
		sdkListener.onPay(0);
	}

	@Override
	public void onPayFail(String msg, int code) {
		LogUtil.log("pay fail: " + msg);
		sdkListener.onPay(code);
	}

	@Override
	public void onExitSuccess() {
		sdkListener.onExit(0);
	}
}
