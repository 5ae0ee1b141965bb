/*
 * Serializable lookup key holding the ID of the warning whose details are requested.
 */
package com.evlavik.model.request.warning;

import java.io.Serializable;

/**
 *
 * 详细信息入参
 *
 *
 */
public class WarningInfoRequestParam implements Serializable {

	private static final long serialVersionUID = 2669649576045286656L;

	/**
	 * 预警信息id
	 */
	private String warningId;

	public String getWarningId() {
		return warningId;
	}

	public void setWarningId(String warningId) {
		this.warningId = warningId;
	}

}
