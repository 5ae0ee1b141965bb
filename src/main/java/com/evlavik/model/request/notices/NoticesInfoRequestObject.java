/*
 * Wraps a NoticesInfoRequestParam as the single payload of a request for one message's details.
 */
package com.evlavik.model.request.notices;

import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 留言详情
 */

public class NoticesInfoRequestObject extends RequestBaseObject {
 
	private NoticesInfoRequestParam param;

	public NoticesInfoRequestParam getParam() {
		return param;
	}

	public void setParam(NoticesInfoRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// Prints param through its own toString, giving "null" when unset.
		return "NoticesInfoRequestObject [param=" + param + "]";
	}
	
	
}
