/*
 * Keeps one process-wide integer status, which is 0 until a screen sets it; the screens shown set
 * 1 in onCreate.
 */
package com.zalneria.cn.utils;

/**
 * 记录 App 的运行状态（1 表示已正常启动）。
 */
public class AppStatusManager {
    private static AppStatusManager appStatusManager;
    private int appStatus;

    /**
     * Created on first use, under the class lock.
     */
    public static synchronized AppStatusManager getInstance() {
        if (appStatusManager == null) {
            appStatusManager = new AppStatusManager();
        }
        return appStatusManager;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }
}
