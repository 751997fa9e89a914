/*
 * Turns a ViewPager's adapter titles into a row of text tabs inside a horizontal scroll view and
 * draws a sliding underline. setViewPager registers a page listener that stores the page position
 * and scroll fraction and forwards every callback to an optional delegate. notifyDataSetChanged
 * rebuilds the tabs. helpChoice colours the current tab and scrolls to it. onDraw places the
 * underline from the stored position and fraction, so setViewPager must be called before any tabs
 * appear.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of tabs for a ViewPager, titled by the adapter's page titles, with a line under
 * the current one. Tapping a tab turns the pager; turning the pager moves the line and scrolls the
 * chosen tab into view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The scroll view's only child, which holds the tabs built by notifyDataSetChanged.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegateListener;
    /**
     * currentPosition is the page at the left edge of a swipe, and currentOffset is how far toward
     * the next page it has moved, from 0 to 1.
     */
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the container to the visible width when the tabs are narrower
        // than it, so their weight of 1 spreads them evenly.
        setFillViewport(true);
        // The scroll view would otherwise skip onDraw, and the underline would never appear.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // The underline is 3dp high and each side pad is 16dp, converted by screen density, for
        // example 6px and 32px at density 2.
        indicatorHeight = (int) (3 * density);
        tabPadding = (int) (16 * density);
        indicatorPaint.setColor(0xFFF85464);
    }

    /**
     * Follows pager; delegate, when not null, hears the pager's page changes too.
     */
    public void setViewPager(ViewPager pager, ViewPager.OnPageChangeListener delegate) {
        this.pager = pager;
        this.delegateListener = delegate;
        // Each call adds another listener to the pager, and the delegate field is read at callback
        // time.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only a redraw is needed here; the tab colours change in onPageSelected.
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
                if (delegateListener != null) delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                currentOffset = 0;
                helpChoice();
                if (delegateListener != null) delegateListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegateListener != null) delegateListener.onPageScrollStateChanged(state);
            }
        });
        // The pager's adapter must already be set, or no tabs are built.
        notifyDataSetChanged();
    }

    /** Makes the tabs again from the adapter's titles. */
    public void notifyDataSetChanged() {
        // Must be called again whenever the adapter's page count or titles change. With no pager
        // or no adapter, the strip is left empty.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // Each tab captures its own position, so a tap selects exactly that page.
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        currentPosition = pager.getCurrentItem();
        helpChoice();
    }

    /** Marks the pager's current tab as chosen and scrolls it into view. */
    public void helpChoice() {
        // Takes the pager's current item rather than currentPosition. The cast holds because the
        // container only ever holds TextViews made in notifyDataSetChanged.
        int current = pager == null ? 0 : pager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == current ? 0xFFF85464 : Color.DKGRAY);
        }
        View chosen = tabsContainer.getChildAt(current);
        if (chosen != null) {
            // Centres the chosen tab. For example, a width of 400 and a tab at left 500 with width
            // 100 scroll to 500 - 150 = 350; the result never goes below 0.
            smoothScrollTo(Math.max(0, chosen.getLeft() - (getWidth() - chosen.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When there is no tab at currentPosition, for example with no tabs, nothing is drawn.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Moves both edges toward the next tab by the swipe fraction. For example, tab 0 spans
        // 0..100, tab 1 spans 100..250, and at 0.5 the line spans 50..175.
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // A bar indicatorHeight tall along the strip's bottom edge.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
