/*
 * Carries a temporary task: its description, start date and a list of TasksRequestParam entries
 * from the same package.
 */
package com.evlavik.model.request.plans;

import java.io.Serializable;
import java.util.List;

/**
 * 新建临时任务参数
 */
public class TempPlansAddRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String info; // 任务说明
	private String startDate; // 开始日期
	/**
	 * Stored by reference and null until set; the class carries no end date.
	 */
	private List<TasksRequestParam> taskList; // 责任人和目标值

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public List<TasksRequestParam> getTaskList() {
		return taskList;
	}

	public void setTaskList(List<TasksRequestParam> taskList) {
		this.taskList = taskList;
	}
}
