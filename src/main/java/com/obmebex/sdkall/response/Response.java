package com.obmebex.sdkall.response;

/**
 * The code and message of a channel server answer.
 */
public class Response {
	private final int code;
	private final String message;

	public Response(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
