/*
 * Serializable payload for replying to an approval record: it holds the record id, a result code,
 * a finish flag, a message, the approver id and a list of attachments as plain fields. All codes
 * are kept as strings rather than enums, and no setter checks or converts its value.
 */
package com.evlavik.model.request.approval;

import com.evlavik.model.request.FileRequestParam;

import java.io.Serializable;
import java.util.List;

public class ApprovalReplyRequestParam implements Serializable {

    /**
     * PASS_YES is "0", which matches the pass code documented on result, and PASS_NO is "1";
     * compare incoming strings to these constants with equals.
     */
    public static final String PASS_NO ="1";
    public static final String PASS_YES ="0";
	/**
	 * Fixed serialVersionUID; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 记录id
	 */
	private String approvalId;
	/**
	 * 审批结果（非最终审批）：0通过、1驳回
	 */
	private String result;
	/**
	 * 是审批否完成，0未通过、1已通过；当审批列表中还有其他人未审批时为空。
	 */
	private String isFinished;
	/**
	 * 留言
	 */
	private String content;
	/**
	 * 审批人id
	 */
	private String approverId;
	/**
	 * 附件
	 */
	private List<FileRequestParam> fileList;

	public String getApprovalId() {
		return approvalId;
	}

	public void setApprovalId(String approvalId) {
		this.approvalId = approvalId;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getIsFinished() {
		return isFinished;
	}

	public void setIsFinished(String isFinished) {
		this.isFinished = isFinished;
	}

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
