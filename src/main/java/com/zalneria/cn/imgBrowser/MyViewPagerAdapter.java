/*
 * Shows a list of image URLs as ViewPager pages, where an entry of "0" marks a slot that shows a
 * native ad instead of an image. instantiateItem inflates each page and picks one of two ad paths
 * from the random flag and ad type. The loadXxxAdData methods then fill the slot from the ad lists
 * passed in, advance a cursor for that source, and ask the activity for more ads at positions 10,
 * 22, 34 and so on. The page-view fields (img, the ad containers and the feed-ad widgets) are
 * shared across calls, so each page's view lookup must come before its binding. setPrimaryItem
 * later points img back at the visible page for scrollViewAllow.
 */
package com.zalneria.cn.imgBrowser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AQuery2;
import com.androidquery.callback.ImageOptions;
import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.zalneria.cn.R;
import com.zalneria.cn.ttad.TToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter{
	DisplayImageOptions options;
	List<View> views;
	List<String> imgs;
	/**
	 * Feed ads used by the feed-ad path; the constructor replaces this empty list with the
	 * caller's list, so ads the activity adds there later are seen here.
	 */
	private List<TTFeedAd> mData = new ArrayList<>();
	ImageBrowseActivity mContext;
	/**
	 * Express ad views, kept as the caller's own list and read with index_gdt.
	 */
	private List<NativeExpressADView> mGdAdDataList;
	private AQuery2 mAQuery;
	private AQuery2 mGdtAQuery;
	private PhotoView img;
	FrameLayout gdt_ad_layout;
	private NativeUnifiedAD mAdManager;
	private NativeUnifiedADData mAdData;
	private String mAdType;
	/**
	 * Source for the next ad slot in random mode; it starts true, so the first "0" slot built uses
	 * the express-ad path.
	 */
	private Boolean useGdtAd = true;
	/**
	 * Cursors into mData and mGdAdDataList; they only move forward and are never reset, so once a
	 * cursor reaches the list size, every later slot reuses the first ad.
	 */
	private int index_csj = 0;
	private int index_gdt = 0;
	/**
	 * "3" selects alternating mode; otherwise mAdType "1" selects express ads and any other value
	 * selects feed ads.
	 */
	private String mIsRandom;

	/**
	 * c must be an ImageBrowseActivity or the cast throws, and adType and isRandom must be
	 * non-null because instantiateItem calls equals on them.
	 */
	public MyViewPagerAdapter(Context c,List<String> imgs, List<TTFeedAd> mData, List<NativeExpressADView> mGdAdDataList, String adType,String isRandom){
		mContext=(ImageBrowseActivity) c;
		this.imgs=imgs;
		this.mData = mData;
		this.mGdAdDataList = mGdAdDataList;
		views = new ArrayList<>();
		mAQuery = new AQuery2(c);
		mAdType = adType;
		mIsRandom = isRandom;
	}

	@Override
	public int getCount() {
		// Ad slots count as pages, since they are "0" entries in the same list.
		return imgs.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the page's root view itself.
		return view==object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each page inflates its own layout, and the fields below point at the views of the page
		// being created. The ViewPager also builds neighbouring pages ahead of time, so once the
		// page is built, img is set back to the page on screen in setPrimaryItem.
		LinearLayout rootView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.img_browse, null);
		img = rootView.findViewById(R.id.img_plan);
		gdt_ad_layout = rootView.findViewById(R.id.gdt_ad_layout);
		listitem_ad_large_pic = rootView.findViewById(R.id.listitem_ad_large_pic);

		// The toggle follows the order pages are created, not their position: with imgs [a, 0, b,
		// 0] built in order, pages 0 and 1 take the express path and pages 2 and 3 the feed path.
		if (mIsRandom.equals("3")){
			String imgUrl = imgs.get(position);

			// 随机模式：每遇到一个广告位就在两家广告之间切换
			if (useGdtAd){
				gdt_ad_layout.setVisibility(View.VISIBLE);
				listitem_ad_large_pic.setVisibility(View.GONE);
				loadGdtAdView(rootView);
				loadGdtAdData(position);
			}else {
				gdt_ad_layout.setVisibility(View.GONE);
				listitem_ad_large_pic.setVisibility(View.VISIBLE);
				loadCsjAdView(rootView);
				loadCsjAdData(position);
			}
			// The flip comes after binding, so this slot keeps the current source and only the
			// next page switches.
			if (imgUrl.equals("0")){
				useGdtAd = !useGdtAd;
			}
		}else {
			if (mAdType.equals("1")){
				gdt_ad_layout.setVisibility(View.VISIBLE);
				listitem_ad_large_pic.setVisibility(View.GONE);
				loadGdtAdView(rootView);
				loadGdtAdData(position);
			}else {
				gdt_ad_layout.setVisibility(View.GONE);
				listitem_ad_large_pic.setVisibility(View.VISIBLE);
				loadCsjAdView(rootView);
				loadCsjAdData(position);
			}
		}

		// For "0" entries the URL is "0" and img has already been hidden by the ad loader.
		ImageLoaderUtil.getInstance().displayListItemImage(imgs.get(position),img);

		container.addView(rootView);
		img.setOnPhotoTapListener(new PhotoTapListener());
		return rootView;
	}
	public void loadGdtAdView(LinearLayout rootView){
	}
	/**
	 * Stores this page's ad widgets in fields that loadCsjAdData and bindData read, so it must run
	 * before them for the same page.
	 */
	public void loadCsjAdView(LinearLayout rootView){
		mTitle = rootView.findViewById(R.id.tv_listitem_ad_title);
		mSource = rootView.findViewById(R.id.tv_listitem_ad_source);
		mDescription = rootView.findViewById(R.id.tv_listitem_ad_desc);
		mSmallImage = rootView.findViewById(R.id.iv_listitem_image);
		mIcon = rootView.findViewById(R.id.iv_listitem_icon);
		mCreativeButton = rootView.findViewById(R.id.btn_listitem_creative);
		mStopButton = rootView.findViewById(R.id.btn_listitem_stop);
		mRemoveButton = rootView.findViewById(R.id.btn_listitem_remove);
	}
	public void loadCsjAdData(int position){
		String imgUrl = imgs.get(position);
		// 提前请求下一批广告
		if ((position+2)%12==0){
			mContext.loadListAd();
		}
		// "0" 表示该位置是广告位
		if (imgUrl.equals("0")){
			img.setVisibility(View.GONE);
			if (mData.size()>0){
				List<TTFeedAd> ad;
				// With two ads, slots built at positions 3, 7 and 11 get ads 0, 1 and then 0
				// again, because the cursor has reached the size; a slot at position 0 takes ad 0
				// without moving the cursor.
				if (position>0){
					if (mData.size()>index_csj){
						ad = mData.subList(index_csj,index_csj+1);
						index_csj++;
					}else {
						ad = mData.subList(0,1);
					}
				}else {
					ad = mData.subList(0,1);
				}
				listitem_ad_large_pic.setVisibility(View.VISIBLE);
				img.setVisibility(View.GONE);
				// ad always holds exactly one element here, a one-item view of mData.
				bindData(listitem_ad_large_pic, ad.get(0));
				if (ad.get(0).getImageList() != null && !ad.get(0).getImageList().isEmpty()) {
					TTImage image = ad.get(0).getImageList().get(0);
					if (image != null && image.isValid()) {
						// The ad's first valid image goes into the small image view of the page
						// being built.
						mAQuery.id(mSmallImage).image(image.getImageUrl());
					}
				}
			}
		}else {
			listitem_ad_large_pic.setVisibility(View.GONE);
			img.setVisibility(View.VISIBLE);
		}
	}
	public void loadGdtAdData(int position){
		String imgUrl = imgs.get(position);
		// 提前请求下一批广告
		if ((position+2)%12==0){
			mContext.loadGdtAdMoreData();
		}
		// "0" 表示该位置是广告位
		if (imgUrl.equals("0")){
			img.setVisibility(View.GONE);
			if (mGdAdDataList.size()>0){
				NativeExpressADView gdtAdView;
				// Position 0, or a cursor past the end of the list, shows the first view again.
				if (position>0){
					if (mGdAdDataList.size()>index_gdt){
						gdtAdView = mGdAdDataList.get(index_gdt);
						index_gdt++;
					}else {
						gdtAdView = mGdAdDataList.get(0);
					}
				}else {
					gdtAdView = mGdAdDataList.get(0);
				}
				gdt_ad_layout.setVisibility(View.VISIBLE);
				img.setVisibility(View.GONE);
				// An ad view can have only one parent in Android, so it leaves the page that showed it
				// before, and the container is cleared before the view is attached.
				if (gdtAdView.getParent() != null) {
					((ViewGroup) gdtAdView.getParent()).removeView(gdtAdView);
				}
				gdt_ad_layout.removeAllViews();
				// The SDK view is rendered only after it is attached to this page's container.
				gdt_ad_layout.addView(gdtAdView);
				gdtAdView.render();
			}
		}else {
			gdt_ad_layout.setVisibility(View.GONE);
			img.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// object is null when there are no pages.
		if (object != null) {
			// From here on, scrollViewAllow and later calls act on the visible page rather than
			// the last one built ahead of time.
			img = ((View) object).findViewById(R.id.img_plan);
		}
	}

	/**
	 * Acts on the PhotoView of the page on screen, and throws a NullPointerException if no page
	 * has been created yet.
	 */
	public void scrollViewAllow(boolean allow){
		img.setAllowParentInterceptOnEdge(allow);
	}
	/**
	 * Any tap on the photo asks the activity to toggle its title bar.
	 */
	private class PhotoTapListener implements OnPhotoTapListener{

		@Override
		public void onPhotoTap(ImageView view, float x, float y) {
			Log.e("111","ppp");
			mContext.showHiddenTitleBar();
		}

	}
	private Button mStopButton;
	private Button mCreativeButton;
	private ImageView mSmallImage;
	private TextView mTitle;
	private TextView mSource;
	private ImageView mIcon;
	private TextView mDescription;
	private Button mRemoveButton;
	/**
	 * Widgets of the most recently built feed-ad page; each loadCsjAdView call overwrites them.
	 */
	private RelativeLayout listitem_ad_large_pic;

	/**
	 * 将TTFeedAd绑定到View
	 */
	private void bindData(View convertView, TTFeedAd csjAd) {

		/**
		 * 注册View交互对象
		 */
		List<View> clickViews = new ArrayList<>();
		// The whole ad container is the click area and the creative button is the creative area;
		// the interaction callbacks below do nothing. convertView must be a ViewGroup for the cast
		// in the register call.
		clickViews.add(convertView);
		List<View> creativeViews = new ArrayList<>();

		creativeViews.add(mCreativeButton);

		csjAd.registerViewForInteraction((ViewGroup) convertView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
			@Override
			public void onAdClicked(View view, TTNativeAd ad) {

			}

			@Override
			public void onAdCreativeClick(View view, TTNativeAd ad) {
			}

			@Override
			public void onAdShow(TTNativeAd ad) {
			}
		});

		/**
		 * 绑定数据到View上
		 */
		mTitle.setText(csjAd.getTitle());
		mDescription.setText(csjAd.getDescription());
		// A null source falls back to a fixed label; title and description are set as returned.
		mSource.setText(csjAd.getSource() == null ? "广告来源" : csjAd.getSource());

		TTImage icon = csjAd.getIcon();
		if (icon != null && icon.isValid()) {
			// Default options are used for the icon load.
			ImageOptions options = new ImageOptions();
			mAQuery.id(mIcon).image(icon.getImageUrl(), options);
		}
		//设置用户交互信息
		// The button text is chosen from the SDK's interaction type. Only type 4 (download) shows
		// the stop and remove buttons and wires up the download listener and status controller;
		// any other type not listed hides all three buttons and shows a toast.
		switch (csjAd.getInteractionType()) {
			case 5: // 拨打电话
				mCreativeButton.setVisibility(View.VISIBLE);
				mCreativeButton.setText("立即拨打");
				mStopButton.setVisibility(View.GONE);
				mRemoveButton.setVisibility(View.GONE);
				break;
			case 3:
				mCreativeButton.setVisibility(View.VISIBLE);
				mCreativeButton.setText("查看详情");
				mStopButton.setVisibility(View.GONE);
				mRemoveButton.setVisibility(View.GONE);
				break;
			case 4: // 下载
				if (mContext instanceof Activity) {
					csjAd.setActivityForDownloadApp(mContext);
				}
				mCreativeButton.setVisibility(View.VISIBLE);
				mCreativeButton.setText("点击下载");
				mStopButton.setVisibility(View.VISIBLE);
				mRemoveButton.setVisibility(View.VISIBLE);
				bindDownloadListener(mCreativeButton, csjAd);
				bindDownLoadStatusController(csjAd);
				break;
			case 2:
				mCreativeButton.setVisibility(View.VISIBLE);
				mCreativeButton.setText("查看详情");
				mStopButton.setVisibility(View.GONE);
				mRemoveButton.setVisibility(View.GONE);
				break;
			default:
				mCreativeButton.setVisibility(View.GONE);
				mStopButton.setVisibility(View.GONE);
				mRemoveButton.setVisibility(View.GONE);
				TToast.show(mContext, "交互类型异常");
		}
	}


	/**
	 * 绑定下载状态控制器
	 */
	private void bindDownLoadStatusController(TTFeedAd ad) {
		// The controller is read once and captured; if it is null, the stop and remove buttons do
		// nothing when clicked.
		final DownloadStatusController controller = ad.getDownloadStatusController();
		mStopButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (controller != null) {
					controller.changeDownloadStatus();
					TToast.show(mContext, "改变下载状态");
				}

			}
		});
		mRemoveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (controller != null) {
					controller.cancelDownload();
					TToast.show(mContext, "取消下载");
				}
			}
		});
	}

	/**
	 * 下载类的广告，设置下载监听来更新按钮信息
	 */
	private void bindDownloadListener(Button adCreativeButton, TTFeedAd ad) {
		// The local copy captures this page's stop button, so later download callbacks update that
		// button even after the field points to another page's widgets.
		final Button mStopButton = this.mStopButton;
		TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
			@Override
			public void onIdle() {
				// Only the idle state changes the creative button; every other state updates the
				// stop button's text.
				adCreativeButton.setText("点击下载");
				mStopButton.setText("开始下载");
			}

			@Override
			@SuppressLint("SetTextI18n")
			public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
				mStopButton.setText("下载中");

			}

			@Override
			@SuppressLint("SetTextI18n")
			public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
				mStopButton.setText("下载暂停");
			}

			@Override
			public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
				mStopButton.setText("重新下载");
			}

			@Override
			public void onInstalled(String fileName, String appName) {
				mStopButton.setText("点击打开");

			}

			@Override
			public void onDownloadFinished(long totalBytes, String fileName, String appName) {
				mStopButton.setText("点击安装");

			}
		};
		// Replaces any listener set earlier on the same ad, so an ad shown again updates the
		// newest page's buttons.
		ad.setDownloadListener(mDownloadListener); // 注册下载监听器
	}
	@Nullable
	public static VideoOption getVideoOption() {
		// Static and stateless: each call builds new options with autoplay policy 0 and muted
		// autoplay.
		VideoOption.Builder builder = new VideoOption.Builder();
		builder.setAutoPlayPolicy(0);
		builder.setAutoPlayMuted(true);
		return builder.build();
	}
	private static final int MSG_VIDEO_START = 1;
	ImageView mImagePoster;
	MediaView mMediaView;
	private static final int MSG_INIT_AD = 0;
	private static final int AD_COUNT = 1;
	/**
	 * Created with the adapter, so the handler is bound to the looper of the thread that builds
	 * the adapter.
	 */
	private VideoHandler mHandler = new VideoHandler();
	/**
	 * On MSG_VIDEO_START it hides mImagePoster and shows mMediaView; other message codes are
	 * ignored.
	 */
	private class VideoHandler extends Handler {
		public VideoHandler() {
			super();
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_VIDEO_START) {
				mImagePoster.setVisibility(View.GONE);
				mMediaView.setVisibility(View.VISIBLE);
			}
		}
	}
}
