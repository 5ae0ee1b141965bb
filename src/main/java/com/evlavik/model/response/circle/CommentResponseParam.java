/*
 * One comment under a store-circle post: the commenter's id, their name and the comment text, with
 * memberId identifying the commenter apart from the display name.
 */
package com.evlavik.model.response.circle;

import java.io.Serializable;

/**
 * 店面圈的一条评论
 */
public class CommentResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String memberId; // 评论人id
	private String memberName; // 评论人
	private String content; // 评论内容

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
