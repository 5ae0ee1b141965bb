/*
 * Request envelope extending RequestBaseObject with a single ConsumptionAddRequestParam, which is
 * null until set; toString shows that param through its own toString.
 */
package com.evlavik.model.request.consumption;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 消费发表 添加
 */
public class ConsumptionAddRequestObject extends RequestBaseObject{
	
	
	private ConsumptionAddRequestParam param;

	public ConsumptionAddRequestParam getParam() {
		return param;
	}

	public void setParam(ConsumptionAddRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		return "ConsumptionAddRequestObject [param=" + param + "]";
	}
	

}
