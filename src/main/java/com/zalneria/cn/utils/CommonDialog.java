/*
 * Wraps an AlertDialog built once in the constructor with a title, custom content and two buttons,
 * and on show sizes its window to a width given in dp.
 */
package com.zalneria.cn.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 带标题、内容视图和两个按钮的通用对话框；width 为对话框宽度（dp）。
 */
public class CommonDialog {
    private final AlertDialog dialog;
    private final int width;

    public CommonDialog(Context context, String title, View contentView,
                        String negativeText, DialogInterface.OnClickListener negativeListener,
                        String positiveText, DialogInterface.OnClickListener positiveListener, int width) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(contentView)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .create();
        // Converts dp to pixels and truncates: 300 dp at density 2.0 gives 600 px.
        this.width = (int) (width * context.getResources().getDisplayMetrics().density);
    }

    public void show() {
        dialog.show();
        // The size is set on the window after show(), keeping the converted width and letting the
        // height wrap the content.
        dialog.getWindow().setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
