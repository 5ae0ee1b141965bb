/*
 * One entry in a notice list: id, publishing department, title, content, publish time, publisher
 * avatar and a read flag. All of these are strings with plain getters and setters, and the class
 * is Serializable.
 */
package com.evlavik.model.response.notices;

import java.io.Serializable;

/**
 * 通知列表的一条
 */
public class NoticesListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String noticeId; // 通知id
	private String departName; // 发布部门
	private String title; // 标题
	private String content; // 内容
	/**
	 * The publish time is plain text, and no date format is enforced.
	 */
	private String createDate; // 发布时间
	private String memberImg; // 发布者头像
	/**
	 * The read flag is a string rather than a boolean, so compare it with equals against "0" or
	 * "1" instead of treating it as true/false.
	 */
	private String isReaded; // 0-未读 1-已读

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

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

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getMemberImg() {
		return memberImg;
	}

	public void setMemberImg(String memberImg) {
		this.memberImg = memberImg;
	}

	public String getIsReaded() {
		return isReaded;
	}

	public void setIsReaded(String isReaded) {
		this.isReaded = isReaded;
	}
}
