/*
 * Wraps a MonthDetailsListRequestParam as the single payload of a request for monthly target
 * details.
 */
package com.evlavik.model.request.plans;

import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 销售门店----指标详情
 */
public class MonthDetailsListRequestObject extends RequestBaseObject {
	
	private MonthDetailsListRequestParam param;

	public MonthDetailsListRequestParam getParam() {
		return param;
	}

	public void setParam(MonthDetailsListRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// Prints param through its own toString, giving "null" when unset.
		return "MonthDetailsListRequestObject [param=" + param + "]";
	}

	 
}
