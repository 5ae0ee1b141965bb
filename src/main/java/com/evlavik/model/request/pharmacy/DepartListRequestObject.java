/*
 * Wraps a DepartListRequestParam as the single payload of a department list request in the
 * pharmacy area.
 */
package com.evlavik.model.request.pharmacy;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 科室列表请求
 */
public class DepartListRequestObject extends RequestBaseObject {
	
	private DepartListRequestParam param;
	 

	public DepartListRequestParam getParam() {
		return param;
	}

	public void setParam(DepartListRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// Prints param through its own toString, giving "null" when it is unset.
		return "DepartListRequestParam [param=" + param + "]";
	}

}
