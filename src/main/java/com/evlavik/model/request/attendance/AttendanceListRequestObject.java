/*
 * Paged list request: extends RequestBaseObject and combines an AttendanceListRequestParam with a
 * PaginationBaseObject, both plain fields that are null until their setters are called.
 */
package com.evlavik.model.request.attendance;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 考勤打卡列表接口
 */
public class AttendanceListRequestObject extends RequestBaseObject {
	private AttendanceListRequestParam param;
	private PaginationBaseObject pagination;

	public AttendanceListRequestParam getParam() {
		return param;
	}

	public void setParam(AttendanceListRequestParam param) {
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
		// The string includes param only; pagination is omitted, so two requests for different
		// pages print identically.
		return "AttendanceListRequestObject [param=" + param + "]";
	}

	
}
