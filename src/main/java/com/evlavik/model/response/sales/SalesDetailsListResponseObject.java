/*
 * A store's sales broken down by drug category, held as a bare list with no paging fields.
 */
package com.evlavik.model.response.sales;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

/**
 * 门店销售明细
 */
public class SalesDetailsListResponseObject extends ResponseBaseObject {

	private List<SalesDetailsListResponseParam> recordList; // 药品类别列表

	public List<SalesDetailsListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<SalesDetailsListResponseParam> recordList) {
		this.recordList = recordList;
	}
}
