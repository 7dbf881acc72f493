package com.obmebex.sdkall.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest; null when a key is missing.
 */
public class Utils {
	private static Bundle metaData(Context ctx) throws PackageManager.NameNotFoundException {
		return ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
	}

	public static String getMeTaData(Context ctx, String key) {
		try {
			return metaData(ctx).getString(key);
		} catch (Exception e) {
			return null;
		}
	}

	/** Also reads a value that the manifest gives as a number. */
	public static String getNOXMeTaData(Context ctx, String key) {
		try {
			Object value = metaData(ctx).get(key);
			return value == null ? null : value.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
