/*
 * One work notice entry in a list response, carrying the publisher, notice text and raw file list.
 * It also holds picture URLs, other attachment URLs and one audio entry, which
 * createAudioAndPicture derives from that list. The derived fields are only as current as the last
 * call to that method or to their setters.
 */
package com.evlavik.model.response.worknotice;

import com.evlavik.model.response.FileResponseParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorknoticeListResponseParam implements Serializable{
	/**
	 * 工作通知列表内容
	 */
	private static final long serialVersionUID = -7122077131877048812L;
	private String memberName;  //发布人名字
	private String memberId; //发布人id
	private String noticeId; //工作通知id
	private String createDate; //发布时间
	private String content;  //内容
	private String imgUrl;  //发布者头像
	private List<FileResponseParam> fileList;   //文件存储列表
	
	private List<String> pictureList; //工作内容的图片数组
	private List<String> uploadList; //工作内容的其他附件  
	private FileResponseParam audio; //工作内容的音频
	
	/**
	 * Rebuilds both lists unless audio and pictureList are already set. Unlike the warning list
	 * entry, it does not check fileList for null, so fileList must be set first or the loop throws
	 * NullPointerException. Entries typed "0" become picture URLs and "1" upload URLs, the last
	 * "2" becomes audio, and others are dropped.
	 */
	public void createAudioAndPicture(){
		if(audio == null || pictureList == null){
			pictureList = new ArrayList<String>();
			uploadList = new ArrayList<String>();
			// An empty fileList leaves both lists empty and audio null, so the next call rebuilds
			// them again.
			for(FileResponseParam param : fileList){
				if("0".equals(param.getFileType())){
					pictureList.add(param.getFileUrl());
				}else if("2".equals(param.getFileType())){
					audio = param;
				}else if("1".equals(param.getFileType())){
					uploadList.add(param.getFileUrl());
				}
			}
		}
	}
	
	
	
	public List<String> getPictureList() {
		return pictureList;
	}
	public void setPictureList(List<String> pictureList) {
		this.pictureList = pictureList;
	}
	public List<String> getUploadList() {
		return uploadList;
	}
	public void setUploadList(List<String> uploadList) {
		this.uploadList = uploadList;
	}
	public FileResponseParam getAudio() {
		return audio;
	}
	public void setAudio(FileResponseParam audio) {
		this.audio = audio;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getMemberName() {
		return memberName;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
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
	public List<FileResponseParam> getFileList() {
		return fileList;
	}
	public void setFileList(List<FileResponseParam> fileList) {
		this.fileList = fileList;
	}
	
}
