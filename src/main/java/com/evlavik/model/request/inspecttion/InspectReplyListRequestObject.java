/*
 * Request envelope for listing replies to an inspection. It extends RequestBaseObject with a
 * reply-list filter object and a pagination object, both set and read through plain accessors.
 */
package com.evlavik.model.request.inspecttion;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

public class InspectReplyListRequestObject extends RequestBaseObject {

	
	private InspectReplyListRequestParam param;
	
	private PaginationBaseObject pagination;
	
	


	public InspectReplyListRequestParam getParam() {
		return param;
	}




	public void setParam(InspectReplyListRequestParam param) {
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
		// Only param appears in the output; pagination is omitted.
		return "InspectReplyListRequestObject [param=" + param + "]";
	}
	
	
	

}
