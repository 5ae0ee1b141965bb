/*
 * Copies one file to another path through an 8192-byte buffer, creating missing parent directories
 * and reporting success as a boolean.
 */
package com.evlavik.pharmacy.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 复制文件：把 oldPath 的内容写到 newPath（覆盖，目录不存在时创建），成功返回true
     */
    public static boolean copyGeneralFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        // Missing paths and directories are rejected here, before any target directory or file is
        // created.
        if (!oldFile.isFile()) {
            return false;
        }
        File newFile = new File(newPath);
        // getParentFile is null for a bare file name. In that case no directory is created, and
        // the file is written relative to the working directory.
        if (newFile.getParentFile() != null && !newFile.getParentFile().exists()) {
            newFile.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(oldFile);
            // FileOutputStream truncates an existing target, so its old content is overwritten.
            out = new FileOutputStream(newFile);
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of file. Only the count actually read is written, so a
            // 10000-byte file goes out as 8192 bytes and then 1808.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // finally runs after either return. close skips a stream that was never opened because
            // it is still null.
            close(in);
            close(out);
        }
    }

    /**
     * Closes quietly, logging instead of throwing, so a failure closing in cannot stop out from
     * being closed.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
