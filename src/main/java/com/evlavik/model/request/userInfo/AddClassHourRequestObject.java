/*
 * Request envelope for adding a class-hour record, wrapping one AddClassHourRequestParam on top of
 * RequestBaseObject.
 */
package com.evlavik.model.request.userInfo;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 *
 * 
 * 添加学时记录请求参数对象
 * 
 */
public class AddClassHourRequestObject extends RequestBaseObject {

	/**
	 * 请求参数
	 */
	private AddClassHourRequestParam param;

	public AddClassHourRequestParam getParam() {
		return param;
	}

	public void setParam(AddClassHourRequestParam param) {
		this.param = param;
	}

}
