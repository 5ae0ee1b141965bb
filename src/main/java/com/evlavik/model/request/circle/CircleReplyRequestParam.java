/*
 * Serializable payload with two string fields, a circle id and the reply content; both are null
 * until their setters run, and nothing here checks them.
 */
package com.evlavik.model.request.circle;

import java.io.Serializable;

public class CircleReplyRequestParam implements Serializable {

	/**
	 * Fixed serialVersionUID keeps earlier serialized forms readable.
	 */
	private static final long serialVersionUID = 1L;
	// id:园地id
	private String circleId;   
	// content:留言的内容
	private String content;
	
	public String getCircleId() {
		return circleId;
	}
	public String getContent() {
		return content;
	}
	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}
	public void setContent(String content) {
		this.content = content;
	}

	
}
