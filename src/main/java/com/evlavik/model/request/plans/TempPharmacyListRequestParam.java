/*
 * Serializable holder of the plan id whose visited-pharmacy list is requested. It is stored
 * unchecked, null included.
 */
package com.evlavik.model.request.plans;

import java.io.Serializable;

/*
 * 导购计划拜访药店列表
 */
public class TempPharmacyListRequestParam  implements  Serializable {

	private static final long serialVersionUID = -4116473856051370237L;
	private String plansId;
	public String getPlansId() {
		return plansId;
	}
	public void setPlansId(String plansId) {
		this.plansId = plansId;
	}
	
	
}
