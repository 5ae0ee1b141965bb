package com.evlavik.model.response.plans;

public class MonthDetailsListResponseParam {
    private String cateId;
    private String cateName;
    /**
     * Both counters default to 0.0 when never set. A row built without calling the setters
     * therefore reads as zero planned and zero done, not as missing.
     */
    private double doneNum;
    /**
     * A double, so fractional amounts are kept exactly as given, for example setPlanNum(2.5) later
     * returns 2.5.
     */
    private double planNum;
    /**
     * Null when unset, unlike the counters, which fall back to 0.0.
     */
    private String memberName  ;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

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
