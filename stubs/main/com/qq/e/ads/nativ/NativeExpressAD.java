/* Stand-in for the GDT ad SDK (com.qq.e.ads), which no registry serves here: only the members this app calls. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers each loadAD(count), on the main thread, with count plain ad views numbered from 1 for this
 * NativeExpressAD.
 */
public class NativeExpressAD {
    private final Context context;
    private final ADSize adSize;
    private final String posId;
    private final NativeExpressADListener listener;
    private int served;

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> adViews);
    }

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Unlike the SDK, which fetches ads over the network, this builds them locally and never
     * fails.
     */
    public void loadAD(int count) {
        final List<NativeExpressADView> adViews = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            adViews.add(new NativeExpressADView(context, adSize, posId + " 广告 " + ++served));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onADLoaded(adViews));
    }
}
