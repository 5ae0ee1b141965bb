/*
 * Wraps a single ConsumptionInfoResponseParam in the shared response base, so one consumption
 * record travels in the param field.
 */
package com.evlavik.model.response.consumption;

import com.evlavik.model.response.base.ResponseBaseObject;

public class ConsumptionInfoResponseObject extends ResponseBaseObject{
	private ConsumptionInfoResponseParam param;

	public ConsumptionInfoResponseParam getParam() {
		return param;
	}

	public void setParam(ConsumptionInfoResponseParam param) {
		this.param = param;
	}
}
