/*
 * Shows a message as a short-duration toast in the given context.
 */
package com.zalneria.cn.ttad;

import android.content.Context;
import android.widget.Toast;

/**
 * 广告相关的简短提示。
 */
public class TToast {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
