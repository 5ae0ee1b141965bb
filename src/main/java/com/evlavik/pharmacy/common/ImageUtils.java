/*
 * Displays images through the shared Universal Image Loader with square placeholder icons, and
 * sends circular requests to CircleImageUtils. Calls without options use the loader's default
 * options. They show these square placeholders only if this class's configuration was the first to
 * initialise the loader.
 */
package com.evlavik.pharmacy.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evlavik.pharmacy.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageUtils {

    public static ImageUtils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final ImageUtils INSTANCE = new ImageUtils();
    }

    private ImageLoader instance;

    private ImageUtils() {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.mipmap.icon_default_square).showImageForEmptyUri(R.mipmap.icon_default_square)
                .showImageOnLoading(R.mipmap.icon_default_square).build();
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(GlobalConfig.getAppContext())
                .defaultDisplayImageOptions(options).threadPoolSize(5).memoryCacheSize(2 * 1024 * 1024)
                .diskCacheSize(20 * 1024 * 1024).build();
        instance = ImageLoader.getInstance();
        instance.init(configuration);
    }

    public ImageLoader getImageLoadObject() {
        return instance;
    }

    public void display(ImageView imageView, String imageUrl) {
        // No options are passed, so the loader's configured defaults apply.
        instance.displayImage(imageUrl, imageView);
    }
    public void display(ImageView imageView, String imageUrl,boolean isCircle) {
        // The circle path may construct CircleImageUtils, which builds its own configuration for
        // the same loader.
        if (isCircle){
            CircleImageUtils.getInstance().display(imageView, imageUrl);
        } else {
            display(imageView, imageUrl);
        }
    }

    public void display(ImageView imageView, int imageResId) {
        instance.displayImage("drawable://" + imageResId, imageView);
    }
}
