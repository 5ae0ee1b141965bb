/*
 * Filters honoured employees of one pharmacy by honour category id and employee name.
 */
package com.evlavik.model.request.userInfo;

import java.io.Serializable;

/**
 * 优秀员工列表参数
 */
public class ExcellentsListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String pharmacyId; // 药店id
	/**
	 * Unlike the other type fields in these classes, this one holds a category id rather than a
	 * fixed code.
	 */
	private String type; // 荣誉类别id
	private String name; // 员工姓名

	public String getPharmacyId() {
		return pharmacyId;
	}

	public void setPharmacyId(String pharmacyId) {
		this.pharmacyId = pharmacyId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
