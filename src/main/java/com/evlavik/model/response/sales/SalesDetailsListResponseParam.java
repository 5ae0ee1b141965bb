/*
 * One drug category's sales as sent by the server, plus two fields the client fills in locally for
 * a pie chart.
 */
package com.evlavik.model.response.sales;

import java.io.Serializable;

/**
 * 一个药品类别的销售额
 */
public class SalesDetailsListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String categoryName; // 药品类别
	private String saleNum; // 销售额
	/**
	 * Not part of the server data. The client sets it to this category's share of total sales.
	 */
	private double precent; // 占比(本地算出)
	/**
	 * Pie-slice color, set on the client as an int color value.
	 */
	private int color; // 饼图颜色(本地)

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getSaleNum() {
		return saleNum;
	}

	public void setSaleNum(String saleNum) {
		this.saleNum = saleNum;
	}

	public double getPrecent() {
		return precent;
	}

	public void setPrecent(double precent) {
		this.precent = precent;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
