/*
 * Serializable filter for an inspection reply list. It holds the inspection id whose replies are
 * wanted and a pagination object, with no checks on either.
 */
package com.evlavik.model.request.inspecttion;

import com.evlavik.model.request.PaginationBaseObject;

import java.io.Serializable;

public class InspectReplyListRequestParam  implements Serializable {

	private static final long serialVersionUID = -7150545412874196485L;
	private PaginationBaseObject pagination;
	/**
	 * Stored exactly as given; null or empty values are not rejected here.
	 */
	private String inspectionId;

	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	public String getInspectionId() {
		return inspectionId;
	}

	public void setInspectionId(String inspectionId) {
		this.inspectionId = inspectionId;
	}
}
