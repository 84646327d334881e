/* Stand-in for the GDT ad SDK (com.qq.e.ads), which no registry serves here: only the members this app calls. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
