package com.evlavik.model.response.pharmacy;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

public class DepartListResponseObject extends ResponseBaseObject {

    /**
     * Null until set. Callers share the stored list with this object.
     */
    private List<DepartListResponseParam> recordList;

    public List<DepartListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<DepartListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
