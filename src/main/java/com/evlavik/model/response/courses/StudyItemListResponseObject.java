/*
 * Holds one page of course content records with the total match count and first query time, over
 * the inherited response base fields. Values pass through the accessors unchanged, with no checks
 * or copies.
 */
package com.evlavik.model.response.courses;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * 获取课程内容列表
 */
public class StudyItemListResponseObject extends ResponseBaseObject implements Serializable{

	private static final long serialVersionUID = -7855108412963011390L;

	/**
	 * Being an int, this reads 0 until it is set, which looks the same as a query with no matches.
	 */
	private int totalCount;

	private String  firstQueryTime;  //第一次初始查询时间，第二页以后查询使用

	private List<StudyItemListResponseParam> recordList;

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

	public List<StudyItemListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(
            List<StudyItemListResponseParam> recordList) {
		this.recordList = recordList;
	}
}
