/*
 * Adds a PaginationBaseObject beside the filter param of a list request built on
 * RequestBaseObject.
 */
package com.evlavik.model.request.worknotice;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

public class WorknoticeListRequestObject extends RequestBaseObject {


    private PaginationBaseObject pagination;

	private WorknoticeListRequestParam param;

	public WorknoticeListRequestParam getParam() {
		return param;
	}

	public void setParam(WorknoticeListRequestParam param) {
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
		// Pagination is left out, and the param entry is dropped when param is null, so an empty
		// request prints as WorknoticeListRequestObject [].
		return "WorknoticeListRequestObject ["
				+ (param != null ? "param=" + param : "") + "]";
	}
	

	
}
