/*
 * One file attached to a server response, identified by id and URL and tagged with a type string
 * that FileListResponseParam reads to separate pictures from audio.
 */
package com.evlavik.model.response;

import java.io.Serializable;

/**
 * 接口返回的文件信息
 */
public class FileResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String fileId; // 文件id
	private String fileType; // 文件类型 0-图片 1-附件 2-语音
	private String fileUrl; // 文件地址
	/**
	 * A primitive int, so it reads 0 rather than null when never set.
	 */
	private int length; // 语音时长(秒)

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
