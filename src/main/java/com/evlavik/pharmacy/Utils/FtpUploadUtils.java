/*
 * Uploads a list of local files to the configured FTP server on a background thread, using one
 * connection per call, and reports progress to a single listener on the main thread.
 * upLoadListFtpUploadBean copies the list and starts the thread. upload connects, logs in, creates
 * the remote directory levels, then stores each file under a random name in list order. Each
 * stored file produces one onNext; after the last one comes onCompleted, and an empty list
 * produces only onCompleted. The first IOException stops the loop and produces onError instead.
 * All callbacks go through one main-looper Handler, so they arrive in the order they were posted.
 */
package com.evlavik.pharmacy.Utils;

import android.os.Handler;
import android.os.Looper;

import com.evlavik.pharmacy.Configs;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * FTP上传：在子线程里把文件逐个传到 Configs.FTP_URL:Configs.FTP_PORT（二进制、被动模式），
 * 每传完一个就在主线程回调 onNext(相对路径, 类型)，全部传完回调 onCompleted，任何一个失败回调 onError 并停止。
 * 相对路径是 "远程目录/文件名"（相对FTP主目录），图片服务器上的地址是 Configs.IMAGE_SERVER_URL + 相对路径。
 */
public class FtpUploadUtils {

    /** 代码中没有FTP账号，匿名登录 */
    private static final String FTP_USER = "anonymous";
    private static final String FTP_PASSWORD = "anonymous";
    /**
     * Connect timeout in milliseconds (15 seconds), passed to setConnectTimeout before connect.
     */
    private static final int CONNECT_TIMEOUT = 15 * 1000;

    private OnUploadListener mListener;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread even though upload runs
     * on its own thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void setListener(OnUploadListener listener) {
        this.mListener = listener;
    }

    /**
     * 上传一张图片（头像等）到FTP主目录，onNext 得到的是文件名
     */
    public void upLoadFile(File file) {
        // An empty remoteDir makes makeDirs return "", so the path reported to onNext is just the
        // random name, 32 hex characters plus the extension.
        upLoadListFtpUploadBean(Collections.singletonList(new FtpUploadBean(file, "0")), "");
    }

    /**
     * 按顺序上传列表中的文件到 remoteDir（相对FTP主目录，如 "pharmacy/multifile/"）
     */
    public void upLoadListFtpUploadBean(List<FtpUploadBean> list, final String remoteDir) {
        // 复制一份：调用者重新发布时会清空它自己的列表
        final List<FtpUploadBean> files = new ArrayList<>(list);
        // Each call starts a new thread, so two calls in a row upload in parallel over separate
        // connections, and their callbacks can interleave at the one listener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(files, remoteDir);
            }
        }, "FtpUpload").start();
    }

    private void upload(List<FtpUploadBean> files, String remoteDir) {
        // A fresh client per upload, so concurrent calls share only the listener and the handler.
        FTPClient ftp = new FTPClient();
        try {
            ftp.setConnectTimeout(CONNECT_TIMEOUT);
            ftp.connect(Configs.FTP_URL, Configs.FTP_PORT);
            // connect returns normally even when the server answers with a refusal code, so the
            // reply code is checked explicitly.
            if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
                throw new IOException("FTP服务器拒绝连接：" + ftp.getReplyString());
            }
            if (!ftp.login(FTP_USER, FTP_PASSWORD)) {
                throw new IOException("FTP登录失败：" + ftp.getReplyString());
            }
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            // Binary mode keeps image and audio bytes unchanged; passive mode makes the client
            // open each data connection itself.
            ftp.enterLocalPassiveMode();
            // The directory is created once before the loop, and every file in this call goes into
            // it.
            String dir = makeDirs(ftp, remoteDir);
            for (FtpUploadBean bean : files) {
                // For example, remoteDir "pharmacy/multifile/" gives dir "pharmacy/multifile" and
                // a path like "pharmacy/multifile/<32 hex>.jpg". The path has no leading slash, so
                // it is relative to the login directory.
                String path = dir.isEmpty() ? remoteName(bean.getFile()) : dir + "/" + remoteName(bean.getFile());
                InputStream in = new FileInputStream(bean.getFile());
                try {
                    // storeFile reports a negative reply by returning false rather than throwing,
                    // so that case is turned into an IOException to reach onError.
                    if (!ftp.storeFile(path, in)) {
                        throw new IOException("上传失败：" + ftp.getReplyString());
                    }
                } finally {
                    in.close();
                }
                // Posted only after the file is fully stored. Files before a failure keep their
                // onNext calls, and files after it get none.
                postNext(path, bean.getType());
            }
            postCompleted();
        } catch (IOException e) {
            // A FileNotFoundException for a missing local file also lands here, because it is an
            // IOException; the cause is kept and its message prefixed.
            postError(new IOException("文件上传失败：" + e.getMessage(), e));
        } finally {
            // Errors during logout and disconnect are swallowed, so cleanup cannot add an onError
            // after onCompleted was already posted.
            if (ftp.isConnected()) {
                try {
                    ftp.logout();
                    ftp.disconnect();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 逐级创建远程目录（已存在时 makeDirectory 返回false，不影响），返回去掉首尾 "/" 的目录
     */
    private String makeDirs(FTPClient ftp, String remoteDir) throws IOException {
        // Builds the path one level at a time. For example, "/a//b/" calls makeDirectory for "a"
        // and then "a/b" and returns "a/b"; empty segments from leading, trailing or doubled
        // slashes are skipped.
        StringBuilder dir = new StringBuilder();
        if (remoteDir != null) {
            for (String part : remoteDir.split("/")) {
                if (part.isEmpty()) {
                    continue;
                }
                if (dir.length() > 0) {
                    dir.append('/');
                }
                dir.append(part);
                ftp.makeDirectory(dir.toString());
            }
        }
        return dir.toString();
    }

    /**
     * 服务器上的文件名：随机名加原扩展名，不同用户、同名的本地文件（如 cut.jpg）不会互相覆盖
     */
    private String remoteName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Only the text from the last dot onward is kept, lower-cased. "Cut.JPG" gives ".jpg",
        // "a.tar.gz" keeps only ".gz", and a name without a dot gets no extension.
        String ext = dot >= 0 ? name.substring(dot).toLowerCase() : "";
        // With the dashes removed, the name is 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "") + ext;
    }

    private void postNext(final String path, final String type) {
        // The listener is read when the posted task runs, not when it is posted. A listener set or
        // cleared in between therefore gets or misses the callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onNext(path, type);
                }
            }
        });
    }

    private void postCompleted() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onCompleted();
                }
            }
        });
    }

    private void postError(final Throwable e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onError(e);
                }
            }
        });
    }

    public interface OnUploadListener {
        /**
         * 一个文件上传成功：fileUrl 为相对FTP主目录的路径（"远程目录/文件名"），type 为该文件的类型
         */
        void onNext(String fileUrl, String type);

        void onError(Throwable e);

        void onCompleted();
    }
}
