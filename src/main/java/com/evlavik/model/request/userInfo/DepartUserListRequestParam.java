/*
 * Filters a department's employees by department id and a scope code.
 */
package com.evlavik.model.request.userInfo;

import java.io.Serializable;

/**
 * 部门员工列表参数
 */
public class DepartUserListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String departId; // 部门id
	/**
	 * A String whose accepted values are not listed in this class.
	 */
	private String type; // 人员范围

	public String getDepartId() {
		return departId;
	}

	public void setDepartId(String departId) {
		this.departId = departId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
