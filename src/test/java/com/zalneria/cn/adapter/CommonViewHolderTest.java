/*
 * Inflates R.layout.test_row through CommonViewHolder and checks that a row is inflated once and
 * then reused, and that the parent's context is used when none is given. It checks that each
 * setter acts on the matching view, and that every setter skips an id the row lacks. Image loading
 * from files is checked through BitmapUtils callbacks and the rounded and circle loaders, where a
 * missing file leaves the placeholder; getUrlBitmap must decode a file URL or give null.
 */
package com.zalneria.cn.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.zalneria.cn.R;
import com.zalneria.cn.Waits;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonViewHolderTest {
    /**
     * A PNG from the app's drawable sources, 60 px wide, used as a local image file.
     */
    private static final String IMAGE = new File("src/main/res/drawable/no_loading_cover.png").getAbsolutePath();

    private Activity activity;
    private CommonViewHolder holder;
    private View row;

    @Before
    public void inflateRow() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No convertView and no parent, so a new row is inflated with the activity.
        holder = CommonViewHolder.getViewHolder(activity, null, null, R.layout.test_row);
        row = holder.getContentView();
    }

    @Test
    public void getViewHolderInflatesOnceAndFallsBackToParentContext() {
        // Passing the row back returns the same holder instead of inflating again.
        assertSame(holder, CommonViewHolder.getViewHolder(activity, row, null, R.layout.test_row));
        FrameLayout parent = new FrameLayout(activity);
        // With no context given, the parent's context is used.
        View other = CommonViewHolder.getViewHolder(null, null, parent, R.layout.test_row).getContentView();
        assertSame(activity, other.getContext());
        assertNotNull(other.findViewById(R.id.row_text));
    }

    @Test
    public void settersActOnTheRowsViewAndSkipMissingIds() {
        TextView text = row.findViewById(R.id.row_text);
        holder.setTextForTextView(R.id.row_text, "title");
        // Limits the text view to two lines.
        holder.setMaxLinesTextView(R.id.row_text, 2);
        holder.setTextForTextColor(R.id.row_text, Color.RED);
        assertEquals("title", text.getText().toString());
        assertEquals(2, text.getMaxLines());
        assertEquals(Color.RED, text.getCurrentTextColor());

        ImageView image = row.findViewById(R.id.row_image);
        holder.setImageForView(R.id.row_image, R.drawable.no_loading_cover);
        // Robolectric's shadow names the resource a drawable came from.
        assertEquals(R.drawable.no_loading_cover, shadowOf(image.getDrawable()).getCreatedFromResId());
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        holder.setImageForView(R.id.row_image, bitmap);
        assertSame(bitmap, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap());

        CheckBox check = row.findViewById(R.id.row_check);
        holder.setCheckForCheckBox(R.id.row_check, true);
        holder.setSelectForCheckBox(R.id.row_check, true);
        // Checked and selected are separate states, set by separate setters.
        assertTrue(check.isChecked() && check.isSelected());
        holder.setVisibility(R.id.row_check, View.INVISIBLE);
        assertEquals(View.INVISIBLE, check.getVisibility());
        // setGone applies the visibility value passed in, here GONE.
        holder.setGone(R.id.row_check, View.GONE);
        assertEquals(View.GONE, check.getVisibility());
        holder.setTextViewGone(R.id.row_text);
        // setTextViewGone takes no value and hides the view with GONE.
        assertEquals(View.GONE, text.getVisibility());

        List<String> events = new ArrayList<>();
        // Both listeners go on the check box, and events records the order they fire in.
        holder.setOnClickListener(R.id.row_check, v -> events.add("click"));
        holder.setOnTouchListener(R.id.row_check, (v, e) -> events.add("touch"));
        check.performClick();
        // Action 0 is ACTION_DOWN at (1, 1), and the touch listener sees it after the earlier
        // click.
        check.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        assertEquals(List.of("click", "touch"), events);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(7, 9);
        holder.setLayoutParams(R.id.row_check, params);
        // Both setters set the given LayoutParams object unchanged.
        holder.setImageLayoutParams(R.id.row_image, params);
        assertSame(params, check.getLayoutParams());
        assertSame(params, image.getLayoutParams());

        holder.setShapeColor(R.id.row_shape, 0);
        // 0 picks #fe4a93, the first PictureColorUtils color; row_shape is the row's root, whose
        // background is checked here.
        assertEquals(Color.parseColor("#fe4a93"),
                ((GradientDrawable) row.getBackground()).getColor().getDefaultColor());

        // toast_text is not in test_row, so each call below must do nothing and not throw.
        int missing = R.id.toast_text;
        holder.setTextForTextView(missing, "x");
        holder.setMaxLinesTextView(missing, 1);
        holder.setTextForTextColor(missing, 0);
        holder.setImageForView(missing, 0);
        holder.setImageForView(missing, bitmap);
        holder.setImageForView(missing, IMAGE, new BitmapUtils(activity));
        holder.setCheckForCheckBox(missing, true);
        holder.setSelectForCheckBox(missing, true);
        holder.setVisibility(missing, View.GONE);
        holder.setGone(missing, View.GONE);
        holder.setTextViewGone(missing);
        holder.setOnClickListener(missing, null);
        holder.setOnTouchListener(missing, null);
        holder.setLayoutParams(missing, params);
        holder.setImageLayoutParams(missing, params);
        // The getter gives null for the missing id.
        assertNull(holder.getForTextView(missing));
    }

    @Test
    public void uriImagesLoadThroughBitmapUtilsAndGlide() {
        ImageView image = row.findViewById(R.id.row_image);
        List<Bitmap> loaded = new ArrayList<>();
        holder.setImageForView(R.id.row_image, "file://" + IMAGE, new BitmapUtils(activity), new BitmapLoadCallBack<ImageView>() {
            @Override
            public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap) {
                loaded.add(bitmap);
            }

            @Override
            public void onLoadFailed(ImageView container, String uri) {
            }
        });
        // Both the callback and the view's drawable must arrive before the test goes on.
        Waits.until(() -> loaded.size() == 1 && image.getDrawable() != null);

        ImageView rounded = row.findViewById(R.id.row_rounded);
        ImageView circle = row.findViewById(R.id.row_circle);
        holder.setCornersImageForView(activity, R.id.row_rounded, IMAGE, null);
        // This path does not exist.
        holder.setCircleImageForView(activity, R.id.row_circle, "/no/such/image.png", null);
        Waits.until(() -> rounded.getDrawable() != null && circle.getDrawable() != null);
        assertNotEquals(R.drawable.no_loading_cover, shadowOf(rounded.getDrawable()).getCreatedFromResId());
        // The missing file leaves the no_loading_cover placeholder, while the existing file
        // replaced it.
        assertEquals(R.drawable.no_loading_cover, shadowOf(circle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void getUrlBitmapDecodesUrlOrGivesNull() {
        // A file URL decodes to the 60 px wide test image, and a missing one gives null, not an
        // exception.
        assertEquals(60, CommonViewHolder.getUrlBitmap("file://" + IMAGE).getWidth());
        assertNull(CommonViewHolder.getUrlBitmap("file:///no/such/image.png"));
    }
}
