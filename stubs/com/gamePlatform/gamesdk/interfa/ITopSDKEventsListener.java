package com.gamePlatform.gamesdk.interfa;

import android.content.Intent;

/** Stand-in for the other platform's login listener. */
public interface ITopSDKEventsListener {
	void onEventDispatch(int requestCode, Intent data);
}
