/*
 * Request envelope for listing study items. It extends RequestBaseObject with a study-item filter
 * object and a pagination object, each kept in a plain field behind a getter and setter.
 */
package com.evlavik.model.request.courses;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

public class StudyItemListRequestObject extends RequestBaseObject {

	
	private StudyItemListRequestParam param;
	
	private PaginationBaseObject pagination;
	
	


	public StudyItemListRequestParam getParam() {
		return param;
	}




	public void setParam(StudyItemListRequestParam param) {
		this.param = param;
	}

	


	public PaginationBaseObject getPagination() {
		return pagination;
	}




	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}








	@Override
	public String toString() {
		// Only param is rendered, through its own toString; the pagination field is left out.
		return "CoursesListRequestObject [param=" + param + "]";
	}
	
	
	

}
