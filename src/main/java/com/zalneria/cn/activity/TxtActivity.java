/*
 * Shows a titled text page whose title comes from the "flags" extra, and closes when the back
 * arrow is tapped.
 */
package com.zalneria.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalneria.cn.R;
import com.zalneria.cn.utils.AppStatusManager;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 文本页面，标题取自 "flags"。
 */
public class TxtActivity extends ManitbookCityBaseActivity implements View.OnClickListener {
    @ViewInject(R.id.img_app_title_back)
    ImageView img_app_title_back;
    @ViewInject(R.id.txt_app_title_back)
    TextView txt_app_title_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStatusManager.getInstance().setAppStatus(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txt);
        x.view().inject(this);
        // A missing extra gives null, which TextView shows as empty text.
        txt_app_title_back.setText(getIntent().getStringExtra("flags"));
        img_app_title_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow has this listener, so any click means finish.
        finish();
    }
}
