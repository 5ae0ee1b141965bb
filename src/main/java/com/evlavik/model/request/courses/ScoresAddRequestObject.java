/*
 * Request envelope for adding a score. It wraps one score parameter object on top of
 * RequestBaseObject and declares no toString of its own.
 */
package com.evlavik.model.request.courses;

import com.evlavik.model.request.base.RequestBaseObject;

public class ScoresAddRequestObject extends RequestBaseObject {

	
	private ScoresAddRequestParam param;




	public ScoresAddRequestParam getParam() {
		return param;
	}




	public void setParam(ScoresAddRequestParam param) {
		this.param = param;
	}
	
	
	

}
