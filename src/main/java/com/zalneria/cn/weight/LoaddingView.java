/*
 * A plain ProgressBar under its own name, for use in layouts.
 */
package com.zalneria.cn.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 请求进行中显示的加载指示。
 */
public class LoaddingView extends ProgressBar {
    /**
     * This two-argument constructor is the one that layout inflation calls.
     */
    public LoaddingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
