/*
 * One outstanding employee: their id, name and avatar, plus the names of their department and
 * duty.
 */
package com.evlavik.model.response.userinfo;

import java.io.Serializable;

/**
 * 一个优秀员工
 */
public class ExcellentsListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String memberId; // 员工id
	private String name; // 姓名
	private String imgUrl; // 头像
	/**
	 * Only the department and duty names are kept here. The matching ids that
	 * DepartUserListResponseParam carries are not included.
	 */
	private String departName; // 部门
	private String dutyName; // 职务

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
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

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

	public String getDutyName() {
		return dutyName;
	}

	public void setDutyName(String dutyName) {
		this.dutyName = dutyName;
	}
}
