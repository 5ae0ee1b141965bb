package com.evlavik.pharmacy.im.bean;

import com.evlavik.model.response.userinfo.DepartUserListResponseParam;

/**
 * A department user as the contacts list shows it, with a check flag for selection.
 */
public class DepartUserListResponseParamBean extends DepartUserListResponseParam {
    private static final long serialVersionUID = 5169215470638416211L;
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
