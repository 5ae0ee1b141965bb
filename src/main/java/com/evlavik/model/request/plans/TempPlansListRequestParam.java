/*
 * Filters for a guide plan list: creation date, list type, pharmacy id, member and publisher id
 * lists, and its own paging. Every field is a plain mutable value with no validation.
 */
package com.evlavik.model.request.plans;

import com.evlavik.model.request.PaginationBaseObject;

import java.io.Serializable;
import java.util.List;

/*
 * 导购列表请求参数
 */
public class TempPlansListRequestParam  implements  Serializable {

	private static final long serialVersionUID = 6547078092784722874L;
	private String createDate;
	private String type;// 0-创建的导购计划列表 1-记录的导购计划列表
	private String pharmacyId;
	 
	
	/**
	 * The accessors come before some field declarations, which Java allows, because fields resolve
	 * by name regardless of where they are written.
	 */
	public List<String> getMembers() {
		return members;
	}

	public List<String> getPublishers() {
		return publishers;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through, and
	 * null is kept as null.
	 */
	public void setMembers(List<String> members) {
		this.members = members;
	}

	private PaginationBaseObject pagination;
	private List<String> members;//0-查询时间段内某个员工的导购计划   1-员工列表
	/**
	 * Publisher ids. Like members, the setter stores this list by reference without copying it.
	 */
	private List<String> publishers;//发布人

	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public String getPharmacyId() {
		return pharmacyId;
	}

	public void setPharmacyId(String pharmacyId) {
		this.pharmacyId = pharmacyId;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	public String getType() {
		return type;
	}

	/**
	 * A plain string, and no date parsing or format check happens in this class.
	 */
	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setPublishers(List<String> publishers) {
		this.publishers = publishers;
	}
	
}
