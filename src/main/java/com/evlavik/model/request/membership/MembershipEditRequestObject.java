/*
 * Wraps a MembershipEditRequestParam as the payload of a member-edit request built on the shared
 * request base.
 */
package com.evlavik.model.request.membership;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 会员编辑请求对象
 * 
 * */
public class MembershipEditRequestObject extends RequestBaseObject {
	
	private MembershipEditRequestParam param;

	public MembershipEditRequestParam getParam() {
		return param;
	}

	public void setParam(MembershipEditRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MembershipEditRequestParam [");
		// Skips the param label entirely when param is null, leaving only the prefix and the
		// closing bracket.
		if (param != null) {
			builder.append("param=");
			builder.append(param);
		}
		builder.append("]");
		return builder.toString();
	}

}
