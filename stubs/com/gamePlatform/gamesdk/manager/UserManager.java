package com.gamePlatform.gamesdk.manager;

import android.content.Context;
import android.util.Log;

/** Stand-in for the other platform's role reports. */
public class UserManager {
	private static final String TAG = "UserManager";

	public static void setRole(Context context, String roleId, String roleName) {
		Log.i(TAG, "setRole " + roleId + " " + roleName);
	}

	public static void setServer(Context context, String serverId, String serverName) {
		Log.i(TAG, "setServer " + serverId + " " + serverName);
	}

	/** Throws NumberFormatException on a level that is not a number. */
	public static void setRank(Context context, String level) {
		Log.i(TAG, "setRank " + Integer.parseInt(level));
	}
}
