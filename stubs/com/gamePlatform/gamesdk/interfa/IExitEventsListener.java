package com.gamePlatform.gamesdk.interfa;

/** Stand-in for the other platform's exit listener. */
public interface IExitEventsListener {
	void onExitEventDispatch();
}
