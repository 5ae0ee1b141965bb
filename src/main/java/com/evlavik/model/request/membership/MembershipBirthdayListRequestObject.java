/*
 * Wraps the member list parameter type for a birthday list request, so this request offers the
 * same filter fields as the member list.
 */
package com.evlavik.model.request.membership;

import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 会员生日列表请求对象
 */
public class MembershipBirthdayListRequestObject extends RequestBaseObject {
	
	private MembershipListRequestParam param;

	public MembershipListRequestParam getParam() {
		return param;
	}

	public void setParam(MembershipListRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// Prints param through its own toString, giving "null" when it is unset.
		return "MembershipBirthdayListRequestObject [param=" + param + "]";
	}
	
}
