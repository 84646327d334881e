/*
 * Initializes, once per process and before any screen runs, the xUtils runtime that screens use
 * for view injection and requests, and Universal Image Loader with its default configuration.
 */
package com.zalneria.cn;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.x;

/**
 * 应用入口：初始化 xUtils（网络请求）和 Universal Image Loader（图片加载）。
 */
public class ManitbookCityApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
