/*
 * One store's sales figures: its id, its name, its actual sales and its target sales.
 */
package com.evlavik.model.response.sales;

import java.io.Serializable;

/**
 * 一个门店的销售额
 */
public class SalesDepartsListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String departId; // 门店id
	private String departName; // 门店名称
	/**
	 * Sales and target are both strings, so any arithmetic on them, such as progress toward the
	 * target, must parse them first.
	 */
	private String saleNum; // 销售额
	private String totalNum; // 目标销售额

	public String getDepartId() {
		return departId;
	}

	public void setDepartId(String departId) {
		this.departId = departId;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

	public String getSaleNum() {
		return saleNum;
	}

	public void setSaleNum(String saleNum) {
		this.saleNum = saleNum;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}
}
