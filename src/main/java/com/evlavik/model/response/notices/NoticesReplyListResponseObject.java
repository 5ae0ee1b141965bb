package com.evlavik.model.response.notices;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

public class NoticesReplyListResponseObject extends ResponseBaseObject {

    /**
     * Null until setRecordList runs. The getter returns this reference, not a copy.
     */
    private List<NoticesReplyListResponseParam> recordList;

    public List<NoticesReplyListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<NoticesReplyListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
