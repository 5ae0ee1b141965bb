/*
 * Names one post by id so it can be deleted; the id remains null until set.
 */
package com.evlavik.model.request.circle;

import java.io.Serializable;

/**
 * 删除发言参数
 */
public class CircleDelRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String circleId; // 园地id

	public String getCircleId() {
		return circleId;
	}

	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}
}
