/*
 * Runs a splash screen that, about four seconds after launch, opens MainPlayList and closes
 * itself. onCreate marks the app as started, then builds a full-screen pop-up from the pop_img
 * layout and shows it over an animated background. A worker thread sends one message per second to
 * a main-thread Handler through the shared time field. The Handler updates the skip countdown text
 * on each message and opens MainPlayList on the fourth. The canOpenMain flag makes that switch
 * happen at most once, and onDestroy clears it so later messages open nothing.
 */
package com.zalneria.cn.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalneria.cn.R;
import com.zalneria.cn.utils.AppStatusManager;

import java.util.Timer;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 启屏页面：启动页。
 */
public class WelcomeSplashActivity extends ManitbookCityBaseActivity implements View.OnClickListener{

    @ViewInject(R.id.img_bg) ImageView img_bg;

    Timer timer = new Timer();
    /**
     * Read and cleared only on the main thread, in handleMessage and onDestroy, so the
     * check-then-open step cannot run twice.
     */
    Boolean canOpenMain = true;

    /**
     * Belongs to the pop-up layout, not the activity layout, so it is found through inflate rather
     * than by injection.
     */
    TextView time_textview;

    ImageView youmi_click;
    private Dialog dialog;
    private LinearLayout inflate;

    LinearLayout bg_click;//整个弹窗的布局

    Thread thread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 记录 App 已启动标志
        AppStatusManager.getInstance().setAppStatus(1);
        // The status is set before super.onCreate so it is already in place when the base
        // activity's onCreate runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcomesplash);
        // Fills the @ViewInject fields such as img_bg; the animation below needs this to have run
        // first.
        x.view().inject(this);
        // initView must come before showDialog, because showDialog uses inflate and bg_click,
        // which initView sets.
        initView();
        showDialog();

        Animation logoAnimation = AnimationUtils.loadAnimation(
                this, R.anim.anim_big);

        img_bg.startAnimation(logoAnimation);
    }

    public void initView(){
        inflate = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.pop_img, null);
        time_textview = inflate.findViewById(R.id.time_textview);
        youmi_click = inflate.findViewById(R.id.youmi_click);
        // The thread starts before bg_click is looked up and before the dialog exists; its first
        // message comes only after a one-second sleep, by which time both are set.
        new Thread(new CountdownTask()).start();
        bg_click = inflate.findViewById(R.id.bg_click);

    }

    private void showDialog() {
        dialog = new Dialog(this, R.style.DialogStyle);
        // The dialog is sized MATCH_PARENT below, so it covers the whole screen.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        // A dim amount of 0 keeps the splash background behind the pop-up undimmed.
        dialog.getWindow().setDimAmount(0f);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Animation setAnimation = AnimationUtils.loadAnimation(this,
                R.anim.actionsheet_dialog_in);
        inflate.setAnimation(setAnimation);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        bg_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the pop-up only hides the countdown and swaps in the shorter entry
                // animation; the switch to MainPlayList still waits for the fourth tick.
                time_textview.setVisibility(View.INVISIBLE);
                Animation setAnimation = AnimationUtils.loadAnimation(WelcomeSplashActivity.this,
                        R.anim.actionsheet_dialog_in_short);
                inflate.setAnimation(setAnimation);
                Log.e("111","mmm点击");
            }
        });
    }

    /**
     * 更新UI的handler
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Ticks carry time 0 to 3, so the label reads 2, 1, 0 and then -1 seconds; from
                // time 2 on it is hidden just below.
                time_textview.setText("点击图标跳过 " + (2 - time)+"秒");
                if (2 - time <=  0){
                    time_textview.setVisibility(View.INVISIBLE);
                }
                // 倒计时结束后关闭弹窗并进入主页面
                if (time == 3 && canOpenMain) {
                    dialog.hide();
                    dialog.dismiss();
                    Intent intent = new Intent(WelcomeSplashActivity.this, MainPlayList.class);
                    startActivity(intent);
                    finish();
                    canOpenMain = false;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Sends exactly four messages, one after each one-second sleep, and then ends; the fourth
     * (time 3) triggers the switch to the main screen.
     */
    public class CountdownTask implements Runnable {
        @Override
        public void run() {
            for (int i = 0; i < 4; i++) {
                try {
                    Thread.sleep(1000);  // 线程暂停1秒，单位毫秒
                    // time is written on this worker thread and read in handleMessage on the main
                    // thread. It is assigned after the sleep, just before the message is sent, so
                    // the handler has a second to read it before the next tick; it stays null
                    // until the first pass.
                    time = i;
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);  // 发送消息
                } catch (Exception e) {
                }
            }
        }
    }
    Integer time;


    @Override
    protected void onDestroy() {
        // The countdown thread keeps sending ticks; once the screen is gone they open nothing.
        canOpenMain = false;
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }
}
