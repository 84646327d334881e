/* Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves here: only the members this app calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
