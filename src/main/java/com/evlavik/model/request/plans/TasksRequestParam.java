/*
 * Describes one staff member's task: member id and name, a planned quantity, and a list of
 * selected staff entries that reuses the department user response type.
 */
package com.evlavik.model.request.plans;

import com.evlavik.model.response.userinfo.DepartUserListResponseParam;

import java.io.Serializable;
import java.util.List;

/**
 * 员工任务参数
 */
public class TasksRequestParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String     	memberId;
 	/**
 	 * Primitive double, so an unset planned quantity reads as 0.0.
 	 */
 	private double     	planNum;
	private String    	memberName;
	private List<DepartUserListResponseParam> selectList;//巡访选择的员工集合
 
	public String getMemberName() {
		return memberName;
	}
	public String getMemberId() {
		return memberId;
	}
	public double getPlanNum() {
		return planNum;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setPlanNum(double planNum) {
		this.planNum = planNum;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	/**
	 * Keeps the given list reference as is, so changes the caller makes afterwards are visible
	 * here, and null is accepted.
	 */
	public void setSelectList(List<DepartUserListResponseParam> selectList) {
		this.selectList = selectList;
	}
	public List<DepartUserListResponseParam> getSelectList() {
		return selectList;
	}
	 
}
