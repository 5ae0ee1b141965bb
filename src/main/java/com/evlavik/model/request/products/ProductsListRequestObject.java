/*
 * Request envelope for a paged item list. It combines a ProductsListRequestParam filter with a
 * PaginationBaseObject, and neither field is validated or defaulted.
 */
package com.evlavik.model.request.products;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

/**
 *
 * 物品列表入参类
 *
 */
public class ProductsListRequestObject extends RequestBaseObject {

	private ProductsListRequestParam param;
    private PaginationBaseObject pagination;          //分页信息

	public ProductsListRequestParam getParam() {
		return param;
	}

	public void setParam(ProductsListRequestParam param) {
		this.param = param;
	}

	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	/**
	 * Only param is rendered, so two requests that differ just in paging print the same text.
	 */
	@Override
	public String toString() {
		return "CircleListRequestObject [param=" + param + "]";
	}

}
