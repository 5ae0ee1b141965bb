/*
 * Wraps a NoticesReplyRequestParam as the single payload of a request that posts a reply to a
 * message.
 */
package com.evlavik.model.request.notices;

import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 留言回复
 */

public class NoticesReplyRequestObject extends RequestBaseObject {
 
	private NoticesReplyRequestParam param;


	public NoticesReplyRequestParam getParam() {
		return param;
	}

	public void setParam(NoticesReplyRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// Prints param through its own toString, giving "null" when unset.
		return "NoticesReplyRequestObject [param=" + param + "]";
	}
	
	
}
