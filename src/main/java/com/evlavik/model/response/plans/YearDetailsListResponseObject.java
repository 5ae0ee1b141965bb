package com.evlavik.model.response.plans;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

public class YearDetailsListResponseObject extends ResponseBaseObject {
    /**
     * Null until set. The getter returns the stored reference.
     */
    private List<YearDetailsListResponseParam> recordList ;

    public List<YearDetailsListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<YearDetailsListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
