/*
 * Names the notice whose replies are listed, using the same noticeId field name as
 * NoticesInfoRequestParam.
 */
package com.evlavik.model.request.notices;

import java.io.Serializable;

/**
 * 通知回复列表参数
 */
public class NoticesReplyListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String noticeId; // 通知id

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}
}
