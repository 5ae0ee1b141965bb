/*
 * Request envelope extending RequestBaseObject that wraps one CircleAddRequestParam; toString
 * shows just the param, and nothing is validated here.
 */
package com.evlavik.model.request.circle;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 园地发表
 */
public class CircleAddRequestObject extends RequestBaseObject{
	
	
	private CircleAddRequestParam param;

	public CircleAddRequestParam getParam() {
		return param;
	}

	public void setParam(CircleAddRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		return "CircleAddRequestObject [param=" + param + "]";
	}

	
	
	

}
