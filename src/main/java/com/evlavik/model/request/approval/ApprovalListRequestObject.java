/*
 * Paged list request: extends RequestBaseObject and pairs an ApprovalListRequestParam with a
 * PaginationBaseObject, each stored and returned as given by its getter and setter.
 */
package com.evlavik.model.request.approval;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 健康报备列表接口
 */
public class ApprovalListRequestObject extends RequestBaseObject {
	private ApprovalListRequestParam param;
	private PaginationBaseObject pagination;

	public ApprovalListRequestParam getParam() {
		return param;
	}

	public void setParam(ApprovalListRequestParam param) {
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
		// Only param appears in the string; pagination is left out, so a logged instance does not
		// show which page was requested.
		return "ApprovalListRequestObject [param=" + param + "]";
	}

	
}
