/*
 * One member due a birthday reminder, carrying only a phone number; no name or date travels in
 * this object.
 */
package com.evlavik.model.response.membership;

import java.io.Serializable;

/**
 * 生日提醒的一个会员
 */
public class MembershipBirthdayListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String phone; // 电话

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
