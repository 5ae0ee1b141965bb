/*
 * Carries the profile of a new member as thirteen string fields, all null until set.
 * MembershipEditRequestParam extends this class and adds only the member id, so any field added
 * here is also carried by the edit request. No field is validated, parsed or normalised in this
 * class; values pass through exactly as the setters receive them.
 */
package com.evlavik.model.request.membership;

import java.io.Serializable;

/**
 * 新增会员参数
 */
public class MembershipAddRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name; // 姓名
	/**
	 * Held as a String, so this class does not reject codes outside the three listed.
	 */
	private String sex; // 0-男 1-女 2-未知
	private String type; // 0-普通会员 1-VIP
	/**
	 * The birthday, the open-card date and the other dates are unparsed strings with no format
	 * check.
	 */
	private String birthday; // 生日
	/**
	 * Like the other personal fields, it is held as a plain String in a Serializable bean, so its
	 * full value is written out whenever the object is serialized.
	 */
	private String idcardno; // 身份证号
	private String addr; // 地址
	private String phone; // 电话
	private String qq; // QQ
	private String email; // 邮箱
	private String history; // 病史
	private String keywords; // 关键字
	private String healthCate; // 健康分类
	private String openCardDate; // 开卡时间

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getIdcardno() {
		return idcardno;
	}

	public void setIdcardno(String idcardno) {
		this.idcardno = idcardno;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getHistory() {
		return history;
	}

	public void setHistory(String history) {
		this.history = history;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getHealthCate() {
		return healthCate;
	}

	public void setHealthCate(String healthCate) {
		this.healthCate = healthCate;
	}

	public String getOpenCardDate() {
		return openCardDate;
	}

	public void setOpenCardDate(String openCardDate) {
		this.openCardDate = openCardDate;
	}
}
