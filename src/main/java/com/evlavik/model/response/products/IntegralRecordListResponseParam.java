/*
 * One exchange record: the prize name, the prize image and the points it cost.
 */
package com.evlavik.model.response.products;

import java.io.Serializable;

/**
 * 一条兑换记录
 */
public class IntegralRecordListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name; // 奖品名称
	private String imgUrl; // 奖品图片
	/**
	 * Points already spent, as an int that defaults to 0 when absent.
	 */
	private int integral; // 消耗积分

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getIntegral() {
		return integral;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}
}
