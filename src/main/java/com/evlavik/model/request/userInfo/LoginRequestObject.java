/*
 * Pairs the inherited common request fields with a LoginParamObject payload under the name param.
 */
package com.evlavik.model.request.userInfo;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 登录接口
 */
public class LoginRequestObject extends RequestBaseObject {

	private LoginParamObject param;

	public LoginParamObject getParam() {
		return param;
	}

	public void setParam(LoginParamObject param) {
		this.param = param;
	}
}
