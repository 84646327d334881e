package com.zalneria.cn.adapter;

import android.view.View;

/**
 * 在行视图中按 id 查找子视图，按调用方变量的类型返回；没有该 id 时为 null。
 */
public class ViewFinder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View view, int id) {
        // The cast is unchecked. A wrong target type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view.findViewById(id);
    }
}
