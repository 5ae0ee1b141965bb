/*
 * Selects which prize list is wanted through one string code that stays null until set.
 */
package com.evlavik.model.request.products;

import java.io.Serializable;

/**
 * 奖品列表参数
 */
public class ProductsListRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String type; // 0-全部奖品 1-可兑换奖品

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
