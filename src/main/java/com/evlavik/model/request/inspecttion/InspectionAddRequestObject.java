/*
 * Request envelope for adding an inspection. It holds one add-parameter object on top of
 * RequestBaseObject, exposed through a plain getter and setter.
 */
package com.evlavik.model.request.inspecttion;

import com.evlavik.model.request.base.RequestBaseObject;

public class InspectionAddRequestObject extends RequestBaseObject {

	
	private InspectionAddRequestParam param;
	




	public InspectionAddRequestParam getParam() {
		return param;
	}




	public void setParam(InspectionAddRequestParam param) {
		this.param = param;
	}








	@Override
	public String toString() {
		// Text is a fixed label plus param's own toString.
		return "NoticesAddRequestObject [param=" + param + "]";
	}
	
	
	

}
