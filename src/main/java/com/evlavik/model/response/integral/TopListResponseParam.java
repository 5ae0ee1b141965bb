/*
 * Describes one ranking entry: member id, name, image URL, study hours and points. Because one
 * entry carries both numbers, the same type fills both the points ranking and the study time
 * ranking. The ints read 0 and the strings read null until they are set.
 */
package com.evlavik.model.response.integral;

import java.io.Serializable;

/**
 * 排行榜信息
 */
public class TopListResponseParam implements Serializable {

	private static final long serialVersionUID = -7122077131877048812L;

	/**
	 * Like integralNum, this is an int, so a value that was never supplied reads 0 rather than
	 * null.
	 */
	private int studyhour;
	private String memberId;

	private String name;//用户名称

	private int integralNum;//积分数

	private String imgUrl;

	public int getStudyhour() {
		return studyhour;
	}

	public void setStudyhour(int studyhour) {
		this.studyhour = studyhour;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getName() {
		return name;
	}

	public int getIntegralNum() {
		return integralNum;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIntegralNum(int integralNum) {
		this.integralNum = integralNum;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
