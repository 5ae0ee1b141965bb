/*
 * Request envelope for listing courses. It extends RequestBaseObject with a filter parameter
 * object and a pagination object, both plain fields read and written through accessors.
 */
package com.evlavik.model.request.courses;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

public class CoursesListRequestObject extends RequestBaseObject {

	
	private CoursesListRequestParam param;
	
	private PaginationBaseObject pagination;
	
	


	public CoursesListRequestParam getParam() {
		return param;
	}




	public void setParam(CoursesListRequestParam param) {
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
		// Only param goes into the text, through its own toString; pagination is not included.
		return "CoursesListRequestObject [param=" + param + "]";
	}
	
	
	

}
