/*
 * Wraps a MonthRecordAddRequestParam as the single payload of a request that submits sales
 * figures.
 */
package com.evlavik.model.request.plans;

import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 销售门店----提交销量
 */
public class MonthRecordAddRequestObject extends RequestBaseObject {
	
	private MonthRecordAddRequestParam param;

	public MonthRecordAddRequestParam getParam() {
		return param;
	}

	public void setParam(MonthRecordAddRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// Prints param through its own toString, giving "null" when unset.
		return "MonthRecordAddRequestObject [param=" + param + "]";
	}
 

 
}
