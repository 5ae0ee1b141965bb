/*
 * Response for a list of warnings that adds a total count, a query time carried as an unparsed
 * string, and the record list to the inherited ResponseBaseObject fields. totalCount is set on its
 * own and is not computed from recordList, so the two can differ.
 */
package com.evlavik.model.response.warning;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

public class WarningListResponseObject extends ResponseBaseObject implements Serializable{
	/**
	 * 预警消息列表信息
	 */
	private static final long serialVersionUID = -447673585014471079L;
	private int totalCount;
	private String firstQueryTime;
	private List<WarningListResponseParam> recordList;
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
	public List<WarningListResponseParam> getRecordList() {
		return recordList;
	}
	public void setRecordList(List<WarningListResponseParam> recordList) {
		this.recordList = recordList;
	}
	
	
}
