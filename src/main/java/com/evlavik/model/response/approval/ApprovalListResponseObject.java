/*
 * Paged response for approval records: recordList holds one page, totalCount the number of matches
 * overall, and firstQueryTime the cache time of page 1 as a yyyy-MM-dd HH:mm:ss string.
 */
package com.evlavik.model.response.approval;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

public class ApprovalListResponseObject extends ResponseBaseObject  implements Serializable{

	
	/**
	 * Same number as in CircleListResponseObject; Java serialization also matches class names, so
	 * the shared value causes no clash.
	 */
	private static final long serialVersionUID = -447673585014471079L;

	/** 符合条件的信息总数 */
	 private int totalCount;
	 
	 /** 分页查询时的第1页的缓存时间（时间格式：yyyy-MM-dd HH:mm:ss） */
	 private String firstQueryTime;
	 
	/*
	 * 列表
	 */
	private List<ApprovalListResponseParam> recordList = null;

	/**
	 * Reads 0 when never set, which cannot be told apart from a query with zero matches.
	 */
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

	public List<ApprovalListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<ApprovalListResponseParam> recordList) {
		this.recordList = recordList;
	}
	
	
	
}
