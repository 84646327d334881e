/*
 * Stand-in for xUtils 2's BitmapUtils (com.lidroid.xutils), which no registry serves here: display loads the
 * image at a URI into the view through Universal Image Loader.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class BitmapUtils {
    /**
     * The context is ignored in this stub, unlike xUtils, which sets up its caches from it;
     * ImageLoader must already be initialised, or display throws.
     */
    public BitmapUtils(Context context) {
    }

    public void display(ImageView container, String uri) {
        ImageLoader.getInstance().displayImage(uri, container);
    }

    public void display(ImageView container, String uri, BitmapLoadCallBack<ImageView> callBack) {
        ImageLoader.getInstance().displayImage(uri, container, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                callBack.onLoadCompleted(container, uri, loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                callBack.onLoadFailed(container, uri);
            }
        });
    }
}
