/*
 * Paged list request: extends RequestBaseObject and carries a CircleListRequestParam alongside a
 * PaginationBaseObject, each kept by a plain getter and setter with no defaults.
 */
package com.evlavik.model.request.circle;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

public class CircleListRequestObject extends RequestBaseObject {

	private CircleListRequestParam param;
	private PaginationBaseObject pagination;


	public CircleListRequestParam getParam() {
		return param;
	}


	public void setParam(CircleListRequestParam param) {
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
		// Only param is rendered; pagination does not appear in the output, so logs omit page
		// details.
		return "CircleListRequestObject [param=" + param + "]";
	}


	
}
