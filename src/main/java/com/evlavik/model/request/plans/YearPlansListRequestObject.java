/*
 * Wraps a YearPlansListRequestParam as the single payload of a yearly target request.
 */
package com.evlavik.model.request.plans;

import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 销售门店----年度指标请求对象
 */
public class YearPlansListRequestObject extends RequestBaseObject {
	
	private YearPlansListRequestParam param;

	public YearPlansListRequestParam getParam() {
		return param;
	}

	public void setParam(YearPlansListRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// Prints param through its own toString, giving "null" when unset.
		return "YearPlansListRequestObject [param=" + param + "]";
	}
 
}
