package com.evlavik.model.response.plans;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

public class MonthPlansListResponseObject extends ResponseBaseObject {
    /**
     * Null until set. The getter shares this reference with callers.
     */
    private List<MonthPlansListResponseParam> recordList ;

    public List<MonthPlansListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MonthPlansListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
