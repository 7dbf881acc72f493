package com.gamePlatform.gamesdk;

import android.content.Context;
import android.util.Log;

import com.gamePlatform.gamesdk.interfa.IExitEventsListener;

/** Stand-in for the other platform's exit screen: the player confirms at once. */
public class ExitActivity {
	public static void exit(Context context, IExitEventsListener listener) {
		Log.i("ExitActivity", "exit");
		listener.onExitEventDispatch();
	}
}
