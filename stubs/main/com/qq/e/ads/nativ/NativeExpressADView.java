/* Stand-in for the GDT ad SDK (com.qq.e.ads), which no registry serves here: only the members this app calls. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A plain ad view: render() shows its title on a light panel. */
public class NativeExpressADView extends FrameLayout {
    private final String title;

    NativeExpressADView(Context context, ADSize adSize, String title) {
        super(context);
        this.title = title;
        setLayoutParams(new LayoutParams(adSize.width == ADSize.FULL_WIDTH ? LayoutParams.MATCH_PARENT : adSize.width,
                adSize.height == ADSize.AUTO_HEIGHT ? LayoutParams.WRAP_CONTENT : adSize.height));
    }

    public void render() {
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextColor(Color.DKGRAY);
        text.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 120, 0, 120);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
