/*
 * Carries a points top-list request. A TopListRequestParam holds the filters and a
 * PaginationBaseObject holds paging, and both are mutable fields filled through setters.
 */
package com.evlavik.model.request.integral;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 积分TOP榜请求对象
 * 
 * */
public class TopListRequestObject extends RequestBaseObject {
	
	private TopListRequestParam param;
	private PaginationBaseObject pagination;
	
	public TopListRequestParam getParam() {
		return param;
	}
	public void setParam(TopListRequestParam param) {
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
		// Only param goes into the text form, through its own toString, and pagination is left
		// out.
		return "CircleListRequestObject [param=" + param + "]";
	}

}
