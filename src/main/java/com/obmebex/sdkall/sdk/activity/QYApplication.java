package com.obmebex.sdkall.sdk.activity;

import android.app.Application;

/**
 * The Application base of games that use the SDK.
 */
public class QYApplication extends Application {
}
