/*
 * Wraps a MembershipAddRequestParam as the payload of a member-creation request on the shared
 * request base.
 */
package com.evlavik.model.request.membership;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 会员新增请求对象
 * 
 * */
public class MembershipAddRequestObject extends RequestBaseObject {
	
	private MembershipAddRequestParam param;

	public MembershipAddRequestParam getParam() {
		return param;
	}

	public void setParam(MembershipAddRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MembershipAddRequestObject [");
		// The param label and value are appended only when param is set, so an empty request
		// prints just the prefix and the closing bracket.
		if (param != null) {
			builder.append("param=");
			builder.append(param);
		}
		builder.append("]");
		return builder.toString();
	}

}
