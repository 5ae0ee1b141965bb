/*
 * Request envelope that extends RequestBaseObject and holds a single CircleDelRequestParam,
 * exposed by a getter and setter; toString prints only that param.
 */
package com.evlavik.model.request.circle;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 删除园地
 */
public class CircleDelRequestObject extends RequestBaseObject{
	
	private CircleDelRequestParam param;

	public CircleDelRequestParam getParam() {
		return param;
	}

	public void setParam(CircleDelRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		return "CircleDelRequestObject [param=" + param + "]";
	}

	
	
	

}
