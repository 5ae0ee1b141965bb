/*
 * Request envelope extending RequestBaseObject around one CircleReplyRequestParam; the getter
 * returns whatever the setter stored, and toString prints only that param.
 */
package com.evlavik.model.request.circle;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 园地留言
 */
public class CircleReplyRequestObject extends RequestBaseObject{
	
	private CircleReplyRequestParam param;

	public CircleReplyRequestParam getParam() {
		return param;
	}

	public void setParam(CircleReplyRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		return "CircleReplyRequestObject [param=" + param + "]";
	}


	
	
	
	

}
