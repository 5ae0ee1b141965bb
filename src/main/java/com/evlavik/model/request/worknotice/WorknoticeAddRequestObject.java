/*
 * Carries a WorknoticeAddRequestParam payload on top of the fields of RequestBaseObject, with the
 * payload held in one field.
 */
package com.evlavik.model.request.worknotice;

import com.evlavik.model.request.base.RequestBaseObject;

public class WorknoticeAddRequestObject extends RequestBaseObject {

	
	private WorknoticeAddRequestParam param;

	public WorknoticeAddRequestParam getParam() {
		return param;
	}

	public void setParam(WorknoticeAddRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// WorknoticeAddRequestParam defines no toString, so the payload prints as its class name
		// and hash, or as null when unset.
		return "WorknoticeAddRequestObject [param=" + param + "]";
	}
	
	
}
