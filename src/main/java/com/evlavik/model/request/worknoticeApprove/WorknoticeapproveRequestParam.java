/*
 * Parameters for replying to a work log: noticeId picks the log, result holds the approval outcome
 * and content holds the reply text.
 */
package com.evlavik.model.request.worknoticeApprove;

import java.io.Serializable;

/**
 * 回复工作日志参数
 */
public class WorknoticeapproveRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String noticeId; // 工作日志id
	/**
	 * An untyped String; this class defines and checks no set of allowed results.
	 */
	private String result; // 审批结果
	private String content; // 回复内容

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
