/*
 * Creates sized files in the external cache folders and the app's txt cache, then checks the
 * settings screen. It checks the size label, which counts only the image cache and shows MB to two
 * decimals. It also checks the clear-cache dialog with both its buttons, and the contact-service
 * entry and back arrows. Everything under ROOT is removed after each test.
 */
package com.zalneria.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalneria.cn.R;
import com.zalneria.cn.constant.Constant;
import com.zalneria.cn.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static final File ROOT = new File("/sdcard/allangnovel");

    @After
    public void removeCaches() throws IOException {
        // deleteDirectory throws on a missing folder, so it runs only when ROOT exists.
        if (ROOT.exists()) {
            FileUtils.deleteDirectory(ROOT);
        }
    }

    /**
     * setLength gives the file its size without writing data, and mkdirs creates any missing
     * parent folders.
     */
    private static File file(String path, long size) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    private static String cacheSize(SettingActivity screen) {
        return ((TextView) screen.findViewById(R.id.txt_activity_seeting_cache_size)).getText().toString();
    }

    @Test
    public void showsImageCacheSizeInMegabytes() throws IOException {
        // With no cache files yet, the label shows 0.00MB.
        assertEquals("0.00MB", cacheSize(Robolectric.buildActivity(SettingActivity.class).setup().get()));
        file("/sdcard/allangnovel/cache_img/a.jpg", 1024 * 1024);
        file("/sdcard/allangnovel/cache_img/sub/b.jpg", 512 * 1024);
        // Only cache_img counts, subfolder included: 1 MB + 0.5 MB = 1.50MB, and the 1 MB txt file
        // is left out.
        file("/sdcard/allangnovel/download_txt/c.txt", 1024 * 1024);
        // A new screen reads the size after the files exist.
        assertEquals("1.50MB", cacheSize(Robolectric.buildActivity(SettingActivity.class).setup().get()));
    }

    @Test
    public void clearCacheAsksThenDeletesEveryCache() throws IOException {
        // Made before the screen so the dialog shows 3.00MB; the other files come after, one of
        // them needing the screen as Context for the private txt path.
        File img = file("/sdcard/allangnovel/cache_img/a.jpg", 3 * 1024 * 1024);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // One file for each cache folder: images, downloaded txt, private txt cache, fonts and APK
        // downloads.
        File[] caches = {img, file("/sdcard/allangnovel/download_txt/b.txt", 10),
                file(Constant.getTxtCacheFile(screen, "c.txt"), 10), file("/sdcard/allangnovel/download_ttf/d.ttf", 10),
                file(Constant.PATH_DOWNLOADAPKCACHE_CACHE + "e.apk", 10)};

        screen.findViewById(R.id.txt_activity_seeting_delete_cache).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("清除缓存", shadowOf(dialog).getTitle().toString());
        // The dialog text includes the current image cache size.
        assertEquals("确定清除缓存吗 (3.00MB)",
                ((TextView) dialog.findViewById(R.id.dialog_textview_text)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets posted dialog work run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        for (File cache : caches) {
            // Cancel deletes nothing.
            assertTrue(cache.exists());
        }

        screen.findViewById(R.id.txt_activity_seeting_delete_cache).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        for (File cache : caches) {
            // Confirm removes each cache's folder, not only the files in it.
            assertFalse(cache.getParentFile().exists());
        }
        // The label on the same screen is refreshed to zero.
        assertEquals("0.00MB", cacheSize(screen));
    }

    @Test
    public void contactServiceOpensTextScreenAndBackArrowsClose() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.txt_connte_kefu).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(TxtActivity.class.getName(), intent.getComponent().getClassName());
        TxtActivity text = Robolectric.buildActivity(TxtActivity.class, intent).setup().get();
        // TxtActivity takes its title from the "flags" extra, so this checks what settings put
        // there.
        assertEquals("联系客服", ((TextView) text.findViewById(R.id.txt_app_title_back)).getText().toString());
        text.findViewById(R.id.img_app_title_back).performClick();
        assertTrue(text.isFinishing());

        // The settings screen's own back arrow closes it too.
        screen.findViewById(R.id.img_app_title_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
