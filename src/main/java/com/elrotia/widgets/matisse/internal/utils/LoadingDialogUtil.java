/*
 * Holds at most one progress dialog at a time. showLoading closes any earlier dialog before
 * building a new one that cannot be cancelled. setPercent and setProgress update the current
 * dialog, and hideLoading forgets it and dismisses it. When the context is an activity, updates
 * and dismissal run on its UI thread, so progress can be reported from worker threads.
 */
package com.elrotia.widgets.matisse.internal.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * A blocking progress dialog for long work (compressing, uploading). showLoading's type picks what
 * it shows besides the message: 1 a spinner, 2 a percentage (setPercent), 3 a count of done out of
 * a total (setProgress).
 */
public class LoadingDialogUtil {

    public static final int TYPE_SPINNER = 1;
    public static final int TYPE_PERCENT = 2;
    public static final int TYPE_COUNT = 3;

    private ProgressDialog mDialog;

    public void showLoading(Context context, String message, int type) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        hideLoading(context);
        mDialog = new ProgressDialog(context);
        mDialog.setMessage(message);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        if (type == TYPE_SPINNER) {
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        } else {
            mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mDialog.setIndeterminate(false);
            mDialog.setMax(100);
            // With the percent format cleared, only the done/total numbers show under the bar.
            if (type == TYPE_COUNT) mDialog.setProgressPercentFormat(null);
        }
        mDialog.show();
    }

    /** Shows percent (0 to 100) done. */
    public void setPercent(Context context, float percent) {
        if (mDialog == null) return;
        // The dialog is captured now, so a queued update still reaches this dialog even if
        // hideLoading clears the field first.
        ProgressDialog dialog = mDialog;
        runOnUi(context, () -> {
            dialog.setMax(100);
            // Rounded and clamped: 42.6 shows 43, and 130 shows 100.
            dialog.setProgress(Math.max(0, Math.min(100, Math.round(percent))));
        });
    }

    /** Shows done out of total. */
    public void setProgress(Context context, int total, int done) {
        if (mDialog == null) return;
        ProgressDialog dialog = mDialog;
        runOnUi(context, () -> {
            // The total becomes the bar's maximum, with a floor of 1: a total of 0 gives a maximum
            // of 1.
            dialog.setMax(Math.max(total, 1));
            dialog.setProgress(done);
        });
    }

    public void hideLoading(Context context) {
        if (mDialog == null) return;
        ProgressDialog dialog = mDialog;
        // Cleared at once, so later updates are ignored and the next showLoading starts fresh.
        mDialog = null;
        runOnUi(context, () -> {
            boolean gone = context instanceof Activity && ((Activity) context).isDestroyed();
            if (!gone && dialog.isShowing()) dialog.dismiss();
        });
    }

    private static void runOnUi(Context context, Runnable action) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(action);
        } else {
            action.run();
        }
    }
}
