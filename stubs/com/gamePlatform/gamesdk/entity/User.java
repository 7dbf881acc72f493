package com.gamePlatform.gamesdk.entity;

import java.io.Serializable;

/** Stand-in for the other platform's signed-in user. */
public class User implements Serializable {
	private final String userid;
	private final String openuid;
	private final String nickname;
	private final String sex = "1";
	private final String logintime = String.valueOf(System.currentTimeMillis() / 1000);
	private final String sign;

	public User(String userid) {
		this.userid = userid;
		openuid = "open" + userid;
		nickname = "player" + userid;
		sign = Integer.toHexString((userid + logintime).hashCode());
	}

	public String getUserid() {
		return userid;
	}

	public String getOpenuid() {
		return openuid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSex() {
		return sex;
	}

	public String getLogintime() {
		return logintime;
	}

	public String getSign() {
		return sign;
	}

	@Override
	public String toString() {
		return "User " + userid + " (" + nickname + ", " + openuid + ", " + logintime + ")";
	}
}
