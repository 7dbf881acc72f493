/*
 * MyOwnActivity's static SDK calls reach AllMainRequest, which posts to ChannelServer and hands
 * the answer to the Baidu game SDK or to the other platform's login. Each test then reads what
 * each side logged. ChannelServer's apexl, apexp and qyPy switches choose the login and pay paths.
 * BDGameSDK's static fields set its answers and expose its listeners, so tests can fire an account
 * change or a session expiry.
 */
package com.tellanix.zml.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.baidu.gamesdk.BDGameSDK;
import com.obmebex.sdkall.dexutils.ShwoActivity;

import channelserver.ChannelServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** One test for the start and for each call that the game makes, in the order it makes them. */
public class GameCallsTest extends GameHarness {
	@Test
	public void startReachesBaiduThroughTheLifecycle() {
		assertSame(RuntimeEnvironment.getApplication(), MyApplication.getContext());
		game.pause();
		// Before any init, only setup's resume and this pause reach the SDK.
		assertEquals("onResume\nonPause\n", log("BDGameSDK"));
	}

	@Test
	public void initHandsThePlatformInfoToBaiduAndStartsLogin() throws Exception {
		login();
		// The appId and appKey from the init answer's PlatformInfo reach the SDK's init, which
		// answers 0.
		assertTrue(log("BDGameSDK").contains("init appId 6523411, appKey b2dd7f6e, RELEASE, LANDSCAPE -> 0"));
	}

	@Test
	public void baiduLoginIsCheckedByTheServer() throws Exception {
		login();
		// Reads as status 0, user id (3 then digits), the same id again through \1, platform id,
		// "success", a numeric timestamp and a word-character sign, the fields that onLoginSuccess
		// fills in.
		assertTrue(log("Unity").matches("(?s).*onLoginSuccess\\(0\\|(3\\d+)\\|\\1\\|110000\\|success\\|\\d+\\|\\w+\\).*"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// showFlaot from onLoginSuccess reaches the SDK's float view.
		assertTrue(log("BDGameSDK").contains("showFloatView"));
	}

	@Test
	public void otherPlatformLoginIsCheckedByTheServer() throws Exception {
		ChannelServer.apexl = "1";
		login();
		assertTrue(log("LoginActivity").contains("login 10002"));
		// On the other platform's path, user ids start with 5 instead of 3.
		assertTrue(log("Unity").matches("(?s).*onLoginSuccess\\(0\\|(5\\d+)\\|\\1\\|110000\\|success\\|\\d+\\|\\w+\\).*"));
	}

	@Test
	public void roleReportsReachTheOtherPlatform() throws Exception {
		ChannelServer.apexl = "1";
		login();
		for (int type = 0; type < 3; type++) {
			role(type, "12");
		}
		role(2, "max");
		// role(2, "max") adds no line; only the three reports with level "12" appear.
		assertEquals("setRole r9 Ares\nsetServer s1 S1\nsetRank 12\n", log("UserManager"));
	}

	@Test
	public void baiduPayIsInCentsAndReportsSuccess() throws Exception {
		login();
		BDGameSDK.payAnswer = 0;
		pay(6);
		await(() -> log("Unity").contains("onPaySuccess"));
		// Money 6 reaches the SDK as 600 cents, rate 10 as the ratio and callBackStr as ext.
		assertTrue(log("BDGameSDK").contains("(Gems), 600 cents, ratio 10, ext cb-77"));
	}

	@Test
	public void channelPayPageOpensForTheOrder() throws Exception {
		ChannelServer.apexp = ChannelServer.qyPy = "1";
		login();
		// The server id s1 in the page data comes only from this report, because pay passes no
		// server.
		role(0, "12");
		pay(6);
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The nine '#'-joined fields follow ShwoActivity's FIELDS order: userId, game name,
		// server, channel, role id and name, money, callBackStr and package number.
		assertTrue(started.getStringExtra("data").matches("3\\d+#jifengdmx#s1#110000#r9#Ares#6#cb-77#1001"));
		ShwoActivity page = Robolectric.buildActivity(ShwoActivity.class, started).setup().get();
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:18460/pay?userId=3"));
	}

	@Test
	public void logoutClearsTheSession() throws Exception {
		login();
		MyOwnActivity.SDKLogout();
		assertTrue(log("Unity").contains("onLogoutSuccess"));
		assertTrue(log("BDGameSDK").contains("closeFloatView"));
		assertNull(request().getSession());
	}

	@Test
	public void switchingAccountLogsInAgain() throws Exception {
		login();
		MyOwnActivity.SDKSwitchUser();
		awaitLogins(2);
		// Firing the account-change listener leads to a logout and a third login, hence two
		// onLogoutSuccess lines.
		BDGameSDK.changeAccountListener.onResponse(0, "", null);
		awaitLogins(3);
		assertEquals(2, count("Unity", "onLogoutSuccess"));
		ChannelServer.apexl = "1";
		MyOwnActivity.SDKInit();
		awaitLogins(4);
		MyOwnActivity.SDKSwitchUser();
		awaitLogins(5);
		// With apexl "1", both the re-init and the switch open the other platform's login.
		assertEquals(2, count("LoginActivity", "login 10002"));
	}

	@Test
	public void anExpiredSessionLogsInAgain() throws Exception {
		login();
		// A session expiry logs the user out, shows a toast and logs in again.
		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		awaitLogins(2);
		assertTrue(log("Unity").contains("onLogoutSuccess"));
		assertEquals("会话失效，请重新登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitEndsTheProcess() throws Exception {
		login();
		MyOwnActivity.SDKExit();
		await(() -> ShadowProcess.wasKilled(Process.myPid()));
		// Cleared so that the next await sees the kill from the back press, not the earlier one.
		ShadowProcess.clearKilledProcesses();
		ChannelServer.apexl = "1";
		MyOwnActivity.SDKInit();
		awaitLogins(2);
		game.get().onBackPressed();
		await(() -> ShadowProcess.wasKilled(Process.myPid()));
		// The back-press exit on the other platform still calls the SDK's gameExit after
		// ExitActivity.
		assertTrue(log("BDGameSDK").contains("gameExit") && log("ExitActivity").contains("exit"));
	}
}
