package com.zalneria.cn.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalneria.cn.R;

/**
 * Here is minimalist style of progress indicator.
 *
 */
public class SuccinctProgress {

    /**
     * Only one dialog is tracked. showSuccinctProgress dismisses the earlier dialog before it
     * replaces this reference.
     */
    private static ProgressDialog pd; // The progress dialog object.

    /**
     * To create and show a minimalist style progress spinner. This is a static method.
     *
     * @param context
     *            context.
     *
     * @param message
     *            message be displayed in the progress spinner.
     *
     * @param canceledOnTouchOutside
     *            set true if touching outside the dialog should cancel the
     *            progress, false otherwise.
     *
     * @param cancelable
     *            set true if you hope the Android back button can cancel the
     *            progress, false otherwise.
     *
     *
     */
    public static void showSuccinctProgress(Context context, String message, boolean canceledOnTouchOutside, boolean cancelable) {
        dismiss();
        // Put the progress dialog into the given style.
        pd = new ProgressDialog(context, R.style.succinctProgressDialog);
        // Cancel flags are set before show() so they apply from the moment the dialog appears.
        pd.setCanceledOnTouchOutside(canceledOnTouchOutside);
        pd.setCancelable(cancelable);
        // Let the content wrap its size.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Inflated with no parent, so the layout params are supplied explicitly in setContentView
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.succinct_progress_content, null);
        // Set the content to the view.
        TextView textView = view.findViewById(R.id.progress_message);
        // Set the given message to textView.
        textView.setText(message);
        // show() runs before setContentView; ProgressDialog builds its own content on show, and
        // setting the custom view afterwards replaces it.
        pd.show();
        pd.setContentView(view, lp);
    }

    /**
     * Guards against a null dialog, so this and dismiss() are safe to call before anything has
     * been shown.
     */
    public static boolean isShowing() {
        return pd != null && pd.isShowing();
    }

    /**
     * Does nothing if no dialog exists or it is already hidden.
     */
    public static void dismiss() {
        if (isShowing()) {
            pd.dismiss();
        }
    }
}
