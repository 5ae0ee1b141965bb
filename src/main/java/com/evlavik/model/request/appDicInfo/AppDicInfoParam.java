/*
 * Wraps the single selector that picks which kind of application description a request asks for.
 */
package com.evlavik.model.request.appDicInfo;

import java.io.Serializable;

/**
 * 应用说明参数
 */
public class AppDicInfoParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String requestType; // 说明类型

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}
}
