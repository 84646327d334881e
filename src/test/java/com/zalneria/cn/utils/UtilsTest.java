/*
 * Checks four helpers under Robolectric: Toasts' custom toast layout, SuccinctProgress's dialog,
 * every setter and getter pair of SharedPerferenceMember through reflection, and FileSizeUtil's
 * folder size in four units. SuccinctProgress is reached only through static calls and the
 * preferences live with the application, so the tests that use them reset them first.
 */
package com.zalneria.cn.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalneria.cn.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void toastsShowTheirOwnViewWithTextAndIcon() {
        Application app = RuntimeEnvironment.getApplication();
        Toasts.toast(app, "只有文字");
        View view = ShadowToast.getLatestToast().getView();
        assertEquals("只有文字", ((TextView) view.findViewById(R.id.toast_text)).getText().toString());
        // The icon variant sets the drawable as the ImageView's background, and the shadow traces
        // that drawable back to its resource id.
        Toasts.toast(app, R.drawable.no_loading_cover, "有图片");
        view = ShadowToast.getLatestToast().getView();
        assertEquals("有图片", ((TextView) view.findViewById(R.id.toast_text)).getText().toString());
        assertEquals(R.drawable.no_loading_cover,
                shadowOf(((ImageView) view.findViewById(R.id.toast_img)).getBackground()).getCreatedFromResId());
    }

    @Test
    public void succinctProgressShowsMessageWithFlagsAndDismisses() {
        // Closes any dialog left open by an earlier test before checking that nothing shows.
        SuccinctProgress.dismiss();
        assertFalse(SuccinctProgress.isShowing());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With these arguments the test expects a dialog that back can cancel but a touch outside
        // cannot.
        SuccinctProgress.showSuccinctProgress(activity, "加载中", false, true);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(SuccinctProgress.isShowing());
        assertEquals("加载中", ((TextView) dialog.findViewById(R.id.progress_message)).getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // A second show while one is open, then a single dismiss, must leave no dialog open, the
        // first one included.
        SuccinctProgress.showSuccinctProgress(activity, "加载中", false, true);
        SuccinctProgress.dismiss();
        assertFalse(SuccinctProgress.isShowing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sharedPerferenceMemberGivesDefaultsThenStoredValues() throws Exception {
        SharedPerferenceMember member = SharedPerferenceMember.getInstance(RuntimeEnvironment.getApplication());
        // Clears stored values so defaults show even after other tests have written settings.
        member.getSharedPreferences().edit().clear().commit();
        // Non-String getters fall back to null below, so each int or boolean getter must be listed
        // here. String getters absent from this map expect "", apart from the three matched below,
        // which expect "0".
        Map<String, Object> defaults = Map.of("getCheckeds", 0, "getListenCheckeds", 0, "getNum", 0, "getIsRadio", false,
                "getOpen_advertiser", "2", "getInsert_advertiser", "2", "getBottom_advertiser", "2", "getRandom_advertiser", "2",
                "getIS_LOCK", "0", "getLOCK_PASSWORD", "0");
        int pairs = 0;
        for (Method setter : SharedPerferenceMember.class.getMethods()) {
            if (!setter.getName().startsWith("set")) {
                continue;
            }
            // Each setX needs a public no-argument getX, or getMethod throws
            // NoSuchMethodException.
            Method getter = SharedPerferenceMember.class.getMethod("g" + setter.getName().substring(1));
            Object unset = getter.getReturnType() == String.class ? "" : null;
            if (getter.getName().matches("getQQ_GROUP|getVIDEO_URL|getBOOK_URL")) {
                unset = "0";
            }
            // Defaults are checked before the setter runs, so two setters that share one stored
            // key would show the earlier value here.
            assertEquals(getter.getName(), defaults.getOrDefault(getter.getName(), unset), getter.invoke(member));
            // Strings use the setter's own name, ints use 7 and all other types use true; a setter
            // taking any other type fails in invoke.
            Object value = getter.getReturnType() == String.class ? setter.getName() : getter.getReturnType() == int.class ? 7 : true;
            setter.invoke(member, value);
            // Read back through the instance got for a new Activity, the value must still match.
            assertEquals(getter.getName(), value, getter.invoke(SharedPerferenceMember.getInstance(new Activity())));
            pairs++;
        }
        // Counts the pairs checked, so adding or removing a setter means changing 37.
        assertEquals(37, pairs);
    }

    @Test
    public void fileSizeCountsFolderContentsInEachUnit() throws Exception {
        // Two 1 MiB files, one of them in a subfolder, so nested files must count: 2 × 1,048,576 =
        // 2,097,152 bytes.
        File dir = folder.newFolder("cache");
        new File(dir, "sub").mkdir();
        for (String name : new String[]{"a", "sub/b"}) {
            try (RandomAccessFile out = new RandomAccessFile(new File(dir, name), "rw")) {
                // setLength gives each file exactly 1,048,576 bytes without writing data.
                out.setLength(1024 * 1024);
            }
        }
        // Unit 1 is bytes, 2 is KB (2048), 3 is MB (2) and 4 is GB (2/1024), the last compared
        // within a small tolerance.
        assertEquals(2097152.0, FileSizeUtil.getFileOrFilesSize(dir.getPath(), 1), 0);
        assertEquals(2048.0, FileSizeUtil.getFileOrFilesSize(dir.getPath(), 2), 0);
        assertEquals(2.0, FileSizeUtil.getFileOrFilesSize(dir.getPath(), 3), 0);
        assertEquals(2.0 / 1024, FileSizeUtil.getFileOrFilesSize(dir.getPath(), 4), 1e-12);
    }
}
