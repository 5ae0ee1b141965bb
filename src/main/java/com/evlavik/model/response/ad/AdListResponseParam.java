/*
 * One announcement in a list: a title and its body text, both plain strings with no formatting
 * applied here.
 */
package com.evlavik.model.response.ad;

import java.io.Serializable;

/**
 * 一条公告
 */
public class AdListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String title; // 公告标题
	private String content; // 公告内容

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
