/*
 * One medical history entry, carrying only its display name and no id.
 */
package com.evlavik.model.response.medicalhistory;

import java.io.Serializable;

/**
 * 一个病史
 */
public class MedicalhistoryListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name; // 病史名称

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
