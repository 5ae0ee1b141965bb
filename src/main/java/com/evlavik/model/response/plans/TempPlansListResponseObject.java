package com.evlavik.model.response.plans;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

public class TempPlansListResponseObject extends ResponseBaseObject implements Serializable {


    /**
     * Explicit version id, so field changes do not alter the serialized class identity.
     */
    private static final long serialVersionUID = 4120231104089726803L;

    /**
     * Stays 0 unless set. Replacing recordList leaves it untouched, so the two can disagree.
     */
    private int totalCount ;
    /**
     * Held as an opaque string with no parsing or format check here.
     */
    private String firstQueryTime ;
    /**
     * Null until set. The getter returns the stored reference, not a copy.
     */
    private List<TempPlansListResponseParam> recordList ;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }

    public List<TempPlansListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<TempPlansListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
