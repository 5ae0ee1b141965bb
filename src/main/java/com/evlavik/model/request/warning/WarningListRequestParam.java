/*
 * Filter for a warning-list query: a warning type, a two-state isApply flag and an optional date
 * range, all null until a setter fills them.
 */
package com.evlavik.model.request.warning;

import java.io.Serializable;
import java.util.Date;

/**
 * 预警列表参数
 */
public class WarningListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String type; // 预警类型
	/**
	 * Held as a String, so callers pass "0" or "1" and not a number; any other value is stored
	 * unchanged.
	 */
	private String isApply; // 0-我的申请 1-预警列表
	/**
	 * Unlike the String dates in WorknoticeListRequestParam, these are java.util.Date objects, and
	 * the setters keep the reference the caller passes in.
	 */
	private Date startDate; // 开始日期
	private Date endDate; // 结束日期

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIsApply() {
		return isApply;
	}

	public void setIsApply(String isApply) {
		this.isApply = isApply;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
