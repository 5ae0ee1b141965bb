/*
 * Serializable parameters for monthly target details. plansId and planId are two independent
 * string fields with separate accessors, and neither one is derived from the other.
 */
package com.evlavik.model.request.plans;

import java.io.Serializable;

/*
 * 销售门店----指标详情
 */
public class MonthDetailsListRequestParam  implements  Serializable {

	 private static final long serialVersionUID = -1912214738933608378L;
	
	private String plansId;
	private String planId;
	
	public String getPlansId() {
		return plansId;
	}
	public void setPlansId(String plansId) {
		this.plansId = plansId;
	}
	public String getPlanId() {
		return planId;
	}
	public void setPlanId(String planId) {
		this.planId = planId;
	}
 
}
