/*
 * Wraps a PharmacyInfoRequestParam as the single payload of a request for one pharmacy's
 * information.
 */
package com.evlavik.model.request.pharmacy;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 药店信息接口请求对象
 * 
 * */
public class PharmacyInfoRequestObject extends RequestBaseObject {
	
	private PharmacyInfoRequestParam param;
	
	public PharmacyInfoRequestParam getParam() {
		return param;
	}

	public void setParam(PharmacyInfoRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// Builds the text from param's own toString, so an unset param shows as "null".
		return "SysRecordResponseObject [param=" + param + "]";
	}
}
