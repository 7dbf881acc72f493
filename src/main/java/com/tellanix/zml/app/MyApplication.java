/*
 * Keeps the application instance as a static Context returned by getContext, which is null until
 * onCreate runs, and passes it to RequestInctence at startup.
 */
package com.tellanix.zml.app;

import android.content.Context;
import android.util.Log;

import com.obmebex.sdkall.sdk.activity.QYApplication;
import com.obmebex.sdkall.sdk.activity.RequestInctence;

public class MyApplication extends QYApplication {

	private static Context context;
	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		RequestInctence.getInstance().initApp(this);
		Log.e("MyApplication", "=========>>onCreate()");
	}

	public static Context getContext() {
		return context;
	}
}
