package com.tellanix.zml.app;

import android.os.Process;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start (mvn test -Dtest=UnityHost): Android launches the game as GameHarness does, then the
 * Unity scene makes its calls. The app's log goes to standard output: "Unity" lines are what the
 * game receives, the other tags are the stand-ins' calls.
 */
public class UnityHost extends GameHarness {
	static {
		ShadowLog.stream = System.out;
	}

	@Test
	public void play() throws Exception {
		login();
		MyOwnActivity.SDKSetRoleInfo(0, "Ares", "r9", "12", "S1", "s1", "1765843200", "1765846800", "Dawn", "2", "60");
		pay(6);
		await(() -> log("BDGameSDK").contains("pay "));
		MyOwnActivity.SDKLogout();
		MyOwnActivity.SDKExit();
		await(() -> ShadowProcess.wasKilled(Process.myPid()));
		System.out.println("exit: the game ended its process");
	}
}
