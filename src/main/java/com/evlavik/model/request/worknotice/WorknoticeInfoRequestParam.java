/*
 * Serializable bean carrying one worknoticeId string for a lookup request; nothing checks it, so
 * it may be null or empty.
 */
package com.evlavik.model.request.worknotice;

import java.io.Serializable;

public class WorknoticeInfoRequestParam implements Serializable{

	
	private static final long serialVersionUID = -9120418923460220287L;
	
	/**
	 * 工作通知id
	 */
	private String worknoticeId;

	public String getWorknoticeId() {
		return worknoticeId;
	}

	public void setWorknoticeId(String worknoticeId) {
		this.worknoticeId = worknoticeId;
	}
	
	
}
