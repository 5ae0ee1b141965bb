/*
 * Request envelope extending RequestBaseObject with a single ApprovalInfoRequestParam, which stays
 * null until setParam runs; toString renders that param through its own toString.
 */
package com.evlavik.model.request.approval;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 健康报备信息接口
 */
public class ApprovalInfoRequestObject extends RequestBaseObject {
	private ApprovalInfoRequestParam param;

	public ApprovalInfoRequestParam getParam() {
		return param;
	}

	public void setParam(ApprovalInfoRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		return "ApprovalInfoRequestObject [param=" + param + "]";
	}

}
