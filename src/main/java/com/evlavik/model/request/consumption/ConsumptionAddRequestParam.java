/*
 * Serializable payload for adding a consumption entry: five string fields plus a money amount,
 * exposed through getters and setters that neither check nor convert values, so buyDate stays
 * unparsed text.
 */
package com.evlavik.model.request.consumption;

import java.io.Serializable;

public class ConsumptionAddRequestParam implements Serializable {

	/**
	 * Fixed serialVersionUID; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -828013241186319749L;
	// memberId:用户
	private String memberId;
	// disease :购买症状
	private String disease;
	// content:留言的内容
	private String content;
	// takingCircle :所上园地
	private String takingCircle;
	// buyDate :购买时间
	private String buyDate;
	// 金额
	private double money;

	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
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
	/**
	 * money is a primitive double, so an amount that is never set reads as 0.0 and cannot be told
	 * apart from an explicit zero.
	 */
	public void setMoney(double money) {
		this.money = money;
	}
	public double getMoney() {
		return money;
	}

}
