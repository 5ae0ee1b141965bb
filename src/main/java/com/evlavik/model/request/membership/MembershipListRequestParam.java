/*
 * Filters the member list by type, staff id, name, medical history and open-card date.
 */
package com.evlavik.model.request.membership;

import java.io.Serializable;

/**
 * 会员列表参数
 */
public class MembershipListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String type; // 会员类型
	/**
	 * Here memberId names a staff member, unlike memberId in MembershipInfoRequestParam, which
	 * names a member.
	 */
	private String memberId; // 店员id
	private String name; // 会员姓名
	private String histroy; // 病史
	/**
	 * Only a start value is carried; there is no end date field.
	 */
	private String startDate; // 开卡时间

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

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

	public String getHistroy() {
		return histroy;
	}

	public void setHistroy(String histroy) {
		this.histroy = histroy;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
}
