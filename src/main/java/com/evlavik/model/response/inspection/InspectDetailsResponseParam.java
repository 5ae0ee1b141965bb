package com.evlavik.model.response.inspection;

import com.evlavik.model.response.FileResponseParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 巡店详情的一个评分项
 */
public class InspectDetailsResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String optionName; // 评分项
	private String score; // 评分
	private String content; // 评分说明
	private List<FileResponseParam> fileList; // 文件列表
	private List<String> pictureList; // 图片地址(由fileList得出)
	private FileResponseParam audio; // 语音(由fileList得出)

	/**
	 * 把fileList按文件类型分开: "0" 图片放进pictureList, "2" 语音放进audio(只留一个)
	 */
	public void createAudioAndPicture() {
		if (fileList != null && (audio == null || pictureList == null)) {
			pictureList = new ArrayList<String>();
			for (FileResponseParam param : fileList) {
				if ("0".equals(param.getFileType())) {
					pictureList.add(param.getFileUrl());
				} else if ("2".equals(param.getFileType())) {
					audio = param;
				}
			}
		}
	}

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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
