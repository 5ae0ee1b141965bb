/*
 * One step in an approval's history, as listed in ApprovalInfoResponseParam.resultList: the
 * approver's name, department, duty and avatar, when they acted, their result and their comment.
 * It does not extend FileListResponseParam, so a step carries no files.
 */
package com.evlavik.model.response.approval;

import java.io.Serializable;

/**
 * 审批过程的一步
 */
public class ReplyResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name; // 审批人
	private String departName; // 部门
	private String dutyName; // 职务
	private String imgUrl; // 头像
	private String createDate; // 审批时间
	/**
	 * A free-form String; unlike the status on ApprovalListResponseParam, no codes for it are
	 * noted or checked here.
	 */
	private String result; // 审批结果
	private String content; // 审批意见

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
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

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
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
