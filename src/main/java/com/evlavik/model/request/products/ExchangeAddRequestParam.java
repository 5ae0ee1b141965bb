/*
 * Asks to exchange a quantity of one prize.
 */
package com.evlavik.model.request.products;

import java.io.Serializable;

/**
 * 兑换奖品参数
 */
public class ExchangeAddRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String productId; // 奖品id
	/**
	 * An int that defaults to 0 when never set; no lower or upper bound is checked here.
	 */
	private int num; // 兑换数量

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
