/*
 * One medicine category with its id, its name and a sales figure entered against it.
 */
package com.evlavik.model.response.medicalcate;

import java.io.Serializable;

/**
 * 一个药品类别
 */
public class MedicalcateListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String categoryId; // 药品类别id
	private String name; // 药品类别名称
	/**
	 * The sales figure is text, so "1200" and "1,200" are both stored as they are; convert it
	 * before adding figures together.
	 */
	private String sale; // 填写的销售额

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSale() {
		return sale;
	}

	public void setSale(String sale) {
		this.sale = sale;
	}
}
