/*
 * Writes debug lines under the tag "QYSDK", but only when the Constants log flag is on.
 */
package com.obmebex.sdkall.utils;

import android.util.Log;

import com.obmebex.sdkall.constants.Constants;

public class LogUtil {
	public static void log(String msg) {
		if (Constants.getInstance().isLogFalg()) {
			Log.d("QYSDK", msg);
		}
	}
}
