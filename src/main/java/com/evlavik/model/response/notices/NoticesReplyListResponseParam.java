/*
 * One reply to a notice: the replier's name and avatar, the reply time and the reply text. These
 * are added to the fields inherited from FileListResponseParam.
 */
package com.evlavik.model.response.notices;

import com.evlavik.model.response.FileListResponseParam;

/**
 * 通知的一条回复
 */
public class NoticesReplyListResponseParam extends FileListResponseParam {

	private static final long serialVersionUID = 1L;
	private String memberName; // 回复人
	private String memberImg; // 回复人头像
	/**
	 * The reply time is kept as plain text, with no date format enforced.
	 */
	private String createDate; // 回复时间
	private String content; // 回复内容

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberImg() {
		return memberImg;
	}

	public void setMemberImg(String memberImg) {
		this.memberImg = memberImg;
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
