/*
 * Request envelope extending RequestBaseObject around one UpdateConsumptionRequestParam; unlike
 * its siblings it defines no toString override.
 */
package com.evlavik.model.request.consumption;

import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 修改消费
 */
public class UpdateConsumptionRequestObject extends RequestBaseObject {
	private UpdateConsumptionRequestParam param;

	public UpdateConsumptionRequestParam getParam() {
		return param;
	}
	public void setParam(UpdateConsumptionRequestParam param) {
		this.param = param;
	}
	
}
