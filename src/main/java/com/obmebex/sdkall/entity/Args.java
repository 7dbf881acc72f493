package com.obmebex.sdkall.entity;

/**
 * The body of a request to the channel server, as a JSON string.
 */
public class Args {
	public String args;
}
