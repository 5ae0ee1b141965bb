/*
 * Serializable body of a warning reply: the ID of the warning being answered, the reply text, and
 * an optional list of attached images.
 */
package com.evlavik.model.request.warning;

import com.evlavik.model.request.FileRequestParam;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 预警信息回复提交入参类
 *
 *
 */
public class WarningReplyRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	//预警id
	private String warningId;
	//回复内容
	private String content;
	//图片列表
	private List<FileRequestParam> fileList;

	public String getWarningId() {
		return warningId;
	}

	public String getContent() {
		return content;
	}

	public List<FileRequestParam> getFileList() {
		return fileList;
	}

	public void setWarningId(String warningId) {
		this.warningId = warningId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * The list is stored by reference, so a caller that keeps and changes it also changes this
	 * request; null is accepted.
	 */
	public void setFileList(List<FileRequestParam> fileList) {
		this.fileList = fileList;
	}

}
