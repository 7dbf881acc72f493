/*
 * Connects a Unity game to the QYManager SDK. Unity calls the static methods, which build SDK
 * requests and post most of them to the UI thread. SDK results return through one shared listener,
 * which forwards them to the Unity object __UIRoot as messages. SDKInit needs onCreate to have set
 * sContext first. A successful init starts login by itself, and a failed login starts it again.
 * Lifecycle events, activity results, new intents and the back key are each passed on to
 * QYManager.
 */
package com.tellanix.zml.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.utils.LogUtil;
import com.unity3d.player.UnityPlayer;

public class MyOwnActivity extends UnityPlayerNativeActivity {
    /**
     * Set only when init reports code 0. Nothing shown resets it, and it is static, so it stays
     * true for the rest of the process.
     */
    static boolean isInited = false;
    /**
     * Set in onCreate and handed to the SDK by SDKInit, so SDKInit called before onCreate passes
     * null.
     */
    static Context sContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    /**
     * One static listener serves every SDK call. In each callback a value of 0 means success.
     */
    static SDKListener mListener = new SDKListener() {
        @Override
        public void onInit(int code) {
            if (code == 0) {
                MyOwnActivity.isInited = true;
                LogUtil.log("\n初始化成功");
                // Login follows a successful init directly, so Unity needs no separate login call
                // after SDKInit.
                MyOwnActivity.SDKLogin();
                return;
            }
            LogUtil.log("\n初始化失败");
        }

        @Override
        public void onLogin(Object object, int status) {
            if (status == 0) {
                CallbackInfo info = (CallbackInfo) object;
                LogUtil.log("\n" + info.toString());
                // Unity receives these fields joined by '|' and must split them in this order:
                // statusCode, userId, platformUserId, platfromId, desc, timestamp, sign.
                String tid = info.statusCode + "|" + info.userId + "|" + info.platformUserId + "|" + info.platfromId + "|" + info.desc + "|" + info.timestamp + "|" + info.sign;
                UnityPlayer.UnitySendMessage("__UIRoot", "onLoginSuccess", tid);
                return;
            }
            LogUtil.log("\n" + object.toString());
            // A failed login logs the result object and calls login again, so the prompt reappears
            // until a login succeeds.
            MyOwnActivity.SDKLogin();
        }

        @Override
        public void onLogout(int status) {
            // A non-zero logout status sends nothing to Unity.
            if (status == 0) {
                LogUtil.log("\n注销成功");
                UnityPlayer.UnitySendMessage("__UIRoot", "onLogoutSuccess", "");
            }
        }

        @Override
        public void onPay(int state) {
            // Unity is told only about state 0. A failed payment or a closed payment page is only
            // logged.
            if (state == 0) {
                LogUtil.log("\n支付流程完成");
                UnityPlayer.UnitySendMessage("__UIRoot", "onPaySuccess", "");
                return;
            }
            LogUtil.log("\n支付失败或者退出支付页面");
        }

        @Override
        public void onExit(int code) {
            LogUtil.log("exitcode:" + code);
            // Only code 0 tears down the SDK and kills the process. Any other code leaves the game
            // running.
            if (code == 0) {
                QYManager.getInstace().sdkDestroy();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    };

    public static void SDKInit() {
        // Runs on the UI thread of UnityPlayer.currentActivity, which must already be set when
        // Unity makes this call.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("rennonix", "sdkInit");
                SdkInitInfo sdkInfo = new SdkInitInfo();
                sdkInfo.setmCtx(MyOwnActivity.sContext);
                QYManager.getInstace().init(sdkInfo, MyOwnActivity.mListener);
            }
        });
    }

    /**
     * Runs on the calling thread, unlike init, login, logout, exit and switch user. currency
     * becomes the balance and roleLupL the role level-up time.
     */
    public static void SDKSetRoleInfo(int type, String rolename, String roleId, String roleLevel, String serverNam, String serverId, String roleCTime, String roleLupL, String partyn, String vip, String currency) {
        RoleInfos info = new RoleInfos();
        info.setInfoType(type);
        info.setRoleId(roleId);
        info.setRoleLevel(roleLevel);
        info.setServerId(serverId);
        info.setRoleName(rolename);
        info.setServerName(serverNam);
        info.setCreateRoleTime(roleCTime);
        info.setBalance(currency);
        info.setPartyName(partyn);
        info.setRoleUpLevelTime(roleLupL);
        info.setVip(vip);
        LogUtil.log("\n" + info.toString());
        QYManager.getInstace().sdkRoleInfo(info);
    }

    public static void SDKLogin() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("rennonix", "SDKLogin");
                QYManager.getInstace().login();
            }
        });
    }

    public static void SDKLogout() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("rennonix", "SDKLogout");
                QYManager.getInstace().logout();
            }
        });
    }

    public static void SDKExit() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("rennonix", "SDKExit");
                QYManager.getInstace().sdkExit();
            }
        });
    }

    public static void SDKSwitchUser() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("rennonix", "SDKSwitchUser");
                QYManager.getInstace().sdkSwitchUser();
            }
        });
    }

    /**
     * Only logs. SDK teardown happens in the onDestroy lifecycle method.
     */
    public static void SDKOnDestroy() {
        Log.i("rennonix", "SDKOnDestroy");
    }

    /**
     * Runs on the calling thread. uid becomes the callback string, Gameoutorderinfo the order id,
     * extra the game gold, servername the role name, ProductId the product name, pr the money and
     * mul the rate. MoreCharge 0 and PayType 1 are fixed.
     */
    public static void SDKPay(String Gameoutorderinfo, String roleid, String servername, String uid, int pr, String sign, String ProductId, int mul, String extra, String exStr) {
        QYPayInfo info = new QYPayInfo();
        info.setCallBackStr(uid);
        info.setCpOrderId(Gameoutorderinfo);
        info.setGameGold(extra);
        info.setMoreCharge(0);
        info.setNoticeUrl("http://203.0.113.10/gm/recharge_rennonix.php");
        info.setPayType(1);
        info.setProductName(ProductId);
        info.setRate(mul);
        info.setRoleId(roleid);
        info.setRoleName(servername);
        info.setMoney(pr);
        info.setExStr(exStr);
        Log.i("rennonix", "SDKPay--->" + info.toString());
        QYManager.getInstace().pay(info);
    }

    @Override
    protected void onResume() {
        LogUtil.log("\n onResume----->");
        super.onResume();
        // The SDK is told after the Unity activity has resumed.
        QYManager.getInstace().onResume(this);
    }

    @Override
    protected void onPause() {
        LogUtil.log("\n onPause------>");
        super.onPause();
        QYManager.getInstace().onPause(this);
    }

    @Override
    protected void onDestroy() {
        LogUtil.log("\n onDestroy----->");
        super.onDestroy();
        // The SDK is destroyed here, and also in onExit on code 0 before the process is killed.
        QYManager.getInstace().sdkDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not close the activity. The SDK exit flow runs
        // instead, and its onExit code decides whether the process ends.
        QYManager.getInstace().sdkExit();
    }

    @Override
    protected void onStart() {
        LogUtil.log("\n onStart----->");
        super.onStart();
        QYManager.getInstace().onStart(this);
    }

    @Override
    protected void onStop() {
        LogUtil.log("\n onStop----->");
        super.onStop();
        QYManager.getInstace().onStop(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.log("\n onActivityResult----->");
        // Activity results go to the SDK, which may have started the activity that returned them.
        QYManager.getInstace().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.log("\n onNewIntent----->");
        // New intents delivered to this activity are handed to the SDK.
        QYManager.getInstace().onNewIntent(this, intent);
    }
}
