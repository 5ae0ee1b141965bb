/*
 * Request envelope for a paged list query. It carries a SalesDepartsListRequestParam filter next
 * to a PaginationBaseObject, and both fields are set and read without checks.
 */
package com.evlavik.model.request.sales;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

/**
 *
 * 品牌列表请求入参类
 *
 */
public class SalesDepartsListRequestObject extends RequestBaseObject {

	private SalesDepartsListRequestParam param;
	private PaginationBaseObject pagination;

	public SalesDepartsListRequestParam getParam() {
		return param;
	}

	public void setParam(SalesDepartsListRequestParam param) {
		this.param = param;
	}

	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	/**
	 * Pagination is left out of this text, so only the filter appears when the request is printed.
	 */
	@Override
	public String toString() {
		return "SalesDepartsListRequestObject [param=" + param + "]";
	}

}
