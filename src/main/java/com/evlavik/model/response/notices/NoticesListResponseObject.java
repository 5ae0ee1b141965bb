/*
 * Holds one page of notices for a notice list reply, together with the number of all matching
 * notices and the query time of the first page, on top of the shared response base.
 */
package com.evlavik.model.response.notices;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

/**
 * 通知列表
 */
public class NoticesListResponseObject extends ResponseBaseObject {

	/**
	 * This is the total of matches across all pages, so it can be larger than the size of
	 * recordList.
	 */
	private int totalCount; // 符合条件的总数
	/**
	 * Kept as text exactly as received; nothing here parses it.
	 */
	private String firstQueryTime; // 第一页的查询时间
	private List<NoticesListResponseParam> recordList; // 列表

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

	public List<NoticesListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<NoticesListResponseParam> recordList) {
		this.recordList = recordList;
	}
}
