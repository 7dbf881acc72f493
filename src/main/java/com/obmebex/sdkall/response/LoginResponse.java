package com.obmebex.sdkall.response;

/**
 * The channel server's answer to the token check.
 */
public class LoginResponse extends Response {
	private final ActionsResponse data;

	public LoginResponse(int code, String message, ActionsResponse data) {
		super(code, message);
		this.data = data;
	}

	public ActionsResponse getData() {
		return data;
	}
}
