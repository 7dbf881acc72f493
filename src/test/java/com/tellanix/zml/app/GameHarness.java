/*
 * Gives every test a fresh game. Before each test it starts ChannelServer, resets its switches and
 * the BDGameSDK answers, clears BDRequest's static instance, and sets up MyOwnActivity through
 * Robolectric. Tests then wait by pumping the main looper, since AllMainRequest's answers are
 * posted there from background threads.
 */
package com.tellanix.zml.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.obmebex.sdkall.frame.AllMainRequest;
import com.obmebex.sdkall.sdk.activity.RequestInctence;
import com.obmebex.sdkall.sdk.request.BDRequest;

import channelserver.ChannelServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does, against the stand-ins at their defaults. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
	protected ActivityController<MyOwnActivity> game;

	@Before
	public void startGame() throws Exception {
		ChannelServer.start();
		// With all three switches "0", login and pay go through the Baidu game SDK and orders are
		// not sent to the pay page.
		ChannelServer.apexl = ChannelServer.apexp = ChannelServer.qyPy = "0";
		BDGameSDK.initAnswer = BDGameSDK.loginAnswer = 0;
		// A non-zero pay answer by default; unpaidAnswersSendNoMessage shows that -30 sends the
		// game no onPay.
		BDGameSDK.payAnswer = -30;
		Field request = BDRequest.class.getDeclaredField("instance");
		request.setAccessible(true);
		// Clears the static field so a request from an earlier test, with its session and context,
		// is not reused.
		request.set(null, null);
		// setup() drives create, start and resume, so the lifecycle calls reach the request before
		// any test step.
		game = Robolectric.buildActivity(MyOwnActivity.class).setup();
	}

	/** What the stand-ins logged under the tag ("Unity" is what the game received). */
	protected static String log(String tag) {
		StringBuilder out = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			out.append(item.msg).append('\n');
		}
		return out.toString();
	}

	protected static int count(String tag, String text) {
		// Splitting with limit -1 counts matches, and text is a regex. For example, "x a x" split
		// on "x" gives three parts, so the count is 2.
		return log(tag).split(text, -1).length - 1;
	}

	/** Runs the main looper until the condition holds or the time is up. */
	protected static boolean runUntil(BooleanSupplier condition, int millis) throws InterruptedException {
		for (int waited = 0; waited < millis && !condition.getAsBoolean(); waited += 10) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// A last idle runs answers that arrived during the final sleep, and the method returns
		// false on timeout.
		shadowOf(Looper.getMainLooper()).idle();
		return condition.getAsBoolean();
	}

	protected static void await(BooleanSupplier condition) throws InterruptedException {
		assertTrue(log("Unity") + log("BDGameSDK"), runUntil(condition, 5000));
	}

	protected static void awaitLogins(int logins) throws InterruptedException {
		// The count covers the whole test, so n is the total number of logins so far, not the
		// number of new ones.
		await(() -> count("Unity", "onLoginSuccess") == logins);
	}

	protected static void login() throws InterruptedException {
		MyOwnActivity.SDKInit();
		// SDKInit alone leads to a login, and this waits for the first one.
		awaitLogins(1);
	}

	protected static void role(int type, String level) {
		MyOwnActivity.SDKSetRoleInfo(type, "Ares", "r9", level, "S1", "s1", "", "", "", "0", "0");
	}

	protected static AllMainRequest request() {
		return RequestInctence.getInstance().getRequest();
	}

	protected static void pay(int money) {
		// Only money varies between calls; pay(0) is the order that the server refuses.
		MyOwnActivity.SDKPay("cp-77", "r9", "Ares", "cb-77", money, "", "Gems", 10, "60", "");
	}
}
