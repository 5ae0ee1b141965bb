/*
 * Identifies one approval by its id for a detail lookup; the id stays null until set.
 */
package com.evlavik.model.request.approval;

import java.io.Serializable;

/**
 * 审批详情参数
 */
public class ApprovalInfoRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String approvalId; // 审批id

	public String getApprovalId() {
		return approvalId;
	}

	public void setApprovalId(String approvalId) {
		this.approvalId = approvalId;
	}
}
