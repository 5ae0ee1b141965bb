/*
 * Pairs the common request fields inherited from RequestBaseObject with an AppDicInfoParam payload
 * held under the name param.
 */
package com.evlavik.model.request.appDicInfo;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 应用说明接口
 */
public class AppDicInfoRequestObject extends RequestBaseObject {

	private AppDicInfoParam param;

	public AppDicInfoParam getParam() {
		return param;
	}

	public void setParam(AppDicInfoParam param) {
		this.param = param;
	}
}
