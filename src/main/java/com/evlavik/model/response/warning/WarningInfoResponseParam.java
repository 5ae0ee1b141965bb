/*
 * Carries one warning's details, its attached files and its comment list, and derives picture
 * URLs, other attachment URLs and one audio entry from fileList. createAudioAndPicture fills only
 * this object's own derived fields. Each CommentResponseParam in commentList has its own method,
 * which must be called separately before its attachments are split.
 */
package com.evlavik.model.response.warning;

import com.evlavik.model.response.FileResponseParam;

import java.util.ArrayList;
import java.util.List;

public class WarningInfoResponseParam { //预警内容实体
	private String warningId; //预警id
	private String memberName;  //发布人名字
	private String warningInfo;  //预警内容
	private String isRead;   //是否已读
	private String createDate; //发布时间
	private String imgUrl;  //发布者的头像
	private List<FileResponseParam> fileList;  //预警的文件存储列表
	
	private List<String> pictureList; //预警的图片数组
	private List<String> uploadList; //预警的其他附件  
	private FileResponseParam audio; //预警的音频
	//数据拼装
	public void createAudioAndPicture(){
		if(fileList!=null){
			// If fileList holds two "2" entries, the first call sets audio to the second. Later
			// calls then find audio and pictureList both set and return without change.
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
	private List<CommentResponseParam> commentList;  //预警评论内容
	
	public String getWarningId() {
		return warningId;
	}
	public String getMemberName() {
		return memberName;
	}
	public String getWarningInfo() {
		return warningInfo;
	}
	public String getIsRead() {
		return isRead;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public List<FileResponseParam> getFileList() {
		return fileList;
	}
	public List<CommentResponseParam> getCommentList() {
		return commentList;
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
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setFileList(List<FileResponseParam> fileList) {
		this.fileList = fileList;
	}
	public void setCommentList(List<CommentResponseParam> commentList) {
		this.commentList = commentList;
	}
	
	
}
