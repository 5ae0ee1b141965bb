/*
 * Extends an inspection option record with what the inspector fills in locally: a score and
 * explanation kept as strings, local image paths, a local voice path with its length in seconds,
 * and the list of files after upload. It is all plain getters and setters with no checks or
 * defaults, so every list field starts as null.
 */
package com.evlavik.pharmacy.home_manage.xundian;

import com.evlavik.model.request.FileRequestParam;
import com.evlavik.model.response.inspection.InspectOptionListResponseParam;

import java.util.List;

/**
 * 评分项 + 本地填写的内容: 评分、评分说明、上传后的文件、本地图片和语音
 */
public class InspectOptionListResponseParamPlus extends InspectOptionListResponseParam {

    /**
     * A fixed value stops Java serialization from deriving an id from the class shape, so
     * compatible changes such as adding a field do not by themselves reject data serialized
     * earlier.
     */
    private static final long serialVersionUID = 1L;
    private String score; // 评分
    private String content; // 评分说明
    private List<FileRequestParam> ftplist; // 上传到ftp后的图片和语音
    private List<String> list; // 图片本地地址
    private String voice; // 语音本地地址
    private int length; // 语音时长(秒)

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<FileRequestParam> getFtplist() {
        return ftplist;
    }

    public void setFtplist(List<FileRequestParam> ftplist) {
        this.ftplist = ftplist;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
