/*
 * Describes one scored item of a store inspection, sent as an entry of InspectionAddRequestParam's
 * itemList.
 */
package com.evlavik.model.request.inspecttion;

import com.evlavik.model.request.FileRequestParam;

import java.io.Serializable;
import java.util.List;

/**
 * 巡店的一个评分项
 */
public class InspectDetailsRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String optionId; // 评分项id
	/**
	 * An int with no range check here; it defaults to 0 when never set, so an unset score looks
	 * the same as a score of zero.
	 */
	private int score; // 评分
	private String content; // 评分说明
	/**
	 * List reference stored as given.
	 */
	private List<FileRequestParam> fileList; // 随手拍的图片和语音

	public String getOptionId() {
		return optionId;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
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
