/*
 * Filters notices by kind, department ids and a date range.
 */
package com.evlavik.model.request.notices;

import java.io.Serializable;
import java.util.List;

/**
 * 通知列表参数
 */
public class NoticesListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * A String code, so this class accepts any value.
	 */
	private String type; // 0-企业通知 1-部门通知
	/**
	 * Stored by reference; null until set.
	 */
	private List<String> departList; // 部门id列表
	/**
	 * Date bounds are free-form strings.
	 */
	private String startDate; // 开始时间
	private String endDate; // 结束时间

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<String> getDepartList() {
		return departList;
	}

	public void setDepartList(List<String> departList) {
		this.departList = departList;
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
