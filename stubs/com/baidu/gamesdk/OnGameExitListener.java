package com.baidu.gamesdk;

/** Stand-in for the Baidu game SDK's exit listener. */
public interface OnGameExitListener {
	void onGameExit();
}
