/*
 * One menu's permissions: the menu code and the button codes granted within that menu.
 */
package com.evlavik.model.response.userinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 一个菜单的权限
 */
public class UserRightsResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String menuCode; // 菜单编码
	/**
	 * No default list is created, so this stays null unless it is set.
	 */
	private List<String> btnList; // 按钮编码列表

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public List<String> getBtnList() {
		return btnList;
	}

	public void setBtnList(List<String> btnList) {
		this.btnList = btnList;
	}
}
