/*
 * Response carrying a list of AppConfigureResponseParam entries alongside the fields of
 * ResponseBaseObject.
 */
package com.evlavik.model.response.appDicInfo;

import com.evlavik.model.response.base.ResponseBaseObject;

import java.io.Serializable;
import java.util.List;

public class AppConfigureResponseObject extends ResponseBaseObject  implements Serializable{
	private static final long serialVersionUID = -5651897113406517834L;
	
	private List<AppConfigureResponseParam> dataList = null;

	public List<AppConfigureResponseParam> getDataList() {
		return dataList;
	}

	public void setDataList(List<AppConfigureResponseParam> dataList) {
		this.dataList = dataList;
	}

	@Override
	public String toString() {
		// The entry is omitted only when dataList is null; an empty list is still printed through
		// its own toString.
		return "AppConfigureResponseObject ["
				+ (dataList != null ? "dataList=" + dataList : "") + "]";
	}
	
}
