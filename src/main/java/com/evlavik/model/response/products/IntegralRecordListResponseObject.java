/*
 * One page of point-exchange records, plus the total number of matching records and the first
 * page's query time. It has the same paging shape as the other list replies built on the response
 * base.
 */
package com.evlavik.model.response.products;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

/**
 * 兑换记录列表
 */
public class IntegralRecordListResponseObject extends ResponseBaseObject {

	/**
	 * Total across all pages. It is a primitive int, so it reads 0 when the field was absent.
	 */
	private int totalCount; // 符合条件的总数
	private String firstQueryTime; // 第一页的查询时间
	private List<IntegralRecordListResponseParam> recordList; // 列表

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

	public List<IntegralRecordListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<IntegralRecordListResponseParam> recordList) {
		this.recordList = recordList;
	}
}
