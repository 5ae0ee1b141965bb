/*
 * Request envelope for replying to a warning, wrapping one WarningReplyRequestParam that toString
 * prints after a fixed label.
 */
package com.evlavik.model.request.warning;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 预警信息回复提交入参类
 *
 *
 */
public class WarningReplyRequestObject extends RequestBaseObject {

	private WarningReplyRequestParam param;
	public WarningReplyRequestParam getParam() {
		return param;
	}

	public void setParam(WarningReplyRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		return "CircleReplyRequestObject [param=" + param + "]";
	}

}
