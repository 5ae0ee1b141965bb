/*
 * Carries a notice to publish: issuing department, title, body, attached files and the employees
 * who receive it.
 */
package com.evlavik.model.request.notices;

import com.evlavik.model.request.FileRequestParam;

import java.io.Serializable;
import java.util.List;

/**
 * 发布通知参数
 */
public class NoticesAddRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String departId; // 发布部门id
	private String title; // 标题
	private String content; // 内容
	/**
	 * Both lists are stored by reference as passed in and stay null until set.
	 */
	private List<FileRequestParam> fileList; // 图片和语音
	/**
	 * A duplicate id in this list is kept as is, because the class does no deduplication.
	 */
	private List<String> memberList; // 接收的员工id列表

	public String getDepartId() {
		return departId;
	}

	public void setDepartId(String departId) {
		this.departId = departId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<FileRequestParam> getFileList() {
		return fileList;
	}

	public void setFileList(List<FileRequestParam> fileList) {
		this.fileList = fileList;
	}

	public List<String> getMemberList() {
		return memberList;
	}

	public void setMemberList(List<String> memberList) {
		this.memberList = memberList;
	}
}
