/*
 * Adds the member id to all fields inherited from MembershipAddRequestParam and keeps its own
 * serialization version.
 */
package com.evlavik.model.request.membership;

/**
 * 修改会员参数
 */
public class MembershipEditRequestParam extends MembershipAddRequestParam {

	private static final long serialVersionUID = 1L;
	private String memberId; // 会员id

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
}
