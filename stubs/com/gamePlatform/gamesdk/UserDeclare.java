package com.gamePlatform.gamesdk;

/** Stand-in for the other platform's login state; its login screen never stays open here. */
public class UserDeclare {
	public static boolean isLoginActivity() {
		return false;
	}
}
