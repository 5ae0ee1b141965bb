/*
 * One page of prizes that can be exchanged, plus the total number of matching prizes and the query
 * time of the first page.
 */
package com.evlavik.model.response.products;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

/**
 * 奖品列表
 */
public class ProductsListResponseObject extends ResponseBaseObject {

	private int totalCount; // 符合条件的总数
	/**
	 * Kept as a string; nothing here parses it.
	 */
	private String firstQueryTime; // 第一页的查询时间
	private List<ProductsListResponseParam> recordList; // 列表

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

	public List<ProductsListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<ProductsListResponseParam> recordList) {
		this.recordList = recordList;
	}
}
