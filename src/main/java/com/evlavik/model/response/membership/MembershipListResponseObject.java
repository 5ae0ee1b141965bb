package com.evlavik.model.response.membership;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

public class MembershipListResponseObject extends ResponseBaseObject implements Serializable {


    /**
     * Explicit serialization version id, kept fixed so that field edits do not change it.
     */
    private static final long serialVersionUID = -1049562824835514784L;
    /**
     * Stays 0 unless set. It is not updated when recordList is replaced, so the two can disagree.
     */
    private int totalCount ;
    /**
     * Held as an opaque string. Nothing here parses it or checks its format.
     */
    private String firstQueryTime ;
    /**
     * Null until set. The getter returns the stored reference.
     */
    private List<MembershipListResponseParam> recordList ;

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




    public List<MembershipListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MembershipListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
