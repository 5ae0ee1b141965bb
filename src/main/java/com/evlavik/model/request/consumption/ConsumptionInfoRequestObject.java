/*
 * Request envelope extending RequestBaseObject around a single ConsumptionInfoRequestParam;
 * toString reports just that param, printing "null" when it was never set.
 */
package com.evlavik.model.request.consumption;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 消费详情
 */
public class ConsumptionInfoRequestObject extends RequestBaseObject{
	
	private ConsumptionInfoRequestParam param;

	public ConsumptionInfoRequestParam getParam() {
		return param;
	}

	public void setParam(ConsumptionInfoRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		return "ConsumptionInfoRequestObject [param=" + param + "]";
	}
	
	

}
