/*
 * Response holding a list of AdListResponseParam records on top of the fields of
 * ResponseBaseObject.
 */
package com.evlavik.model.response.ad;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

public class AdListResponseObject extends ResponseBaseObject  implements Serializable{

	private static final long serialVersionUID = 4849822485781461193L;

	/**
	 * Starts null rather than empty, so callers must null-check it before iterating when the
	 * setter was never called.
	 */
	private List<AdListResponseParam> recordList = null;

	public List<AdListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<AdListResponseParam> recordList) {
		this.recordList = recordList;
	}
	
}
