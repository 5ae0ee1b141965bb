/*
 * Wraps the list of employees in a department, as a bare list without paging fields.
 */
package com.evlavik.model.response.userinfo;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

/**
 * 部门员工列表
 */
public class DepartUserListResponseObject extends ResponseBaseObject {

	private List<DepartUserListResponseParam> recordList; // 员工列表

	public List<DepartUserListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<DepartUserListResponseParam> recordList) {
		this.recordList = recordList;
	}
}
