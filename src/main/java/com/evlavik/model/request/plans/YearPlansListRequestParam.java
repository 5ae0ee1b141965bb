/*
 * Names the year of sales tasks to list, held as a string rather than a number.
 */
package com.evlavik.model.request.plans;

import java.io.Serializable;

/**
 * 年度销售任务列表参数
 */
public class YearPlansListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String year; // 年份

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
