/*
 * Carries the editable fields of one consumption record, keyed by recordId, with the amount as a
 * double and every other value as a string.
 */
package com.evlavik.model.request.consumption;

import java.io.Serializable;

/**
 * 修改消费记录参数
 */
public class UpdateConsumptionRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String recordId; // 消费记录id
	private String memberId; // 会员id
	private String disease; // 购买症状
	private String content; // 购买内容
	/**
	 * A free-form string, so no unit or range is enforced here.
	 */
	private String takingCircle; // 服用周期
	private String buyDate; // 购买时间
	/**
	 * A double defaults to 0.0 when never set, and binary floating point stores an amount such as
	 * 0.1 only approximately.
	 */
	private double money; // 金额

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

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

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}
}
