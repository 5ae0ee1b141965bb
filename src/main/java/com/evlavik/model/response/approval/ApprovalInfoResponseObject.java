/*
 * Response wrapping one ApprovalInfoResponseParam under the approval field; unlike the list
 * responses, it does not declare Serializable itself.
 */
package com.evlavik.model.response.approval;

import com.evlavik.model.response.base.ResponseBaseObject;

public class ApprovalInfoResponseObject extends ResponseBaseObject{

	

	private ApprovalInfoResponseParam approval;

	public ApprovalInfoResponseParam getApproval() {
		return approval;
	}

	public void setApproval(ApprovalInfoResponseParam approval) {
		this.approval = approval;
	}

	
}
