/*
 * Wraps a TempDepartListRequestParam as the single payload of a request for staff visited under a
 * guide plan.
 */
package com.evlavik.model.request.plans;

import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 导购计划拜访员工列表
 */
public class TempDepartListRequestObject extends RequestBaseObject {
	
	private TempDepartListRequestParam param;
	
	

	public TempDepartListRequestParam getParam() {
		return param;
	}

	public void setParam(TempDepartListRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// Prints param through its own toString, giving "null" when unset.
		return "TempDepartListRequestObject [param=" + param + "]";
	}
 

}
