/*
 * Paged list request: extends RequestBaseObject and pairs a ConsumptionListRequestParam with a
 * PaginationBaseObject, each held by a plain getter and setter and null until assigned.
 */
package com.evlavik.model.request.consumption;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 消费养生列表
 */
public class ConsumptionListRequestObject extends RequestBaseObject {

	private ConsumptionListRequestParam param;
	private PaginationBaseObject pagination;

	public ConsumptionListRequestParam getParam() {
		return param;
	}


	public void setParam(ConsumptionListRequestParam param) {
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
		// pagination is not part of the string, so only param shows up when the request is logged.
		return "ConsumptionListRequestObject [param=" + param + "]";
	}


	
}
