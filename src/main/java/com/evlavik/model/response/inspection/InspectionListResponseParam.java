/*
 * One row of the inspection list: the inspection id, the store, the inspector with their duty and
 * avatar, the overall score and comment, and the inspection time. It carries no files and no
 * per-item scores, which only InspectionInfoResponseParam holds.
 */
package com.evlavik.model.response.inspection;

import java.io.Serializable;

/**
 * 巡店列表的一条
 */
public class InspectionListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The id of this inspection record; every other field is display text.
	 */
	private String inspectionId; // 巡店id
	private String departName; // 门店
	private String memberName; // 巡店人
	private String dutyName; // 职务
	private String imgUrl; // 头像
	private String score; // 总体评分
	private String content; // 总体评价
	private String createDate; // 巡店时间

	public String getInspectionId() {
		return inspectionId;
	}

	public void setInspectionId(String inspectionId) {
		this.inspectionId = inspectionId;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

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

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
