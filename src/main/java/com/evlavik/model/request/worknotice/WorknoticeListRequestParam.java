/*
 * Filter for the work-log list: a start date, an end date and the publisher's name, all kept as
 * plain strings.
 */
package com.evlavik.model.request.worknotice;

import java.io.Serializable;

/**
 * 工作日志列表参数
 */
public class WorknoticeListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The dates are plain Strings, not Date objects, so their format is whatever the caller
	 * writes; nothing here parses them or checks that the range is in order.
	 */
	private String startDate; // 开始日期
	private String endDate; // 结束日期
	private String name; // 发布人姓名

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
