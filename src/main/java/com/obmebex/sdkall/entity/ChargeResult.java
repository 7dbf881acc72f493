package com.obmebex.sdkall.entity;

import org.json.JSONObject;

/**
 * The channel server's answer to an order request.
 */
public class ChargeResult {
	public String orderId;
	/** "1" when the order is to be paid on the channel's own pay page. */
	public String qyPy;
	public String goodsDesc;
	public String notifyUrl;

	public ChargeResult(JSONObject json) {
		orderId = json.optString("orderId");
		qyPy = json.optString("qyPy");
		goodsDesc = json.optString("goodsDesc");
		notifyUrl = json.optString("notifyUrl");
	}
}
