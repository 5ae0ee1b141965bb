/*
 * Holds paging inputs as plain mutable bean properties; every value stays at its default until a
 * setter is called.
 */
package com.evlavik.model.request;

import java.io.Serializable;

/**
 * 分页参数
 */
public class PaginationBaseObject implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * An unset int stays 0, which lies below the first valid page.
	 */
	private int page; // 第几页,从1开始
	private int rows; // 每页条数
	/**
	 * Null until set.
	 */
	private String firstQueryTime; // 第一页返回的查询时间,后续页带上

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public String getFirstQueryTime() {
		return firstQueryTime;
	}

	public void setFirstQueryTime(String firstQueryTime) {
		this.firstQueryTime = firstQueryTime;
	}
}
