package com.evlavik.model.response.membership;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

public class MembershipBirthdayListResponseObject extends ResponseBaseObject implements Serializable {

    /**
     * Explicit serialization version id. Changing it makes instances serialized before the change
     * unreadable.
     */
    private static final long serialVersionUID = 1037323606186602162L;
    /**
     * Null until set. Callers get back the very list they stored, so edits to it show here.
     */
    private List<MembershipBirthdayListResponseParam> recordList ;

    public List<MembershipBirthdayListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MembershipBirthdayListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
