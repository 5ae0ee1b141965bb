/*
 * Wraps a TempRecordAddRequestParam as the single payload of a request that adds a progress record
 * to a guide plan.
 */
package com.evlavik.model.request.plans;

import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 导购计划进展记录新增
 */
public class TempRecordAddRequestObject extends RequestBaseObject {
	
	private TempRecordAddRequestParam param;

	
	public TempRecordAddRequestParam getParam() {
		return param;
	}

	public void setParam(TempRecordAddRequestParam param) {
		this.param = param;
	}


	

}
