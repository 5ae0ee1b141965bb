/*
 * One department of a pharmacy as listed: its id, its name and its head count.
 */
package com.evlavik.model.response.pharmacy;

import java.io.Serializable;

/**
 * 药店的一个部门
 */
public class DepartListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String departId; // 部门id
	private String name; // 部门名称
	/**
	 * The head count is a primitive int, so it reads 0 rather than null when it was never set.
	 */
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
