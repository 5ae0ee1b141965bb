/*
 * One inspection scoring option offered for selection: cateId identifies it and name is the label
 * shown.
 */
package com.evlavik.model.response.inspection;

import java.io.Serializable;

/**
 * 一个巡店评分项
 */
public class InspectOptionListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cateId; // 评分项id
	private String name; // 评分项名称

	public String getCateId() {
		return cateId;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
