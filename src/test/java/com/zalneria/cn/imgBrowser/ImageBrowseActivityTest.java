/*
 * Drives ImageBrowseActivity under Robolectric with a list of image pages and ad slots, then
 * checks what each page of its ViewPager shows. Each test first calls open, which stores the ad
 * settings in SharedPerferenceMember, builds the image list and starts a fresh activity. page then
 * swipes forward and picks out one page view, and text, shown and gdtAd read what that page holds.
 * CSJ ad titles and buttons follow TTAdNative's numbering: ad n gets INTERACTION_TYPES[(n - 1) %
 * 5] and has a source only when n is odd.
 */
package com.zalneria.cn.imgBrowser;

import static com.zalneria.cn.Waits.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.zalneria.cn.R;
import com.zalneria.cn.Waits;
import com.zalneria.cn.utils.SharedPerferenceMember;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageBrowseActivityTest {
    /** Images, with "0" at the ad slots 2, 4, 6, 8, 11 and 13. */
    private static final String ENTRIES = "a b 0 c 0 d 0 e 0 f g 0 h 0 i";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by each open; a second open in the same test replaces both with the new activity's.
     */
    private ImageBrowseActivity screen;
    private ViewPager pager;

    /**
     * Opens the default fifteen-entry list with the given insert ad type and random setting.
     */
    private void open(String adType, String random) throws Exception {
        open(ENTRIES, adType, random);
    }

    private void open(String entries, String adType, String random) throws Exception {
        SharedPerferenceMember member = SharedPerferenceMember.getInstance(RuntimeEnvironment.getApplication());
        member.setInsert_advertiser(adType);
        member.setRandom_advertiser(random);
        ArrayList<String> imgs = new ArrayList<>();
        for (String entry : entries.split(" ")) {
            File image = new File(folder.getRoot(), entry + ".png");
            // Every entry, ad slots included, gets a copy of the same drawable as <entry>.png.
            // REPLACE_EXISTING lets the repeated 0.png, and a second open in one test, overwrite
            // earlier copies instead of throwing FileAlreadyExistsException. The source path is
            // relative to the working directory, so tests must run from the module root.
            Files.copy(new File("src/main/res/drawable/no_loading_cover.png").toPath(), image.toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            imgs.add(entry.equals("0") ? "0" : "file://" + image.getPath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowseActivity.class)
                .putStringArrayListExtra(ImageBrowseActivity.EXTRA_IMGS, imgs).putExtra(ImageBrowseActivity.EXTRA_POSITION, 0);
        // setup() takes the activity through create, start and resume, so the pager is laid out
        // before page measures child offsets.
        screen = Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();
        pager = screen.findViewById(R.id.img_browse_pager);
    }

    /** Pages forward to position, one page at a time as a user swipes, and gives that page. */
    private View page(int position) {
        // Only moves forward: a page behind the current one skips this loop and is looked for
        // among the pages still attached. Each step jumps without smooth scrolling, and idling the
        // main looper runs work posted there, such as TTAdNative's ad answers, before the next
        // step.
        while (pager.getCurrentItem() < position) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With no padding or margin, ViewPager lays page n out at left n times its width. A page
        // already dropped by the pager, or a position past the end, ends in the AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == position * pager.getWidth()) {
                return child;
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int shown(View page, int id) {
        return page.findViewById(id).getVisibility();
    }

    @Test
    public void imagePagesShowTheirImageAndNoAd() throws Exception {
        // Insert type "2" gives CSJ ad slots (see the next test); here only page 1, image b, is
        // checked.
        open("2", "2");
        View page = page(1);
        ImageView img = page.findViewById(R.id.img_plan);
        // The image may be set after the page appears, so the test polls for a drawable instead of
        // checking at once.
        Waits.until(() -> img.getDrawable() != null);
        assertEquals(View.VISIBLE, img.getVisibility());
        // Image pages hide both ad layouts: the CSJ large-picture one and the GDT container.
        assertEquals(View.GONE, shown(page, R.id.listitem_ad_large_pic));
        assertEquals(View.GONE, shown(page, R.id.gdt_ad_layout));
    }

    @Test
    public void csjAdSlotsBindAdByInteractionTypeAndLaterBatch() throws Exception {
        open("2", "2");
        // Slots 2, 4 and 6 take CSJ ads 1, 2 and 3. Slot 8 reuses ad 1, and slots 11 and 13 take
        // ads 4 and 5 from a later batch.
        View download = page(2);
        assertEquals(View.GONE, shown(download, R.id.img_plan));
        assertEquals(View.VISIBLE, shown(download, R.id.listitem_ad_large_pic));
        assertEquals("广告 1", text(download, R.id.tv_listitem_ad_title));
        assertEquals("Stand-in ads", text(download, R.id.tv_listitem_ad_source));
        assertEquals("点击下载", text(download, R.id.btn_listitem_creative));
        assertEquals("开始下载", text(download, R.id.btn_listitem_stop));
        assertEquals(View.VISIBLE, shown(download, R.id.btn_listitem_remove));
        // Each stop click calls changeDownloadStatus, which flips the download between active
        // ("下载中") and paused ("下载暂停"). The test expects a toast on the first click.
        download.findViewById(R.id.btn_listitem_stop).performClick();
        assertEquals("改变下载状态", lastToast());
        assertEquals("下载中", text(download, R.id.btn_listitem_stop));
        download.findViewById(R.id.btn_listitem_stop).performClick();
        assertEquals("下载暂停", text(download, R.id.btn_listitem_stop));
        // Remove calls cancelDownload, whose onIdle puts the button back to "开始下载". That is the
        // same text setDownloadListener gave when the ad was bound.
        download.findViewById(R.id.btn_listitem_remove).performClick();
        assertEquals("取消下载", lastToast());
        assertEquals("开始下载", text(download, R.id.btn_listitem_stop));

        View details = page(4);
        assertEquals("广告 2", text(details, R.id.tv_listitem_ad_title));
        // Ad 2 is even, so its source is null and the page shows the fallback "广告来源". Its type is
        // INTERACTION_TYPES[1] = 2, which shows "查看详情" and hides the stop button.
        assertEquals("广告来源", text(details, R.id.tv_listitem_ad_source));
        assertEquals("查看详情", text(details, R.id.btn_listitem_creative));
        assertEquals(View.GONE, shown(details, R.id.btn_listitem_stop));
        // Ad 3, type 3, also shows "查看详情".
        assertEquals("查看详情", text(page(6), R.id.btn_listitem_creative));
        // The first batch is used up: slot 8 falls back to its first ad; opening page 10 asks for the next batch.
        assertEquals("广告 1", text(page(8), R.id.tv_listitem_ad_title));
        // Ad 4 starts the next batch; its type INTERACTION_TYPES[3] = 5 shows "立即拨打".
        View dial = page(11);
        assertEquals("广告 4", text(dial, R.id.tv_listitem_ad_title));
        assertEquals("立即拨打", text(dial, R.id.btn_listitem_creative));
        // Ad 5 has type -1. The test expects both buttons hidden and a "交互类型异常" toast.
        View unknown = page(13);
        assertEquals("广告 5", text(unknown, R.id.tv_listitem_ad_title));
        assertEquals(View.GONE, shown(unknown, R.id.btn_listitem_creative));
        assertEquals(View.GONE, shown(unknown, R.id.btn_listitem_remove));
        assertEquals("交互类型异常", lastToast());
    }

    /**
     * Gives the text inside the GDT express view a slot holds, read from that view's first child.
     * It gives null when the GDT layout is hidden or its first child is not a NativeExpressADView.
     */
    private static String gdtAd(View page) {
        ViewGroup layout = page.findViewById(R.id.gdt_ad_layout);
        return layout.getVisibility() == View.VISIBLE && layout.getChildAt(0) instanceof NativeExpressADView
                ? ((TextView) ((ViewGroup) layout.getChildAt(0)).getChildAt(0)).getText().toString() : null;
    }

    @Test
    public void gdtSettingShowsGdtAdViewsAndRandomAlternates() throws Exception {
        // Insert type "1" fills the slots with GDT express ads numbered 1 to 3 in the first batch,
        // and the CSJ layout stays hidden.
        open("1", "2");
        View slot = page(2);
        assertEquals("img_browse_express 广告 1", gdtAd(slot));
        assertEquals(View.GONE, shown(slot, R.id.listitem_ad_large_pic));
        assertEquals("img_browse_express 广告 2", gdtAd(page(4)));
        assertEquals("img_browse_express 广告 3", gdtAd(page(6)));
        // The first batch is used up: slot 8 shows its first ad again, as does a slot at position 0.
        assertEquals("img_browse_express 广告 1", gdtAd(page(8)));
        // A slot at position 0 is shown without any swipe and still gets the first ad.
        open("0 " + ENTRIES, "1", "2");
        assertEquals("img_browse_express 广告 1", gdtAd(page(0)));

        // Random "3" makes the slots take turns: slot 2 shows GDT ad 1, slot 4 CSJ ad 1 and slot 6
        // GDT ad 2, so each source counts its own ads.
        open("2", "3");
        assertEquals("img_browse_express 广告 1", gdtAd(page(2)));
        View csj = page(4);
        assertNull(gdtAd(csj));
        assertEquals("广告 1", text(csj, R.id.tv_listitem_ad_title));
        assertEquals("img_browse_express 广告 2", gdtAd(page(6)));
    }

    @Test
    public void edgeSettingAppliesToTheVisiblePage() throws Exception {
        open("2", "2");
        View img = page(1).findViewById(R.id.img_plan);
        ((MyViewPagerAdapter) pager.getAdapter()).scrollViewAllow(false);
        // y is the image's vertical middle, so the whole drag stays over the image.
        float y = img.getTop() + img.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, y, 0));
        // Fourteen moves of 20 px from x 300 down to 20, 20 ms apart, make a leftward drag of 280
        // px. That drag would page forward to 2 if the pager took it.
        for (int x = 280; x >= 20; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 300 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 20, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // With scrolling disallowed on the adapter, the drag must leave the pager on page 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void photoTapHidesThenShowsTitleBar() throws Exception {
        open("2", "2");
        View img = page(0).findViewById(R.id.img_plan);
        View titleBar = screen.findViewById(R.id.lin_app_title);
        // Each tap is a DOWN and an UP at (10, 10), 50 ms apart. The first tap must hide the title
        // bar and the second must bring it back.
        for (int visibility : new int[]{View.GONE, View.VISIBLE}) {
            long now = SystemClock.uptimeMillis();
            img.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            img.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
            assertEquals(visibility, titleBar.getVisibility());
        }
    }
}
