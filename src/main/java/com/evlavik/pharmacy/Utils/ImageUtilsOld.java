/*
 * Wraps Picasso image loading behind a singleton, with overloads that fill in defaults. Most
 * overloads taking a url string funnel into the seven-argument display. That method swaps an empty
 * url for the launcher drawable, sets placeholder and error images, optionally resizes and
 * center-crops, starts the load into the view and returns the RequestCreator. Other overloads load
 * a resource id or a File, or prefetch a url with a callback. All of them use the application
 * context from GlobalConfig.
 */
package com.evlavik.pharmacy.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evlavik.pharmacy.R;
import com.evlavik.pharmacy.common.GlobalConfig;
import com.lidroid.xutils.BitmapUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * 图片读取Utils(用第三方类库)
 */
public class ImageUtilsOld {

    private static final class InstanceHolder {
        private static final ImageUtilsOld INSTANCE = new ImageUtilsOld();
    }

    public static ImageUtilsOld getInstance() {
        return InstanceHolder.INSTANCE;
    }


    private ImageUtilsOld() {
    }


    /**
     * 返回BitmapUtils
     */
    public static BitmapUtils getBitmapUtils(Context appContext) {
        return null;
    }


    /**
     * 加载位置的Url
     *
     * @param imageView
     * @param url
     */
    public RequestCreator display(ImageView imageView, String url) {
        // Uses the launcher icon as both placeholder and error image, with no resize and no crop.
        return display(R.mipmap.ic_launcher, url, imageView, R.mipmap.ic_launcher);
    }


    /**
     * 加载位置的Url
     *
     * @param imageView
     * @param url
     */
    public RequestCreator display(ImageView imageView, int url) {
        // Here url is a resource id loaded from the app's resources, and no placeholder or error
        // image is set.
        RequestCreator load = Picasso.with(GlobalConfig.getAppContext()).load(url);
        load.into(imageView);
        return load;
    }

    /**
     * 加载位置的Url
     *
     * @param imageView
     * @param url
     */
    public RequestCreator display(String url, ImageView imageView, int with, int height) {
        return display(R.mipmap.ic_launcher, url, imageView, R.mipmap.ic_launcher, with, height);
    }

    /**
     * 加载位置的Url
     *
     * @param imageView
     * @param url
     */
    public RequestCreator display(String url, ImageView imageView, boolean round) {
        // Zero width and height skip the resize step, so round only adds centerCrop.
        return display(R.mipmap.ic_launcher, url, imageView, R.mipmap.ic_launcher, 0, 0, round);
    }


    /**
     * 加载位置的Url
     *
     * @param imageView
     * @param url
     */
    public RequestCreator display(int mDefaultplaceholder, String url, ImageView imageView, int mDefault) {
        return display(mDefaultplaceholder, url, imageView, mDefault, 0, 0);
    }

    /**
     * 加载位置的Url
     *
     * @param imageView
     * @param url
     */
    public RequestCreator display(int mDefaultPlaceholder, String url, ImageView imageView, int mDefault, int width, int height) {
        return display(mDefaultPlaceholder, url, imageView, mDefault, width, height, false);
    }


    /**
     * 加载位置的Url
     *
     * @param imageView
     * @param url
     */
    public RequestCreator display(int mDefaultPlaceholder, String url, ImageView imageView, int mDefault, int width, int height, boolean round) {
        RequestCreator error;
        // An empty or null url loads R.drawable.ic_launcher instead of a blank address; the
        // placeholder and error images still apply.
        if (TextUtils.isEmpty(url)) {
            error = Picasso.with(GlobalConfig.getAppContext()).load(R.drawable.ic_launcher).placeholder(mDefaultPlaceholder).error(mDefault);
        } else {
            error = Picasso.with(GlobalConfig.getAppContext()).load(url).placeholder(mDefaultPlaceholder).error(mDefault);
        }

        // Resize happens only when both sizes are positive; for example, 200 by 0 leaves the image
        // unresized.
        if (width > 0 && height > 0) {
            error.resize(width, height);
        }

        // The round flag only center-crops; no shape transformation is added.
        if (round) {
            error.centerCrop();
        }
        // The into call starts the load, so resize and centerCrop must be applied before this line
        // to take effect.
        error.into(imageView);
        return error;
    }

    /**
     * 用于图片获取宽度
     *
     * @param url
     * @param imageView
     */
    public void display(String url, ImageView imageView, Callback iCallBack) {
        display(url, imageView, R.mipmap.ic_launcher, iCallBack, 0, 0);
    }

    public void display(String url, ImageView imageView, int mDefultImg, Callback iCallBack, int width, int height) {
        RequestCreator load = Picasso.with(GlobalConfig.getAppContext()).load(url);
        // The callback is tied to fetch, which runs before resize is set. It therefore fires for
        // that unresized fetch, not for the into below.
        load.error(mDefultImg).fetch(iCallBack);
        if (width > 0 && height > 0) {
            load.resize(width, height);
        }
        load.into(imageView);
    }

    /**
     * 加载Diskcreate的File
     *
     * @param imageView 用于加载图片的imageview
     * @param file
     */
    public void display(ImageView imageView, File file, Callback.EmptyCallback emptyCallback, int width, int hight) {
        // Resizes to width by hight with no check for zero. The callback hears the success or
        // failure of the load into the view.
        Picasso.with(GlobalConfig.getAppContext()).load(file)
                .resize(width, hight)
                .error(R.drawable.ic_launcher)
                .placeholder(R.drawable.ic_launcher)
                .into(imageView, emptyCallback);
    }

    /**
     * 加载Diskcreate的File
     *
     * @param imageView 用于加载图片的imageview
     * @param file
     */
    public void display(ImageView imageView, File file) {
        // The fit call sizes the image to the view's measured bounds, and centerCrop fills those
        // bounds without distortion.
        Picasso.with(GlobalConfig.getAppContext()).load(file)
                .fit()
                .centerCrop()
                .error(R.drawable.ic_launcher)
                .placeholder(R.drawable.ic_launcher)
                .into(imageView);
    }

    /**
     * 预先下载网络图片
     *
     * @param url          下载图片的url
     * @param imageListener 加载完成后的回调
     */
    public void load(String url, final Callback imageListener) {
        // Downloads into Picasso's cache with no target, so a later display of the same url can be
        // served from the cache.
        Picasso.with(GlobalConfig.getAppContext()).load(url).fetch(imageListener);
    }

}
