/*
 * Serializable holder of the one pharmacy id that selects which pharmacy's information is asked
 * for. It is stored unchecked.
 */
package com.evlavik.model.request.pharmacy;

import java.io.Serializable;

/**
 * 药店信息接口请求参数Vo
 * 
 * */
public class PharmacyInfoRequestParam implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String pharmacyId;

	public String getPharmacyId() {
		return pharmacyId;
	}

	public void setPharmacyId(String pharmacyId) {
		this.pharmacyId = pharmacyId;
	}

}
