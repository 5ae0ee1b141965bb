/*
 * One shop assistant in a store: id, name, avatar and the number of members assigned to them.
 */
package com.evlavik.model.response.membership;

import java.io.Serializable;

/**
 * 门店的一个店员
 */
public class DepartMemberListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String memberId; // 店员id
	private String name; // 店员姓名
	/**
	 * All lowercase imgurl, so the accessors are getImgurl and setImgurl, unlike getImgUrl in the
	 * other classes.
	 */
	private String imgurl; // 头像
	/**
	 * A primitive int, so it reads 0 when the server omits it.
	 */
	private int memberNum; // 会员数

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

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public int getMemberNum() {
		return memberNum;
	}

	public void setMemberNum(int memberNum) {
		this.memberNum = memberNum;
	}
}
