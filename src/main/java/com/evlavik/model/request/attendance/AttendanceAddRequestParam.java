/*
 * Carries one clock-in or clock-out entry: its kind, a remark, a place and attached files.
 */
package com.evlavik.model.request.attendance;

import com.evlavik.model.request.FileRequestParam;

import java.io.Serializable;
import java.util.List;

/**
 * 考勤打卡参数
 */
public class AttendanceAddRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept as a String, so this class accepts any value and does not limit it to the two listed
	 * codes.
	 */
	private String type; // 0-签到 1-签退
	private String content; // 备注
	private String addr; // 地点
	/**
	 * The list reference is stored as given and stays null until set.
	 */
	private List<FileRequestParam> fileList; // 图片和语音

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public List<FileRequestParam> getFileList() {
		return fileList;
	}

	public void setFileList(List<FileRequestParam> fileList) {
		this.fileList = fileList;
	}
}
