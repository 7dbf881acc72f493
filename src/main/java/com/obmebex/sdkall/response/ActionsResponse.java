/*
 * Wraps the token check's UserInfos, so that a LoginResponse can carry them to the channel's
 * loadData2.
 */
package com.obmebex.sdkall.response;

import com.obmebex.sdkall.entity.UserInfos;

public class ActionsResponse {
	private final UserInfos args;

	public ActionsResponse(UserInfos args) {
		this.args = args;
	}

	public UserInfos getArgs() {
		return args;
	}
}
