/*
 * Payload of the app-description response, held in AppDicInfoResponseObject.data, with the
 * description as a single text string.
 */
package com.evlavik.model.response.appDicInfo;

import java.io.Serializable;

/**
 * 应用说明
 */
public class AppDicInfoResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String content; // 说明内容

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
