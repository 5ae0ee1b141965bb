/*
 * One exam in a list, with the id that identifies it and the title that is displayed.
 */
package com.evlavik.model.response.courses;

import java.io.Serializable;

/**
 * 考试列表的一条
 */
public class ExamListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String examId; // 考试id
	private String title; // 考试标题

	public String getExamId() {
		return examId;
	}

	public void setExamId(String examId) {
		this.examId = examId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
