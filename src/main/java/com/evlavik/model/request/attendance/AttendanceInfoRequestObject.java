/*
 * Request envelope extending RequestBaseObject with a single AttendanceInfoRequestParam; the
 * setter stores the reference as given, and toString reports only that field.
 */
package com.evlavik.model.request.attendance;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 考勤打卡信息接口
 */
public class AttendanceInfoRequestObject extends RequestBaseObject {
	private AttendanceInfoRequestParam param;

	public AttendanceInfoRequestParam getParam() {
		return param;
	}

	public void setParam(AttendanceInfoRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		return "AttendanceInfoRequestObject [param=" + param + "]";
	}

}
