/*
 * Starts whatever activity the manifest marks as launcher and checks its 3-second background
 * animation and countdown pop-up. It then polls until that activity starts MainPlayList, recording
 * each distinct label state seen on the way. A tap on the pop-up hides the label at once. Pressing
 * back and then destroying the screen must stop any later start.
 */
package com.zalneria.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalneria.cn.R;
import com.zalneria.cn.Waits;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeSplashActivityTest {

    /** Starts the activity that the launcher intent names; with tap, taps the pop-up first. */
    private List<String> runSplash(boolean tap) throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalneria.cn");
        // The class comes from the launch intent, so the test follows whichever activity the
        // manifest names.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(3000L, splash.findViewById(R.id.img_bg).getAnimation().getDuration());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        TextView label = popup.findViewById(R.id.time_textview);
        if (tap) {
            popup.findViewById(R.id.bg_click).performClick();
            assertEquals(View.INVISIBLE, label.getVisibility());
        }
        List<String> shown = new ArrayList<>();
        // A one-element array, because the lambda can only capture effectively final locals;
        // getNextStartedActivity removes the intent, so it is kept here.
        Intent[] started = new Intent[1];
        Waits.until(() -> {
            // Any state other than VISIBLE is recorded as "hidden".
            String text = label.getVisibility() == View.VISIBLE ? label.getText().toString() : "hidden";
            // Only changes are added, so repeated polls that see the same text count once.
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text)) {
                shown.add(text);
            }
            started[0] = shadowOf(splash).getNextStartedActivity();
            return started[0] != null;
        });
        Intent next = started[0];
        assertEquals(MainPlayList.class.getName(), next.getComponent().getClassName());
        assertFalse(popup.isShowing());
        assertTrue(splash.isFinishing());
        System.out.println("Launcher " + launcher.getSimpleName() + " showed " + shown + ", then opened "
                + next.getComponent().getShortClassName());
        return shown;
    }

    @Test
    public void launcherIntentCountsDownThenOpensMainPlayList() throws Exception {
        List<String> shown = runSplash(false);
        // The label starts empty, then shows 2 and 1 seconds left, then hides before the main
        // screen opens.
        assertEquals(List.of("", "点击图标跳过 2秒", "点击图标跳过 1秒", "hidden"), shown);
    }

    @Test
    public void tapHidesLabelAndStillOpensMainPlayList() throws Exception {
        // After the tap, no text is ever shown.
        assertEquals(List.of("hidden"), runSplash(true));
    }

    @Test
    public void backBeforeCountdownEndsOpensNothing() throws Exception {
        ActivityController<WelcomeSplashActivity> controller = Robolectric.buildActivity(WelcomeSplashActivity.class).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // 4.5 s of wall time is longer than the 3 s countdown, while Waits keeps idling the main
        // looper.
        long end = System.currentTimeMillis() + 4500;
        Waits.until(() -> System.currentTimeMillis() > end);
        // Nothing was started after back and destroy.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
