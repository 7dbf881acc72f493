/*
 * Collects a purchase through setters and serialises it in toJSONObject. AllMainRequest.pay
 * extends that JSON with userId and channel to form the order body, and toString gives the same
 * JSON for logging.
 */
package com.obmebex.sdkall.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the game asks for it, as JSON for the order request and the log.
 */
public class QYPayInfo {
	private String callBackStr;
	private String cpOrderId;
	private String gameGold;
	private int moreCharge;
	private String noticeUrl;
	private int payType;
	private String productName;
	private int rate;
	private String roleId;
	private String roleName;
	private int money;
	private String exStr;

	public void setCallBackStr(String callBackStr) {
		this.callBackStr = callBackStr;
	}

	/**
	 * Only callBackStr, rate and money have getters; the other fields leave the object only
	 * through toJSONObject.
	 */
	public String getCallBackStr() {
		return callBackStr;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setGameGold(String gameGold) {
		this.gameGold = gameGold;
	}

	public void setMoreCharge(int moreCharge) {
		this.moreCharge = moreCharge;
	}

	public void setNoticeUrl(String noticeUrl) {
		this.noticeUrl = noticeUrl;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public int getRate() {
		return rate;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getMoney() {
		return money;
	}

	public void setExStr(String exStr) {
		this.exStr = exStr;
	}

	/**
	 * All twelve fields are written. Android's JSONObject.put drops a key whose value is null, so
	 * string fields that were never set are absent, while the int fields always appear, as 0 when
	 * unset.
	 */
	public JSONObject toJSONObject() throws JSONException {
		return new JSONObject().put("callBackStr", callBackStr).put("cpOrderId", cpOrderId).put("gameGold", gameGold)
				.put("moreCharge", moreCharge).put("noticeUrl", noticeUrl).put("payType", payType)
				.put("productName", productName).put("rate", rate).put("roleId", roleId).put("roleName", roleName)
				.put("money", money).put("exStr", exStr);
	}

	@Override
	public String toString() {
		// Falls back to "{}" instead of throwing, so logging a pay info does not fail.
		try {
			return toJSONObject().toString();
		} catch (JSONException e) {
			return "{}";
		}
	}
}
