package com.evlavik.model.response.plans;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

public class YearPlansListResponseObject extends ResponseBaseObject {
    /**
     * Null until set. The getter hands out this same reference.
     */
    private List<YearPlansListResponseParam> recordList ;

    public List<YearPlansListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<YearPlansListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
