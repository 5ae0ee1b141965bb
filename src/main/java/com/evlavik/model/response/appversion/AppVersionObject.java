/*
 * Serializable bean telling the client whether to update (isNeedUpdate as the string 0 or 1) and
 * where to get the update.
 */
package com.evlavik.model.response.appversion;

import java.io.Serializable;

public class AppVersionObject implements Serializable{

	
	private static final long serialVersionUID = -1700701442765301343L;

	/**是否需要更新 0=否 1=是*/
	private String isNeedUpdate;
	
	/**
	 * 应用地址
	 */
	private String updateUrl;

	public String getIsNeedUpdate() {
		return isNeedUpdate;
	}

	public void setIsNeedUpdate(String isNeedUpdate) {
		this.isNeedUpdate = isNeedUpdate;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	@Override
	public String toString() {
		// Each field is printed only when non-null, and the separator follows isNeedUpdate
		// regardless; with isNeedUpdate="1" and no updateUrl the result is AppVersionObject
		// [isNeedUpdate=1, ].
		return "AppVersionObject ["
				+ (isNeedUpdate != null ? "isNeedUpdate=" + isNeedUpdate
						+ ", " : "")
				+ (updateUrl != null ? "updateUrl=" + updateUrl : "") + "]";
	}

	
}
