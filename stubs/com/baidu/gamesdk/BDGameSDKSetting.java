package com.baidu.gamesdk;

/** Stand-in for the Baidu game SDK's settings. */
public class BDGameSDKSetting {
	public enum Domain { RELEASE }

	public enum Orientation { LANDSCAPE }

	private int appId;
	private String appKey;
	private Domain domain;
	private Orientation orientation;

	public void setAppID(int appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setDomain(Domain domain) {
		this.domain = domain;
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}

	@Override
	public String toString() {
		return "appId " + appId + ", appKey " + appKey + ", " + domain + ", " + orientation;
	}
}
