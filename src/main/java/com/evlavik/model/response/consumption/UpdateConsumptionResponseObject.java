/*
 * Returns one updated consumption record, held in the member field, on the shared response base.
 */
package com.evlavik.model.response.consumption;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;

public class UpdateConsumptionResponseObject extends
                                    ResponseBaseObject implements Serializable {

    private static final long serialVersionUID = 304424413029556425L;

    private ConsumptionInfoResponseParam member;

    /**
     * Leaves the member part out when it is null, so an unset object prints as
     * "UpdateConsumptionResponseObject []". Otherwise it appends "member=" followed by the
     * record's own toString.
     */
    @Override
    public String toString() {
        return "UpdateConsumptionResponseObject ["
                + (member != null ? "member=" + member : "") + "]";
    }

    public ConsumptionInfoResponseParam getMember() {
        return member;
    }

    public void setMember(ConsumptionInfoResponseParam member) {
        this.member = member;
    }
}
