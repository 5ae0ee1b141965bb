/*
 * Serializable filter for a course list request. It carries a type string, a pharmacy id and its
 * own pagination object as plain bean properties with no checks, so any of them may be null.
 */
package com.evlavik.model.request.courses;

import com.evlavik.model.request.PaginationBaseObject;

import java.io.Serializable;

public class CoursesListRequestParam  implements Serializable {

	/**
	 * Fixed id that Java serialization uses to match this class's stream form.
	 */
	private static final long serialVersionUID = -6487373428058685995L;
	private PaginationBaseObject pagination;
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}
	private String pharmacyId;

	public String getPharmacyId() {
		return pharmacyId;
	}

	public void setPharmacyId(String pharmacyId) {
		this.pharmacyId = pharmacyId;
	}
}
