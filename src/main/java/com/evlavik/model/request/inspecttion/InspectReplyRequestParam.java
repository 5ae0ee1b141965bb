/*
 * Serializable payload for a reply. It names the target inspection by id and carries the reply
 * text.
 */
package com.evlavik.model.request.inspecttion;

import java.io.Serializable;

public class InspectReplyRequestParam  implements Serializable {

	private static final long serialVersionUID = 3272727665387022218L;

	private String inspectionId;
	/**
	 * Reply body is stored as given; no length or emptiness check happens here.
	 */
	private String content;
	
	
	




	

	public String getInspectionId() {
		return inspectionId;
	}

	public void setInspectionId(String inspectionId) {
		this.inspectionId = inspectionId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
}
