package com.gamePlatform.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gamePlatform.gamesdk.entity.User;
import com.gamePlatform.gamesdk.interfa.ITopSDKEventsListener;

/** Stand-in for the other platform's login screen: it signs in a new user, answered on the main thread. */
public class LoginActivity {
	private static int accounts;

	public static void login(int requestCode, ITopSDKEventsListener listener, Activity activity) {
		User user = new User(String.valueOf(50000 + ++accounts));
		Log.i("LoginActivity", "login " + requestCode + " -> " + user);
		new Handler(Looper.getMainLooper())
				.post(() -> listener.onEventDispatch(requestCode, new Intent().putExtra("user", user)));
	}
}
