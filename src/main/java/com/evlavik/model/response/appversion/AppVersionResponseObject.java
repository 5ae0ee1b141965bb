/*
 * Response to the version check: the shared error code and message from ResponseBaseObject, with
 * the version details in data.
 */
package com.evlavik.model.response.appversion;

import com.evlavik.model.response.base.ResponseBaseObject;

/**
 * 版本检查返回
 */
public class AppVersionResponseObject extends ResponseBaseObject {

	private AppVersionObject data; // 版本信息

	public AppVersionObject getData() {
		return data;
	}

	public void setData(AppVersionObject data) {
		this.data = data;
	}
}
