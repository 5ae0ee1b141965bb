/*
 * Request envelope for listing inspections. It extends RequestBaseObject with an inspection filter
 * object and a pagination object, both plain fields behind getters and setters.
 */
package com.evlavik.model.request.inspecttion;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

public class InspectionListRequestObject extends RequestBaseObject {

	
	private InspectionListRequestParam param;
	
	private PaginationBaseObject pagination;
	
	


	public InspectionListRequestParam getParam() {
		return param;
	}




	public void setParam(InspectionListRequestParam param) {
		this.param = param;
	}

	


	public PaginationBaseObject getPagination() {
		return pagination;
	}




	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}








	@Override
	public String toString() {
		// Builds a fixed label plus param's toString; pagination is not included.
		return "NoticesListRequestObject [param=" + param + "]";
	}
	
	
	

}
