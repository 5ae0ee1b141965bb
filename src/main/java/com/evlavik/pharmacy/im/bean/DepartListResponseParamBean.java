/*
 * Holds one department for the contact screens: its id, name, total user count, user list and
 * check flag. It also keeps a reference to the child grid adapter that shows its users. It
 * implements Serializable and Cloneable. clone relies on Object.clone, so the copy is shallow and
 * shares userList and adapter with the original.
 */
package com.evlavik.pharmacy.im.bean;

import com.evlavik.pharmacy.im.adapter.ContactExpandChildGridAdapter;

import java.io.Serializable;
import java.util.List;

public class DepartListResponseParamBean implements Serializable, Cloneable {
    private static final long serialVersionUID = 189381238866351800L;
    /**
     * The grid adapter that shows this department's users; it is assigned through setAdapter and
     * stays null until then.
     */
    private ContactExpandChildGridAdapter adapter;
    private String departId;
    private boolean isCheck;


    public ContactExpandChildGridAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ContactExpandChildGridAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private List<DepartUserListResponseParamBean> userList;
    private String name;
    /**
     * A stored value, kept separately from userList and not computed from its size.
     */
    private int totalUserNum;

    public List<DepartUserListResponseParamBean> getUserList() {
        return userList;
    }

    public void setUserList(List<DepartUserListResponseParamBean> userList) {
        this.userList = userList;
    }

    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalUserNum() {
        return totalUserNum;
    }

    public void setTotalUserNum(int totalUserNum) {
        this.totalUserNum = totalUserNum;
    }

    /**
     * Shallow copy; because the class implements Cloneable, the CloneNotSupportedException branch
     * is not reached from here and is rethrown unchecked.
     */
    @Override
    public DepartListResponseParamBean clone() {
        try {
            return (DepartListResponseParamBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
