/*
 * One row of the attendance list: record id, person, duty, avatar, time, whether it is a clock-in
 * or a clock-out, the place and a remark. It carries no files, so unlike
 * AttendanceInfoResponseParam it does not extend FileListResponseParam.
 */
package com.evlavik.model.response.attendance;

import java.io.Serializable;

/**
 * 考勤打卡列表的一条
 */
public class AttendanceListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String attendanceId; // 考勤记录id
	private String memberName; // 打卡人
	private String dutyName; // 职务
	private String imgUrl; // 头像
	/**
	 * A lowercase-d createdate, while AttendanceInfoResponseParam uses createDate, so the list and
	 * detail classes have different accessor names for the time.
	 */
	private String createdate; // 打卡时间
	/**
	 * A two-state code held as a String; testing with "0".equals(type) means a null type never
	 * matches.
	 */
	private String type; // 0-签到 1-签退
	private String addr; // 地点
	private String content; // 备注

	public String getAttendanceId() {
		return attendanceId;
	}

	public void setAttendanceId(String attendanceId) {
		this.attendanceId = attendanceId;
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

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
