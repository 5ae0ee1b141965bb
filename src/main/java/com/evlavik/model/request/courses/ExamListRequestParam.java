/*
 * Serializable filter for an exam list request, holding a course id and a pagination object as
 * unchecked bean properties.
 */
package com.evlavik.model.request.courses;

import com.evlavik.model.request.PaginationBaseObject;

import java.io.Serializable;

public class ExamListRequestParam  implements Serializable {

	private static final long serialVersionUID = -6487373428058685995L;
	private PaginationBaseObject pagination;
	/**
	 * Stored exactly as given; null or empty values are not rejected here.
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
