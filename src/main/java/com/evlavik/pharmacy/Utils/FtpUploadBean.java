/*
 * Holds one local file to upload and its type string, which FtpUploadUtils hands back unchanged in
 * onNext once that file is stored.
 */
package com.evlavik.pharmacy.Utils;

import java.io.File;

/**
 * 要上传到FTP的一个文件和它的类型（"0" 图片，"1" 文件，"2" 语音）
 */
public class FtpUploadBean {

    private File file;
    private String type;

    public FtpUploadBean(File file, String type) {
        this.file = file;
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public String getType() {
        return type;
    }
}
