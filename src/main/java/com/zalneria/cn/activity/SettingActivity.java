/*
 * Shows a settings screen whose main job is reporting and clearing cached files. init registers
 * click listeners and fills the cache-size label from getcache_size. Tapping the delete-cache row
 * opens a CommonDialog whose confirm button removes several cache locations through delete and
 * then recomputes the label. The support row opens TxtActivity with a "flags" extra.
 */
package com.zalneria.cn.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalneria.cn.R;
import com.zalneria.cn.constant.Constant;
import com.zalneria.cn.utils.AppStatusManager;
import com.zalneria.cn.utils.CommonDialog;
import com.zalneria.cn.utils.FileSizeUtil;
import com.zalneria.cn.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SettingActivity extends ManitbookCityBaseActivity implements View.OnClickListener {
    @ViewInject(R.id.img_app_title_back)
    ImageView img_app_title_back;
    @ViewInject(R.id.lin_app_title)
    LinearLayout lin_app_title;
    @ViewInject(R.id.view_app_title_topview)
    View view_app_title_topview;
    @ViewInject(R.id.txt_app_title_back)
    TextView txt_app_title_back;
    @ViewInject(R.id.img_app_title_search)
    ImageView img_app_title_search;
    @ViewInject(R.id.txt_activity_seeting_new)
    TextView txt_activity_seeting_new;

    @ViewInject(R.id.checkbox_activity_seeting_buy_and_down)
    CheckBox checkbox_activity_seeting_buy_and_down;

    @ViewInject(R.id.txt_activity_setting_about_manitbookcity)
    TextView txt_activity_setting_about_manitbookcity;
    @ViewInject(R.id.txt_apptitle_tiaoxuan)
    TextView txt_apptitle_tiaoxuan;
    @ViewInject(R.id.txt_checked_banben)
    TextView txt_checked_banben;
    @ViewInject(R.id.txt_connte_kefu)
    TextView txt_connte_kefu;
    @ViewInject(R.id.txt_activity_seeting_delete_cache)
    TextView txt_activity_seeting_delete_cache;
    @ViewInject(R.id.txt_activity_seeting_cache_size)
    TextView txt_activity_seeting_cache_size;
    /**
     * Kept as a field so the button listeners can dismiss it through SettingActivity.this.dialog,
     * because their own dialog parameter hides this field.
     */
    CommonDialog dialog;
    String verson;
    String intro;
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStatusManager.getInstance().setAppStatus(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        x.view().inject(this);
        init();
    }

    public void init() {
        txt_activity_setting_about_manitbookcity.setOnClickListener(this);
        img_app_title_back.setOnClickListener(this);
        txt_activity_seeting_delete_cache.setOnClickListener(this);
        txt_activity_seeting_cache_size.setText(getcache_size());
        txt_connte_kefu.setOnClickListener(this);
        txt_checked_banben.setOnClickListener(this);

    }

    /**
     * Measures only the cache_img directory and reports 0 when it is absent. The pattern forces
     * two decimals and at least one integer digit, so 3.456 becomes "3.46MB", 0.5 becomes "0.50MB"
     * and 0 becomes "0.00MB".
     */
    private String getcache_size() {
        File cache_img = new File("/sdcard/allangnovel/cache_img/");
        double cacheSizeMb = 0;
        if (cache_img.exists()) {
            cacheSizeMb += FileSizeUtil.getFileOrFilesSize("/sdcard/allangnovel/cache_img/", FileSizeUtil.SIZETYPE_MB);
        }


        DecimalFormat dcf = new DecimalFormat("######0.00");
        return dcf.format(cacheSizeMb) + "MB";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_app_title_back:
                finish();
                break;
            case R.id.txt_activity_seeting_delete_cache:
                View dialogView = LayoutInflater.from(SettingActivity.this).inflate(R.layout.dialog_textview, null);
                TextView dialog_textview_text = dialogView.findViewById(R.id.dialog_textview_text);
                // The prompt appends the size measured right now in parentheses, so it reflects
                // the current state each time the dialog opens.
                dialog_textview_text.setText(getResources().getString(R.string.maikesure_toclean_cache) + " (" + getcache_size() + ")");
                dialog = new CommonDialog(SettingActivity.this, getResources().getString(R.string.clean_cache), dialogView, getResources().getString(R.string.cancle),
                        (new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SettingActivity.this.dialog.dismiss();
                            }
                        })
                        , getResources().getString(R.string.makesure), (new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each of the five locations is deleted only if it exists, so a missing
                        // folder is skipped without error.
                        File download_txt = new File("/sdcard/allangnovel/download_txt/");
                        //下载的txt文件缓存
                        if (download_txt.exists()) {
                            delete(download_txt);
                        }
                       //文件  图片加载缓存文件
                        File cache_img = new File("/sdcard/allangnovel/cache_img/");
                        if (cache_img.exists()) {
                            delete(cache_img);
                        }
                        File txtCache=new File(Constant.getTxtCacheFile(SettingActivity.this,null));
                        if(txtCache.exists()){
                            delete(txtCache);
                        }
                        //下载的字体文件
                        File download_ttf = new File("/sdcard/allangnovel/download_ttf/");
                        if (download_ttf.exists()) {
                            delete(download_ttf);
                        }
                       //APK版本升级下载缓存
                        File downloadApkCache=new File(Constant.PATH_DOWNLOADAPKCACHE_CACHE);
                        if(downloadApkCache.exists()){
                            delete(downloadApkCache);
                        }

                        //显示已清理
                        txt_activity_seeting_cache_size.setText(getcache_size());
                        SettingActivity.this.dialog.dismiss();
                    }
                }), 400);
                dialog.show();


                break;

            case R.id.txt_connte_kefu:
                // Passes the support string resource as the "flags" extra for TxtActivity to read.
                startActivity(new Intent(SettingActivity.this,TxtActivity.class).putExtra("flags", getResources().getString(R.string.connect_the_waitor)));
                break;
        }
    }
    /**
     * Plain files are deleted directly and their boolean result is ignored, while anything else
     * goes to FileUtils.deleteDirectory. An IOException is only printed, so the confirm handler
     * carries on with the remaining locations.
     */
    private  void delete(File file)
    {
        if(file.isFile())
        {
            file.delete(); //删除文件
        }else
        {
            try {
                //删除目录下所有文件
                FileUtils.deleteDirectory(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
