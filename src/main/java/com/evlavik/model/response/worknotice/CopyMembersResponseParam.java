/*
 * One person a work log is copied to. Only the name is carried, with no id.
 */
package com.evlavik.model.response.worknotice;

import java.io.Serializable;

/**
 * 工作日志的一个抄送人
 */
public class CopyMembersResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String memberName; // 抄送人姓名

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
}
