/*
 * Filters an approval list by direction, date range and a set of employee ids, all held as strings
 * or a list of strings.
 */
package com.evlavik.model.request.approval;

import java.io.Serializable;
import java.util.List;

/**
 * 审批列表参数
 */
public class ApprovalListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String type; // 0-我的审批 1-我的申请
	/**
	 * Dates are plain strings, so their format is not checked here.
	 */
	private String startDate; // 开始时间
	private String endDate; // 结束时间
	/**
	 * Stores the caller's list reference as given; null until set.
	 */
	private List<String> memberList; // 员工id列表

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public List<String> getMemberList() {
		return memberList;
	}

	public void setMemberList(List<String> memberList) {
		this.memberList = memberList;
	}
}
