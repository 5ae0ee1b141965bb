/*
 * Serializable payload that records a score against an exam id.
 */
package com.evlavik.model.request.courses;

import java.io.Serializable;

public class ScoresAddRequestParam  implements Serializable {

	private static final long serialVersionUID = -6487373428058685995L;
	private String examId;
	/**
	 * Primitive double, so a score that was never set reads as 0.0 rather than null.
	 */
	private double score;

	public String getExamId() {
		return examId;
	}

	public double getScore() {
		return score;
	}

	public void setExamId(String examId) {
		this.examId = examId;
	}

	public void setScore(double score) {
		this.score = score;
	}
}
