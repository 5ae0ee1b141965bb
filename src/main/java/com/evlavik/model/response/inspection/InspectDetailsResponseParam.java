/*
 * One scored item inside an inspection's detail: its name, its score and an explanation. It
 * extends FileListResponseParam, so each item carries its own photos or audio, split by
 * createAudioAndPicture.
 */
package com.evlavik.model.response.inspection;

import com.evlavik.model.response.FileListResponseParam;

/**
 * 巡店详情的一个评分项
 */
public class InspectDetailsResponseParam extends FileListResponseParam {

	private static final long serialVersionUID = 1L;
	private String optionName; // 评分项
	/**
	 * Held as a String, not a number, and stored exactly as received.
	 */
	private String score; // 评分
	private String content; // 评分说明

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
}
