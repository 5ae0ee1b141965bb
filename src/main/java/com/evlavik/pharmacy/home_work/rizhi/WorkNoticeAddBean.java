/*
 * Serializable holder for one section of a work notice: its title, text, local picture paths, and
 * local voice path with its length. It also keeps the file records sent with the request.
 * WorkNoticeAddActivity fills it from the editor's result, and the adapter reads it to draw a row.
 */
package com.evlavik.pharmacy.home_work.rizhi;

import com.evlavik.model.request.FileRequestParam;

import java.io.Serializable;
import java.util.List;

public class WorkNoticeAddBean implements Serializable {
    /**
     * A fixed value, so serialized instances stay readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -7111110544600464481L;
    private String name;
    private String content;
    private List<String> list_pic;
    private String voice;
    private String file;
    /**
     * Boxed, so it stays null until setLength is called.
     */
    private Integer length;
    /**
     * File records returned for uploaded attachments. The activity sends them as the section's
     * files in the add request.
     */
    private List<FileRequestParam> ftpreturnlist;

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public List<FileRequestParam> getFtpreturnlist() {
        return ftpreturnlist;
    }

    public void setFtpreturnlist(List<FileRequestParam> ftpreturnlist) {
        this.ftpreturnlist = ftpreturnlist;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getList_pic() {
        return list_pic;
    }

    public void setList_pic(List<String> list_pic) {
        this.list_pic = list_pic;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
