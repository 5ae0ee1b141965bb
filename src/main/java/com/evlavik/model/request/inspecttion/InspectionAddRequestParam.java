/*
 * Carries a whole store inspection: store id, arrival and departure times, an overall remark,
 * attached files and a list of scored items. Files attach at two levels: fileList here covers the
 * visit as a whole, while each InspectDetailsRequestParam in itemList carries its own fileList.
 */
package com.evlavik.model.request.inspecttion;

import com.evlavik.model.request.FileRequestParam;

import java.io.Serializable;
import java.util.List;

/**
 * 新建巡店参数
 */
public class InspectionAddRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String departId; // 门店id
	/**
	 * Arrival and departure are plain strings, and nothing here checks that startDate comes before
	 * endDate.
	 */
	private String startDate; // 到店时间
	private String endDate; // 离店时间
	private String content; // 总体评价
	private List<FileRequestParam> fileList; // 图片和语音
	/**
	 * Stored by reference; null until set.
	 */
	private List<InspectDetailsRequestParam> itemList; // 评分项

	public String getDepartId() {
		return departId;
	}

	public void setDepartId(String departId) {
		this.departId = departId;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<FileRequestParam> getFileList() {
		return fileList;
	}

	public void setFileList(List<FileRequestParam> fileList) {
		this.fileList = fileList;
	}

	public List<InspectDetailsRequestParam> getItemList() {
		return itemList;
	}

	public void setItemList(List<InspectDetailsRequestParam> itemList) {
		this.itemList = itemList;
	}
}
