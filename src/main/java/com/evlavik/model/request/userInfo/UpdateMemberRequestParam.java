/*
 * Carries the editable fields of a user's own profile, including image urls for the avatar and the
 * space background, all as strings that stay null until set.
 */
package com.evlavik.model.request.userInfo;

import java.io.Serializable;

/**
 * 修改个人信息参数
 */
public class UpdateMemberRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name; // 姓名
	/**
	 * Held as a free-form String, unlike the listed sex codes in MembershipAddRequestParam.
	 */
	private String sex; // 性别
	/**
	 * Both image fields take url strings, and nothing here checks their format.
	 */
	private String imgUrl; // 头像
	private String backgroundUrl; // 空间背景图
	private String phone; // 电话
	private String qq; // QQ
	private String weixin; // 微信
	private String email; // 邮箱

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	public void setBackgroundUrl(String backgroundUrl) {
		this.backgroundUrl = backgroundUrl;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
