/*
 * Wraps a MembershipInfoRequestParam as the single payload of a member-detail request on the
 * shared request base.
 */
package com.evlavik.model.request.membership;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 会员详情请求对象
 * 
 * */
public class MembershipInfoRequestObject extends RequestBaseObject {
	
	private MembershipInfoRequestParam param;

	public MembershipInfoRequestParam getParam() {
		return param;
	}

	public void setParam(MembershipInfoRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// Prints param through its own toString, giving "null" when it has not been set.
		return "MembershipInfoRequestObject [param=" + param + "]";
	}

}
