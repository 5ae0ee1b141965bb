package com.evlavik.model.response.membership;

import com.evlavik.model.response.base.ResponseBaseObject;

public class MembershipInfoResponseObject extends ResponseBaseObject {
    /**
     * Null until set. The getter returns the same instance that was stored.
     */
    private MembershipInfoResponseParam notice;

    public MembershipInfoResponseParam getNotice() {
        return notice;
    }

    public void setNotice(MembershipInfoResponseParam notice) {
        this.notice = notice;
    }
}
