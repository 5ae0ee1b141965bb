package com.evlavik.model.response.plans;

import java.io.Serializable;

public class TempPlansListResponseParam  implements Serializable {

    /**
     * Explicit version id. Serialization checks it per class, so the same value elsewhere does not
     * matter here.
     */
    private static final long serialVersionUID = -8858203403747091559L;
    /**
     * Every field is a String and starts as null, so any value the caller never set comes back as
     * null.
     */
    private String  departId;
    private String plansId;
    /**
     * Free text, stored exactly as given.
     */
    private String info ;
    private String memberName;
    private String memberId;
    /**
     * Kept as text. No date type or format is applied, so whatever string is set is returned as
     * is.
     */
    private String createDate;
    private String departName;



    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public String getPlansId() {
        return plansId;
    }

    public String getInfo() {
        return info;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDepartName() {
        return departName;
    }



    public void setPlansId(String plansId) {
        this.plansId = plansId;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }
}
