/*
 * One health category carrying only its display name; with no id field, entries can be told apart
 * only by that name.
 */
package com.evlavik.model.response.healthcate;

import java.io.Serializable;

/**
 * 一个健康分类
 */
public class HealthcateListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name; // 健康分类名称

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
