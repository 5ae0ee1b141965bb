/*
 * Request envelope for member information, holding one MemberInfoRequestParam payload.
 */
package com.evlavik.model.request.userInfo;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 请求参数对象
 * 
 */
public class MemberInfoRequestObject extends RequestBaseObject {

	private static final long serialVersionUID = 3182615718592699007L;

	/**
	 * 请求参数
	 */
	private MemberInfoRequestParam param;

	public MemberInfoRequestParam getParam() {
		return param;
	}

	public void setParam(MemberInfoRequestParam param) {
		this.param = param;
	}

	/**
	 * The text is a fixed label followed by the payload's own toString result, or "null" when no
	 * param is set.
	 */
	@Override
	public String toString() {
		return "MemberInfoRequestParam [Param=" + param + "]";
	}

}
