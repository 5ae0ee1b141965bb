/*
 * One warning entry in a list response, carrying the publisher, text, read flag and raw file list,
 * plus picture URLs, other attachment URLs and one audio entry derived from that list. Callers set
 * fileList and then call createAudioAndPicture; until then the derived fields hold only what their
 * setters put there. The splitting logic is the same as in the warning detail and comment types,
 * so a change to the type codes needs the same change in each.
 */
package com.evlavik.model.response.warning;

import com.evlavik.model.response.FileResponseParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WarningListResponseParam implements Serializable{
	/**
	 * 预警列表消息内容
	 */
	private static final long serialVersionUID = -8630263262499951261L;
	private String warningId; //预警id
	private String memberName;  //发布人名字
	private String warningInfo;  //预警内容
	private String createDate; //发布时间
	private List<FileResponseParam> fileList;  //预警的文件存储列表
	private String isRead;   //是否已读
	private String imgUrl;  //发布者的头像
	
	private List<String> pictureList; //预警的图片数组
	private List<String> uploadList; //预警的其他附件  
	private FileResponseParam audio; //预警的音频
	
	/**
	 * Returns without change when fileList is null, and also when audio and pictureList are both
	 * already set. Otherwise both lists are recreated and filled in list order: "0" entries go to
	 * pictureList, "1" entries to uploadList, the last "2" entry becomes audio, and other types
	 * are dropped.
	 */
	public void createAudioAndPicture(){
		if(fileList!=null){
			if(audio == null || pictureList == null){
				pictureList = new ArrayList<String>();
				uploadList = new ArrayList<String>();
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
	}
	
	public List<String> getUploadList() {
		return uploadList;
	}
	public void setUploadList(List<String> uploadList) {
		this.uploadList = uploadList;
	}
	public List<String> getPictureList() {
		return pictureList;
	}
	public void setPictureList(List<String> pictureList) {
		this.pictureList = pictureList;
	}
	public FileResponseParam getAudio() {
		return audio;
	}
	public void setAudio(FileResponseParam audio) {
		this.audio = audio;
	}
	public String getWarningId() {
		return warningId;
	}
	public String getMemberName() {
		return memberName;
	}
	public String getWarningInfo() {
		return warningInfo;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getIsRead() {
		return isRead;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public List<FileResponseParam> getFileList() {
		return fileList;
	}
	public void setWarningId(String warningId) {
		this.warningId = warningId;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public void setWarningInfo(String warningInfo) {
		this.warningInfo = warningInfo;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setFileList(List<FileResponseParam> fileList) {
		this.fileList = fileList;
	}
	
}
