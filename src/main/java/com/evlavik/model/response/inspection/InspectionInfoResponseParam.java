/*
 * Full view of one store inspection: the store, the inspector's duty and avatar, the overall score
 * and comment, arrival and departure times, and one InspectDetailsResponseParam per scored item.
 * Both this object and each item extend FileListResponseParam, so createAudioAndPicture must be
 * called on every item as well as on this object to fill its pictures and audio.
 */
package com.evlavik.model.response.inspection;

import com.evlavik.model.response.FileListResponseParam;

import java.util.List;

/**
 * 巡店详情
 */
public class InspectionInfoResponseParam extends FileListResponseParam {

	private static final long serialVersionUID = 1L;
	private String departName; // 门店
	private String dutyName; // 职务
	private String imgUrl; // 头像
	/**
	 * The overall score is a String kept apart from the per-item scores in infoList; nothing here
	 * derives one from the other.
	 */
	private String score; // 总体评分
	/**
	 * Arrival and departure are separate strings, and nothing here checks that endDate comes after
	 * startDate.
	 */
	private String startDate; // 到店时间
	private String endDate; // 离店时间
	private String content; // 总体评价
	/**
	 * Stays null until set; each element carries its own fileList, separate from this object's.
	 */
	private List<InspectDetailsResponseParam> infoList; // 评分项详情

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

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<InspectDetailsResponseParam> getInfoList() {
		return infoList;
	}

	public void setInfoList(List<InspectDetailsResponseParam> infoList) {
		this.infoList = infoList;
	}
}
