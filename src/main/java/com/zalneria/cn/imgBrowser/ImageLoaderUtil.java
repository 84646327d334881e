/*
 * Shares one lazily created helper that displays images through Universal Image Loader with memory
 * caching on; the loader must already be initialized, as the application class does at start.
 */
package com.zalneria.cn.imgBrowser;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 通过 Universal Image Loader 加载图片。
 */
public class ImageLoaderUtil {
    private static ImageLoaderUtil imageLoaderUtil;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build();

    /**
     * Synchronized, so two threads calling for the first time cannot create two instances.
     */
    public static synchronized ImageLoaderUtil getInstance() {
        if (imageLoaderUtil == null) {
            imageLoaderUtil = new ImageLoaderUtil();
        }
        return imageLoaderUtil;
    }

    public void displayListItemImage(String uri, ImageView imageView) {
        // The same options object is reused for every call.
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }
}
