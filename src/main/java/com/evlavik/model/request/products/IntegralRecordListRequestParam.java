/*
 * Serializable filter for listing points records: the member ID to match, plus a paging object of
 * its own.
 */
package com.evlavik.model.request.products;

import com.evlavik.model.request.PaginationBaseObject;

import java.io.Serializable;

/**
 *
 * 积分记录列表入参类
 *
 */
public class IntegralRecordListRequestParam implements Serializable{

	private static final long serialVersionUID = -6904160527198173962L;

	/**
	 * 会员编号
	 */
	private String memberId;
    /**
     * This paging value is independent of the pagination field on IntegralRecordListRequestObject,
     * and nothing here keeps the two in step.
     */
    private PaginationBaseObject pagination;

    public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public PaginationBaseObject getPagination() {
		return pagination;
	}
	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

}
