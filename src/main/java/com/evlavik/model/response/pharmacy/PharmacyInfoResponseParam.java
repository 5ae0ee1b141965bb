/*
 * Pharmacy profile: its name, an honor-wall image, and its culture and rules texts.
 */
package com.evlavik.model.response.pharmacy;

import java.io.Serializable;

/**
 * 药店信息
 */
public class PharmacyInfoResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name; // 药店名称
	private String honorImg; // 荣誉墙图片
	/**
	 * Holds HTML markup, so it must be rendered as HTML and not shown as plain text.
	 */
	private String info; // 企业文化(html)
	/**
	 * Also HTML, like info.
	 */
	private String institution; // 规章制度(html)

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHonorImg() {
		return honorImg;
	}

	public void setHonorImg(String honorImg) {
		this.honorImg = honorImg;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getInstitution() {
		return institution;
	}

	public void setInstitution(String institution) {
		this.institution = institution;
	}
}
