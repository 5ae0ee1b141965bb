package com.evlavik.model.response.approval;

import com.evlavik.model.response.FileResponseParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 审批详情
 */
public class ApprovalInfoResponseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String memberName; // 申请人
	private String dutyName; // 职务
	private String imgUrl; // 头像
	private String createdate; // 申请时间
	private String content; // 申请内容
	private List<ReplyResponseParam> resultList; // 审批过程
	private List<FileResponseParam> fileList; // 文件列表
	private List<String> pictureList; // 图片地址(由fileList得出)
	private FileResponseParam audio; // 语音(由fileList得出)

	/**
	 * 把fileList按文件类型分开: "0" 图片放进pictureList, "2" 语音放进audio(只留一个)
	 */
	public void createAudioAndPicture() {
		if (fileList != null && (audio == null || pictureList == null)) {
			pictureList = new ArrayList<String>();
			for (FileResponseParam param : fileList) {
				if ("0".equals(param.getFileType())) {
					pictureList.add(param.getFileUrl());
				} else if ("2".equals(param.getFileType())) {
					audio = param;
				}
			}
		}
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getDutyName() {
		return dutyName;
	}

	public void setDutyName(String dutyName) {
		this.dutyName = dutyName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<ReplyResponseParam> getResultList() {
		return resultList;
	}

	public void setResultList(List<ReplyResponseParam> resultList) {
		this.resultList = resultList;
	}

	public List<FileResponseParam> getFileList() {
		return fileList;
	}

	public void setFileList(List<FileResponseParam> fileList) {
		this.fileList = fileList;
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
}
