package com.evlavik.pharmacy.im.bean;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

/**
 * Response to a department list request: it extends ResponseBaseObject and carries the returned
 * departments as recordList, which is null until set.
 */
public class DepartListResponseBean extends ResponseBaseObject {
    private List<DepartListResponseParamBean> recordList;

    public List<DepartListResponseParamBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<DepartListResponseParamBean> recordList) {
        this.recordList = recordList;
    }
}
