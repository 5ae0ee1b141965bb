package com.evlavik.model.response.membership;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

public class DepartMemberListResponseObject extends ResponseBaseObject {

    /**
     * Null until setRecordList is called. The getter returns this same list reference, not a copy.
     */
    private List<DepartMemberListResponseParam> recordList;

    public List<DepartMemberListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<DepartMemberListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
