package com.evlavik.model.response.plans;

public class YearDetailsListResponseParam {
    /**
     * Null until set. It is not checked against cateName.
     */
    private String cateId;
    private String cateName;
    /**
     * Both counters default to 0.0 when unset and keep fractions, for example 3.5 stays 3.5.
     * Nothing keeps doneNum at or below planNum.
     */
    private double doneNum;
    private double planNum;


    public String getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public double getDoneNum() {
        return doneNum;
    }

    public double getPlanNum() {
        return planNum;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setDoneNum(double doneNum) {
        this.doneNum = doneNum;
    }

    public void setPlanNum(double planNum) {
        this.planNum = planNum;
    }
}
