/*
 * Request envelope for listing users of a department, holding one DepartUserListRequestParam that
 * toString renders after a fixed label.
 */
package com.evlavik.model.request.userInfo;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 请求参数对象
 * 
 */
public class DepartUserListRequestObject extends RequestBaseObject {

	private DepartUserListRequestParam param;

	public DepartUserListRequestParam getParam() {
		return param;
	}

	public void setParam(DepartUserListRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		return "DepartListRequestParam [param=" + param + "]";
	}

}
