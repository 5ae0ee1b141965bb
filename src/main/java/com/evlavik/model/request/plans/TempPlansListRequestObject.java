/*
 * Guide plan list request. It pairs a TempPlansListRequestParam with a PaginationBaseObject, and
 * each is filled through its own setter.
 */
package com.evlavik.model.request.plans;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 导购计划列表请求
 */
public class TempPlansListRequestObject extends RequestBaseObject {
	
	private TempPlansListRequestParam param;
	
	/**
	 * Paging on the request object, separate from the pagination field that the param type also
	 * declares. The two are never linked.
	 */
	private PaginationBaseObject pagination;

	public TempPlansListRequestParam getParam() {
		return param;
	}

	public void setParam(TempPlansListRequestParam param) {
		this.param = param;
	}

	

	
	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	

}
