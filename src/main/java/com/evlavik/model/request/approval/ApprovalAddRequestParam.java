/*
 * Carries the content, chosen approver and attached files for creating an approval; each
 * attachment is a FileRequestParam describing a file already uploaded.
 */
package com.evlavik.model.request.approval;

import com.evlavik.model.request.FileRequestParam;

import java.io.Serializable;
import java.util.List;

/**
 * 新建审批参数
 */
public class ApprovalAddRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String content; // 申请内容
	private String approverId; // 审批人id
	/**
	 * The setter stores the given list reference itself, so later changes to that list show up in
	 * this object; null when never set.
	 */
	private List<FileRequestParam> fileList; // 图片和语音

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getApproverId() {
		return approverId;
	}

	public void setApproverId(String approverId) {
		this.approverId = approverId;
	}

	public List<FileRequestParam> getFileList() {
		return fileList;
	}

	public void setFileList(List<FileRequestParam> fileList) {
		this.fileList = fileList;
	}
}
