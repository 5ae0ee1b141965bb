package com.evlavik.pharmacy.im.bean;

import com.evlavik.model.request.pharmacy.DepartListRequestParam;

/**
 * Adds only an explicit serialVersionUID to DepartListRequestParam, for Java serialization.
 */
public class DepartListRequestParamBean extends DepartListRequestParam {

    private static final long serialVersionUID = 7908127820584552097L;
}
