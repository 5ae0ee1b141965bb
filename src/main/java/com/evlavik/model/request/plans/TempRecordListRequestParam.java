/*
 * Serializable filters for a plan's progress records: the plan id plus a paging object of its own.
 * Both are stored as given with no checks.
 */
package com.evlavik.model.request.plans;

import com.evlavik.model.request.PaginationBaseObject;

import java.io.Serializable;

/*
 * 导购计划进展列表请求参数
 */
public class TempRecordListRequestParam     implements  Serializable {

	private static final long serialVersionUID = -5163140497665660897L;
	/**
	 * Independent of the pagination field on the enclosing request object, and filling one does
	 * not fill the other.
	 */
	private PaginationBaseObject pagination;
	private String plansId;
	public PaginationBaseObject getPagination() {
		return pagination;
	}
	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}
	public String getPlansId() {
		return plansId;
	}
	public void setPlansId(String plansId) {
		this.plansId = plansId;
	}
	
 
}
