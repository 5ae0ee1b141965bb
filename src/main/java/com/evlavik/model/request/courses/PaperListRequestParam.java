/*
 * Names the exam whose paper questions are requested; examId stays null until set.
 */
package com.evlavik.model.request.courses;

import java.io.Serializable;

/**
 * 试卷题目列表参数
 */
public class PaperListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String examId; // 考试id

	public String getExamId() {
		return examId;
	}

	public void setExamId(String examId) {
		this.examId = examId;
	}
}
