/*
 * Request envelope for fetching one inspection's details. It wraps a parameter object that names
 * the inspection, and its toString embeds that object.
 */
package com.evlavik.model.request.inspecttion;

import com.evlavik.model.request.base.RequestBaseObject;

public class InspectionInfoRequestObject extends RequestBaseObject {

	
	private InspectionInfoRequestParam param;




	public InspectionInfoRequestParam getParam() {
		return param;
	}




	public void setParam(InspectionInfoRequestParam param) {
		this.param = param;
	}




	@Override
	public String toString() {
		return "InspectionInfoRequestObject [param=" + param + "]";
	}
	
	
	

}
