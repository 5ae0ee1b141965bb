/*
 * Carries a WorknoticeInfoRequestParam, which holds only a worknoticeId, on top of the fields of
 * RequestBaseObject.
 */
package com.evlavik.model.request.worknotice;

import com.evlavik.model.request.base.RequestBaseObject;

public class WorknoticeInfoRequestObject extends RequestBaseObject {

	
	private WorknoticeInfoRequestParam param;

	public WorknoticeInfoRequestParam getParam() {
		return param;
	}

	public void setParam(WorknoticeInfoRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// That param class defines no toString, so the payload prints through the default Object
		// form.
		return "WorknoticeInfoRequestObject [param=" + param + "]";
	}

	
	
}
