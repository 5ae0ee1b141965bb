package com.evlavik.model.response.plans;

import java.io.Serializable;

public class TempPharmacyListResponseParam implements Serializable {
    /**
     * Explicit version id. Deserialization compares it for this class only, so keeping it fixed
     * keeps older serialized rows readable.
     */
    private static final long serialVersionUID = -7122077131877048812L;

    /**
     * Null until set. Nothing checks it against departId.
     */
    private String plansId;
    private String departId;
    private String departName;
    /**
     * Counters default to 0.0 when unset and keep fractional values. No rule here ties doneNum to
     * planNum.
     */
    private double planNum ;
    private double doneNum  ;


    public String getPlansId() {
        return plansId;
    }

    public String getDepartId() {
        return departId;
    }

    public String getDepartName() {
        return departName;
    }

    public double getPlanNum() {
        return planNum;
    }

    public double getDoneNum() {
        return doneNum;
    }

    public void setPlansId(String plansId) {
        this.plansId = plansId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public void setPlanNum(double planNum) {
        this.planNum = planNum;
    }

    public void setDoneNum(double doneNum) {
        this.doneNum = doneNum;
    }
}
