/*
 * Serializable filter for a study-item list request. It holds a course id and a pagination object
 * as plain bean properties, with no validation on either.
 */
package com.evlavik.model.request.courses;

import com.evlavik.model.request.PaginationBaseObject;

import java.io.Serializable;

public class StudyItemListRequestParam  implements Serializable {

	private static final long serialVersionUID = -6487373428058685995L;
	private PaginationBaseObject pagination;
	/**
	 * Any string, including null, is accepted as is.
	 */
	private String courseId;

	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
}
