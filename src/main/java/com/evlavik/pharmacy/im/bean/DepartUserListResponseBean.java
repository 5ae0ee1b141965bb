package com.evlavik.pharmacy.im.bean;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.util.List;

/**
 * Response to a department user request: it extends ResponseBaseObject and carries the returned
 * users as recordList, which is null until set.
 */
public class DepartUserListResponseBean extends ResponseBaseObject {
    private List<DepartUserListResponseParamBean> recordList;

    public List<DepartUserListResponseParamBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<DepartUserListResponseParamBean> recordList) {
        this.recordList = recordList;
    }
}
