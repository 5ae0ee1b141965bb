/*
 * Requests the honour overview for one pharmacy, limited to count people per category.
 */
package com.evlavik.model.request.userInfo;

import java.io.Serializable;

/**
 * 荣誉首页列表参数
 */
public class ExcellentsIndexListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String pharmacyId; // 药店id
	/**
	 * Defaults to 0 when never set, and no range is checked here.
	 */
	private int count; // 每类取几人

	public String getPharmacyId() {
		return pharmacyId;
	}

	public void setPharmacyId(String pharmacyId) {
		this.pharmacyId = pharmacyId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
