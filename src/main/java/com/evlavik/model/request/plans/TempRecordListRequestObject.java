/*
 * Progress record list request. It pairs a TempRecordListRequestParam with a PaginationBaseObject,
 * and both are set independently.
 */
package com.evlavik.model.request.plans;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 导购计划进展列表请求
 */
public class TempRecordListRequestObject extends RequestBaseObject {
	
	private TempRecordListRequestParam param;
	
	/**
	 * Paging on the request object, kept apart from the pagination that the param type also
	 * carries. Nothing here keeps the two in step.
	 */
	private PaginationBaseObject pagination;

	public TempRecordListRequestParam getParam() {
		return param;
	}

	public void setParam(TempRecordListRequestParam param) {
		this.param = param;
	}

	

	
	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	

}
