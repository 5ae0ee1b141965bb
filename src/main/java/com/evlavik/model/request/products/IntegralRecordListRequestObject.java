/*
 * Request envelope for a paged list of points records. It pairs an IntegralRecordListRequestParam
 * filter with a separate PaginationBaseObject, and both are plain references that may be null.
 */
package com.evlavik.model.request.products;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

/**
 *
 * 积分记录列表入参类
 *
 */
public class IntegralRecordListRequestObject extends RequestBaseObject {

	private IntegralRecordListRequestParam param;
    private PaginationBaseObject pagination;          //分页信息

	public IntegralRecordListRequestParam getParam() {
		return param;
	}

	public void setParam(IntegralRecordListRequestParam param) {
		this.param = param;
	}

	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	/**
	 * The text form includes only param, so pagination settings do not show up in logs built from
	 * it.
	 */
	@Override
	public String toString() {
		return "CircleListRequestObject [param=" + param + "]";
	}

}
