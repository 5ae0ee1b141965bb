/*
 * Names a single attendance record by id for a detail lookup; the id is null until set.
 */
package com.evlavik.model.request.attendance;

import java.io.Serializable;

/**
 * 考勤打卡信息参数
 */
public class AttendanceInfoRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String attendanceId; // 考勤记录id

	public String getAttendanceId() {
		return attendanceId;
	}

	public void setAttendanceId(String attendanceId) {
		this.attendanceId = attendanceId;
	}
}
