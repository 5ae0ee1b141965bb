/*
 * Response wrapper that adds a single warning detail object to the fields inherited from
 * ResponseBaseObject.
 */
package com.evlavik.model.response.warning;

import com.evlavik.model.response.base.ResponseBaseObject;

public class WarningInfoResponseObject extends ResponseBaseObject{
	private WarningInfoResponseParam warning;

	public WarningInfoResponseParam getWarning() {
		return warning;
	}

	public void setWarning(WarningInfoResponseParam warning) {
		this.warning = warning;
	}
	
	
}
