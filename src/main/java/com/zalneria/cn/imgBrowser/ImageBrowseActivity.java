/*
 * Shows a pager of images from the "imgs" extra, starting at "position", and requests ads from two
 * networks at creation. Both ad requests go out before the adapter is built. Their callbacks
 * append results to csjAds and gdtAdViews, the same list objects handed to MyViewPagerAdapter
 * together with getInsert_advertiser and getRandom_advertiser from SharedPerferenceMember.
 */
package com.zalneria.cn.imgBrowser;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.zalneria.cn.R;
import com.zalneria.cn.activity.ManitbookCityBaseActivity;
import com.zalneria.cn.utils.AppStatusManager;
import com.zalneria.cn.utils.SharedPerferenceMember;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 图片浏览：extra "imgs" 为图片地址列表（"0" 表示广告位），"position" 为打开时显示的位置。
 */
public class ImageBrowseActivity extends ManitbookCityBaseActivity {
    public static final String EXTRA_IMGS = "imgs";
    public static final String EXTRA_POSITION = "position";
    private static final String CSJ_CODE_ID = "img_browse_feed";
    private static final String GDT_POS_ID = "img_browse_express";
    /**
     * Each of the two ad requests asks for this many ads.
     */
    private static final int AD_COUNT = 3;

    @ViewInject(R.id.lin_app_title)
    LinearLayout lin_app_title;
    @ViewInject(R.id.img_app_title_back)
    ImageView img_app_title_back;
    @ViewInject(R.id.img_browse_pager)
    ViewPager img_browse_pager;

    /**
     * Final, so the lists given to the adapter stay the same objects that the ad callbacks fill.
     */
    private final List<TTFeedAd> csjAds = new ArrayList<>();
    private final List<NativeExpressADView> gdtAdViews = new ArrayList<>();
    private TTAdNative mTTAdNative;
    private NativeExpressAD mNativeExpressAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStatusManager.getInstance().setAppStatus(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_browse);
        x.view().inject(this);
        img_app_title_back.setOnClickListener(v -> finish());

        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Ad views take the full width, and their height follows their content; loaded views
        // arrive in this listener, which appends them.
        mNativeExpressAD = new NativeExpressAD(this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), GDT_POS_ID,
                adViews -> gdtAdViews.addAll(adViews));
        // Both requests start before the adapter exists, and their results come later through the
        // callbacks.
        loadListAd();
        loadGdtAdMoreData();

        SharedPerferenceMember member = SharedPerferenceMember.getInstance(this);
        List<String> imgs = getIntent().getStringArrayListExtra(EXTRA_IMGS);
        img_browse_pager.setAdapter(new MyViewPagerAdapter(this, imgs, csjAds, gdtAdViews,
                member.getInsert_advertiser(), member.getRandom_advertiser()));
        // Must follow setAdapter, because ViewPager ignores a current item set while it has no
        // adapter; a missing extra opens at 0.
        img_browse_pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }

    /**
     * 请求一批穿山甲信息流广告，加入适配器使用的列表。
     */
    public void loadListAd() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(CSJ_CODE_ID).setAdCount(AD_COUNT).build();
        mTTAdNative.loadFeedAd(adSlot, ads -> csjAds.addAll(ads));
    }

    /**
     * 请求一批广点通原生模板广告，加入适配器使用的列表。
     */
    public void loadGdtAdMoreData() {
        mNativeExpressAD.loadAD(AD_COUNT);
    }

    public void showHiddenTitleBar() {
        // Any state other than VISIBLE, GONE or INVISIBLE, turns into VISIBLE; hiding uses GONE,
        // so the bar frees its space.
        lin_app_title.setVisibility(lin_app_title.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
