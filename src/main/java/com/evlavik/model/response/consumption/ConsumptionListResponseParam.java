/*
 * One row of a member's purchase history: record id, member name and avatar, the symptom bought
 * for, what was bought, the intake cycle, the purchase time and the amount. Every field except
 * money is a String.
 */
package com.evlavik.model.response.consumption;

import java.io.Serializable;

/**
 * 消费记录列表的一条
 */
public class ConsumptionListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String consumptionId; // 消费记录id
	private String memberName; // 会员
	private String imgUrl; // 头像
	private String disease; // 购买症状
	private String content; // 购买内容
	/**
	 * Text as given by the server, not a count of days, so nothing here can compute with it.
	 */
	private String takingCircle; // 服用周期
	private String buyDate; // 购买时间
	/**
	 * A primitive double, so it reads 0.0 when unset, and binary floating point does not hold
	 * every decimal exactly; 0.1 + 0.2 gives 0.30000000000000004, so format the amount before
	 * showing it.
	 */
	private double money; // 金额

	public String getConsumptionId() {
		return consumptionId;
	}

	public void setConsumptionId(String consumptionId) {
		this.consumptionId = consumptionId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getDisease() {
		return disease;
	}

	public void setDisease(String disease) {
		this.disease = disease;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTakingCircle() {
		return takingCircle;
	}

	public void setTakingCircle(String takingCircle) {
		this.takingCircle = takingCircle;
	}

	public String getBuyDate() {
		return buyDate;
	}

	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}
}
