/*
 * Drives the register and set-password screen against a local account server started once for the
 * class. It checks the on-device checks, the server answers, the verification-code countdown and
 * the resulting passwords. Each tap that sends a request is followed by a wait until the loading
 * view is GONE, and codes are read straight from the server instead of a phone. Server state lasts
 * across tests, so each test uses its own phone number.
 */
package com.zalneria.cn.activity;

import static com.zalneria.cn.Waits.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalneria.cn.R;
import com.zalneria.cn.Waits;

import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import accountserver.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class ResignActivityTest {
    private static AccountServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Listens on port 443 with the key store under target, and is stopped after the last test.
        server = new AccountServer(443, "target/server.p12", "changeit");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static ResignActivity open(String type) {
        // The "type" extra picks the mode: "1" to register, "2" to set a password.
        return Robolectric.buildActivity(ResignActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static void set(ResignActivity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps the view and, when that sends a request, waits for the answer. */
    private static void tap(ResignActivity screen, int id) {
        screen.findViewById(id).performClick();
        // When no request starts, the loading view is expected to be GONE already, so the wait
        // ends at once.
        awaitAnswer(screen);
    }

    private static void awaitAnswer(ResignActivity screen) {
        View loading = screen.findViewById(R.id.loadding_activity_vip_novel);
        // Waits.until idles the main looper so that callbacks posted from the request thread run,
        // and it fails after 10 seconds.
        Waits.until(() -> loading.getVisibility() == View.GONE);
    }

    private static void fill(ResignActivity screen, String phone, String password, String again, String code) {
        set(screen, R.id.telphone_et, phone);
        set(screen, R.id.password_et, password);
        set(screen, R.id.resetpass_et, again);
        set(screen, R.id.code_et, code);
    }

    private static String requestCode(ResignActivity screen, String phone) {
        set(screen, R.id.telphone_et, phone);
        tap(screen, R.id.code_textview);
        // The server keeps the last code it issued for each number.
        return server.lastCode(phone);
    }

    private static void register(String phone, String password) {
        ResignActivity screen = open("1");
        // The same password goes in both fields, so only the code decides the result.
        fill(screen, phone, password, password, requestCode(screen, phone));
        tap(screen, R.id.txt_resign);
    }

    @Test
    public void getCodeChecksPhoneThenCountsDown() {
        ResignActivity screen = open("1");
        TextView code = screen.findViewById(R.id.code_textview);
        // An empty phone number is rejected on the device, with no request.
        tap(screen, R.id.code_textview);
        assertEquals("请输入手机号码", lastToast());
        set(screen, R.id.telphone_et, "1380013");
        // Seven digits fail the device's format check.
        tap(screen, R.id.code_textview);
        assertEquals("请输入正确的手机号码", lastToast());
        set(screen, R.id.telphone_et, "1380013800x");
        // Clicked directly rather than tapped, so the loading view can be seen VISIBLE while the
        // request is pending.
        screen.findViewById(R.id.code_textview).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loadding_activity_vip_novel).getVisibility());
        awaitAnswer(screen);
        // Eleven characters with a letter pass the device checks and are refused by the server,
        // and the button stays usable.
        assertEquals("手机号码格式不正确", lastToast());
        assertTrue(code.isEnabled());

        assertTrue(requestCode(screen, "13800138000").matches("\\d{6}"));
        assertEquals("验证码已发送至您的手机，请注意查收!", lastToast());
        // A sent code disables the button for the countdown.
        assertFalse(code.isEnabled());
        // idleFor moves the looper's clock, and each second lowers the label by one from 60: after
        // 1 s it shows 59秒, after 2 s 58秒.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", code.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("58秒", code.getText().toString());
        // Sixty more seconds passes the end of the countdown, restoring the label and the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());
    }

    @Test
    public void registerChecksFormThenMakesAccountAndBroadcastsUid() {
        ResignActivity screen = open("1");
        assertEquals("注册", ((TextView) screen.findViewById(R.id.txt_app_title_back)).getText().toString());
        assertEquals("注册", ((TextView) screen.findViewById(R.id.txt_resign)).getText().toString());
        // Each row breaks one rule (phone, password, code or matching passwords), and toasts holds
        // the expected message at the same index.
        String[][] forms = {{"", "pw", "pw", "1"}, {"13900000001", "", "", "1"}, {"13900000001", "pw", "pw", ""},
                {"13900000001", "pw", "other", "1"}};
        String[] toasts = {"请输入手机号码", "请输入密码", "请输入验证码", "密码不一致"};
        for (int i = 0; i < forms.length; i++) {
            fill(screen, forms[i][0], forms[i][1], forms[i][2], forms[i][3]);
            tap(screen, R.id.txt_resign);
            assertEquals(toasts[i], lastToast());
        }
        // None of the refused forms created an account on the server.
        assertEquals(null, server.password("13900000001"));

        String code = requestCode(screen, "13900000001");
        // Prefixing x keeps the correct digits but makes the code wrong.
        fill(screen, "13900000001", "secret1", "secret1", "x" + code);
        tap(screen, R.id.txt_resign);
        assertEquals("验证码错误", lastToast());
        // A wrong code keeps the screen open for another try.
        assertFalse(screen.isFinishing());

        set(screen, R.id.code_et, code);
        tap(screen, R.id.txt_resign);
        // Success closes the screen, and the server stores the password.
        assertTrue(screen.isFinishing());
        assertEquals("secret1", server.password("13900000001"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The sign-in broadcast is the last one sent, and it carries the server's id for the
        // number.
        Intent signIn = sent.get(sent.size() - 1);
        assertEquals("com.yuefu.app.avlightnovelandroid.SIGNINSUCCESS", signIn.getAction());
        assertEquals(server.id("13900000001"), signIn.getStringExtra("uid"));

        ResignActivity again = open("1");
        // A fresh valid code on an already registered number is refused, and the old password
        // stays.
        fill(again, "13900000001", "secret2", "secret2", requestCode(again, "13900000001"));
        tap(again, R.id.txt_resign);
        assertEquals("该手机号码已注册", lastToast());
        assertFalse(again.isFinishing());
        assertEquals("secret1", server.password("13900000001"));
    }

    @Test
    public void setPasswordNeedsAccountAndCode() {
        ResignActivity screen = open("2");
        assertEquals("设置密码", ((TextView) screen.findViewById(R.id.txt_app_title_back)).getText().toString());
        // A valid code alone is not enough, because the number has no account yet.
        fill(screen, "13700000002", "new", "new", requestCode(screen, "13700000002"));
        tap(screen, R.id.txt_resign);
        assertEquals("该手机号码未注册", lastToast());

        // Registers through a separate screen; this screen still holds "new" in both password
        // fields, so only the code changes below.
        register("13700000002", "old");
        String code = requestCode(screen, "13700000002");
        set(screen, R.id.code_et, "x" + code);
        tap(screen, R.id.txt_resign);
        assertEquals("验证码错误", lastToast());
        assertFalse(screen.isFinishing());
        // The wrong code left the stored password unchanged.
        assertEquals("old", server.password("13700000002"));

        set(screen, R.id.code_et, code);
        tap(screen, R.id.txt_resign);
        assertTrue(screen.isFinishing());
        // The right code replaces the old password with the one in the form.
        assertEquals("new", server.password("13700000002"));
    }
}
