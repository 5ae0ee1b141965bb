/*
 * Wraps a NoticesAddRequestParam as the single payload of a request that adds a message.
 */
package com.evlavik.model.request.notices;

import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 添加留言
 */

public class NoticesAddRequestObject extends RequestBaseObject {
 
	private NoticesAddRequestParam param;

	public NoticesAddRequestParam getParam() {
		return param;
	}

	public void setParam(NoticesAddRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// Prints param through its own toString, giving "null" when unset.
		return "NoticesAddRequestObject [param=" + param + "]";
	}
	
	
}
