/*
 * Holds one page of ranking entries with the total match count and first query time, over the
 * inherited response base fields. The accessors store and return values unchanged.
 */
package com.evlavik.model.response.integral;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

public class TopListResponseObject extends ResponseBaseObject implements Serializable{

	private static final long serialVersionUID = -447673585014471079L;

	private int totalCount;

	private String  firstQueryTime;  //第一次初始查询时间，第二页以后查询使用

	/**
	 * Null until set. The getter returns the stored list itself, not a copy.
	 */
	private List<TopListResponseParam> recordList;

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

	public List<TopListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<TopListResponseParam> recordList) {
		this.recordList = recordList;
	}
}
