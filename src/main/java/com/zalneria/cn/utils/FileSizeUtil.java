/*
 * Sums file lengths under a path, walking folders recursively, and converts the byte total to the
 * unit the caller asks for.
 */
package com.zalneria.cn.utils;

import java.io.File;

/**
 * 文件或文件夹大小。
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * 文件或文件夹（含其中全部内容）的大小，sizeType 为 1 B、2 KB、3 MB、4 GB。
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = getSize(new File(filePath));
        // Units use powers of 1024: 1572864 bytes in MB gives 1.5, and any other sizeType returns
        // plain bytes.
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / 1048576.0;
            case SIZETYPE_GB:
                return size / 1073741824.0;
            default:
                return size;
        }
    }

    private static long getSize(File file) {
        if (!file.isDirectory()) {
            // A missing path also lands here, and its length is 0.
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for an unreadable folder, which then counts as 0.
        if (files != null) {
            for (File child : files) {
                size += getSize(child);
            }
        }
        return size;
    }
}
