/*
 * Filters a post list by employee, scope, a list of store ids and a date range.
 */
package com.evlavik.model.request.circle;

import java.io.Serializable;
import java.util.List;

/**
 * 店面圈列表参数
 */
public class CircleListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String memberId; // 员工id
	/**
	 * A String code, so this class does not reject values other than the two listed.
	 */
	private String type; // 0-全部 1-我的
	/**
	 * List reference stored as given; null until set.
	 */
	private List<String> departs; // 门店id列表
	/**
	 * Date bounds are unparsed strings.
	 */
	private String startDate; // 开始时间
	private String endDate; // 结束时间

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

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
