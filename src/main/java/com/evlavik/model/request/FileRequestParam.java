/*
 * Describes one file already uploaded to ftp, used as an entry in the fileList of several
 * parameter classes in this package tree.
 */
package com.evlavik.model.request;

import java.io.Serializable;

/**
 * 上传到ftp后提交给接口的文件信息
 */
public class FileRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String fileType; // 文件类型 0-图片 1-附件 2-语音
	private String fileUrl; // ftp上的文件地址
	/**
	 * An int defaults to 0 when never set, so every non-voice file carries 0 here.
	 */
	private int length; // 语音时长(秒),只有语音有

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
