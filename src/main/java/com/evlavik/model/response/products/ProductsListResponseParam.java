/*
 * One exchangeable prize: its id, name, image and the points it requires.
 */
package com.evlavik.model.response.products;

import java.io.Serializable;

/**
 * 一个奖品
 */
public class ProductsListResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String productId; // 奖品id
	private String name; // 奖品名称
	private String imgUrl; // 奖品图片
	/**
	 * Points needed to exchange this prize. This is a price, unlike
	 * IntegralRecordListResponseParam.integral, which holds points already spent.
	 */
	private int integral; // 所需积分

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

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
