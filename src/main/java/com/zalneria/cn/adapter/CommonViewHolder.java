/*
 * Wraps one inflated list-row view so that adapters can reuse it and set its child views by id.
 * getViewHolder inflates a new row when the adapter has no recycled view. The constructor stores
 * the holder as the row view's tag, so a recycled view hands back its holder. The setter and
 * getter methods look children up through ViewFinder. Most setters do nothing when the id is not
 * found; setShapeColor and the corner and circle image setters do not make that check. Remote
 * images are loaded through xUtils BitmapUtils or Glide, and getUrlBitmap fetches a Bitmap
 * directly.
 */
package com.zalneria.cn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.zalneria.cn.R;
import com.zalneria.cn.utils.CircleImageView;
import com.zalneria.cn.utils.PictureColorUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class CommonViewHolder {

    // Parent view
    private View mContentView;

    protected CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflating with a null root means the row's root layout_ attributes from the XML are not
        // applied.
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        // getViewHolder depends on this tag to get the holder back from a recycled row.
        mContentView.setTag(this);
    }

    public static CommonViewHolder getViewHolder(Context context, View convertView, ViewGroup parent, int layoutId) {

        Context c = context;
        // A null context is allowed as long as parent is given; the parent's context is then used.
        if(c == null && parent != null)
            c = parent.getContext();


        if(convertView == null) {
            return new CommonViewHolder(c,parent,layoutId);
        }



        // A recycled view is returned as it is, whatever layoutId is passed. So convertView must
        // have been made by this class from the same layout, or the cast fails or the wrong row is
        // reused.
        return (CommonViewHolder) convertView.getTag();
    }

    // Get content view
    public View getContentView() {
        return this.mContentView;
    }

    /**
     * 列表适配器专用
     * @param viewId
     * @param value
     */
    public void setTextForTextView(int viewId, CharSequence value) {
        TextView view = ViewFinder.findViewById(this.mContentView, viewId);
        if(null != view) {
            view.setText(value);
        }
    }

    public void setShapeColor(int viewId, int value) {
        LinearLayout linearLayout = ViewFinder.findViewById(this.mContentView, viewId);
        // No null check here: the id must exist, and its background must be a GradientDrawable,
        // such as a shape drawable, or the cast throws.
        GradientDrawable drawable=(GradientDrawable)linearLayout.getBackground();
        // Color.parseColor throws IllegalArgumentException if the string from
        // PictureColorUtils.colorGet is not a colour format it accepts.
        drawable.setColor(Color.parseColor(PictureColorUtils.colorGet(value)));

    }



    /**
     * 列表适配器专用
     * @param viewId
     * @param value
     */
    public void setMaxLinesTextView(int viewId, int value) {
        TextView view = ViewFinder.findViewById(this.mContentView, viewId);
        if(null != view) {
            view.setMaxLines(value);
        }
    }

    public void setImageForView(int viewId, int value) {
        ImageView img = ViewFinder.findViewById(this.mContentView, viewId);
        if(null != img) {
            img.setImageResource(value);
        }
    }

    public void setImageForView(int viewId, String value, BitmapUtils bitmapUtils) {
        ImageView img = ViewFinder.findViewById(this.mContentView, viewId);
        if(null != img) {
            bitmapUtils.display(img, value);
        }
    }
    public void setCornersImageForView(Context context,int viewId, String value, BitmapUtils bitmapUtils) {
        // The image is loaded with Glide through loadHeadImageView, not with the bitmapUtils
        // argument.
        SelectableRoundedImageView img =  ViewFinder.findViewById(this.mContentView, viewId);
        loadHeadImageView(context,value,img);
    }

    public void setCircleImageForView(Context context,int viewId, String value, BitmapUtils bitmapUtils) {
        CircleImageView img = ViewFinder.findViewById(this.mContentView, viewId);
        loadHeadImageView(context,value,img);
    }

    public static void  loadHeadImageView(final Context context, String urlPath, ImageView img) {
        // If loading fails, no_loading_cover is shown. centerCrop fills the view and crops any
        // overflow, and crossFade fades the image in when it arrives.
        Glide.with(context)
                .load(urlPath)
                .error(R.drawable.no_loading_cover)
                .centerCrop()
                .crossFade()
                .into(img);
    }

    /**
     * This blocks on network I/O, so call it off the main thread. It returns null when the URL or
     * connection fails or when the stream is not a decodable image. The input stream is closed once
     * it is decoded.
     */
    public static Bitmap getUrlBitmap(String urlpath) {
        Bitmap map = null;
        try {
            URL url = new URL(urlpath);
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream in = conn.getInputStream();
            map = BitmapFactory.decodeStream(in);
            // If decodeStream throws an unchecked exception, close is skipped, because only
            // IOException is caught.
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * These getters return whatever the lookup finds, which may be null for an unknown id, with no
     * check of their own.
     */
    public TextView getForTextView(int viewId) {
        return ViewFinder.findViewById(this.mContentView, viewId);
    }

    public ImageView getForImageView(int viewId) {
        return ViewFinder.findViewById(this.mContentView, viewId);
    }
    public FrameLayout getForFrameLayoutView(int viewId) {
        return ViewFinder.findViewById(this.mContentView, viewId);
    }
    public Button getForButtonView(int viewId) {
        return ViewFinder.findViewById(this.mContentView, viewId);
    }

    public LinearLayout getForLinearLayoutView(int viewId) {
        return ViewFinder.findViewById(this.mContentView, viewId);
    }

    public RelativeLayout getForRelativeLayoutView(int viewId) {
        return ViewFinder.findViewById(this.mContentView, viewId);
    }
    public View getForView(int viewId) {
        return ViewFinder.findViewById(this.mContentView, viewId);
    }

    public void setImageForView(int viewId, String value, BitmapUtils bitmapUtils, BitmapLoadCallBack<ImageView> callBack) {
        ImageView img = ViewFinder.findViewById(this.mContentView, viewId);
        if(null != img) {
            bitmapUtils.display(img, value,callBack);
        }
    }

    public void setImageForView(int viewId, Bitmap bitmap) {
        ImageView img = ViewFinder.findViewById(this.mContentView,viewId);
        if (null != img) {
            img.setImageBitmap(bitmap);
        }
    }

    public void setCheckForCheckBox(int viewId, boolean b) {
        CheckBox checkBox  = ViewFinder.findViewById(this.mContentView,viewId);
        if (null != checkBox) {
            checkBox.setChecked(b);
        }
    }

    public void setSelectForCheckBox(int viewId, boolean b) {
        // Sets the selected state, which selector drawables use, on any view; it does not set the
        // checked state.
        View view = ViewFinder.findViewById(this.mContentView,viewId);
        if (null != view) {
            view.setSelected(b);
        }
    }

    public void setVisibility(int viewId, int value) {
        View view = ViewFinder.findViewById(this.mContentView,viewId);
        if (null != view) {
            view.setVisibility(value);
        }
    }

    /**
     * Works the same as setVisibility: value is passed straight to View.setVisibility, so it hides
     * the view only when View.GONE is given.
     */
    public void setGone(int viewId, int value) {
        View view = ViewFinder.findViewById(this.mContentView,viewId);
        if (null != view) {
            view.setVisibility(value);
        }
    }


    public void setOnClickListener(int viewId, View.OnClickListener l) {
        View view = ViewFinder.findViewById(this.mContentView,viewId);
        if (null != view) {
            view.setOnClickListener(l);
        }
    }

    public void setOnTouchListener(int viewId, View.OnTouchListener l) {
        View view = ViewFinder.findViewById(this.mContentView,viewId);
        if (null != view) {
            view.setOnTouchListener(l);
        }
    }

    public void setLayoutParams(int viewId, LinearLayout.LayoutParams params) {
        View view = ViewFinder.findViewById(this.mContentView,viewId);
        if (null != view) {
            view.setLayoutParams(params);
        }
    }

    public void setImageLayoutParams(int viewId, LinearLayout.LayoutParams params) {
        ImageView view = ViewFinder.findViewById(this.mContentView,viewId);
        if (null != view) {
            view.setLayoutParams(params);
        }
    }
    /**
     * Unlike setGone, this always applies View.GONE, so the TextView takes no space in the layout.
     */
    public void setTextViewGone(int viewId) {
        TextView textView = ViewFinder.findViewById(this.mContentView,viewId);
        if (null != textView) {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * value must be a resolved ARGB colour, not a colour resource id.
     */
    public void setTextForTextColor(int viewId, int value) {
        TextView textView = ViewFinder.findViewById(this.mContentView,viewId);
        if (null != textView) {
            textView.setTextColor(value);
        }
    }


}
