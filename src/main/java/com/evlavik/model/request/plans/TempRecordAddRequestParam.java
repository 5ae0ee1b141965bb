/*
 * Parameters for one progress record: the record date, the plan id, the amount done, and the id of
 * the object the record refers to. All are set unchecked.
 */
package com.evlavik.model.request.plans;

import java.io.Serializable;

/*
 * 导购计划记录新增参数
 */
public class TempRecordAddRequestParam  implements  Serializable {

	private static final long serialVersionUID = -411065997236161549L;
	/**
	 * Raw date text, neither parsed nor checked here.
	 */
	private String recordDate;
	private String planId;
	/**
	 * Primitive double, so a record whose amount is never set reads as 0.0, not null.
	 */
	private double donenum;
	private String objectId;
 
	public String getRecordDate() {
		return recordDate;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}

	public String getPlanId() {
		return planId;
	}

	public double getDonenum() {
		return donenum;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public void setDonenum(double donenum) {
		this.donenum = donenum;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	
	
}
