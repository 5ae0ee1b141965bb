/*
 * Carries one sales submission: a record date, the plan it belongs to, and a list of per-category
 * sales lines. The setters store values exactly as passed.
 */
package com.evlavik.model.request.plans;

import java.io.Serializable;
import java.util.List;

/*
 * 销售门店----提交销售开单销量参数
 */
public class MonthRecordAddRequestParam  implements Serializable {

	private static final long serialVersionUID = -411065997236161549L;
	/**
	 * Kept as raw text, and this class neither parses nor checks the date format.
	 */
	private String recordDate;
	private String planId;
	private List<PlanDetailsRequestParam> salesList;

	 
	public String getRecordDate() {
		return recordDate;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}

	public String getPlanId() {
		return planId;
	}

	public List<PlanDetailsRequestParam> getSalesList() {
		return salesList;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through this
	 * object.
	 */
	public void setSalesList(List<PlanDetailsRequestParam> salesList) {
		this.salesList = salesList;
	}
	
	
}
