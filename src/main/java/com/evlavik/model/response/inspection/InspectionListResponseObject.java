/*
 * Holds one page of inspection records with the total match count and first query time, over the
 * inherited response base fields. The accessors store and return values unchanged.
 */
package com.evlavik.model.response.inspection;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

public class InspectionListResponseObject extends ResponseBaseObject implements Serializable{

	private static final long serialVersionUID = -1806938292787980044L;

	/**
	 * Being an int, this reads 0 until it is set, which is the same as an empty result.
	 */
	private int totalCount;

	private String  firstQueryTime;  //第一次初始查询时间，第二页以后查询使用

	private List<InspectionListResponseParam> recordList;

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

	public List<InspectionListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(
            List<InspectionListResponseParam> recordList) {
		this.recordList = recordList;
	}
}
