/*
 * Connects the framework's init, login, payment, logout, exit, floating-view, role-report and
 * lifecycle calls to a channel. It uses either BDGameSDK or the
 * LoginActivity/ExitActivity/UserManager path. doThridInit must run first, because it fixes the
 * mode that every later branch reads. Both login paths store uid, pack the credentials into JSON
 * for checkTokenByServer, and report the outcome from loadData2 using that stored uid. Payment
 * either opens ShwoActivity with a '#'-joined string that includes the latest roleInfos, or calls
 * BDGameSDK.pay. A single instance, created by getInstance, holds this state across calls.
 */
package com.obmebex.sdkall.sdk.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.gamePlatform.gamesdk.ExitActivity;
import com.gamePlatform.gamesdk.LoginActivity;
import com.gamePlatform.gamesdk.UserDeclare;
import com.gamePlatform.gamesdk.entity.User;
import com.gamePlatform.gamesdk.interfa.IExitEventsListener;
import com.gamePlatform.gamesdk.interfa.ITopSDKEventsListener;
import com.gamePlatform.gamesdk.manager.UserManager;
import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.dexutils.ShwoActivity;
import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.UserInfos;
import com.obmebex.sdkall.frame.AllMainRequest;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.response.ActionsResponse;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.utils.LogUtil;
import com.obmebex.sdkall.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Channel adapter over BDGameSDK. When loginMode is "1", login, exit and role reporting go
 * through LoginActivity, ExitActivity and UserManager instead, and BDGameSDK is never initialised.
 */
public class BDRequest extends AllMainRequest {
	/**
	 * Lazily created on the first getInstance call. Later calls return the same object and ignore
	 * their Context argument.
	 */
	private static BDRequest instance = null;
	public static final String TAG = BDRequest.class.getSimpleName();
	/**
	 * Copied from the charge result at the start of each doThirdPay and passed to onPaySuccess
	 * when the pay callback returns 0.
	 */
	String orderId ;
	/**
	 * Written by both login paths and read by loadData2 for the reported ids and by doThirdPay for
	 * setCpUid.
	 */
	private String uid;
	private User user;
	/**
	 * Starts as an empty RoleInfos, so its getters may return null until sdkRoleInfo stores a
	 * non-null value.
	 */
	RoleInfos roleInfos = new RoleInfos();
	private String loginMode = "";
	private String payMode = "";
	private BDRequest(Context mCtx) {
		super(mCtx);
		// Debug and log flags are forced off for this channel. Constants.channel starts from the
		// com_game_channel manifest metadata, and doThridInit may overwrite it.
		Constants.getInstance().setDebug(false);
		Constants.getInstance().setLogFalg(false);
		Constants.channel = Utils.getMeTaData(mCtx,"com_game_channel");
	}
	/**
	 * The Context given on the first call becomes mCtx and is cast to Activity for the SDK calls,
	 * so it must be an Activity.
	 */
	public static BDRequest getInstance(Context mCtx) {
		LogUtil.log("------- QuanYouRequest getInstance -------");
		if (null == instance) {
			instance = new BDRequest(mCtx);
		}
		return instance;
	}
	
	@Override
	public String getSDKVersionName() {
		return "4.0.4";
	}

	/**
	 * 获取第三方平台的id
	 * @return
	 */
	@Override
	public String getTargetPlatgormId() {
		return "110000";
	}
	
	/**
	 * Exit in mode "1" is reported through getTargetsdkListener, not through the listener passed
	 * to doThridExit.
	 */
	IExitEventsListener exitListener = new IExitEventsListener() {
		
		@Override
		public void onExitEventDispatch() {
			getTargetsdkListener().onExitSuccess();
		}
	};
	

	// 第三方sdk的初始化
	@Override
	public void doThridInit(final OnThirdSdkListener listener) {
		
		// loginMode and payMode are set only here. Until this runs they are "", so every
		// loginMode.equals("1") check takes the BDGameSDK branch.
		loginMode = getplatformInfo().apexl;
		payMode = getplatformInfo().apexp;
		// In mode "1" no SDK setup runs; init succeeds at once after the channel constant is
		// replaced.
		Constants.testStr = getplatformInfo().yysqp;
		
		if (loginMode.equals("1")) {
			Constants.channel = "160068";
			listener.onInitSucces();
		}else{
			
			LogUtil.log("------- QuanYouRequest init --------");
			
			BDGameSDKSetting mBDGameSDKSetting  = new BDGameSDKSetting();
			// 设置APPID，必须为int型数据。
			mBDGameSDKSetting.setAppID(Integer.parseInt(getplatformInfo().appId));
			// AppKey
			mBDGameSDKSetting.setAppKey(getplatformInfo().appKey);
			// 设置该CP在百度多酷的域ID
			mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
			// 设置游戏横竖屏参数 LANDSCAPE：横屏 PORTRAIT：竖屏
			mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
			
			BDGameSDK.init((Activity)mCtx, mBDGameSDKSetting, new IResponse<Void>() {
				
				@Override
				public void onResponse(int resultCode, String resultDesc, Void extraData) {
					// Only 0 counts as success. -10 and every other code report the same failure
					// text with code -12.
					switch (resultCode) {
					case 0:
						//初始化成功  获取公告信息
						BDGameSDK.getAnnouncementInfo((Activity)mCtx);
						listener.onInitSucces();
						break;
					case -10:
						listener.onInitFail("初始化失败", -12);
						break;
					default:
						listener.onInitFail("初始化失败", -12);
						break;
					}
				}
			});
			
			// Registered once per doThridInit call, independently of whether the init callback
			// succeeds.
			BDGameSDK.setSuspendWindowChangeAccountListener((Activity)mCtx, new IResponse<Void>() {

				@Override
				public void onResponse(int resultCode, String resultDesc, Void extraData) {

					// Fires for a successful switch only, before the switch runs.
					if (resultCode == 0) {
						getTargetsdkListener().onSelfPlatformLoginSuccess(null, null);
					}
					
					
					switch (resultCode) {
					// Both a failed switch (-21) and a cancelled switch (-20) map to login-fail
					// code -26.
					case -21:
						LogUtil.log("---------sdkSwitchUser-->>LOGIN_FAIL---------");
						getTargetsdkListener().onLoginFail("登录失败", -26);
						break;
					case -20:
						LogUtil.log("---------sdkSwitchUser-->>LOGIN_CANCEL---------");
						getTargetsdkListener().onLoginFail("取消登录", -26);
						break;
					// After the self-platform notice above, the old session is reported logged out
					// and a new bdLogin starts. Its result arrives through the normal login
					// callbacks.
					case 0:
						LogUtil.log("---------sdkSwitchUser-->>LOGIN_SUCCESS---------");
						getTargetsdkListener().onLogoutSuccess();
						bdLogin();
					default:
						break;
					}
				}
			});
			
			
		}
	}

	// 第三方sdk的登陆
	@Override
	public void doThirdLogin(final OnThirdSdkListener listener) {
		
		LogUtil.log("--------- QuanYouRequest login --------");
		
		if (loginMode.equals("1")) {
			// LoginActivity.login is called only when UserDeclare.isLoginActivity() returns false.
			// The result comes back through loginCallBack with request code 10002.
			if(!UserDeclare.isLoginActivity()){
				LogUtil.log("------ login 1 ------");
				LoginActivity.login(10002, loginCallBack, (Activity) mCtx);
			}
		}else{
			bdLogin();
		}
	}
	
	ITopSDKEventsListener loginCallBack = new ITopSDKEventsListener() {
		
		@Override
		public void onEventDispatch(int arg0, Intent data) {
			LogUtil.log("------ loginCallBack 1 ------");
			// If the intent has no "user" extra, nothing is reported and uid keeps its previous
			// value.
			user = (User) data.getSerializableExtra("user");
			if(user != null){
				LogUtil.log("Sdk-user-->"+user.toString());
				String openuid = user.getOpenuid();
				String nickname = user.getNickname();
				String sex = user.getSex();
				String logintime = user.getLogintime();
				String Sign = user.getSign();
				uid = user.getUserid();
				// The six User fields go into the server check. uid keeps the user id for
				// loadData2.
				checkToken(uid,openuid,nickname,sex,logintime,Sign);
			}
		}
	};
	
	/**
	 * Shared by the first login, the account-switch listener and the session-expiry listener. Each
	 * success re-registers the session listener.
	 */
	private void bdLogin(){
		
		BDGameSDK.login((Activity)mCtx, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				
				Log.d("login", "this resultCode is " + resultCode);
				switch (resultCode) {
				case 0:
					// The authentication-state result is only logged. uid and the access token are
					// read and checked whatever code this query returns.
					BDGameSDK.queryLoginUserAuthenticateState(mCtx, new IResponse<Integer>() {
						
						@Override
						public void onResponse(int resultCode, String resultDesc, Integer extraData) {
							
							LogUtil.log("queryLoginUserAuthenticateStateresultCode" + resultCode + "==" + extraData);
							LogUtil.log("login sucess");
							uid = BDGameSDK.getLoginUid();
							String accessToken = BDGameSDK.getLoginAccessToken();
							
							checkToken(uid,accessToken);
							sessionListener();
						}
					});
					
					break;
				case -20:
					LogUtil.log("--------- LOGIN_CANCEL --------");
					// Cancel and other failures both use code -26 and differ only in the message
					// text.
					getTargetsdkListener().onLoginFail("取消登录", -26);
					break;
				default:
					LogUtil.log("--------- LOGIN_FAIL --------");
					getTargetsdkListener().onLoginFail("登录失败", -26);
					break;
				}
				
			}
		});
		
		
	}

	/**
	 * 会话监听
	 */
	private void sessionListener(){
		// Only result code 0 (session expired) triggers the toast, a logout report and an
		// automatic bdLogin.
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				if (resultCode == 0) {//由于会话过期导致当前登录的用户登出
    				Toast.makeText(mCtx, "会话失效，请重新登录", Toast.LENGTH_LONG).show();
    				getTargetsdkListener().onLogoutSuccess();
					bdLogin();
				}
			}
		});
	}
	
	/**
	 * Wraps the JSON in Args for checkTokenByServer. loadData2 treats its response as the result
	 * of this check.
	 */
	private void checkToken(String userid,  String accessToken ){
        final Args args = new Args();
		args.args = getJsonStr(userid, accessToken);
		checkTokenByServer(args);
	}
	
	private void checkToken(String userid,  String openuid, String nickname, String sex, String logintime, String Sign){
        final Args args = new Args();
		args.args = getJsonStr(userid, openuid, nickname, sex, logintime, Sign);
		checkTokenByServer(args);
	}


	/**
	 * Returns "" if JSONException is thrown. A null value removes its key, so a null token gives
	 * {"userid":"42"} instead of {"userid":"42","accessToken":"t"}.
	 */
	private String getJsonStr(String userid, String accessToken){
		String json = "";
		JSONObject obj = new JSONObject();
		try {
			obj.put("userid", userid);
			obj.put("accessToken", accessToken);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	/**
	 * Same pattern with six keys. Note that "Sign" is capitalised as the server key.
	 */
	private String getJsonStr(String userid, String openuid, String nickname, String sex, String logintime, String Sign){
		String json = "";
		JSONObject obj = new JSONObject();
		try {
			obj.put("userid", userid);
			obj.put("openuid", openuid);
			obj.put("nickname", nickname);
			obj.put("sex", sex);
			obj.put("logintime", logintime);
			obj.put("Sign", Sign);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	

	/**
	 * 请求失败的回调
	 */
	@Override
	public void loadEmptyData2(int what, Response o) {
		// Only hides the dialog and logs. No login failure is sent to the target listener from
		// here.
		hideDialog();
		LogUtil.log("loadEmptyData2" + " code:" + o.getCode() + " | msg:" + o.getMessage() + " | what:" + what);

	}

	/**
	 * 请求成功的回调
	 */
	@Override
	public void loadData2(int what, Response o) {
		hideDialog();
		LogUtil.log("----------- TargetRequest callback -----------");

		LogUtil.log("response" + " code:" + o.getCode() + " | msg:" + o.getMessage() + " | what:" + what);

		CallbackInfo callbackInfo = new CallbackInfo();
		// The response is cast to LoginResponse, so any request routed here must return that type.
		LoginResponse loginResponse = (LoginResponse) o;
		ActionsResponse ar = loginResponse.getData();
		UserInfos infos = ar.getArgs();
		LogUtil.log("args-->>" + infos.toString());

		// Code 15 means the check passed. Both ids are set to the stored uid, for example "42" for
		// userId and platformUserId alike. Any other code passes the server's message and code to
		// onLoginFail.
		if (o.getCode() == 15) {
			callbackInfo.userId = uid;
			callbackInfo.platformUserId = uid;

			LogUtil.log("check token back--->>>" + callbackInfo.userId + " | "
					+ callbackInfo.platformUserId);
			getTargetsdkListener().onLoginSuccess(callbackInfo);
		} else {
			getTargetsdkListener().onLoginFail(o.getMessage(), o.getCode());
		}
	}

	/**
	 * 第三方登出
	 * @param listener
	 */
	@Override
	public void doThridLogout(OnThirdSdkListener listener) {
		if (loginMode.equals("1")) {
			
		}else{
			// In mode "1" nothing is called on the login SDK before the logout is reported.
			BDGameSDK.logout();
		}
		// Logout is reported even when loginMode is "1" and nothing was done.
		getTargetsdkListener().onLogoutSuccess();
	}

	/**
	 * 第三方悬浮窗
	 * @param currentAct
	 */
	@Override
	public void showFlaot(Activity currentAct) {
		if (loginMode.equals("1")) {
			
		}else{
			// The floating view exists only in the BDGameSDK path, so mode "1" leaves it
			// untouched.
			BDGameSDK.showFloatView(currentAct);
		}
	}

	/**
	 * 第三方悬浮窗
	 * @param currentAct
	 */
	@Override
	public void hideFlaot(Activity currentAct) {
		if (loginMode.equals("1")) {
			
		}else{
			// Mirrors showFlaot: closing happens only outside mode "1".
			BDGameSDK.closeFloatView(currentAct);
		}
	}

	/**
	 * 第三方支付
	 * @param payInfo
	 * @param chargeResult
	 */

	@Override
	public void doThirdPay(QYPayInfo payInfo,final ChargeResult chargeResult,final OnThirdSdkListener listenner) {
		orderId = chargeResult.orderId;
		
		
		// Both payMode and chargeResult.qyPy must be "1". The nine '#'-joined fields are read
		// by position, so keep their order. roleInfos is empty until sdkRoleInfo runs, and its
		// null fields appear as "null".
		if (payMode.equals("1") && chargeResult.qyPy != null && chargeResult.qyPy.equals("1")) {
			// The first field comes from getSession().userId, while the BDGameSDK branch uses uid
			// for setCpUid.
			String str = getSession().userId + "#" + Utils.getNOXMeTaData(mCtx,"com_game_name") + "#" + roleInfos.getServerId() + "#" + 
					Constants.channel + "#" + roleInfos.getRoleId() + "#" + roleInfos.getRoleName() + "#" + payInfo.getMoney() + "#" + payInfo.getCallBackStr() + "#" +
					Utils.getNOXMeTaData(mCtx, "com_pakage_num");
			
			LogUtil.log("str--->>>" + str);
			Intent intent = new Intent(mCtx, ShwoActivity.class);
			intent.putExtra("data", str);
			// The packed string travels as the "data" extra, and no pay callback is fired from
			// this branch.
			mCtx.startActivity(intent);
			
		}else{
			PayOrderInfo payOrderInfo = new PayOrderInfo();
			
			payOrderInfo.setCooperatorOrderSerial(chargeResult.orderId); // 订单号
			payOrderInfo.setProductName(chargeResult.goodsDesc); // 商品名称
			// The amount is multiplied by 100 for the cent total, so money 6 gives 600.
			payOrderInfo.setTotalPriceCent(payInfo.getMoney() * 100); // 价格
			payOrderInfo.setRatio(payInfo.getRate()); // 兑换比率
			payOrderInfo.setExtInfo(payInfo.getCallBackStr()); // 透传信息
			
			payOrderInfo.setCpUid(uid);
			
			// chargeResult.notifyUrl is passed to the SDK alongside the order, and the result
			// arrives in the callback below.
			BDGameSDK.pay((Activity)mCtx, payOrderInfo, chargeResult.notifyUrl, new IResponse<PayOrderInfo>() {

				@Override
				public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
					
					String resultStr = "";
					// 0 reports success with the stored orderId. -30 maps to -35. -31 and -32 both
					// map to -36. Other codes are only logged.
					switch (resultCode) {
					case 0:
						LogUtil.log("----------- 1 ------------");
						resultStr ="支付成功:" + resultDesc;
						listenner.onPaySuccess(orderId);
						break;
					case -30:
						LogUtil.log("----------- 2 ------------");
						resultStr ="取消支付";
						listenner.onPayFail("取消支付", -35);
						break;
					case -31:
						LogUtil.log("----------- 3 ------------");
						resultStr ="支付失败：" + resultDesc;
						listenner.onPayFail("支付失败", -36);
						break;
					case -32:
						LogUtil.log("----------- 4 ------------");
						resultStr ="订单已经提交，支付结果未知";
						listenner.onPayFail("支付失败", -36);
						break;
					default:
						LogUtil.log("----------- 5 ------------");
						resultStr ="订单已经提交，支付结果未知";
						LogUtil.log(resultStr);
						break;
					}
					
					LogUtil.log("pay result-->>" + resultStr);
				}
			});
			
		}
		
	}

	/**
	 * 第三方退出
	 * @param listener
	 */
	@Override
	public void doThridExit(final OnThirdSdkListener listener) {
		if (loginMode.equals("1")) {
			ExitActivity.exit(mCtx, exitListener);
		}else{
			// In the BDGameSDK path, exit is confirmed through the listener passed in here.
			BDGameSDK.gameExit((Activity)mCtx, new OnGameExitListener() {
				
				@Override
				public void onGameExit() {
					listener.onExitSuccess();
				}
			});
		}
	}

	/**
	 * 如果使用退出自带View，返回true
	 * @return
	 */
	@Override
	public boolean isexitbyExitView() {
		// Always true for this channel, since both exit paths show their own exit view.
		return true;
	}

	/**
	 * set角色信息
	 * @param roleInfo
	 */
	@Override
	public void sdkRoleInfo(RoleInfos roleInfo) {
		// The superclass receives roleInfo even when it is null. Only a non-null value replaces
		// roleInfos for later payments.
		super.sdkRoleInfo(roleInfo);
		if (roleInfo != null) {
			roleInfos = roleInfo;
			// 0 sets role, 1 sets server, 2 sets rank. Each is forwarded only when loginMode is
			// "1" and serverId is non-null.
			switch (roleInfo.getInfoType()) {
			case 0:
				if (roleInfo.getServerId() != null && loginMode.equals("1")) {
					UserManager.setRole(mCtx, roleInfo.getRoleId(), roleInfo.getRoleName());
				}
				break;
			case 1:
				if (roleInfo.getServerId() != null && loginMode.equals("1")) {
					UserManager.setServer(mCtx, roleInfo.getServerId(), roleInfo.getServerName());
				}
				break;
			case 2:
				if (roleInfo.getServerId() != null && loginMode.equals("1")) {
					// Any exception from setRank is caught and printed, so a role-level update
					// never stops the caller.
					try {
						UserManager.setRank(mCtx, roleInfo.getRoleLevel());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * SDK账号切换
	 */
	@Override
	public void sdkSwitchUser() {
		// Relogs through LoginActivity when loginMode is "1", else through BDGameSDK.
		getTargetsdkListener().onLogoutSuccess();
		// The logout report comes first, so the old session is closed before the new login result
		// arrives.
		doThirdLogin(getTargetsdkListener());
	}

	@Override
	public void onResume(Activity activity) {
		// Resume and pause are forwarded to BDGameSDK only when it was the chosen path.
		if (!loginMode.equals("1")) {
			BDGameSDK.onResume(activity);
		}
	}

	@Override
	public void onPause(Activity activity) {
		if (!loginMode.equals("1")) {
			BDGameSDK.onPause(activity);
		}
	}
	
	/**
	 * 生命周期的方法,有些SDK需要,有些SDK不需要.根据需要重写即可
	 */
	@Override
	public void onNewIntent(Activity activity, Intent intent) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
	}

	@Override
	public void onReStart(Activity activity) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void sdkDestroy() {
	}

	/**
	 * The activity passed here is not stored; mCtx from the constructor stays in use for every
	 * later call.
	 */
	@Override
	public void setcurrentmCtx(Activity activity) {
	}

}
