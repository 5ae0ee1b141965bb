/*
 * Holds one comment's author, time, text and attachments. When createAudioAndPicture runs, it
 * splits the raw file list into picture URLs, other attachment URLs and a single audio entry. The
 * derived fields stay null until that call or their setters run, so fileList has to be set before
 * the call.
 */
package com.evlavik.model.response.warning;

import com.evlavik.model.response.FileResponseParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentResponseParam implements Serializable{
	/**
	 * 内层评论回复
	 */
	private static final long serialVersionUID = 3455585253534133007L;
	private String memberId; //发布者id
	private String memberName;  //发布人名字
	private String createDate; //评论时间
	private String content;  //评论文字
	private String imgUrl;  //发布者的头像
	private List<String> pictureList; //评论的图片数组
	private List<String> uploadList; //评论的其他附件  
	private FileResponseParam audio; //评论的音频
	private List<FileResponseParam> fileList;  //评论的文件存储列表
	/**
	 * Returns at once when fileList is null, and also when audio and pictureList are both already
	 * set. Example: entries typed "0", "2", "1" and "3" give one picture URL, the "2" entry as
	 * audio and one upload URL, and the "3" entry is dropped.
	 */
	public void createAudioAndPicture(){
		if(fileList!=null){
			if(audio == null || pictureList == null){
				// Both lists are replaced rather than appended to, so a rerun never doubles
				// entries.
				pictureList = new ArrayList<String>();
				uploadList = new ArrayList<String>();
				for(FileResponseParam param : fileList){
					if("0".equals(param.getFileType())){
						pictureList.add(param.getFileUrl());
					}else if("2".equals(param.getFileType())){
						// A later "2" entry overwrites an earlier one, so only the last audio is
						// kept.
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
	public List<FileResponseParam> getFileList() {
		return fileList;
	}
	public void setFileList(List<FileResponseParam> fileList) {
		this.fileList = fileList;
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
	public String getContent() {
		return content;
	}
	public String getImgUrl() {
		return imgUrl;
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
	public void setContent(String content) {
		this.content = content;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
