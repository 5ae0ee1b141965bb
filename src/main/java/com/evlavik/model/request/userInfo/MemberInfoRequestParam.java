/*
 * Names the employee whose information is requested; memberId is null until set.
 */
package com.evlavik.model.request.userInfo;

import java.io.Serializable;

/**
 * 员工信息参数
 */
public class MemberInfoRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String memberId; // 员工id

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
}
