/*
 * Serializable filter for an inspection list. It narrows results by department id, pharmacy id and
 * a start and end date, and it also carries its own pagination object. Every field is a plain bean
 * property with no validation, so any combination, including all null, can be sent.
 */
package com.evlavik.model.request.inspecttion;

import com.evlavik.model.request.PaginationBaseObject;

import java.io.Serializable;

public class InspectionListRequestParam  implements Serializable {

	private static final long serialVersionUID = 1535409738417823137L;

	private PaginationBaseObject pagination;
	private String departId;
	/**
	 * Dates are kept as raw strings; neither their format nor the order of start and end is
	 * checked here.
	 */
	private String startDate;
	private String endDate;

	public String getPharmacyId() {
		return pharmacyId;
	}

	public void setPharmacyId(String pharmacyId) {
		this.pharmacyId = pharmacyId;
	}

	/**
	 * Declared after its accessors; Java field order does not affect them, so this property
	 * behaves like the others.
	 */
	private String pharmacyId;
	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	public String getDepartId() {
		return departId;
	}

	public void setDepartId(String departId) {
		this.departId = departId;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
