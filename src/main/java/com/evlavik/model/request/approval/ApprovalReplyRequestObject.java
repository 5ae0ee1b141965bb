/*
 * Request envelope extending RequestBaseObject around one ApprovalReplyRequestParam; the getter
 * returns the same reference the setter stored, and toString shows only the param.
 */
package com.evlavik.model.request.approval;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 健康报备审批接口
 */
public class ApprovalReplyRequestObject extends RequestBaseObject{
	private ApprovalReplyRequestParam param;

	public ApprovalReplyRequestParam getParam() {
		return param;
	}

	public void setParam(ApprovalReplyRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		return "ApprovalReplyRequestObject [param=" + param + "]";
	}
}
