/*
 * Taps each main-screen entry, checks which activity it asks to start, then builds that activity
 * from the same intent to read its title; the two ResignActivity entries must differ only in that
 * title.
 */
package com.zalneria.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalneria.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPlayListTest {

    /** Taps the entry and starts the screen it asks for; gives that screen's title. */
    private static String open(int entry, Class<? extends Activity> expected) {
        MainPlayList main = Robolectric.buildActivity(MainPlayList.class).setup().get();
        main.findViewById(entry).performClick();
        // Robolectric records the start instead of running it, and this takes the recorded intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the intent passes its "type" extra to the new screen.
        Activity screen = Robolectric.buildActivity(expected, intent).setup().get();
        return ((TextView) screen.findViewById(R.id.txt_app_title_back)).getText().toString();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        // The settings title is not checked, only which class opens.
        open(R.id.txt_main_setting, SettingActivity.class);
        assertEquals("注册", open(R.id.txt_main_resign, ResignActivity.class));
        assertEquals("设置密码", open(R.id.txt_main_set_password, ResignActivity.class));
    }
}
