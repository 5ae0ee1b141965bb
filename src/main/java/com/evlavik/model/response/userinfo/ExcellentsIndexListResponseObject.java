/*
 * Honor home-page data: a list of honor categories, each carrying its own members, with no paging
 * fields.
 */
package com.evlavik.model.response.userinfo;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

/**
 * 荣誉首页列表
 */
public class ExcellentsIndexListResponseObject extends ResponseBaseObject {

	private List<ExcellentsIndexListResponseParam> recordList; // 荣誉类别列表

	public List<ExcellentsIndexListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<ExcellentsIndexListResponseParam> recordList) {
		this.recordList = recordList;
	}
}
