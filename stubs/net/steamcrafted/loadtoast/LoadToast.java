// Stand-in for LoadToast (net.steamcrafted:load-toast, not served here): a small floating bar at
// the top of the activity with a spinner and a text; success() and error() show a tick or a cross
// for a moment and then take it away. Only the members the app calls.
package net.steamcrafted.loadtoast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadToast {

    private static final long RESULT_SHOWN_MS = 1500;

    private final Context mContext;
    private final LinearLayout mView;
    private final ProgressBar mProgress;
    private final TextView mMark;
    private final TextView mText;
    private int mTranslationY;

    public LoadToast(Context context) {
        mContext = context;
        float density = context.getResources().getDisplayMetrics().density;
        mView = new LinearLayout(context);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (10 * density);
        mView.setPadding(padding, padding / 2, padding * 2, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(24 * density);
        mView.setBackground(background);
        mView.setElevation(4 * density);
        mProgress = new ProgressBar(context);
        mView.addView(mProgress, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        mMark = new TextView(context);
        mMark.setTextSize(18);
        mMark.setVisibility(View.GONE);
        mView.addView(mMark);
        mText = new TextView(context);
        mText.setTextColor(Color.DKGRAY);
        mText.setPadding(padding, 0, 0, 0);
        mView.addView(mText);
    }

    public LoadToast setText(String message) {
        mText.setText(message);
        return this;
    }

    public LoadToast setTranslationY(int pixels) {
        mTranslationY = pixels;
        mView.setTranslationY(pixels);
        return this;
    }

    public LoadToast show() {
        if (!(mContext instanceof Activity)) {
            return this;
        }
        ViewGroup content = ((Activity) mContext).findViewById(android.R.id.content);
        if (content == null) {
            return this;
        }
        mView.removeCallbacks(mHide);
        if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mProgress.setVisibility(View.VISIBLE);
        mMark.setVisibility(View.GONE);
        mView.setTranslationY(mTranslationY);
        // The bar appears at once, with no slide or fade, while the library's toast animates in.
        content.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        return this;
    }

    public void success() {
        finish("\u2714", Color.parseColor("#4CAF50"));
    }

    public void error() {
        finish("\u2716", Color.parseColor("#F44336"));
    }

    private void finish(String mark, int color) {
        mProgress.setVisibility(View.GONE);
        mMark.setText(mark);
        mMark.setTextColor(color);
        mMark.setVisibility(View.VISIBLE);
        mView.removeCallbacks(mHide);
        mView.postDelayed(mHide, RESULT_SHOWN_MS);
    }

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            if (mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
        }
    };
}
