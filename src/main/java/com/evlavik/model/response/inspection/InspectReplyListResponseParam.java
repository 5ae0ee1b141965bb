/*
 * One comment on an inspection: the commenter's name, duty and avatar, the time and the text. It
 * has no id field and no files, so entries are shown only, not referred to.
 */
package com.evlavik.model.response.inspection;

import java.io.Serializable;

/**
 * 巡店的一条评论
 */
public class InspectReplyListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name; // 评论人
	private String dutyName; // 职务
	private String imgUrl; // 头像
	private String createDate; // 评论时间
	private String content; // 评论内容

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDutyName() {
		return dutyName;
	}

	public void setDutyName(String dutyName) {
		this.dutyName = dutyName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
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
