package com.evlavik.model.response.membership;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

public class MembershipDepartListResponseObject extends ResponseBaseObject {

    /**
     * Null until set. The getter hands out the stored reference itself.
     */
    private List<MembershipDepartListResponseParam> recordList;

    public List<MembershipDepartListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MembershipDepartListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
