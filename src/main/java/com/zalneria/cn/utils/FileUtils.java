/*
 * Deletes a folder tree depth first.
 */
package com.zalneria.cn.utils;

import java.io.File;
import java.io.IOException;

/**
 * 文件操作。
 */
public class FileUtils {
    /**
     * 删除文件夹及其中全部内容，删不掉时抛出 IOException。
     */
    public static void deleteDirectory(File directory) throws IOException {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children go first because a folder that still has entries cannot be deleted.
                    deleteDirectory(file);
                } else if (!file.delete()) {
                    throw new IOException("Unable to delete file: " + file);
                }
            }
        }
        // A path that does not exist also fails here, so callers check existence first; an earlier
        // failure leaves part of the tree deleted.
        if (!directory.delete()) {
            throw new IOException("Unable to delete directory: " + directory);
        }
    }
}
