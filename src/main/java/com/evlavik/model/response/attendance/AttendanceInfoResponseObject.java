/*
 * Response wrapping one AttendanceInfoResponseParam, stored under the field name notice, on top of
 * the fields of ResponseBaseObject.
 */
package com.evlavik.model.response.attendance;

import com.evlavik.model.response.base.ResponseBaseObject;

public class AttendanceInfoResponseObject extends ResponseBaseObject{


	private AttendanceInfoResponseParam notice;

	public AttendanceInfoResponseParam getNotice() {
		return notice;
	}

	public void setNotice(AttendanceInfoResponseParam notice) {
		this.notice = notice;
	}
	
}
