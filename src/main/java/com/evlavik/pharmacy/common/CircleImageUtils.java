/*
 * Shows images as rounded avatars through Universal Image Loader, using the default avatar while
 * loading, for an empty URI and on failure. The singleton builds its options once and passes them
 * on every display call. That keeps the round look whichever configuration the shared loader kept.
 */
package com.evlavik.pharmacy.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evlavik.pharmacy.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class CircleImageUtils {

    public static CircleImageUtils getInstance() {
        return InstanceHolder2.INSTANCE;
    }

    private static final class InstanceHolder2 {
        private static final CircleImageUtils INSTANCE = new CircleImageUtils();
    }

    private ImageLoader instance;
    private DisplayImageOptions options;

    private CircleImageUtils() {
        // A corner radius of 360 is larger than half the side of most avatar bitmaps, so square
        // images are drawn as circles. RGB_565 uses 2 bytes per pixel instead of 4.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.mipmap.ease_default_avatar).showImageForEmptyUri(R.mipmap.ease_default_avatar)
                .showImageOnLoading(R.mipmap.ease_default_avatar).displayer(new RoundedBitmapDisplayer(360)).build();
        // Caches are 2 MiB in memory (2*1024*1024 bytes) and 20 MiB on disk, with 5 loading
        // threads.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(GlobalConfig.getAppContext())
                .defaultDisplayImageOptions(options).threadPoolSize(5).memoryCacheSize(2 * 1024 * 1024)
                .diskCacheSize(20 * 1024 * 1024).build();
        // This ImageLoader instance is shared with ImageUtils and the application, so only the first init counts
        // and each display passes the round options itself.
        instance = ImageLoader.getInstance();
        instance.init(configuration);
    }

    public ImageLoader getImageLoadObject() {
        return instance;
    }

    public void display(ImageView imageView, String imageUrl) {
        instance.displayImage(imageUrl, imageView, options);
    }
    public void display(ImageView imageView, int imageResId) {
        instance.displayImage("drawable://" + imageResId, imageView, options);
    }
}
