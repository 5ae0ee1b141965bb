/*
 * Serializable parameter that identifies a single inspection by id, stored as an unchecked string.
 */
package com.evlavik.model.request.inspecttion;

import java.io.Serializable;

public class InspectionInfoRequestParam  implements Serializable {

	private static final long serialVersionUID = 896861475907985772L;
	private String inspectionId;


	public String getInspectionId() {
		return inspectionId;
	}

	public void setInspectionId(String inspectionId) {
		this.inspectionId = inspectionId;
	}
}
