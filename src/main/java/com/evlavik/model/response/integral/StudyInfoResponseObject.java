/*
 * Wraps one StudyInfoResponseParam, held in the field named data, in the shared response base.
 */
package com.evlavik.model.response.integral;

import com.evlavik.model.response.base.ResponseBaseObject;

public class StudyInfoResponseObject extends ResponseBaseObject{
	private StudyInfoResponseParam data;

	public StudyInfoResponseParam getData() {
		return data;
	}

	public void setData(StudyInfoResponseParam data) {
		this.data = data;
	}
}
