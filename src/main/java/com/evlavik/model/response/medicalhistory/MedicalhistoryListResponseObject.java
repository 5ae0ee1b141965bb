package com.evlavik.model.response.medicalhistory;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

public class MedicalhistoryListResponseObject extends ResponseBaseObject implements Serializable {


    /**
     * Explicit version id checked by Java serialization. Keeping it fixed lets fields change
     * without breaking reads of earlier serialized forms.
     */
    private static final long serialVersionUID = 1160150889129571793L;
    private List<MedicalhistoryListResponseParam> recordList ;

    public List<MedicalhistoryListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MedicalhistoryListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
