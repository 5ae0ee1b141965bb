/*
 * One employee in a department list: the member id, login name, display name and avatar, plus id
 * and name pairs for their department and their duty.
 */
package com.evlavik.model.response.userinfo;

import java.io.Serializable;

/**
 * 部门的一个员工
 */
public class DepartUserListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String memberId; // 员工id
	/**
	 * The login name is separate from the display name in the next field.
	 */
	private String loginName; // 登录名
	private String name; // 姓名
	private String imgUrl; // 头像
	/**
	 * The department and the duty each arrive as an id plus a display name. The id identifies the
	 * department or duty; the name is only for display.
	 */
	private String departId; // 部门id
	private String departName; // 部门
	private String dutyId; // 职务id
	private String dutyName; // 职务

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getDepartId() {
		return departId;
	}

	public void setDepartId(String departId) {
		this.departId = departId;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

	public String getDutyId() {
		return dutyId;
	}

	public void setDutyId(String dutyId) {
		this.dutyId = dutyId;
	}

	public String getDutyName() {
		return dutyName;
	}

	public void setDutyName(String dutyName) {
		this.dutyName = dutyName;
	}
}
