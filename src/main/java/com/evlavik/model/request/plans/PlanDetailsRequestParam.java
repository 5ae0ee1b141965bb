/*
 * One sales line in a submission. It pairs a category id with the quantity sold and is carried
 * inside the sales list.
 */
package com.evlavik.model.request.plans;

import java.io.Serializable;

/*
 * 销售门店----提交销售开单销量参数
 */

public class PlanDetailsRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String categoryId;
	/**
	 * A primitive double, so a line that never has its quantity set reads as 0.0, not null.
	 */
	private double salesNum;


	public String getCategoryId() {
		return categoryId;
	}

	public double getSalesNum() {
		return salesNum;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setSalesNum(double salesNum) {
		this.salesNum = salesNum;
	}

	 
	
}
