/*
 * Wraps a YearDetailsListRequestParam as the single payload of a request for yearly target
 * details.
 */
package com.evlavik.model.request.plans;

import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 销售门店----年度指标详情请求对象
 */
public class YearDetailsListRequestObject extends RequestBaseObject {
	
	private YearDetailsListRequestParam param;

	public YearDetailsListRequestParam getParam() {
		return param;
	}

	public void setParam(YearDetailsListRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// Prints param through its own toString, giving "null" when unset.
		return "YearDetailsListRequestObject [param=" + param + "]";
	}
 
}
