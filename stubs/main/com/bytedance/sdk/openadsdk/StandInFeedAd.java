/* Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves here: only the members this app calls. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * A plain ad of the stand-in service. A download ad (type 4) keeps a download that its status controller
 * starts, pauses and resumes (changeDownloadStatus) or cancels (cancelDownload), telling its download listener;
 * nothing is fetched.
 */
class StandInFeedAd implements TTFeedAd, DownloadStatusController {
    private final String title;
    private final String description;
    private final String source;
    private final int interactionType;
    private TTAppDownloadListener downloadListener;
    private boolean downloading;

    StandInFeedAd(String title, String description, String source, int interactionType) {
        this.title = title;
        this.description = description;
        this.source = source;
        this.interactionType = interactionType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    /**
     * This stub gives every ad the same fixed platform drawables as icon and picture, unlike the
     * SDK, whose images come with each served ad.
     */
    public TTImage getIcon() {
        return new TTImage("drawable://" + android.R.drawable.star_big_on);
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage("drawable://" + android.R.drawable.ic_menu_gallery));
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> {
                listener.onAdCreativeClick(v, this);
                if (interactionType == 4) {
                    changeDownloadStatus();
                }
            });
        }
        listener.onAdShow(this);
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
        listener.onIdle();
    }

    public DownloadStatusController getDownloadStatusController() {
        return interactionType == 4 ? this : null;
    }

    public void changeDownloadStatus() {
        downloading = !downloading;
        if (downloadListener == null) {
            return;
        }
        if (downloading) {
            downloadListener.onDownloadActive(0, 0, title + ".apk", title);
        } else {
            downloadListener.onDownloadPaused(0, 0, title + ".apk", title);
        }
    }

    public void cancelDownload() {
        downloading = false;
        if (downloadListener != null) {
            downloadListener.onIdle();
        }
    }
}
