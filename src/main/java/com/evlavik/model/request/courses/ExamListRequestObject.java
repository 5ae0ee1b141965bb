/*
 * Request envelope for listing exams. It pairs an exam filter parameter object with a pagination
 * object on top of RequestBaseObject, and each is exposed through a plain getter and setter.
 */
package com.evlavik.model.request.courses;

import com.evlavik.model.request.PaginationBaseObject;
import com.evlavik.model.request.base.RequestBaseObject;

public class ExamListRequestObject extends RequestBaseObject {

	
	private ExamListRequestParam param;
	
	private PaginationBaseObject pagination;
	
	


	public ExamListRequestParam getParam() {
		return param;
	}




	public void setParam(ExamListRequestParam param) {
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
		// Builds a label plus param's own toString; pagination is not part of the output.
		return "CoursesListRequestObject [param=" + param + "]";
	}
	
	
	

}
