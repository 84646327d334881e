/*
 * Offers three entries that each open another screen: settings, and ResignActivity twice. For
 * ResignActivity, the "type" extra picks the mode: "1" for registering and "2" for setting a
 * password, as the titles checked in MainPlayListTest show.
 */
package com.zalneria.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalneria.cn.R;
import com.zalneria.cn.utils.AppStatusManager;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 主页面：进入设置、注册和设置密码。
 */
public class MainPlayList extends ManitbookCityBaseActivity implements View.OnClickListener {
    @ViewInject(R.id.txt_main_setting)
    TextView txt_main_setting;
    @ViewInject(R.id.txt_main_resign)
    TextView txt_main_resign;
    @ViewInject(R.id.txt_main_set_password)
    TextView txt_main_set_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status 1 is recorded on every creation of this screen, before the framework's own
        // onCreate runs.
        AppStatusManager.getInstance().setAppStatus(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_play_list);
        // Injection must follow setContentView, because the annotated fields are looked up in the
        // inflated layout; before that they stay null and the listener calls below would throw.
        x.view().inject(this);
        txt_main_setting.setOnClickListener(this);
        txt_main_resign.setOnClickListener(this);
        txt_main_set_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_main_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.txt_main_resign:
                startActivity(new Intent(this, ResignActivity.class).putExtra("type", "1"));
                break;
            case R.id.txt_main_set_password:
                startActivity(new Intent(this, ResignActivity.class).putExtra("type", "2"));
                break;
        }
    }
}
