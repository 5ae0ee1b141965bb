package com.evlavik.model.response.plans;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

public class MonthDetailsListResponseObject extends ResponseBaseObject {
    /**
     * Null until set. The getter returns the stored reference, so edits through it show here.
     */
    private List<MonthDetailsListResponseParam> recordList ;

    public List<MonthDetailsListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MonthDetailsListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
