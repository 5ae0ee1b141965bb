/*
 * Message list request. It pairs a NoticesListRequestParam with a PaginationBaseObject, and each
 * is set through its own setter.
 */
package com.evlavik.model.request.notices;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 留言列表请求对象
 */
public class NoticesListRequestObject extends RequestBaseObject {
	
	private NoticesListRequestParam param;
	
	/**
	 * Paging lives on the request object, not in param, so both fields must be filled for a paged
	 * query.
	 */
	private PaginationBaseObject pagination;

	public NoticesListRequestParam getParam() {
		return param;
	}

	public void setParam(NoticesListRequestParam param) {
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
		// Only param is printed, and pagination is left out of the text form.
		return "NoticesListRequestObject [param=" + param + "]";
	}
	
	

}
