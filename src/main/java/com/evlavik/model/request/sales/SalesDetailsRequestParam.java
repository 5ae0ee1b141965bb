/*
 * One entry of a sale submission, giving a category ID and the sale amount recorded for it.
 */
package com.evlavik.model.request.sales;

import java.io.Serializable;

/**
 *
 * 销售细节入参实体类
 *
 */
public class SalesDetailsRequestParam implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 品牌编号
	 */
	private String categoryId;
	
	/**
	 * 销售金额
	 */
	private double sales;

	public String getCategoryId() {
		return categoryId;
	}

	public double getSales() {
		return sales;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * No range check is made, so zero or negative amounts are stored exactly as given.
	 */
	public void setSales(double sales) {
		this.sales = sales;
	}

}
