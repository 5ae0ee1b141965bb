/*
 * Wraps a list of MedicalcateListResponseParam records in a response that also carries whatever
 * ResponseBaseObject holds. It only stores and returns the list it is given.
 */
package com.evlavik.model.response.medicalcate;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

public class MedicalcateListResponseObject extends ResponseBaseObject implements Serializable {


    /**
     * Fixed version id, so Java serialization does not derive one from the class shape. Change it
     * only when older serialized forms should be rejected.
     */
    private static final long serialVersionUID = 7430401259241109373L;
    private List<MedicalcateListResponseParam> recordList ;

    public List<MedicalcateListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MedicalcateListResponseParam> recordList) {
        this.recordList = recordList;
    }
}
