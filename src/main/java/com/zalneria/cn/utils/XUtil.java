/*
 * Builds an xUtils request with form body parameters taken from paired arrays.
 */
package com.zalneria.cn.utils;

import org.xutils.http.RequestParams;

/**
 * xUtils 请求参数工具。
 */
public class XUtil {
    /**
     * 以 url 建立请求，names 与 values 按下标一一对应，作为表单参数。
     */
    public static RequestParams getparams(String url, String[] names, String[] values) {
        RequestParams params = new RequestParams(url);
        // The loop is driven by names, so values must be at least as long, and extra values are
        // ignored.
        for (int i = 0; i < names.length; i++) {
            params.addBodyParameter(names[i], values[i]);
        }
        return params;
    }
}
