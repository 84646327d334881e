package com.zalneria.cn.activity;

import android.app.Activity;

/**
 * 所有页面的基类。
 */
public class ManitbookCityBaseActivity extends Activity {
}
