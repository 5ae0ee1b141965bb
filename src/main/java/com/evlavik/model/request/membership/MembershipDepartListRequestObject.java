/*
 * Wraps a MembershipDepartListRequestParam as the single payload of a department list request.
 */
package com.evlavik.model.request.membership;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 科室列表请求
 */
public class MembershipDepartListRequestObject extends RequestBaseObject {
	
	private MembershipDepartListRequestParam param;
	 

	public MembershipDepartListRequestParam getParam() {
		return param;
	}

	public void setParam(MembershipDepartListRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// Prints param through its own toString, giving "null" when no param is set.
		return "DepartListRequestParam [param=" + param + "]";
	}

}
