/*
 * One row of the approval list: the approval id, the applicant and avatar, the time, the request
 * text and a status code. Because it extends FileListResponseParam, a row can also carry files,
 * which createAudioAndPicture splits.
 */
package com.evlavik.model.response.approval;

import com.evlavik.model.response.FileListResponseParam;

/**
 * 审批列表的一条
 */
public class ApprovalListResponseParam extends FileListResponseParam {

	private static final long serialVersionUID = 1L;
	private String approvalId; // 审批id
	private String memberName; // 申请人
	private String imgUrl; // 头像
	private String createDate; // 申请时间
	private String content; // 申请内容
	/**
	 * A four-state code held as a String, so compare it with "0" to "3" through equals, not ==;
	 * other values are stored unchecked.
	 */
	private String status; // 0-待审批 1-审批中 2-已通过 3-未通过

	public String getApprovalId() {
		return approvalId;
	}

	public void setApprovalId(String approvalId) {
		this.approvalId = approvalId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
