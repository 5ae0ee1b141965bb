/*
 * One member in a list: memberId identifies the member and name is the label shown.
 */
package com.evlavik.model.response.membership;

import java.io.Serializable;

/**
 * 会员列表的一条
 */
public class MembershipListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String memberId; // 会员id
	private String name; // 会员姓名

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
