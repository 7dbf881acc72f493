/*
 * AllMainRequest.onLoginSuccess fills this in, keeps it as the session and passes it to
 * SDKListener.onLogin; toString prints all seven fields.
 */
package com.obmebex.sdkall.entity;

/**
 * The result of a login, handed to the game.
 */
public class CallbackInfo {
	public int statusCode;
	public String userId;
	public String platformUserId;
	public String platfromId;
	public String desc;
	public String timestamp;
	public String sign;

	@Override
	public String toString() {
		return "CallbackInfo [statusCode=" + statusCode + ", userId=" + userId + ", platformUserId=" + platformUserId
				+ ", platfromId=" + platfromId + ", desc=" + desc + ", timestamp=" + timestamp + ", sign=" + sign + "]";
	}
}
