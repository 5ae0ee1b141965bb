/*
 * Carries a reply to one notice: the notice id, the reply text and attached uploaded files.
 */
package com.evlavik.model.request.notices;

import com.evlavik.model.request.FileRequestParam;

import java.io.Serializable;
import java.util.List;

/**
 * 回复通知参数
 */
public class NoticesReplyRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String noticeId; // 通知id
	private String content; // 回复内容
	/**
	 * Holds the passed list itself rather than a copy; null until set.
	 */
	private List<FileRequestParam> fileList; // 图片和语音

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<FileRequestParam> getFileList() {
		return fileList;
	}

	public void setFileList(List<FileRequestParam> fileList) {
		this.fileList = fileList;
	}
}
