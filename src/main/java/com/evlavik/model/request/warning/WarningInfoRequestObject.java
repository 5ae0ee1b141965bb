/*
 * Request envelope for fetching one warning's details, wrapping a WarningInfoRequestParam.
 */
package com.evlavik.model.request.warning;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 详细信息请求入参类
 *
 *
 */
public class WarningInfoRequestObject extends RequestBaseObject {

	/**
	 * 请求参数
	 */
	private WarningInfoRequestParam param;

	public WarningInfoRequestParam getParam() {
		return param;
	}

	public void setParam(WarningInfoRequestParam param) {
		this.param = param;
	}

}
