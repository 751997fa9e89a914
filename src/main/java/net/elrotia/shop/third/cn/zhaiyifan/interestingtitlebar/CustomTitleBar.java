package net.elrotia.shop.third.cn.zhaiyifan.interestingtitlebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A title bar laid over a scrolling page that fades in as the page scrolls: see-through above
 * the start offset, opaque past the end offset, its background, title and the views added to the
 * fade list following the scroll in between. The page reports its scroll with onScroll; the
 * listener hears when the bar turns from see-through to showing and back.
 */
public class CustomTitleBar extends FrameLayout {

    public interface OnBarVisibilityChangeListener {
        void onChange(boolean isOpaque);
    }

    private final List<View> fadeViews = new ArrayList<>();
    private TextView titleTextView;
    private boolean transparentEnabled;
    private int startOffset;
    private int endOffset;
    private Boolean opaque;
    private OnBarVisibilityChangeListener listener;

    public CustomTitleBar(Context context) {
        super(context);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitleTextView(TextView titleTextView) {
        this.titleTextView = titleTextView;
    }

    /** Whether the bar fades with the scroll, see-through up to start and opaque from end (px). */
    public void setTransparentEnabled(boolean enabled, int start, int end) {
        transparentEnabled = enabled;
        startOffset = start;
        endOffset = end;
        if (getBackground() == null) setBackground(new ColorDrawable(Color.WHITE));
        onScroll(0);
    }

    /** Paints the bar in color, at the see-through level the scroll has set. */
    public void setTitleBarColor(int color) {
        int alpha = getBackground() == null ? 255 : getBackground().getAlpha();
        ColorDrawable background = new ColorDrawable(color);
        background.setAlpha(alpha);
        setBackground(background);
    }

    public void addViewToFadeList(View view) {
        fadeViews.add(view);
    }

    public void setOnBarVisibilityChangeListener(OnBarVisibilityChangeListener listener) {
        this.listener = listener;
    }

    /** The page has scrolled to scrollY. */
    public void onScroll(int scrollY) {
        float alpha = 1f;
        if (transparentEnabled) {
            if (scrollY <= startOffset) alpha = 0f;
            else if (scrollY < endOffset) alpha = (scrollY - startOffset) / (float) (endOffset - startOffset);
        }
        Drawable background = getBackground();
        if (background != null) background.mutate().setAlpha((int) (alpha * 255));
        if (titleTextView != null) titleTextView.setAlpha(alpha);
        for (View view : fadeViews) view.setAlpha(alpha);
        boolean nowOpaque = alpha > 0f;
        if (opaque == null || opaque != nowOpaque) {
            opaque = nowOpaque;
            if (listener != null) listener.onChange(nowOpaque);
        }
    }
}
