/*
 * Request envelope for listing inspection options. It adds a single param object to
 * RequestBaseObject, and that param currently carries no fields of its own.
 */
package com.evlavik.model.request.inspecttion;

import com.evlavik.model.request.base.RequestBaseObject;

public class InspectOptionListRequestObject extends RequestBaseObject {

	
	private InspectOptionListRequestParam param;
	




	public InspectOptionListRequestParam getParam() {
		return param;
	}




	public void setParam(InspectOptionListRequestParam param) {
		this.param = param;
	}



	

	








	@Override
	public String toString() {
		// Text is a label plus param's toString, or "null" when param was never set.
		return "InspectOptionListRequestObject [param=" + param + "]";
	}
	
	
	

}
