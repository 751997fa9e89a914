package net.elrotia.shop.third.cn.zhaiyifan.interestingtitlebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A title bar laid over the top of a scrolling page that fades in as the page scrolls: with
 * transparency on, the bar's colour and the views in its fade list go from clear at minY to fully
 * shown at maxY. The listener hears when the bar turns from clear to showing and back.
 */
public class CustomTitleBar extends FrameLayout {

    public interface OnBarVisibilityChangeListener {
        void onChange(boolean isOpaque);
    }

    private final List<View> fadeViews = new ArrayList<>();
    private View titleTextView;
    private OnBarVisibilityChangeListener listener;
    private boolean transparentEnabled;
    private int minY;
    private int maxY;
    private int barColor = Color.WHITE;
    private float alpha = 1f;
    private boolean opaque = true;

    public CustomTitleBar(Context context) {
        super(context);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The bar's title, which fades with the bar. */
    public void setTitleTextView(View titleTextView) {
        if (this.titleTextView != null) {
            fadeViews.remove(this.titleTextView);
        }
        this.titleTextView = titleTextView;
        addViewToFadeList(titleTextView);
    }

    /** Turns the fading on or off; the bar is clear up to minY of scroll and fully shown from maxY. */
    public void setTransparentEnabled(boolean enabled, int minY, int maxY) {
        this.transparentEnabled = enabled;
        this.minY = minY;
        this.maxY = maxY;
        onScroll(0);
    }

    /** A view that fades with the bar. */
    public void addViewToFadeList(View view) {
        if (view != null && !fadeViews.contains(view)) {
            fadeViews.add(view);
            view.setAlpha(alpha);
        }
    }

    public void setOnBarVisibilityChangeListener(OnBarVisibilityChangeListener listener) {
        this.listener = listener;
    }

    /** The bar's colour; its shown part follows the current fade. */
    public void setTitleBarColor(int color) {
        this.barColor = color;
        applyAlpha();
    }

    /** The page has scrolled to scrollY. */
    public void onScroll(int scrollY) {
        if (!transparentEnabled || maxY <= minY) {
            alpha = 1f;
        } else if (scrollY <= minY) {
            alpha = 0f;
        } else if (scrollY >= maxY) {
            alpha = 1f;
        } else {
            alpha = (scrollY - minY) / (float) (maxY - minY);
        }
        applyAlpha();
        boolean nowOpaque = alpha > 0f;
        if (nowOpaque != opaque) {
            opaque = nowOpaque;
            if (listener != null) {
                listener.onChange(nowOpaque);
            }
        }
    }

    private void applyAlpha() {
        int colorAlpha = Math.round(Color.alpha(barColor) * alpha);
        setBackgroundColor(Color.argb(colorAlpha, Color.red(barColor), Color.green(barColor), Color.blue(barColor)));
        for (View view : fadeViews) {
            view.setAlpha(alpha);
        }
    }
}
