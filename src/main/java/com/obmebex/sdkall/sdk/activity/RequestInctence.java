package com.obmebex.sdkall.sdk.activity;

import android.app.Application;
import android.content.Context;

import com.obmebex.sdkall.frame.AllMainRequest;
import com.obmebex.sdkall.sdk.request.BDRequest;

/**
 * Hands out the channel request. The request keeps the context of its first caller, which must be
 * an Activity; later calls get the same request whatever context they give.
 */
public class RequestInctence {
	private static final RequestInctence instance = new RequestInctence();
	private Application app;

	public static RequestInctence getInstance() {
		return instance;
	}

	public void initApp(Application app) {
		this.app = app;
	}

	public AllMainRequest getRequest(Context ctx) {
		return BDRequest.getInstance(ctx);
	}

	/** For calls that come with no activity, once an activity has made the request. */
	public AllMainRequest getRequest() {
		return getRequest(app);
	}
}
