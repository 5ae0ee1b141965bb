/*
 * Wraps a MonthPlansListRequestParam as the single payload of a monthly plan item list request.
 */
package com.evlavik.model.request.plans;

import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 销售门店----商品列表请求对象
 */
public class MonthPlansListRequestObject extends RequestBaseObject {
	
	private MonthPlansListRequestParam param;

	public MonthPlansListRequestParam getParam() {
		return param;
	}

	public void setParam(MonthPlansListRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// Prints param through its own toString, giving "null" when it is unset.
		return "MonthPlansListRequestObject [param=" + param + "]";
	}

	
}
