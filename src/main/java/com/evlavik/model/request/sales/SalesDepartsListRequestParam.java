/*
 * Filters store sales totals by a list of store ids and a date range.
 */
package com.evlavik.model.request.sales;

import java.io.Serializable;
import java.util.List;

/**
 * 门店销售额列表参数
 */
public class SalesDepartsListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Stored by reference as passed; null until set.
	 */
	private List<String> departs; // 门店id列表
	/**
	 * Dates are unparsed strings.
	 */
	private String startDate; // 开始日期
	private String endDate; // 结束日期

	public List<String> getDeparts() {
		return departs;
	}

	public void setDeparts(List<String> departs) {
		this.departs = departs;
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
