/*
 * Serializable holder of the one pharmacy id that filters a department list. The value is stored
 * exactly as given, null included.
 */
package com.evlavik.model.request.membership;

import java.io.Serializable;

/**
 * 科室列表请求参数
 */
public class MembershipDepartListRequestParam implements Serializable {

	private static final long serialVersionUID = 1234234L;
	
	private String  pharmacyId;

	public String getPharmacyId() {
		return pharmacyId;
	}

	public void setPharmacyId(String pharmacyId) {
		this.pharmacyId = pharmacyId;
	}
	 
}
