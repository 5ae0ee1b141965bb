package com.evlavik.model.response.notices;

import com.evlavik.model.response.base.ResponseBaseObject;

public class NoticesInfoResponseObject extends ResponseBaseObject {
    /**
     * Null until set. The same instance is returned unchanged.
     */
    private NoticesInfoResponseParam notice;

    public NoticesInfoResponseParam getNotice() {
        return notice;
    }

    public void setNotice(NoticesInfoResponseParam notice) {
        this.notice = notice;
    }
}
