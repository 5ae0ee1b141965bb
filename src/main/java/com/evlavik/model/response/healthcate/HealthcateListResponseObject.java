/*
 * Returns a list of HealthcateListResponseParam records on the shared response base, with no
 * paging count or first query time.
 */
package com.evlavik.model.response.healthcate;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

public class HealthcateListResponseObject extends ResponseBaseObject implements Serializable{

	private static final long serialVersionUID = 7430401259241109373L;

	/**
	 * Null until set, and stored as passed without copying.
	 */
	private List<HealthcateListResponseParam> recordList;

	public List<HealthcateListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(
            List<HealthcateListResponseParam> recordList) {
		this.recordList = recordList;
	}
}
