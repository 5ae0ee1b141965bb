/*
 * Request envelope for the change-password call: the shared request fields come from
 * RequestBaseObject, and param carries the old and new password.
 */
package com.evlavik.model.request.userInfo;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 修改密码接口
 */
public class UpdatePwdRequestObject extends RequestBaseObject {

	private UpdatePwdRequestParam param;

	public UpdatePwdRequestParam getParam() {
		return param;
	}

	public void setParam(UpdatePwdRequestParam param) {
		this.param = param;
	}
}
