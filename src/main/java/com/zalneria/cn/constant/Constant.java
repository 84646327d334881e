/*
 * Holds cache locations: a fixed external folder for downloaded APK updates and a txt_cache folder
 * inside the app's private files directory.
 */
package com.zalneria.cn.constant;

import android.content.Context;

import java.io.File;

/**
 * 缓存路径。
 */
public class Constant {
    /**
     * APK 版本升级下载缓存
     */
    public static final String PATH_DOWNLOADAPKCACHE_CACHE = "/sdcard/allangnovel/download_apk/";

    /**
     * 下载的 txt 文本缓存文件夹；name 不为 null 时为其中该文件的路径。
     */
    public static String getTxtCacheFile(Context context, String name) {
        File dir = new File(context.getFilesDir(), "txt_cache");
        // Only builds the path and creates nothing; for example, name "c.txt" gives
        // <filesDir>/txt_cache/c.txt.
        return name == null ? dir.getPath() : new File(dir, name).getPath();
    }
}
