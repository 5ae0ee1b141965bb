/*
 * Wraps a TempPharmacyListRequestParam as the single payload of a request for pharmacies visited
 * under a guide plan.
 */
package com.evlavik.model.request.plans;

import com.evlavik.model.request.base.RequestBaseObject;

/*
 * 导购计划拜访药店列表
 */
public class TempPharmacyListRequestObject extends RequestBaseObject {
	
	private TempPharmacyListRequestParam param;

	public TempPharmacyListRequestParam getParam() {
		return param;
	}

	public void setParam(TempPharmacyListRequestParam param) {
		this.param = param;
	}

	@Override
	public String toString() {
		// Prints param through its own toString, giving "null" when unset.
		return "TempPharmacyListRequestObject [param=" + param + "]";
	}
 

}
