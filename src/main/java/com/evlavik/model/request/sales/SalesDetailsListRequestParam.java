/*
 * Filters the sales details of a single store by date range; SalesDepartsListRequestParam takes a
 * list of stores instead.
 */
package com.evlavik.model.request.sales;

import java.io.Serializable;

/**
 * 门店销售明细参数
 */
public class SalesDetailsListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String departId; // 门店id
	/**
	 * Both dates are plain strings.
	 */
	private String startDate; // 开始日期
	private String endDate; // 结束日期

	public String getDepartId() {
		return departId;
	}

	public void setDepartId(String departId) {
		this.departId = departId;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
