package com.evlavik.model.response.plans;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

public class TempRecordListResponseObject extends ResponseBaseObject implements Serializable {


    /**
     * Explicit serialization version id, kept fixed so that field edits do not change it.
     */
    private static final long serialVersionUID = 5775873912746854166L;

    /**
     * Stays 0 unless set, and is not derived from recordList.
     */
    private int totalCount ;
    /**
     * Opaque string. Nothing here parses or validates it.
     */
    private String firstQueryTime ;
    /**
     * Null until set. Callers share this reference with the response.
     */
    private List<TempRecordListResponseParam> recordList ;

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

    public List<TempRecordListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<TempRecordListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
