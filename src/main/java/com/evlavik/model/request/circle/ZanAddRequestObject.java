/*
 * Request envelope that extends RequestBaseObject and holds one ZanAddRequestParam; toString
 * includes only that param.
 */
package com.evlavik.model.request.circle;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 点赞
 */
public class ZanAddRequestObject extends RequestBaseObject{


	private ZanAddRequestParam param;

	public ZanAddRequestParam getParam() {
		return param;
	}

	public void setParam(ZanAddRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		return "ZanAddRequestObject [param=" + param + "]";
	}



}
