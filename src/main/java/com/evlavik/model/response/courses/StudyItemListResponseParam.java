/*
 * Describes one piece of course content by its id, title and info. All three are plain strings
 * that stay null until their setters run. This is the element type of
 * StudyItemListResponseObject's record list.
 */
package com.evlavik.model.response.courses;

import java.io.Serializable;

/**
 * 获取课程内容参数
 */
public class StudyItemListResponseParam implements Serializable {

	private static final long serialVersionUID = -7122077131877048812L;


	private String studyItemId; //课程内容ID

	private String title;	//课程内容标题

	private String info;  //课程内容信息

	public String getStudyItemId() {
		return studyItemId;
	}

	public String getTitle() {
		return title;
	}

	public String getInfo() {
		return info;
	}

	public void setStudyItemId(String studyItemId) {
		this.studyItemId = studyItemId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
