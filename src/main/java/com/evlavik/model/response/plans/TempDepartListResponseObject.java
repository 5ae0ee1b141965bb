package com.evlavik.model.response.plans;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

public class TempDepartListResponseObject extends ResponseBaseObject implements Serializable {


    /**
     * Serialization checks this id per class, so the same value on another class does not clash.
     */
    private static final long serialVersionUID = -447673585014471079L;

    /**
     * Null until set. The getter returns the stored reference.
     */
    private List<TempDepartListResponseParam> recordList ;

    public List<TempDepartListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<TempDepartListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
