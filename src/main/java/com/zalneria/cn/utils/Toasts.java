/*
 * Shows short toasts built from custom layouts, in one form with text only and one with an icon as
 * well. Both overloads inflate a layout, fill in its views and show a LENGTH_SHORT Toast centered
 * with a 17-pixel offset.
 */
package com.zalneria.cn.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalneria.cn.R;

/**
 * 自定义布局的Toast
 *
 */
public class Toasts {
    /**
     * 提供只有文字的Toast
     * @param context 上下文
     * @param text 文字提示
     */
    public static void toast(Context context, String text){
        // Inflated with no parent, because the Toast becomes the view's host through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_item_without_picture, null);
        TextView tv = view.findViewById(R.id.toast_text);
        tv.setText(text);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);//setDuration()：设置Toast显示的时间长度
        // The offsets are in pixels from the centered position, moving the toast 17 to the right
        // and 17 down.
        toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 17, 17);//setGravity()：设置Toast显示的位置及偏移
        toast.setView(view);//使用自定义的View
        toast.show();
    }

    /**
     * 通过重载实现既有图片又有文字的Toast
     * @param context 上下文
     * @param iconId 图标的Id
     * @param text 文字提示
     */
    public static void toast(Context context, int iconId, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_item_with_picture, null);
        TextView tv = view.findViewById(R.id.toast_text);
        ImageView iv = view.findViewById(R.id.toast_img);
        // The icon is set as the view background, so it is stretched to the ImageView's bounds
        // rather than scaled as image content.
        iv.setBackgroundResource(iconId);
        tv.setText(text);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 17, 17);
        toast.setView(view);
        toast.show();
    }
}
