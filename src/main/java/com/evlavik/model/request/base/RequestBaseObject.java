/*
 * Holds the common fields that subclasses such as LoginRequestObject, UpdateMemberRequestObject
 * and AppDicInfoRequestObject inherit alongside their own param payload.
 */
package com.evlavik.model.request.base;

import java.io.Serializable;

/**
 * 所有请求的公共参数(由BaseRequestBuilder在发送前填写)
 */
public class RequestBaseObject implements Serializable {

	/**
	 * The subclasses in this document declare no serialVersionUID of their own, so Java computes
	 * one for each from its class structure.
	 */
	private static final long serialVersionUID = 1L;
	private String platform; // 平台 0-android
	private String version; // 接口版本
	/**
	 * Null until set, as are all four fields here.
	 */
	private String userId; // 当前登录用户id
	private String appDeviceNumber; // 设备号

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAppDeviceNumber() {
		return appDeviceNumber;
	}

	public void setAppDeviceNumber(String appDeviceNumber) {
		this.appDeviceNumber = appDeviceNumber;
	}
}
