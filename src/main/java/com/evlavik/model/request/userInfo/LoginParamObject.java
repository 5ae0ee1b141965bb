/*
 * Carries the login name and password that are sent inside LoginRequestObject.
 */
package com.evlavik.model.request.userInfo;

import java.io.Serializable;

/**
 * 登录参数
 */
public class LoginParamObject implements Serializable {

	private static final long serialVersionUID = 1L;
	private String loginName; // 登录名
	/**
	 * The password is kept as a String field and is written out with the object whenever it is
	 * serialized.
	 */
	private String userPwd; // 密码

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}
}
