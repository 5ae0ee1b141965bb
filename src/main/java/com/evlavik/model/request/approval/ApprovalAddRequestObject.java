/*
 * Request envelope that extends RequestBaseObject and holds one ApprovalAddRequestParam; toString
 * prints only that param, not any inherited fields.
 */
package com.evlavik.model.request.approval;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 健康报备接口
 */
public class ApprovalAddRequestObject extends RequestBaseObject{
	private ApprovalAddRequestParam param;

	public ApprovalAddRequestParam getParam() {
		return param;
	}

	public void setParam(ApprovalAddRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		return "ApprovalAddRequestObject [param=" + param + "]";
	}
}
