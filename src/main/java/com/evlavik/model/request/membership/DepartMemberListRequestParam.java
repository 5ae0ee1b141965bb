/*
 * Names the store whose staff list is requested; departId is null until set.
 */
package com.evlavik.model.request.membership;

import java.io.Serializable;

/**
 * 门店店员列表参数
 */
public class DepartMemberListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String departId; // 门店id

	public String getDepartId() {
		return departId;
	}

	public void setDepartId(String departId) {
		this.departId = departId;
	}
}
