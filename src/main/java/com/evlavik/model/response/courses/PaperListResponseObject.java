/*
 * Holds only a list of paper records, with no total count or first query time, unlike the paged
 * list responses in this package.
 */
package com.evlavik.model.response.courses;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * 获取试卷列表
 */
public class PaperListResponseObject extends ResponseBaseObject implements Serializable{

	private static final long serialVersionUID = -7855108412963011390L;

	/**
	 * Null until set, and stored as passed without copying.
	 */
	private List<PaperListResponseParam> recordList;

	public List<PaperListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(
			List<PaperListResponseParam> recordList) {
		this.recordList = recordList;
	}
}
