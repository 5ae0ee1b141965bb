/*
 * Describes one post in a circle feed: text, author details, a like list, comments and raw
 * attachments in fileList. createAudioAndPicture splits fileList by fileType into URL lists
 * pictureList and uploadList and a single audio file, so it must run after setFileList and before
 * anything reads those three fields. getCurUserFavortId checks whether a user id appears in
 * zanMembers.
 */
package com.evlavik.model.response.circle;

import com.evlavik.model.response.FileResponseParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CircleListResponseParam implements Serializable {
	
	private static final long serialVersionUID = -7122077131877048812L;

	/*
	 * 视频或图片地址
	 */
	private List<FileResponseParam> fileList;

	/**
	 * 按文件类型拆分附件：0=图片，1=上传文件，2=音频
	 */
	public void createAudioAndPicture(){
		// The split runs only while audio or pictureList is still null; once both are set, a
		// second call does nothing, so later changes to fileList are not reflected. A post with no
		// type-2 file leaves audio null, so every call rebuilds both lists.
		if(this.audio == null || this.pictureList == null) {
			this.pictureList = new ArrayList<>();
			this.uploadList = new ArrayList<>();
			// fileList must be set first; a null fileList throws NullPointerException at this
			// loop.
			for (FileResponseParam file : this.fileList) {
				// Calling equals on the literal keeps a null fileType from throwing; files of any
				// other type are skipped.
				if ("0".equals(file.getFileType())) {
					this.pictureList.add(file.getFileUrl());
				} else if ("2".equals(file.getFileType())) {
					// Each type-2 file overwrites the one before, so with two audio files the last
					// one wins.
					this.audio = file;
				} else if ("1".equals(file.getFileType())) {
					this.uploadList.add(file.getFileUrl());
				}
			}
		}
	}

	private FileResponseParam audio;

	private List<String> pictureList;
	private List<String> uploadList;
	private List<CommentResponseParam> commentList;
	/**
	 * 小组id
	 */
	private String circleId;
	
	/**
	 * 小组内容
	 */
	private String content;
	
	/**
	 * 上传人id
	 */
	private String memberId;
	
	/**
	 * 上传人名字
	 */
	private String memberName;
	
	/**
	 * 上传时间
	 */
	private String createDate;
	
	/**
	 * 作者头像
	 */
	private String imgUrl;
	
	
	/**
	 * 点赞人集合
	 */
	private List<String> zanMembers;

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

	public String getCircleId() {
		return circleId;
	}
	
	public String getContent() {
		return content;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getMemberName() {
		return memberName;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public List<String> getZanMembers() {
		return zanMembers;
	}

	public List<FileResponseParam> getFileList() {
		return fileList;
	}

	public List<CommentResponseParam> getCommentList() {
		return commentList;
	}

	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}
	
	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}


	public void setZanMembers(List<String> zanMembers) {
		this.zanMembers = zanMembers;
	}

	public void setFileList(List<FileResponseParam> fileList) {
		this.fileList = fileList;
	}

	public void setCommentList(List<CommentResponseParam> commentList) {
		this.commentList = commentList;
	}

	public boolean getCurUserFavortId(String userId){
		// Throws NullPointerException if zanMembers was never set, and also if userId is null
		// while the list is non-empty; an empty list returns false.
		for (String zanMember : zanMembers) {
			if(userId.equals(zanMember)){
				return true;
			}
		}
		return false;
	}
	/**
	 * An ordinary field despite its place after the methods, read and written through
	 * getDepartName and setDepartName.
	 */
	private String departName;
}
