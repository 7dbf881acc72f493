/*
 * Carries a role report from the game to AllMainRequest.sdkRoleInfo, whose base version only logs
 * it through toString. One shape serves every kind of report, and the game fills only what it has.
 */
package com.obmebex.sdkall.entity;

/**
 * A role report from the game. infoType: 0 role, 1 server, 2 level (as the channel reads it).
 */
public class RoleInfos {
	/**
	 * Fields that the game never sets stay null and print as "null" in toString.
	 */
	private int infoType;
	private String roleId;
	private String roleLevel;
	private String serverId;
	private String roleName;
	private String serverName;
	private String createRoleTime;
	private String balance;
	private String partyName;
	private String roleUpLevelTime;
	private String vip;

	/**
	 * Getters exist only for infoType, roleId, roleLevel, serverId, roleName and serverName. The
	 * other five fields are write-only here and appear only in toString.
	 */
	public int getInfoType() {
		return infoType;
	}

	public void setInfoType(int infoType) {
		this.infoType = infoType;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	/**
	 * Kept as a String, so a non-numeric level such as "max" is accepted here unchanged.
	 */
	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setCreateRoleTime(String createRoleTime) {
		this.createRoleTime = createRoleTime;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public void setRoleUpLevelTime(String roleUpLevelTime) {
		this.roleUpLevelTime = roleUpLevelTime;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	/**
	 * This is the form AllMainRequest.sdkRoleInfo logs, and it lists all eleven fields.
	 */
	@Override
	public String toString() {
		return "RoleInfos [infoType=" + infoType + ", roleId=" + roleId + ", roleLevel=" + roleLevel + ", serverId="
				+ serverId + ", roleName=" + roleName + ", serverName=" + serverName + ", createRoleTime="
				+ createRoleTime + ", balance=" + balance + ", partyName=" + partyName + ", roleUpLevelTime="
				+ roleUpLevelTime + ", vip=" + vip + "]";
	}
}
