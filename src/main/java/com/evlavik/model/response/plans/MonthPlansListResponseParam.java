package com.evlavik.model.response.plans;

public class MonthPlansListResponseParam {


    private String departId;
    private String departName;
    /**
     * Both counters read 0.0 if never set, so an unset row and a row with zero progress look the
     * same.
     */
    private double doneNum;
    private double planNum;
    /**
     * Null until setPlanId is called. It is independent of departId; nothing links the two.
     */
    private String planId  ;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getDepartId() {
        return departId;
    }

    public String getDepartName() {
        return departName;
    }

    public double getDoneNum() {
        return doneNum;
    }

    public double getPlanNum() {
        return planNum;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public void setDoneNum(double doneNum) {
        this.doneNum = doneNum;
    }

    public void setPlanNum(double planNum) {
        this.planNum = planNum;
    }
}
