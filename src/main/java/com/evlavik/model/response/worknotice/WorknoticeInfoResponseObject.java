/*
 * Response wrapper adding one work notice detail; its accessors expose the field under the bean
 * name notice, not param.
 */
package com.evlavik.model.response.worknotice;

import com.evlavik.model.response.base.ResponseBaseObject;

public class WorknoticeInfoResponseObject extends ResponseBaseObject{

	private WorknoticeInfoResponseParam param;

	public WorknoticeInfoResponseParam getNotice() {
		return param;
	}

	public void setNotice(WorknoticeInfoResponseParam param) {
		this.param = param;
	}
	
}
