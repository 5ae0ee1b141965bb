/*
 * One page of outstanding employees, plus the total number of matches and the query time of the
 * first page.
 */
package com.evlavik.model.response.userinfo;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

/**
 * 优秀员工列表
 */
public class ExcellentsListResponseObject extends ResponseBaseObject {

	/**
	 * Total matches across all pages, which can be larger than the size of recordList.
	 */
	private int totalCount; // 符合条件的总数
	private String firstQueryTime; // 第一页的查询时间
	private List<ExcellentsListResponseParam> recordList; // 列表

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getFirstQueryTime() {
		return firstQueryTime;
	}

	public void setFirstQueryTime(String firstQueryTime) {
		this.firstQueryTime = firstQueryTime;
	}

	public List<ExcellentsListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<ExcellentsListResponseParam> recordList) {
		this.recordList = recordList;
	}
}
