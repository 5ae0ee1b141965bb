/*
 * Returns one page of inspection replies together with the match count and first query time, on
 * the shared response base.
 */
package com.evlavik.model.response.inspection;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

public class InspectReplyListResponseObject extends ResponseBaseObject {

	/**
	 * Null until set. The getter returns the stored list itself, not a copy.
	 */
	private List<InspectReplyListResponseParam> recordList;
	/**
	 * Being an int, this reads 0 when never set, which is the same as no matches.
	 */
	private int totalCount;	//符合查询条件的总记录数
	private String firstQueryTime;	//第一次初始查询时间,第二页以后查询使用

	public List<InspectReplyListResponseParam> getRecordList() {
		return recordList;
	}
	public void setRecordList(List<InspectReplyListResponseParam> recordList) {
		this.recordList = recordList;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public String getFirstQueryTime() {
		return firstQueryTime;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public void setFirstQueryTime(String firstQueryTime) {
		this.firstQueryTime = firstQueryTime;
	}
}
