/*
 * Wraps a TempPlansAddRequestParam as the single payload of a request that publishes a guide plan.
 * No toString is defined here.
 */
package com.evlavik.model.request.plans;

import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 导购计划发布
 */
public class TempPlansAddRequestObject extends RequestBaseObject {
	
	private TempPlansAddRequestParam param;

	
	public TempPlansAddRequestParam getParam() {
		return param;
	}

	public void setParam(TempPlansAddRequestParam param) {
		this.param = param;
	}

	
	

}
