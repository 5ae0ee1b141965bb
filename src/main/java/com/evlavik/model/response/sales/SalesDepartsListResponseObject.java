/*
 * Wraps the list of stores with their sales. Unlike the paged list replies, it carries no total
 * count and no query time.
 */
package com.evlavik.model.response.sales;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

/**
 * 门店销售额列表
 */
public class SalesDepartsListResponseObject extends ResponseBaseObject {

	private List<SalesDepartsListResponseParam> recordList; // 门店列表

	public List<SalesDepartsListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<SalesDepartsListResponseParam> recordList) {
		this.recordList = recordList;
	}
}
