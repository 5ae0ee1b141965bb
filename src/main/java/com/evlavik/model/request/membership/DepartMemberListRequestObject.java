/*
 * Wraps a DepartMemberListRequestParam as the single payload of a list request built on the shared
 * request base.
 */
package com.evlavik.model.request.membership;

import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 科室员工列表请求对象
 */
public class DepartMemberListRequestObject extends RequestBaseObject {
	
	private DepartMemberListRequestParam param;
	
	

	public DepartMemberListRequestParam getParam() {
		return param;
	}

	public void setParam(DepartMemberListRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// Prints param through its own toString, giving "null" when no param has been set.
		return "DepartMemberListRequestParam [param=" + param + "]";
	}

}
