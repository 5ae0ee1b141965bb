/*
 * One course in a list: courseId identifies it, and title and info are the heading and the short
 * description shown.
 */
package com.evlavik.model.response.courses;

import java.io.Serializable;

/**
 * 课程列表的一条
 */
public class CoursesListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String courseId; // 课程id
	private String title; // 课程标题
	private String info; // 课程简介

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
