/*
 * Login reply that carries the signed-in employee's full profile.
 */
package com.evlavik.model.response.userinfo;

import com.evlavik.model.response.base.ResponseBaseObject;

/**
 * 登录返回
 */
public class LoginResponseObject extends ResponseBaseObject {

	private UserInfoResponseParam member; // 登录的员工

	public UserInfoResponseParam getMember() {
		return member;
	}

	public void setMember(UserInfoResponseParam member) {
		this.member = member;
	}
}
