/*
 * Names one consumption record by id for deletion; the id is null until set.
 */
package com.evlavik.model.request.consumption;

import java.io.Serializable;

/**
 * 删除消费记录参数
 */
public class ConsumptionDelRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String recordId; // 消费记录id

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
}
