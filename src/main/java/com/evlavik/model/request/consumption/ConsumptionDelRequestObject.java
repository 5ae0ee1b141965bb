/*
 * Request envelope that extends RequestBaseObject and wraps one ConsumptionDelRequestParam; the
 * getter and setter store it as given, and toString prints only it.
 */
package com.evlavik.model.request.consumption;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 删除消费
 */
public class ConsumptionDelRequestObject extends RequestBaseObject{
	
	private ConsumptionDelRequestParam param;

	public ConsumptionDelRequestParam getParam() {
		return param;
	}

	public void setParam(ConsumptionDelRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		return "ConsumptionDelRequestObject [param=" + param + "]";
	}

	
	
	

}
