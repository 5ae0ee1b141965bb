/*
 * Response to the app-description request: errorCode and errorMsg come from ResponseBaseObject,
 * and data holds the description itself.
 */
package com.evlavik.model.response.appDicInfo;

import com.evlavik.model.response.base.ResponseBaseObject;

/**
 * 应用说明返回
 */
public class AppDicInfoResponseObject extends ResponseBaseObject {

	private AppDicInfoResponseParam data;

	public AppDicInfoResponseParam getData() {
		return data;
	}

	public void setData(AppDicInfoResponseParam data) {
		this.data = data;
	}
}
