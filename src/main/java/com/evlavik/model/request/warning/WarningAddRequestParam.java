/*
 * Serializable body of a warning submission: a type ID, a description, the IDs of related objects,
 * and a list of attached images given as FileRequestParam entries. All four fields are independent
 * and may be left null.
 */
package com.evlavik.model.request.warning;

import com.evlavik.model.request.FileRequestParam;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 预警信息提交入参类
 *
 */
public class WarningAddRequestParam implements Serializable {

	private static final long serialVersionUID = 7500196223330223377L;

	/**
	 * 类型编号
	 */
	private String type;

	/**
	 * 描述信息
	 */
	private String info;

	/**
	 * 关联对象编号
	 */
	private List<String> objectIds;

	/**
	 * 图片列表
	 */
	private List<FileRequestParam> fileList;

	public String getType() {
		return type;
	}

	public String getInfo() {
		return info;
	}

	public List<String> getObjectIds() {
		return objectIds;
	}

	public List<FileRequestParam> getFileList() {
		return fileList;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	/**
	 * The list reference is kept as passed, not copied, and a null list and an empty list are both
	 * stored without any check.
	 */
	public void setObjectIds(List<String> objectIds) {
		this.objectIds = objectIds;
	}

	public void setFileList(List<FileRequestParam> fileList) {
		this.fileList = fileList;
	}

}
