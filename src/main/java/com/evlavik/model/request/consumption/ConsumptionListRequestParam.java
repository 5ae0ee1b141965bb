/*
 * Filters consumption records for one member by a date range.
 */
package com.evlavik.model.request.consumption;

import java.io.Serializable;

/**
 * 消费记录列表参数
 */
public class ConsumptionListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * All three fields are unchecked strings that stay null until set, so the dates are passed on
	 * in whatever format the caller gives.
	 */
	private String memberShipId; // 会员id
	private String startDate; // 开始时间
	private String endDate; // 结束时间

	public String getMemberShipId() {
		return memberShipId;
	}

	public void setMemberShipId(String memberShipId) {
		this.memberShipId = memberShipId;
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
