/*
 * Runs a two-step image flow for a host Activity. doTakePhoto or doPickPhotoFromGallery starts a
 * picker, and when the host sees that result in onActivityResult it passes the Intent to
 * doCropCameraPhoto or doCropPhoto, which start a square crop. The camera writes to one fixed file
 * and the crop to PHOTO_CUT + cut.jpg, so each new photo or crop overwrites the previous one. The
 * request codes are private, so the host has to match the results by their values.
 */
package com.evlavik.pharmacy.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.evlavik.pharmacy.Configs;

import java.io.File;

/**
 * 选图片：拍照（168）、从相册选（169），再裁剪（170，输出到 PHOTO_CUT + "cut.jpg"）；
 * 结果由调用者在 onActivityResult 中按这三个请求码处理。URI 用 file://（与工程的 targetSdk 相符）。
 */
public class PictureActivityUtil {

    /** 裁剪结果所在的目录（以 "/" 结尾），裁剪后的图片为 PHOTO_CUT + "cut.jpg" */
    public static final String PHOTO_CUT = Environment.getExternalStorageDirectory() + Configs.FILE_PATH
            + File.separator + "cut" + File.separator;
    /** 拍照的原图 */
    private static final String PHOTO_CAMERA = Environment.getExternalStorageDirectory() + Configs.FILE_PATH
            + File.separator + "camera" + File.separator + "camera.jpg";

    /**
     * Request codes handed to startActivityForResult; the host's onActivityResult gets the same
     * values back.
     */
    private static final int REQUEST_TAKE_PHOTO = 168;
    private static final int REQUEST_PICK_PHOTO = 169;
    private static final int REQUEST_CROP_PHOTO = 170;
    /** 裁剪输出的边长（像素） */
    private static final int CROP_SIZE = 300;

    /**
     * Host that starts every request and therefore receives every result.
     */
    private Activity mActivity;

    public PictureActivityUtil(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 打开相机拍照，照片写到 PHOTO_CAMERA
     */
    public void doTakePhoto() {
        File file = new File(PHOTO_CAMERA);
        // Creates the camera directory first, because the camera app is told to write the photo at
        // this path.
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera save the full image to PHOTO_CAMERA instead of returning
        // it in the result Intent, which is why doCropCameraPhoto reads the file and does not use
        // data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        mActivity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 打开相册选一张图片
     */
    public void doPickPhotoFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    /**
     * 裁剪刚拍的照片（相机把照片写在 PHOTO_CAMERA，data 可能为空）
     */
    public void doCropCameraPhoto(Intent data) {
        File file = new File(PHOTO_CAMERA);
        // File.length() also returns 0 when the file does not exist, so a missing photo takes this
        // return too.
        if (file.length() == 0) {
            // 没有拍照（取消了），没有可裁剪的图片
            return;
        }
        cropImage(Uri.fromFile(file));
    }

    /**
     * 裁剪从相册选中的图片
     */
    public void doCropPhoto(Intent data) {
        // data must be non-null; a result without a URI is ignored and no crop starts.
        if (data.getData() != null) {
            cropImage(data.getData());
        }
    }

    private void cropImage(Uri uri) {
        // Every crop goes to this same file, so it overwrites the previous crop.
        File cut = new File(PHOTO_CUT, "cut.jpg");
        cut.getParentFile().mkdirs();
        // Crop request: 1:1 aspect, scaled to CROP_SIZE by CROP_SIZE (300x300), and written as
        // JPEG to the cut file rather than returned as a bitmap (return-data false).
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cut));
        intent.putExtra("outputFormat", "JPEG");
        mActivity.startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }
}
