/*
 * Request envelope for submitting a warning, holding one WarningAddRequestParam on top of
 * RequestBaseObject.
 */
package com.evlavik.model.request.warning;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 
 *
 * 预警信息提交入参类
 *
 */
public class WarningAddRequestObject extends RequestBaseObject {

	private WarningAddRequestParam param;

	public WarningAddRequestParam getParam() {
		return param;
	}

	public void setParam(WarningAddRequestParam param) {
		this.param = param;
	}

}
