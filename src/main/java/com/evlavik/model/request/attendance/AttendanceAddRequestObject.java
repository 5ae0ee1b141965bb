/*
 * Request envelope that extends RequestBaseObject and carries one AttendanceAddRequestParam;
 * toString prints only that param, which reads "null" if it was never set.
 */
package com.evlavik.model.request.attendance;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 考勤打卡接口
 */
public class AttendanceAddRequestObject extends RequestBaseObject{
	private AttendanceAddRequestParam param;

	public AttendanceAddRequestParam getParam() {
		return param;
	}

	public void setParam(AttendanceAddRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		return "AttendanceAddRequestObject [param=" + param + "]";
	}
}
