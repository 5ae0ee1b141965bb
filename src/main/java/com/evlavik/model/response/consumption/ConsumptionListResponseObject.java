/*
 * Carries one page of consumption records together with the total match count and the first query
 * time, on top of the fields inherited from ResponseBaseObject. Each accessor only reads or writes
 * its own field, and nothing here is derived or validated.
 */
package com.evlavik.model.response.consumption;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * 消费记录
 */
public class ConsumptionListResponseObject extends ResponseBaseObject implements Serializable{

	private static final long serialVersionUID = -2264605132461361441L;

	/**
	 * Being an int, this reads 0 until it is set, which looks the same as a real empty result.
	 */
	private int totalCount;

	private String  firstQueryTime;  //第一次初始查询时间，第二页以后查询使用

	private List<ConsumptionListResponseParam> recordList;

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

	public List<ConsumptionListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(
			List<ConsumptionListResponseParam> recordList) {
		this.recordList = recordList;
	}
}
