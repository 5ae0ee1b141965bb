/*
 * Detail of one notice: title, publisher, publish time and body text. Files attached to the notice
 * arrive in the inherited fileList and become pictures and audio once createAudioAndPicture is
 * called.
 */
package com.evlavik.model.response.notices;

import com.evlavik.model.response.FileListResponseParam;

/**
 * 通知详情
 */
public class NoticesInfoResponseParam extends FileListResponseParam {

	private static final long serialVersionUID = 1L;
	private String title; // 标题
	private String memberName; // 发布者
	private String createDate; // 发布时间
	private String content; // 内容

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
