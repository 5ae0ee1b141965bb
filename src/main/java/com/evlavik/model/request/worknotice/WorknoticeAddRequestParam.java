/*
 * Holds what a caller fills in to add a record: three text sections (content, plans, problem),
 * each paired with its own list of FileRequestParam attachments, plus the copyToId and approverId
 * strings. It is a plain Serializable bean with getters and setters and no validation, so any
 * field may stay null.
 */
package com.evlavik.model.request.worknotice;

import com.evlavik.model.request.FileRequestParam;

import java.io.Serializable;
import java.util.List;

public class WorknoticeAddRequestParam implements Serializable {


	private String content;

	private List<FileRequestParam> contentFiles;

	private String plans;

	private List<FileRequestParam> plansFiles;

	private String problem;
	private List<FileRequestParam> problemFiles;


	private String copyToId;

	/**
	 * 审核人id
	 */
	private String approverId;

	/**
	 * Fixed so that forms serialized earlier can still be read after fields are added; changing
	 * this number makes those forms unreadable.
	 */
	private static final long serialVersionUID = -2115130842800523803L;


	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPlans() {
		return plans;
	}

	public void setPlans(String plans) {
		this.plans = plans;
	}

	public String getProblem() {
		return problem;
	}

	public void setProblem(String problem) {
		this.problem = problem;
	}

	public String getCopyToId() {
		return copyToId;
	}

	public void setCopyToId(String copyToId) {
		this.copyToId = copyToId;
	}

	public String getApproverId() {
		return approverId;
	}

	public void setApproverId(String approverId) {
		this.approverId = approverId;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it show in this object, and
	 * likewise for the other file-list getters and setters.
	 */
	public List<FileRequestParam> getContentFiles() {
		return contentFiles;
	}

	public List<FileRequestParam> getProblemFiles() {
		return problemFiles;
	}

	public List<FileRequestParam> getPlansFiles() {
		return plansFiles;
	}

	public void setContentFiles(List<FileRequestParam> contentFiles) {
		this.contentFiles = contentFiles;
	}

	public void setProblemFiles(List<FileRequestParam> problemFiles) {
		this.problemFiles = problemFiles;
	}

	public void setPlansFiles(List<FileRequestParam> plansFiles) {
		this.plansFiles = plansFiles;
	}
}
