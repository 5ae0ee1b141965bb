package com.evlavik.model.response.plans;

import java.io.Serializable;

public class TempRecordListResponseParam  implements Serializable {

    /**
     * Explicit version id, compared per class during deserialization.
     */
    private static final long serialVersionUID = -8858203403747091559L;
    private String info ;
    private String memberName;
    /**
     * The bean accessors getCeateDate and setCeateDate expose this property under the name
     * ceateDate, so any bean-based mapping sees that spelling. The value is plain text with no
     * date parsing.
     */
    private String ceateDate;
    /**
     * Stored as a plain string. Nothing here checks that it is a well-formed url.
     */
    private String imgUrl;
    /**
     * Defaults to 0.0 when unset and keeps fractional values as given.
     */
    private double doneNum;
    /**
     * Null until set. It is not checked against memberName.
     */
    private String memberId;


    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getCeateDate() {
        return ceateDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public double getDoneNum() {
        return doneNum;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setCeateDate(String ceateDate) {
        this.ceateDate = ceateDate;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    public void setDoneNum(double doneNum) {
        this.doneNum = doneNum;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
