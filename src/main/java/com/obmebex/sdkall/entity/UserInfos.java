package com.obmebex.sdkall.entity;

import org.json.JSONObject;

/**
 * What the channel server's token check gives back for a user.
 */
public class UserInfos {
	public String timestamp;
	public String sign;

	public UserInfos(JSONObject json) {
		timestamp = json.optString("timestamp");
		sign = json.optString("sign");
	}

	@Override
	public String toString() {
		return "UserInfos [timestamp=" + timestamp + ", sign=" + sign + "]";
	}
}
