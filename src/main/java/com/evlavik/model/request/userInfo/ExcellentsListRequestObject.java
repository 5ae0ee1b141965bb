/*
 * Request envelope for lists of books and online courses, research articles, laws and regulations,
 * and policy documents. It pairs an ExcellentsListRequestParam filter with a PaginationBaseObject
 * and does not override toString.
 */
package com.evlavik.model.request.userInfo;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

/**
 * 书籍/网课、研究文章、知识宝典法律法规、政策/文件列表
 * 
 */
public class ExcellentsListRequestObject extends RequestBaseObject {

	/**
	 * This value matches the one in ExcellentsIndexListRequestObject, but the class names differ,
	 * so serialized forms of the two are still not interchangeable.
	 */
	private static final long serialVersionUID = -8641266786363228913L;
	/**
	 * 分页参数
	 */
	private PaginationBaseObject pagination;
	/**
	 * 请求参数
	 */
	private ExcellentsListRequestParam param;

	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	public ExcellentsListRequestParam getParam() {
		return param;
	}

	public void setParam(ExcellentsListRequestParam param) {
		this.param = param;
	}
}
