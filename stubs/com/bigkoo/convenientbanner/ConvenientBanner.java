// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner 2.0.x API, not served here): a pager
// of pages made by the app's Holders, which loops round when it has more than one page, can turn
// by itself at a fixed interval, and shows a row of page dots. Only the members the app calls.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** Pages a looping banner can be swiped through in either direction before it runs out. */
    private static final int LOOP_ROUNDS = 300;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private final List<ImageView> mIndicators = new ArrayList<>();
    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator mHolderCreator;
    private int[] mIndicatorIds;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private boolean mTurning;
    private long mTurningTime;

    private final Runnable mAdSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (mTurning && isCanLoop()) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                postDelayed(this, mTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.setMargins(margin, margin, margin, margin);
        addView(mIndicatorLayout, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null && !mDatas.isEmpty()) {
                    mOnPageChangeListener.onPageScrolled(position % mDatas.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mDatas.isEmpty()) {
                    return;
                }
                int real = position % mDatas.size();
                showIndicator(real);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mViewPager.setAdapter(new BannerAdapter());
        mViewPager.setCurrentItem(isCanLoop() ? mDatas.size() * (LOOP_ROUNDS / 2) : 0, false);
        if (mIndicatorIds != null) {
            setPageIndicator(mIndicatorIds);
        }
        return this;
    }

    /** Dots under the pages: page_indicatorId[0] for the other pages, [1] for the current one. */
    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        mIndicatorIds = page_indicatorId;
        mIndicatorLayout.removeAllViews();
        mIndicators.clear();
        if (page_indicatorId == null || mDatas.size() < 2) {
            return this;
        }
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            mIndicators.add(dot);
            mIndicatorLayout.addView(dot);
        }
        showIndicator(getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mIndicatorLayout.getLayoutParams();
        int horizontal = align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.START
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        mIndicatorLayout.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        mTurning = true;
        mTurningTime = autoTurningTime;
        postDelayed(mAdSwitchTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mAdSwitchTask);
    }

    public boolean isTurning() {
        return mTurning;
    }

    /** A banner loops (and can turn) only when it has more than one page. */
    public boolean isCanLoop() {
        return mDatas.size() > 1;
    }

    /** The position of the page shown, within the data list. */
    public int getCurrentItem() {
        return mDatas.isEmpty() ? -1 : mViewPager.getCurrentItem() % mDatas.size();
    }

    private void showIndicator(int current) {
        for (int i = 0; i < mIndicators.size(); i++) {
            mIndicators.get(i).setImageResource(mIndicatorIds[i == current ? 1 : 0]);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAdSwitchTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            removeCallbacks(mAdSwitchTask);
            postDelayed(mAdSwitchTask, mTurningTime);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return isCanLoop() ? mDatas.size() * LOOP_ROUNDS : mDatas.size();
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int real = position % mDatas.size();
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), real, mDatas.get(real));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
