/*
 * Request envelope for posting a reply to an inspection. It wraps one reply parameter object on
 * top of RequestBaseObject, and its toString embeds that object.
 */
package com.evlavik.model.request.inspecttion;

import com.evlavik.model.request.base.RequestBaseObject;

public class InspectReplyRequestObject extends RequestBaseObject {

	
	private InspectReplyRequestParam param;




	public InspectReplyRequestParam getParam() {
		return param;
	}




	public void setParam(InspectReplyRequestParam param) {
		this.param = param;
	}




	@Override
	public String toString() {
		return "InspectReplyRequestObject [param=" + param + "]";
	}
	
	
	

}
