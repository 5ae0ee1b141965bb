/*
 * Shared head for response objects such as AppDicInfoResponseObject and AppVersionResponseObject:
 * a result code string and a message that explains a failure. Subclasses add their own data field.
 */
package com.evlavik.model.response.base;

import java.io.Serializable;

/**
 * 所有返回的公共部分: errorCode "00000" 为成功, 否则errorMsg说明原因
 */
public class ResponseBaseObject implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * A String, so callers compare it with equals against the success code, not with ==.
	 */
	private String errorCode; // 返回码
	private String errorMsg; // 错误信息

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
