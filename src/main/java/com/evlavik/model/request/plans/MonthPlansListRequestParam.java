/*
 * Names the month of sales tasks to list, kept as a free-form string.
 */
package com.evlavik.model.request.plans;

import java.io.Serializable;

/**
 * 月度销售任务列表参数
 */
public class MonthPlansListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String month; // 月份

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}
}
