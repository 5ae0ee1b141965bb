/*
 * Request envelope for listing papers. Unlike the sibling list requests, it has no pagination
 * field, only a param object whose toString is embedded in its own.
 */
package com.evlavik.model.request.courses;

import com.evlavik.model.request.base.RequestBaseObject;

public class PaperListRequestObject extends RequestBaseObject {

	
	private PaperListRequestParam param;
	
	
	


	public PaperListRequestParam getParam() {
		return param;
	}




	public void setParam(PaperListRequestParam param) {
		this.param = param;
	}




	@Override
	public String toString() {
		return "PaperListRequestObject [param=" + param + "]";
	}
	
	
	

}
