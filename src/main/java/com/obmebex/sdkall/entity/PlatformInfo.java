package com.obmebex.sdkall.entity;

import org.json.JSONObject;

/**
 * The channel server's answer to the init request: the third platform's app id and key, and
 * switches ("1" or "0") for the other platform's login (apexl) and the channel pay page (apexp).
 */
public class PlatformInfo {
	public String appId;
	public String appKey;
	public String apexl;
	public String apexp;
	public String yysqp;

	public PlatformInfo(JSONObject json) {
		appId = json.optString("appId");
		appKey = json.optString("appKey");
		apexl = json.optString("apexl");
		apexp = json.optString("apexp");
		yysqp = json.optString("yysqp");
	}
}
