/*
 * Request envelope for the home-page list, holding one ExcellentsIndexListRequestParam; it has no
 * paging field and does not override toString.
 */
package com.evlavik.model.request.userInfo;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 
 * 主页请求参数对象
 * 
 */
public class ExcellentsIndexListRequestObject extends RequestBaseObject {

	private static final long serialVersionUID = -8641266786363228913L;


	/**
	 * 请求参数
	 */
	private ExcellentsIndexListRequestParam param;



	public ExcellentsIndexListRequestParam getParam() {
		return param;
	}

	public void setParam(ExcellentsIndexListRequestParam param) {
		this.param = param;
	}
}
