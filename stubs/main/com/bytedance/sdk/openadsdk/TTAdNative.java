/* Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves here: only the members this app calls. */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers each request, on the main thread, with as many plain ads as the slot asks for. The ads are numbered
 * from 1 for this TTAdNative; their interaction types take turns through INTERACTION_TYPES, and every
 * second ad has no source.
 */
public class TTAdNative {
    static final int[] INTERACTION_TYPES = {4, 2, 3, 5, -1};
    private int served;

    public interface FeedAdListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        final List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < adSlot.adCount; i++) {
            int number = ++served;
            ads.add(new StandInFeedAd("广告 " + number, adSlot.codeId + " 的第 " + number + " 条广告",
                    number % 2 == 1 ? "Stand-in ads" : null,
                    INTERACTION_TYPES[(number - 1) % INTERACTION_TYPES.length]));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onFeedAdLoad(ads));
    }
}
