/*
 * Returns a list of inspection options on the shared response base, with no paging fields. Unlike
 * InspectionListResponseObject, it adds no Serializable declaration of its own.
 */
package com.evlavik.model.response.inspection;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

public class InspectOptionListResponseObject extends ResponseBaseObject{
	private List<InspectOptionListResponseParam> recordList;

	public List<InspectOptionListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(
            List<InspectOptionListResponseParam> recordList) {
		this.recordList = recordList;
	}

}
