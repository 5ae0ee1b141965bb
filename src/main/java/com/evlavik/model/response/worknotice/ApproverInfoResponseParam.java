/*
 * One approval reply on a work log: the replier's name and avatar, the reply text and its time.
 */
package com.evlavik.model.response.worknotice;

import java.io.Serializable;

/**
 * 工作日志的一条审批回复
 */
public class ApproverInfoResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String memberName; // 回复人姓名
	private String imgUrl; // 回复人头像
	private String content; // 回复内容
	/**
	 * The reply time is kept as text, with no date format enforced.
	 */
	private String createDate; // 回复时间

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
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
}
