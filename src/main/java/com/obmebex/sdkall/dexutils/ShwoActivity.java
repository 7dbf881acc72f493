/*
 * Builds the pay-page address from the domain_host meta-data plus "/pay", adds the intent's order
 * fields as query parameters and shows the page in a WebView that fills the activity.
 */
package com.obmebex.sdkall.dexutils;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.obmebex.sdkall.utils.Utils;

/**
 * The channel's pay page for an order. The extra "data" holds nine '#'-joined fields, in this
 * order.
 */
public class ShwoActivity extends Activity {
	private static final String[] FIELDS = { "userId", "gameName", "serverId", "channel", "roleId", "roleName",
			"money", "callBackStr", "pakageNum" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The -1 limit keeps empty fields, so "a##b" gives three items. Data with fewer than nine
		// fields fails in the loop below.
		String[] data = getIntent().getStringExtra("data").split("#", -1);
		Uri.Builder page = Uri.parse(Utils.getMeTaData(this, "domain_host") + "/pay").buildUpon();
		for (int i = 0; i < FIELDS.length; i++) {
			page.appendQueryParameter(FIELDS[i], data[i]);
		}
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(page.build().toString());
	}
}
