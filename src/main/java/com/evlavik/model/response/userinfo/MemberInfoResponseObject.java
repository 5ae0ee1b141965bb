/*
 * Reply to an employee-info request. It carries the profile in the same UserInfoResponseParam
 * shape that login returns.
 */
package com.evlavik.model.response.userinfo;

import com.evlavik.model.response.base.ResponseBaseObject;

/**
 * 员工信息返回
 */
public class MemberInfoResponseObject extends ResponseBaseObject {

	private UserInfoResponseParam member; // 员工信息

	public UserInfoResponseParam getMember() {
		return member;
	}

	public void setMember(UserInfoResponseParam member) {
		this.member = member;
	}
}
