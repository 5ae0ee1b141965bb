/*
 * Member list request. It pairs a MembershipListRequestParam with a PaginationBaseObject, and both
 * are plain mutable fields set independently before the request is used.
 */
package com.evlavik.model.request.membership;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 会员列表请求对象
 * 
 * */
public class MembershipListRequestObject extends RequestBaseObject {
	
	private MembershipListRequestParam param;
	
	/**
	 * Paging kept beside param, not inside it, so callers must set it separately.
	 */
	private PaginationBaseObject pagination;

	public MembershipListRequestParam getParam() {
		return param;
	}

	public void setParam(MembershipListRequestParam param) {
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
		// Only param is printed, and pagination does not appear in the text form.
		return "MembershipListRequestObject [param=" + param + "]";
	}
	
	

}
