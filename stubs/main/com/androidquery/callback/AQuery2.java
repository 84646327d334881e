/*
 * Stand-in for AQuery2, which ships inside the CSJ ad SDK and no registry serves here: id(view) then image(url)
 * loads that image into the view through Universal Image Loader.
 */
package com.androidquery.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class AQuery2 {
    private View view;

    public AQuery2(Context context) {
    }

    public AQuery2 id(View view) {
        this.view = view;
        return this;
    }

    public AQuery2 image(String url) {
        ImageLoader.getInstance().displayImage(url, (ImageView) view);
        return this;
    }

    /**
     * Ignores options, unlike AQuery, which applies them.
     */
    public AQuery2 image(String url, ImageOptions options) {
        return image(url);
    }
}
