/*
 * Request envelope for adding an item exchange, holding one ExchangeAddRequestParam payload on top
 * of RequestBaseObject.
 */
package com.evlavik.model.request.products;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 *
 * 兑换物品请求入参类
 *
 */
public class ExchangeAddRequestObject extends RequestBaseObject {

	private ExchangeAddRequestParam param;

	public ExchangeAddRequestParam getParam() {
		return param;
	}

	public void setParam(ExchangeAddRequestParam param) {
		this.param = param;
	}

}
