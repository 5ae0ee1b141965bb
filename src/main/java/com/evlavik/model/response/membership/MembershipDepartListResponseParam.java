/*
 * One store in member management: departId identifies it, name is shown, and totalUserNum is an
 * int count that reads 0 when unset.
 */
package com.evlavik.model.response.membership;

import java.io.Serializable;

/**
 * 会员管理的一个门店
 */
public class MembershipDepartListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String departId; // 门店id
	private String name; // 门店名称
	private int totalUserNum; // 人数

	public String getDepartId() {
		return departId;
	}

	public void setDepartId(String departId) {
		this.departId = departId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTotalUserNum() {
		return totalUserNum;
	}

	public void setTotalUserNum(int totalUserNum) {
		this.totalUserNum = totalUserNum;
	}
}
