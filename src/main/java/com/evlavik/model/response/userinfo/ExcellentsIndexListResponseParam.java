/*
 * One honor category: its id, its name and the employees who belong to it.
 */
package com.evlavik.model.response.userinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 一个荣誉类别
 */
public class ExcellentsIndexListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cateId; // 荣誉类别id
	private String cateName; // 荣誉类别
	/**
	 * Uses ExcellentsListResponseParam, the same entry type as the paged outstanding-employee
	 * list, so both screens share one member shape.
	 */
	private List<ExcellentsListResponseParam> memberList; // 该类的员工

	public String getCateId() {
		return cateId;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public List<ExcellentsListResponseParam> getMemberList() {
		return memberList;
	}

	public void setMemberList(List<ExcellentsListResponseParam> memberList) {
		this.memberList = memberList;
	}
}
