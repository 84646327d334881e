/*
 * Maps any int onto a six-color palette by remainder.
 */
package com.zalneria.cn.utils;

/**
 * 按数值从一组固定颜色中取色。
 */
public class PictureColorUtils {
    private static final String[] COLORS = {"#fe4a93", "#ff9800", "#4caf50", "#2196f3", "#9c27b0", "#795548"};

    public static String colorGet(int value) {
        // abs comes after %, keeping negatives in range: -7 % 6 is -1, which gives index 1.
        return COLORS[Math.abs(value % COLORS.length)];
    }
}
