/*
 * Drives a phone-number form that either creates an account or sets a new password, chosen by the
 * "type" intent extra: "1" means registration and any other value means password reset. initView
 * labels the title and submit button from that value. onClick validates the fields and calls one
 * of three POST requests, each built with XUtil.getparams and sent through x.http(). Every request
 * shows the loading view and hides it again in onSuccess or onError, then reads a JSON reply whose
 * "code" of "0" means success and whose "msg" is shown otherwise. A successful code request starts
 * a 60-second countdown that is kept in a field so onDestroy can cancel it.
 */
package com.zalneria.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalneria.cn.R;
import com.zalneria.cn.utils.AppStatusManager;
import com.zalneria.cn.utils.Toasts;
import com.zalneria.cn.utils.XUtil;
import com.zalneria.cn.weight.LoaddingView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ResignActivity extends ManitbookCityBaseActivity implements View.OnClickListener{
    @ViewInject(R.id.img_app_title_back)
    ImageView img_app_title_back;
    @ViewInject(R.id.lin_app_title)
    LinearLayout lin_app_title;
    @ViewInject(R.id.txt_app_title_back)
    TextView txt_app_title_back;
    /**
     * Holds the "type" extra read in initView; both initView and onClick compare it with "1" to
     * pick registration over password reset.
     */
    String type;
    @ViewInject(R.id.telphone_et)
    EditText telphone_et;
    @ViewInject(R.id.code_textview)
    TextView code_textview;
    @ViewInject(R.id.code_et)
    EditText code_et;
    @ViewInject(R.id.password_et)
    EditText password_et;
    @ViewInject(R.id.resetpass_et)
    EditText resetpass_et;
    @ViewInject(R.id.txt_resign)
    TextView txt_resign;
    @ViewInject(R.id.loadding_activity_vip_novel)
    LoaddingView loadding_activity_vip_novel;
    /**
     * Stays null until a code request succeeds, which is why onDestroy checks it before
     * cancelling.
     */
    CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Placed ahead of super.onCreate so the status is already set while the base activity's
        // own onCreate runs.
        AppStatusManager.getInstance().setAppStatus(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resign);
        // Must follow setContentView so the @ViewInject fields resolve against the inflated
        // layout, and must precede initView, which uses those fields.
        x.view().inject(this);
        initView();
    }

    private void initView() {
        type=getIntent().getStringExtra("type");
        img_app_title_back.setOnClickListener(this);
       code_textview.setOnClickListener(this);
        txt_resign.setOnClickListener(this);
         if(type.equals("1")){
             txt_app_title_back.setText("注册");
             txt_resign.setText("注册");
         }else{
             txt_app_title_back.setText("设置密码");
             txt_resign.setText("设置密码");
         }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_app_title_back:
                finish();
                break;
            case R.id.code_textview:
                // A code request needs a non-blank number of exactly 11 characters. The length is
                // taken on the raw text, because only isEmpty trims, so "1380013800" (10
                // characters) is rejected.
                String phone=telphone_et.getText().toString();
                if(isEmpty(phone)){
                    Toasts.toast(this,"请输入手机号码");
                    return;
                }
                if(phone.length()!=11){
                    Toasts.toast(this,"请输入正确的手机号码");
                    return;
                }
                getCodeResponse();
                break;
            case R.id.txt_resign:
                // The checks run in order (phone, password, code, then the match), and the first
                // failure shows its message and stops. The confirmation is never checked for blank
                // on its own, but a blank one still fails the equality test because the password
                // is already known to be non-blank. The phone length is not checked on this path.
                String phone2=telphone_et.getText().toString();
                String pass=password_et.getText().toString();
                String rpass=resetpass_et.getText().toString();
                String codeString=code_et.getText().toString();
                if(isEmpty(phone2)){
                    Toasts.toast(this,"请输入手机号码");
                    return;
                }
                if(isEmpty(pass)){
                    Toasts.toast(this,"请输入密码");
                    return;
                }
                if(isEmpty(codeString)){
                    Toasts.toast(this,"请输入验证码");
                    return;
                }
                if(!pass.equals(rpass)){
                    Toasts.toast(this,"密码不一致");
                    return;
                }
               if(type.equals("1")){
                   checkResignResponse();
               }else{
                   checkForgetResponse();
               }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * Treats null, whitespace-only text and the literal word "null" in any case as empty, all
     * after trimming. For example, " NULL " returns true and " 5 " returns false.
     */
    public static  boolean isEmpty(String str){
        return  (str==null||"".equalsIgnoreCase(str.trim())||"null".equalsIgnoreCase(str.trim()));
    }
    //获取验证码
    public void getCodeResponse() {
        // Reads the field again when called instead of taking the value validated in onClick.
        String mobile=telphone_et.getText().toString();
        loadding_activity_vip_novel.setVisibility(View.VISIBLE);
        String[] names = new String[]{"mobile"};
        String[] values = new String[]{mobile };
        String url="https://api.novel.example/login/getCode?";
        RequestParams params = XUtil.getparams(url, names, values);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadding_activity_vip_novel.setVisibility(View.GONE);
                try {
                    // If either key is missing, getString throws JSONException. The catch below
                    // only prints it, so the loader is hidden but the user sees no message.
                    JSONObject json = new JSONObject(result);
                    String msg = json.getString("msg");
                    String code = json.getString("code");
                    if (code.equals("0")) {
                        // Counts down 60,000 ms in 1,000 ms steps. Each tick shows the whole
                        // seconds left by integer division: 45,500 ms remaining displays "45秒".
                        countDownTimer=new CountDownTimer(60*1000,1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                                code_textview.setText(millisUntilFinished/1000+"秒");
                                code_textview.setTextColor(Color.parseColor("#ff7f7f7f"));
                                // Disabling the label during the countdown blocks further code
                                // requests until onFinish enables it again.
                                code_textview.setEnabled(false);
                            }

                            @Override
                            public void onFinish() {

                                code_textview.setEnabled(true);
                                code_textview.setTextColor(Color.parseColor("#fe4a93"));
                                code_textview.setText("重新获取验证码");
                            }

                        };
                        countDownTimer.start();
                        Toast.makeText(ResignActivity.this, "验证码已发送至您的手机，请注意查收!", Toast.LENGTH_SHORT).show();
                    }else {
                        Toasts.toast(ResignActivity.this,msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed request only hides the loader and shows no message.
                loadding_activity_vip_novel.setVisibility(View.GONE);
            }

            // The cancel and finish callbacks do nothing, so the loader is hidden only by
            // onSuccess or onError.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    //注册
    public void checkResignResponse() {
        String phone=telphone_et.getText().toString();
        String pass=password_et.getText().toString();
        String codeString=code_et.getText().toString();
        loadding_activity_vip_novel.setVisibility(View.VISIBLE);
        String[] names = new String[]{"user_login","user_pass","code"};
        String[] values = new String[]{phone,pass,codeString };
        String url="https://api.novel.example/login/AddUser?";
        RequestParams params = XUtil.getparams(url, names, values);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadding_activity_vip_novel.setVisibility(View.GONE);

                try {
                    JSONObject json = new JSONObject(result);
                    String msg = json.getString("msg");
                    String code = json.getString("code");
                    if (code.equals("0")) {
                        // On success, broadcasts the reply's "info" value as the "uid" extra for
                        // receivers elsewhere, then closes this screen.
                        Intent intent = new Intent("com.yuefu.app.avlightnovelandroid.SIGNINSUCCESS");
                        intent.putExtra("uid", json.getString("info"));
                        sendBroadcast(intent);
                        finish();
                    } else {
                        Toasts.toast(ResignActivity.this,msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                loadding_activity_vip_novel.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    //忘记密码找回接口
    public void checkForgetResponse() {
        String phone=telphone_et.getText().toString();
        String pass=password_et.getText().toString();
        String codeString=code_et.getText().toString();
        loadding_activity_vip_novel.setVisibility(View.VISIBLE);
        String[] names = new String[]{"user_login","user_pass","code"};
        String[] values = new String[]{phone,pass,codeString };
        String url="https://api.novel.example/login/userFindPass?";
        RequestParams params = XUtil.getparams(url, names, values);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadding_activity_vip_novel.setVisibility(View.GONE);
                try {
                    JSONObject json = new JSONObject(result);
                    String msg = json.getString("msg");
                    String code = json.getString("code");
                    if (code.equals("0")) {
                       // A successful password reset simply closes the screen, with no broadcast
                       // or message.
                       finish();
                    } else {
                        Toasts.toast(ResignActivity.this,msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                loadding_activity_vip_novel.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
