/*
 * Carries a work notice's detail: three texts (content, plans, problem), each with its own file
 * list, plus approver, approval list, copied members and publisher fields. Each of the three
 * createAudioAndPicture_ methods splits one file list into its own picture URLs, other attachment
 * URLs and audio entry. They share no state, so each section must be built by its own call after
 * its file list is set. Unlike the warning types, none of these methods checks its source list for
 * null.
 */
package com.evlavik.model.response.worknotice;

import com.evlavik.model.response.FileResponseParam;

import java.util.ArrayList;
import java.util.List;

public class WorknoticeInfoResponseParam {
	private String noticeId;
	private String content;
	private String plans;
	private String problem;
	/**
	 * Each of these three lists feeds exactly one build method: contentFiles the _content one,
	 * problemFiles the _problem one and plansFiles the _plan one.
	 */
	private List<FileResponseParam> contentFiles;  
	private List<FileResponseParam> problemFiles;  
	private List<FileResponseParam> plansFiles;  
	
	private List<String> pictureList_content; //工作内容的图片数组
	private List<String> uploadList_content; //工作内容的其他附件  
	private FileResponseParam audio_content; //工作内容的音频
	private List<String> pictureList_plan; //计划的图片数组
	private List<String> uploadList_plan; //计划的其他附件  
	private FileResponseParam audio_plan; //计划的音频
	private List<String> pictureList_problem; //问题的图片数组
	private List<String> uploadList_problem; //问题的其他附件  
	private FileResponseParam audio_problem; //问题的音频
	/**
	 * Rebuilds the content picture and upload lists unless audio_content and pictureList_content
	 * are both already set. contentFiles must be set first, because a null list makes the loop
	 * throw NullPointerException. Example: entries typed "0", "0", "2" give two picture URLs, an
	 * empty upload list and the "2" entry as audio_content.
	 */
	public void createAudioAndPicture_content(){
		if(audio_content == null || pictureList_content == null){
			// Both lists are fresh objects on every rebuild, so earlier results are discarded
			// rather than added to.
			pictureList_content = new ArrayList<String>();
			uploadList_content = new ArrayList<String>();
			// Entries whose type is not "0", "1" or "2" fall through all three branches and are
			// dropped.
			for(FileResponseParam param : contentFiles){
				if("0".equals(param.getFileType())){
					pictureList_content.add(param.getFileUrl());
				}else if("2".equals(param.getFileType())){
					audio_content = param;
				}else if("1".equals(param.getFileType())){
					uploadList_content.add(param.getFileUrl());
				}
			}
		}
	}
	/**
	 * Splits the same way as the content method but reads plansFiles and writes only the _plan
	 * fields; a null plansFiles throws NullPointerException here.
	 */
	public void createAudioAndPicture_plan(){
		if(audio_plan == null || pictureList_plan == null){
			pictureList_plan = new ArrayList<String>();
			uploadList_plan = new ArrayList<String>();
			for(FileResponseParam param : plansFiles){
				if("0".equals(param.getFileType())){
					pictureList_plan.add(param.getFileUrl());
				}else if("2".equals(param.getFileType())){
					// When several "2" entries appear, each one overwrites audio_plan, so the last
					// in list order is kept.
					audio_plan = param;
				}else if("1".equals(param.getFileType())){
					uploadList_plan.add(param.getFileUrl());
				}
			}
		}
	}
	/**
	 * Splits problemFiles into the _problem fields with the same guard. It returns early once
	 * audio_problem and pictureList_problem are both non-null, so later edits to problemFiles are
	 * not reflected.
	 */
	public void createAudioAndPicture_problem(){
		if(audio_problem == null || pictureList_problem == null){
			pictureList_problem = new ArrayList<String>();
			uploadList_problem = new ArrayList<String>();
			for(FileResponseParam param : problemFiles){
				if("0".equals(param.getFileType())){
					pictureList_problem.add(param.getFileUrl());
				}else if("2".equals(param.getFileType())){
					audio_problem = param;
				}else if("1".equals(param.getFileType())){
					uploadList_problem.add(param.getFileUrl());
				}
			}
		}
	}
	
	
	public List<String> getPictureList_content() {
		return pictureList_content;
	}
	public void setPictureList_content(List<String> pictureList_content) {
		this.pictureList_content = pictureList_content;
	}
	public List<String> getUploadList_content() {
		return uploadList_content;
	}
	public void setUploadList_content(List<String> uploadList_content) {
		this.uploadList_content = uploadList_content;
	}
	public FileResponseParam getAudio_content() {
		return audio_content;
	}
	public void setAudio_content(FileResponseParam audio_content) {
		this.audio_content = audio_content;
	}
	public List<String> getPictureList_plan() {
		return pictureList_plan;
	}
	public void setPictureList_plan(List<String> pictureList_plan) {
		this.pictureList_plan = pictureList_plan;
	}
	public List<String> getUploadList_plan() {
		return uploadList_plan;
	}
	public void setUploadList_plan(List<String> uploadList_plan) {
		this.uploadList_plan = uploadList_plan;
	}
	public FileResponseParam getAudio_plan() {
		return audio_plan;
	}
	public void setAudio_plan(FileResponseParam audio_plan) {
		this.audio_plan = audio_plan;
	}
	public List<String> getPictureList_problem() {
		return pictureList_problem;
	}
	public void setPictureList_problem(List<String> pictureList_problem) {
		this.pictureList_problem = pictureList_problem;
	}
	public List<String> getUploadList_problem() {
		return uploadList_problem;
	}
	public void setUploadList_problem(List<String> uploadList_problem) {
		this.uploadList_problem = uploadList_problem;
	}
	public FileResponseParam getAudio_problem() {
		return audio_problem;
	}
	public void setAudio_problem(FileResponseParam audio_problem) {
		this.audio_problem = audio_problem;
	}
	/**
	 * The approver and member fields below are filled only through their setters; none of the
	 * build methods touch them.
	 */
	private String approverId;
	private String approverName;
	private String approverImgUrl;
	private List<ApproverInfoResponseParam> approvalList;
	private List<CopyMembersResponseParam> toCopyMembers;
	private String memberName;  //发布人名字
	private String memberId;
	private String imgUrl;  //发布者的头像
	public String getNoticeId() {
		return noticeId;
	}
	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}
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
	public List<FileResponseParam> getContentFiles() {
		return contentFiles;
	}
	public List<FileResponseParam> getProblemFiles() {
		return problemFiles;
	}
	public List<FileResponseParam> getPlansFiles() {
		return plansFiles;
	}
	public void setContentFiles(List<FileResponseParam> contentFiles) {
		this.contentFiles = contentFiles;
	}
	public void setProblemFiles(List<FileResponseParam> problemFiles) {
		this.problemFiles = problemFiles;
	}
	public void setPlansFiles(List<FileResponseParam> plansFiles) {
		this.plansFiles = plansFiles;
	}
	public String getApproverId() {
		return approverId;
	}
	public String getApproverName() {
		return approverName;
	}
	public String getApproverImgUrl() {
		return approverImgUrl;
	}
	public List<ApproverInfoResponseParam> getApprovalList() {
		return approvalList;
	}
	public void setApproverId(String approverId) {
		this.approverId = approverId;
	}
	public void setApproverName(String approverName) {
		this.approverName = approverName;
	}
	public void setApproverImgUrl(String approverImgUrl) {
		this.approverImgUrl = approverImgUrl;
	}
	public void setApprovalList(List<ApproverInfoResponseParam> approvalList) {
		this.approvalList = approvalList;
	}
	public List<CopyMembersResponseParam> getToCopyMembers() {
		return toCopyMembers;
	}
	public String getMemberName() {
		return memberName;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setToCopyMembers(List<CopyMembersResponseParam> toCopyMembers) {
		this.toCopyMembers = toCopyMembers;
	}
}
