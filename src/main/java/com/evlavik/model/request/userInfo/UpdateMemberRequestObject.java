/*
 * Wraps an UpdateMemberRequestParam payload under param, alongside the common fields inherited
 * from RequestBaseObject.
 */
package com.evlavik.model.request.userInfo;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 修改个人信息接口
 */
public class UpdateMemberRequestObject extends RequestBaseObject {

	private UpdateMemberRequestParam param;

	public UpdateMemberRequestParam getParam() {
		return param;
	}

	public void setParam(UpdateMemberRequestParam param) {
		this.param = param;
	}
}
