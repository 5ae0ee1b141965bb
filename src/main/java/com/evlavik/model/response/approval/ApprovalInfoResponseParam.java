/*
 * Full view of one approval request: who applied, their duty and avatar, when they applied and
 * what for, plus the approval steps in resultList. Attachments come through the inherited
 * fileList, and createAudioAndPicture must run before getPictureList or getAudio return anything.
 */
package com.evlavik.model.response.approval;

import com.evlavik.model.response.FileListResponseParam;

import java.util.List;

/**
 * 审批详情
 */
public class ApprovalInfoResponseParam extends FileListResponseParam {

	private static final long serialVersionUID = 1L;
	private String memberName; // 申请人
	private String dutyName; // 职务
	private String imgUrl; // 头像
	/**
	 * Spelled createdate with a lowercase d, unlike createDate in ApprovalListResponseParam, so
	 * the accessors here are getCreatedate and setCreatedate.
	 */
	private String createdate; // 申请时间
	private String content; // 申请内容
	/**
	 * Each entry is one ReplyResponseParam, kept in the order the list gives; the field stays null
	 * until it is set.
	 */
	private List<ReplyResponseParam> resultList; // 审批过程

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getDutyName() {
		return dutyName;
	}

	public void setDutyName(String dutyName) {
		this.dutyName = dutyName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<ReplyResponseParam> getResultList() {
		return resultList;
	}

	public void setResultList(List<ReplyResponseParam> resultList) {
		this.resultList = resultList;
	}
}
