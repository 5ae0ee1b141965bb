/*
 * Wraps a NoticesReplyListRequestParam as the single payload of a request for the replies to a
 * message.
 */
package com.evlavik.model.request.notices;

import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 留言回复列表
 */

public class NoticesReplyListRequestObject extends RequestBaseObject {
 
	private NoticesReplyListRequestParam param;


	public NoticesReplyListRequestParam getParam() {
		return param;
	}

	public void setParam(NoticesReplyListRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// Prints param through its own toString, giving "null" when no param has been set.
		return "NoticesReplyListRequestObject [param=" + param + "]";
	}
	
	
}
