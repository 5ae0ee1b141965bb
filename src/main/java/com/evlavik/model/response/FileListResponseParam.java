/*
 * Abstract base for responses that carry files. The server fills fileList, and
 * createAudioAndPicture then splits it into picture URLs and a single audio entry. Subclasses
 * inherit both the list and the split, and pictureList and audio stay null until that method or a
 * setter fills them.
 */
package com.evlavik.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 带文件列表的返回: fileList 由服务器给出, pictureList 和 audio 由 createAudioAndPicture 得出
 */
public abstract class FileListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<FileResponseParam> fileList; // 文件列表
	private List<String> pictureList; // 图片地址(由fileList得出)
	private FileResponseParam audio; // 语音(由fileList得出)

	/**
	 * 把fileList按文件类型分开: "0" 图片放进pictureList, "2" 语音放进audio(只留一个)
	 */
	public void createAudioAndPicture() {
		// The block runs only when there is a file list and at least one derived field is still
		// null; once both are set, the call does nothing. pictureList is rebuilt from empty, so a
		// repeated call does not add the same URLs twice.
		if (fileList != null && (audio == null || pictureList == null)) {
			pictureList = new ArrayList<String>();
			for (FileResponseParam param : fileList) {
				if ("0".equals(param.getFileType())) {
					pictureList.add(param.getFileUrl());
				} else if ("2".equals(param.getFileType())) {
					// A later type "2" entry overwrites an earlier one, so the last audio wins.
					// For example, files [0:a, 2:x, 0:b, 2:y] give pictureList [a, b] and audio y.
					// Type "1" entries fall through both branches and are left out.
					audio = param;
				}
			}
		}
	}

	public List<FileResponseParam> getFileList() {
		return fileList;
	}

	public void setFileList(List<FileResponseParam> fileList) {
		this.fileList = fileList;
	}

	public List<String> getPictureList() {
		return pictureList;
	}

	public void setPictureList(List<String> pictureList) {
		this.pictureList = pictureList;
	}

	public FileResponseParam getAudio() {
		return audio;
	}

	public void setAudio(FileResponseParam audio) {
		this.audio = audio;
	}
}
