/*
 * Serializable set of filters for a top-list query: the ranking type, a pharmacy id and paging.
 * Each value is stored through plain setters with no checks.
 */
package com.evlavik.model.request.integral;

import com.evlavik.model.request.PaginationBaseObject;

import java.io.Serializable;

/**
 * 积分TOP榜请求参数集合
 */
public class TopListRequestParam implements Serializable {

	private static final long serialVersionUID = -6904160527198173962L;
	/**
	 * Values meant for type. setType does not check them, so any other string, or null, is stored
	 * unchanged.
	 */
	public final static String TYPE_INTEGRAL = "0";//积分榜
	public final static String TYPE_HOUR = "1";//办理时长
	
	private PaginationBaseObject pagination;//分页信息
	private String               type;//类型
	private String               pharmacyId;
 
	public PaginationBaseObject getPagination() {
		return pagination;
	}
	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getPharmacyId() {
		return pharmacyId;
	}
	public void setPharmacyId(String pharmacyId) {
		this.pharmacyId = pharmacyId;
	}
 

}
