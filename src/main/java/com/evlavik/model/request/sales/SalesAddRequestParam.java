/*
 * Serializable body of a sale submission: a free-text note, a record date kept as an unparsed
 * string, and one amount entry per category.
 */
package com.evlavik.model.request.sales;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 提交销售入参实体类
 *
 */
public class SalesAddRequestParam implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 备注
	 */
	private String content;
	
	/**
	 * 时间
	 */
	private String recordDate;
	
	/**
	 * 类型列表
	 */
	private List<SalesDetailsRequestParam> categoryList;

	public String getContent() {
		return content;
	}

	public String getRecordDate() {
		return recordDate;
	}

	public List<SalesDetailsRequestParam> getCategoryList() {
		return categoryList;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}

	/**
	 * The caller's list is stored as is, not copied, so later changes to that list show through;
	 * null is accepted.
	 */
	public void setCategoryList(List<SalesDetailsRequestParam> categoryList) {
		this.categoryList = categoryList;
	}
}
