/*
 * Names the member whose details are requested; memberId is null until set.
 */
package com.evlavik.model.request.membership;

import java.io.Serializable;

/**
 * 会员详情参数
 */
public class MembershipInfoRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String memberId; // 会员id

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
}
