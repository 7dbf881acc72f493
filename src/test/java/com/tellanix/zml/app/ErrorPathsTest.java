/*
 * Runs the failure answers of the Baidu game SDK and ChannelServer through the game's calls.
 * Failed logins and refused tokens must lead to another login, a refused init or order stops
 * before the SDK acts, non-zero pay answers send no onPay, and role reports with the other
 * platform off produce no UserManager calls.
 */
package com.tellanix.zml.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.baidu.gamesdk.BDGameSDK;
import com.obmebex.sdkall.entity.Args;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The error paths that the game's calls rest on. */
public class ErrorPathsTest extends GameHarness {
	@Test
	public void aCancelledOrFailedBaiduLoginOpensLoginAgain() throws Exception {
		// The first login answers -20. The answer -21 is set only after login() has seen a
		// success, so it meets the SDKLogin call.
		BDGameSDK.loginAnswer = -20;
		login();
		BDGameSDK.loginAnswer = -21;
		MyOwnActivity.SDKLogin();
		awaitLogins(2);
		// Each failing answer must be followed by a login that answers 0, in this order.
		assertTrue(log("BDGameSDK").matches("(?s).*login -> -20.*login -> 0.*login -> -21.*login -> 0.*"));
	}

	@Test
	public void aRefusedTokenOpensLoginAgain() throws Exception {
		login();
		Args noToken = new Args();
		noToken.args = "{\"userid\":\"30001\"}";
		request().checkTokenByServer(noToken);
		awaitLogins(2);
		assertEquals(2, count("BDGameSDK", "login -> 0"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aFailedOrRefusedInitDoesNotLogIn() throws Exception {
		BDGameSDK.initAnswer = -10;
		MyOwnActivity.SDKInit();
		await(() -> log("BDGameSDK").contains("-> -10"));
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// Removing com_game_token leaves that key out of the init body, and the server refuses it,
		// so doThridInit never runs.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg)
				.applicationInfo.metaData.remove("com_game_token");
		MyOwnActivity.SDKInit();
		// Waits out the whole answer time, because success here means that nothing happens.
		runUntil(() -> false, 1500);
		assertEquals(1, count("BDGameSDK", "init "));
		assertFalse(log("BDGameSDK").contains("login"));
	}

	@Test
	public void unpaidAnswersSendNoMessage() throws Exception {
		login();
		for (int code : new int[] { -30, -31, -32, -99 }) {
			BDGameSDK.payAnswer = code;
			pay(6);
			await(() -> log("BDGameSDK").contains("-> " + code));
		}
		assertFalse(log("Unity").contains("onPay"));
	}

	@Test
	public void aRefusedOrderIsNotPaid() throws Exception {
		login();
		// The server refuses an order for money 0, so doThirdPay is not reached.
		pay(0);
		runUntil(() -> false, 1500);
		assertFalse(log("BDGameSDK").contains("pay "));
	}

	@Test
	public void rolesOnTheBaiduPathAreOnlyKept() throws Exception {
		login();
		for (int type = 0; type < 3; type++) {
			role(type, "12");
		}
		assertEquals("", log("UserManager"));
	}
}
