/*
 * Carries a new post for a store: the target store id, its text and attached uploaded files.
 */
package com.evlavik.model.request.circle;

import com.evlavik.model.request.FileRequestParam;

import java.io.Serializable;
import java.util.List;

/**
 * 发表店面圈参数
 */
public class CircleAddRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String departId; // 门店id
	private String content; // 发言内容
	/**
	 * Holds the caller's list reference directly; it stays null until set, while an empty list is
	 * a set value with no entries.
	 */
	private List<FileRequestParam> fileList; // 图片和语音

	public String getDepartId() {
		return departId;
	}

	public void setDepartId(String departId) {
		this.departId = departId;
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
}
