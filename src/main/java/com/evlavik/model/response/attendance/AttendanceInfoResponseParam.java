/*
 * Detail view of one attendance record: the person, their department and duty, the clock time and
 * a remark. Photos or voice notes arrive in the inherited fileList and are split by
 * createAudioAndPicture.
 */
package com.evlavik.model.response.attendance;

import com.evlavik.model.response.FileListResponseParam;

/**
 * 考勤打卡详情
 */
public class AttendanceInfoResponseParam extends FileListResponseParam {

	private static final long serialVersionUID = 1L;
	private String memberName; // 打卡人
	private String departName; // 部门
	private String dutyName; // 职务
	/**
	 * Kept as the server's string; no date parsing or formatting happens here.
	 */
	private String createDate; // 打卡时间
	private String content; // 备注

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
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
}
