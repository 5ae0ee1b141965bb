/*
 * Response for a list of work notices that adds a total count, a query time held as an unparsed
 * string and the record list to the inherited ResponseBaseObject fields. Its shape matches the
 * warning list response, and totalCount is stored as given rather than derived from the size of
 * recordList.
 */
package com.evlavik.model.response.worknotice;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

public class WorknoticeListResponseObject extends ResponseBaseObject implements Serializable{
	/**
	 * 工作通知列表数据
	 */
	private static final long serialVersionUID = -4386758679215868318L;
	private int totalCount;
	private String firstQueryTime;
	private List<WorknoticeListResponseParam> recordList;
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
	public List<WorknoticeListResponseParam> getRecordList() {
		return recordList;
	}
	public void setRecordList(List<WorknoticeListResponseParam> recordList) {
		this.recordList = recordList;
	}
}
