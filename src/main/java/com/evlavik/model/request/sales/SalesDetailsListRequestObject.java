/*
 * Request envelope for a paged list of sale records. It holds a SalesDetailsListRequestParam
 * filter and separate paging settings, both plain nullable references.
 */
package com.evlavik.model.request.sales;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

/**
 *
 * 售卖列表入参
 *
 */
public class SalesDetailsListRequestObject extends RequestBaseObject {

	/**
	 * 售卖列表入参
	 */
	private SalesDetailsListRequestParam param;

	/**
	 * Paging settings for the list, kept apart from the filter in param.
	 */
	private PaginationBaseObject pagination;

	public SalesDetailsListRequestParam getParam() {
		return param;
	}

	public void setParam(SalesDetailsListRequestParam param) {
		this.param = param;
	}

	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	/**
	 * The output shows param only, not pagination.
	 */
	@Override
	public String toString() {
		return "SalesDetailsListRequestObject [param=" + param + "]";
	}
}
