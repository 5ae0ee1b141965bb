/*
 * Request object that adds a list of department response parameters, held as params, to
 * DepartListRequestObject.
 */
package com.evlavik.pharmacy.im.bean;

import com.evlavik.model.request.pharmacy.DepartListRequestObject;
import com.evlavik.model.response.pharmacy.DepartListResponseParam;

import java.util.List;

public class DepartListRequestBean extends DepartListRequestObject {
    private List<DepartListResponseParam> params ;

    public List<DepartListResponseParam> getParams() {
        return params;
    }

    public void setParams(List<DepartListResponseParam> params) {
        this.params = params;
    }
}
