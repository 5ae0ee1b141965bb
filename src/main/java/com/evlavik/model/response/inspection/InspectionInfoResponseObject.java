/*
 * Wraps one inspection record, held in the field named notice, in the shared response base.
 */
package com.evlavik.model.response.inspection;

import com.evlavik.model.response.base.ResponseBaseObject;

public class InspectionInfoResponseObject extends ResponseBaseObject{
	private InspectionInfoResponseParam notice;

	public InspectionInfoResponseParam getNotice() {
		return notice;
	}

	public void setNotice(InspectionInfoResponseParam notice) {
		this.notice = notice;
	}
}
