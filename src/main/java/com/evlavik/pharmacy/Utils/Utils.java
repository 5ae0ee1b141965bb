/*
 * Image helpers behind a singleton. getimage reads only the bounds of a file, picks an integer
 * sample size against a 480 by 800 box, and decodes at that size. It then passes the bitmap to
 * compressImage, which lowers JPEG quality until the output fits in about 200 KB or quality runs
 * out, and writes the result to the target path. getRealFilePath turns file and content uris into
 * a filesystem path.
 */
package com.evlavik.pharmacy.Utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 无标题Utils
 */
public class Utils {
    
    /**单例持有类*/
    private static final class InstanceHolder {
        private static final Utils INSTANCE = new Utils();
    }
    public static Utils getInstance(){
        return InstanceHolder.INSTANCE;
    }
    private Utils(){}


    /** 
     * 压缩图片 
     *  
     * @param image 
     * @param file 
     *            文件路径 
     * @return 压缩后的图片,写入失败时返回null
     */  
    public Bitmap compressImage(Bitmap image, String file) {  
  
        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        FileOutputStream outStream = null;  
        try {  
            outStream = new FileOutputStream(file);  
            // The first pass at quality 80 only measures size; output already within the limit is
            // written as is.
            image.compress(Bitmap.CompressFormat.JPEG, 80, baos);  
            int options = 85;  
            // Size is checked in whole KB, so up to 200 KB plus 1023 bytes passes. Qualities tried
            // after 80 are 85, 75, 65 and so on down to 5. After the pass at 5, options drops to
            // -5 and the loop stops, writing that last pass even if it is still large.
            while (baos.toByteArray().length / 1024 > 200 && options > 1) {  
                baos.reset(); // 重置baos即清空baos  
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);  
                options -= 10;  
            }  
            baos.writeTo(outStream);  
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
            // On failure the method returns null instead of the bitmap; the bitmap itself is not
            // recycled.
            image = null;  
        } catch (IOException e1) {  
            e1.printStackTrace();  
            image = null;  
        } finally {  
            // Both streams are closed whether or not writing failed; closing a
            // ByteArrayOutputStream has no effect.
            try {  
                if (outStream != null) {  
                    outStream.close();
                }  
                baos.close();  
            } catch (IOException e) {  
                e.printStackTrace();  
            }  
        }  
  
        return image;  
    }

    /**
     * 从content Uri找到其真实文件地址
     * @param context
     * @param contentUri
     * @return
     */
    public  String getRealFilePath(final Context context, final Uri contentUri) {

        String ret = null;
        if (contentUri != null) {
            final String scheme = contentUri.getScheme();
            // A uri with no scheme is treated as a plain path. Schemes other than file and content
            // leave the result null.
            if (scheme == null)
                ret = contentUri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                ret = contentUri.getPath();
            } else  if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                // Reads the media DATA column. A provider lacking that column gives index -1, and
                // an empty cursor gives no row; both return null.
                Cursor cursor = context.getContentResolver().query(contentUri, new String[] {MediaStore.Images.ImageColumns.DATA },null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            ret = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            }
        }

        return ret;
    }

    /**按比例缩放后再压缩图片
     * @param srcPath 原路径
     * @param desPath 压缩后路径
     */
    public  Bitmap getimage(String srcPath,String desPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();  
        // With inJustDecodeBounds set, decodeFile returns null and only fills outWidth and
        // outHeight.
        newOpts.inJustDecodeBounds = true;//只读边,不读内容  
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);  
  
        newOpts.inJustDecodeBounds = false;  
        int w = newOpts.outWidth;  
        int h = newOpts.outHeight;  
        float hh = 800f;// 这里设置高度为800f  
        float ww = 480f;// 这里设置宽度为480f  
        int be = 1;// be=1表示不缩放  
        
        // Example: a 3000 by 2000 image gives be = 3000 / 480 = 6, cut down from 6.25. A square
        // image matches neither branch and keeps be at 1.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放  
  
            be = (int) (newOpts.outWidth / ww);  
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放  
  
            be = (int) (newOpts.outHeight / hh);  
        }  
        if (be <= 0)  
            be = 1;  
        newOpts.inSampleSize = be;// 设置缩放比例  
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);  
        // A file that cannot be decoded returns null before any compression.
        if (bitmap == null) {
            return null;
        }
        // desPath receives the compressed JPEG; the returned bitmap is the sampled decode, not a
        // reload of the written file.
        return compressImage(bitmap, desPath);// 压缩好比例大小后再进行质量压缩  
    }  
   
}
