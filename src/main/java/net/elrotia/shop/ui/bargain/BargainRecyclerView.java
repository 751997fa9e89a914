package net.elrotia.shop.ui.bargain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The bargain-records ticker of the bargain result page: the page scrolls it by itself every few
 * seconds, so a finger neither drags nor stops it.
 */
public class BargainRecyclerView extends RecyclerView {

    public BargainRecyclerView(Context context) {
        super(context);
    }

    public BargainRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BargainRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
