/*
 * Carries a WorknoticeapproveRequestParam payload on RequestBaseObject for an approval request.
 */
package com.evlavik.model.request.worknoticeApprove;

import com.evlavik.model.request.base.RequestBaseObject;

public class WorknoticeapproveRequestObject extends RequestBaseObject {

	private WorknoticeapproveRequestParam param;

	public WorknoticeapproveRequestParam getParam() {
		return param;
	}

	public void setParam(WorknoticeapproveRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// A null param prints as param=null; unlike the list request, this entry is never omitted.
		return "WorknoticeapproveRequestObject [param=" + param + "]";
	}
	
	
}
