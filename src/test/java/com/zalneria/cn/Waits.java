package com.zalneria.cn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Lets the main looper run the work that other threads post to it, until a condition holds. */
public class Waits {
    public static void until(BooleanSupplier condition) {
        // Gives up after 10 seconds and checks the condition again every 10 ms.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Runs the work that other threads queued on the main looper. Without this, the queued
            // work would never run on the test thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the latest toast made by Toasts (its own view) or by Toast.makeText. */
    public static String lastToast() {
        // Needs at least one toast to have been shown. Otherwise getLatestToast gives null.
        View view = ShadowToast.getLatestToast().getView();
        // Toasts built with their own view keep their text in toast_text. Without such a view, the
        // shadow's recorded text is used.
        TextView text = view == null ? null : view.findViewById(R.id.toast_text);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }
}
