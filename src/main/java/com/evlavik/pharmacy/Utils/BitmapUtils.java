/*
 * Singleton facade for image files. It builds new millisecond-named picture files itself, and
 * forwards scaling, compression and Uri-to-path lookup to Utils unchanged.
 */
package com.evlavik.pharmacy.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.evlavik.pharmacy.Configs;

import java.io.File;

/**
 * 图片文件工具: 压缩和路径处理交给Utils, 这里只多一个取新图片文件的方法
 */
public class BitmapUtils {

    /**单例持有类*/
    private static final class InstanceHolder {
        private static final BitmapUtils INSTANCE = new BitmapUtils();
    }

    public static BitmapUtils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private BitmapUtils() {
    }

    /**
     * 新的图片文件(按毫秒命名的.jpg),放在SD卡的应用目录pic/下; 目录不存在时创建
     */
    public File getPicFile() {
        // The path is the external storage root, then Configs.FILE_PATH, then "pic". It shares its
        // base with PharmacyApplication.sdcardpath.
        File dir = new File(Environment.getExternalStorageDirectory()
                + Configs.FILE_PATH + File.separator + "pic");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file is named after the current milliseconds, so a time of 123456789 ms gives
        // 123456789.jpg. Two calls in the same millisecond return the same name.
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    /**
     * 按比例缩放后再压缩,写入desPath
     */
    public Bitmap getimage(String srcPath, String desPath) {
        // Pure delegation: scaling and writing are done in Utils.getimage.
        return Utils.getInstance().getimage(srcPath, desPath);
    }

    /**
     * 质量压缩后写入file
     */
    public Bitmap compressImage(Bitmap image, String file) {
        return Utils.getInstance().compressImage(image, file);
    }

    /**
     * content/file Uri的真实文件路径
     */
    public String getPathByUri(Context context, Uri uri) {
        // Forwards to Utils.getRealFilePath; only the method name differs.
        return Utils.getInstance().getRealFilePath(context, uri);
    }
}
