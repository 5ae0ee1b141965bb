/*
 * Full employee profile as sent by the server: personal and contact details, region, job and
 * organization placement, permission data and the unread notice count. It is the member payload of
 * both the login reply and the member-info reply, so changing a field here affects both. Every
 * field is a plain property with a getter and setter and no validation. Most values, dates and ids
 * included, are strings.
 */
package com.evlavik.model.response.userinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 员工信息
 */
public class UserInfoResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Spelled memberid with a lower-case i, unlike memberId in the other reply types. Its getter
	 * and setter use the same spelling.
	 */
	private String memberid; // 员工id
	private String name; // 姓名
	private String phone; // 电话
	private String imgUrl; // 头像
	private String backgroundUrl; // 空间背景图
	private String sex; // 性别 0-男 1-女
	/**
	 * The birthday is text while age is a separate int that defaults to 0. The two are never
	 * checked against each other.
	 */
	private String birthday; // 生日
	private int age; // 年龄
	private String qq; // QQ
	private String weixin; // 微信
	private String email; // 邮箱
	/**
	 * The province and the city each arrive as an id plus a display name.
	 */
	private String provinceId; // 省id
	private String provinceName; // 省
	private String cityId; // 市id
	private String cityName; // 市
	private String joinDate; // 入职时间
	private String workInfo; // 工作简介
	private String info; // 个人简介
	private String departId; // 部门id
	private String departName; // 部门
	private String dutyId; // 职务id
	private String dutyName; // 职务
	private String pharmacyId; // 药店id
	private String pharmacyName; // 药店
	/**
	 * Permission type, held as a string as received. Its values are not interpreted in this class.
	 */
	private String rightype; // 权限类型
	/**
	 * Per-menu permissions. Each entry names a menu code and the button codes allowed in that
	 * menu.
	 */
	private List<UserRightsResponseParam> rights; // 菜单权限
	/**
	 * Unread notice count, an int that reads 0 when absent.
	 */
	private int newNoticesNum; // 未读通知数

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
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

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getJoinDate() {
		return joinDate;
	}

	public void setJoinDate(String joinDate) {
		this.joinDate = joinDate;
	}

	public String getWorkInfo() {
		return workInfo;
	}

	public void setWorkInfo(String workInfo) {
		this.workInfo = workInfo;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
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

	public String getPharmacyId() {
		return pharmacyId;
	}

	public void setPharmacyId(String pharmacyId) {
		this.pharmacyId = pharmacyId;
	}

	public String getPharmacyName() {
		return pharmacyName;
	}

	public void setPharmacyName(String pharmacyName) {
		this.pharmacyName = pharmacyName;
	}

	public String getRightype() {
		return rightype;
	}

	public void setRightype(String rightype) {
		this.rightype = rightype;
	}

	public List<UserRightsResponseParam> getRights() {
		return rights;
	}

	public void setRights(List<UserRightsResponseParam> rights) {
		this.rights = rights;
	}

	public int getNewNoticesNum() {
		return newNoticesNum;
	}

	public void setNewNoticesNum(int newNoticesNum) {
		this.newNoticesNum = newNoticesNum;
	}
}
