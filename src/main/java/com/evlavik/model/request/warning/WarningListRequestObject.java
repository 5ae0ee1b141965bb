/*
 * Request envelope for a paged warning list. It combines a WarningListRequestParam filter with a
 * PaginationBaseObject, and both are stored without validation.
 */
package com.evlavik.model.request.warning;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

/**
 *
 * 预警信息列表入参类
 *
 */
public class WarningListRequestObject extends RequestBaseObject {

	private WarningListRequestParam param;
    private PaginationBaseObject pagination;          //分页信息

	public WarningListRequestParam getParam() {
		return param;
	}

	public void setParam(WarningListRequestParam param) {
		this.param = param;
	}

	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	/**
	 * The rendered text covers param only; pagination is left out.
	 */
	@Override
	public String toString() {
		return "WaningListRequestObject [param=" + param + "]";
	}

}
