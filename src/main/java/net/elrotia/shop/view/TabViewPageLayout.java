/*
 * Stacks a TabLayout, built in code, above a ViewPager and offers three ways to fill them.
 * setupViewPager sets a fragment adapter and lets TabLayout create tabs from its page titles, and
 * setViewPageData does the same with a view-based adapter. setCustomViewTabLayoutView inflates its
 * own tab views and keeps tabs and pages in step with two listeners of its own. Only that custom
 * path restyles tabs on selection and forwards events to the listeners stored by
 * addOnTabSelectedListener and setViewPagerOnPageChangeListener. clear empties the fragment cache,
 * titles, tabs and listeners so the view can be filled again.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.base.BaseFragmentAdapter;
import net.elrotia.shop.base.BaseViewPagerAdapter;
import net.elrotia.shop.databinding.ViewTabViewPageBinding;
import net.elrotia.shop.utils.CommonUtils;
import net.elrotia.shop.utils.UIUtils;
import com.google.android.material.tabs.TabLayout;

public class TabViewPageLayout extends BaseCustomView<ViewTabViewPageBinding> {
    public TabLayout                          tabLayout;
    public BaseViewPagerAdapter               pageAdapter;
    public BaseFragmentAdapter                fragmentAdapter;
    public List                               titles;
    /**
     * Color resource IDs, resolved through UIUtils.getColor each time a tab is restyled, so a
     * change applies from the next selection change.
     */
    public int                                selectTabTextColor   = R.color.tabColor;
    public int                                unselectTabTextColor = R.color.black_33;
    public TabLayout.OnTabSelectedListener    tabSelectedListener;
    public ViewPager.OnPageChangeListener     pageChangeListener;
    public FragmentManager                    fragmentManager;
    /**
     * indicatorCustom and indicatorRes must be set before custom tabs are built: createTabView
     * reads indicatorRes once, and loads it only when it is above 0.
     */
    public boolean                            indicatorCustom;
    public boolean                            boldSelectionDisabled = false;
    public int                                indicatorRes;
    public TabViewPageLayout(Context context) {
        super(context);
    }
    public TabViewPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public int getLayoutId() {
        return R.layout.view_tab_view_page;
    }
    @Override
    public void initData(Context context) {
    }
    @Override
    public void initEvent(Context context) {
    }
    @Override
    public void initView(Context context, View rootView, AttributeSet attrs) {
    }
    @Override
    public void initView(Context context, AttributeSet attrs) {
        // The TabLayout is given this view's attributes, so tab attributes written on this view in
        // XML style it too.
        tabLayout = new TabLayout(context, attrs);
        tabLayout.setId(R.id.baseTabViewPageLayout);
        LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tabLayoutParams.height = (int) UIUtils.getResource().getDimension(R.dimen.dp_48);
        // Index 0 puts the tabs first in the app bar, ahead of whatever the layout already holds
        // there.
        mBinding.appbarLayout.addView(tabLayout, 0, tabLayoutParams);
    }

    public void setOffscreenPageLimit(int limit) {
        mBinding.viewPage.setOffscreenPageLimit(limit);
    }

    /**
     * Despite the name this only replaces one stored listener; it is not added to tabLayout and is
     * called only by the forwarding listener that setCustomViewTabLayoutView registers, which
     * reads it at event time, so it may be set before or after.
     */
    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener defaultListener) {
        tabSelectedListener = defaultListener;
    }

    //viewpager监听事件
    public void setViewPagerOnPageChangeListener(ViewPager.OnPageChangeListener defaultListener) {
        // As with the tab listener, only the pager listener registered in
        // setCustomViewTabLayoutView forwards to this one.
        pageChangeListener = defaultListener;
    }

    public void clear() {
        // With the List setters titles is the caller's own list, so clearing it here empties that
        // list too.
        CommonUtils.clearFragmentCache(fragmentManager, fragmentAdapter);
        if (titles != null) titles.clear();
        if (tabLayout != null) {
            // This also removes the listeners the fill methods added, so a later fill registers
            // its own without stacking on old ones.
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.removeAllTabs();
        }
        mBinding.viewPage.clearOnPageChangeListeners();
    }
    /**
     * TabLayout builds one plain tab per page from the adapter's page titles, so these tabs have
     * no custom view and updateTabTextView cannot be used on them.
     */
    public final void setupViewPager(FragmentActivity fragmentActivity, List titles, List fragments) {
        this.titles = titles;
        this.fragmentManager = fragmentActivity.getSupportFragmentManager();
        // This adapter is kept in fragmentAdapter, so getFragmentAdapter and
        // notifyFragmentAdapterDataSetChanged reach it on this path.
        fragmentAdapter = new BaseFragmentAdapter(fragmentActivity.getSupportFragmentManager(), titles, fragments);
        mBinding.viewPage.setAdapter(fragmentAdapter);
        //绑定tablayout和viewpage
        tabLayout.setupWithViewPager(mBinding.viewPage);
    }

    public void setFragmentViewPageData(FragmentActivity fragmentActivity, List fragments) {
        setupViewPager(fragmentActivity, null, fragments);
    }
    public void setFragmentViewPageData(FragmentActivity fragmentActivity, String[] titles, List fragments) {
        // The array is copied into an ArrayList because Arrays.asList returns a fixed-size list,
        // and clear() calls titles.clear() on it.
        setupViewPager(fragmentActivity, titles == null ? null : new ArrayList<>(Arrays.asList(titles)), fragments);
    }
    public void setFragmentViewPageData(FragmentActivity fragmentActivity, List titles, List fragments) {
        setupViewPager(fragmentActivity, titles, fragments);
    }

    public void setCustomViewTabLayoutView(FragmentActivity fragmentActivity, List titles, List fragments) {
        setCustomViewTabLayoutView(fragmentActivity.getSupportFragmentManager(), titles, fragments);
    }
    /**
     * titles must be non-null and hold CharSequence values, one per page; the fragment adapter
     * gets no titles, since tab text comes from the custom views.
     */
    public void setCustomViewTabLayoutView(FragmentManager fragmentManager, List titles, List fragments) {
        this.titles = titles;
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = getTabLayout().newTab().setCustomView(createTabView(i));
            ((View) tab.getCustomView().getParent()).setTag(i);
            getTabLayout().addTab(tab);
        }
        this.fragmentManager = fragmentManager;
        fragmentAdapter = new BaseFragmentAdapter(fragmentManager, fragments);
        mBinding.viewPage.setAdapter(fragmentAdapter);
        // The first tab added to an empty TabLayout is selected at once, before the tab listener
        // below exists, so its selected style is applied here by hand; this needs at least one
        // title.
        updateTabTextView(getTabLayout().getTabAt(0), true);
        mBinding.viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null)
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            @Override
            public void onPageSelected(int position) {
                // Needs a tab at every page index, since getTabAt returns null past the last tab;
                // selecting it runs onTabSelected below, which restyles it and points the pager at
                // the page already showing.
                getTabLayout().getTabAt(position).select();
                if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        });
        getTabLayout().addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
                // Tab taps reach the pager only through this call, since this path never calls
                // setupWithViewPager.
                mBinding.viewPage.setCurrentItem(tab.getPosition());
                if (tabSelectedListener != null) tabSelectedListener.onTabSelected(tab);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
                if (tabSelectedListener != null) tabSelectedListener.onTabUnselected(tab);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tabSelectedListener != null) tabSelectedListener.onTabReselected(tab);
            }
        });
    }

    /**
     * Inflated with no parent and filled from titles at the given position, which must already be
     * set; the image gets a drawable only when indicatorCustom is on and indicatorRes is above 0.
     */
    public final View createTabView(int position) {
        View customTabLayout = LayoutInflater.from(getContext()).inflate(R.layout.base_tab_layout, null);
        TextView textView = (TextView) customTabLayout.findViewById(R.id.tv_title);
        textView.setText((CharSequence) titles.get(position));
        ImageView imageView = (ImageView) customTabLayout.findViewById(R.id.iv_image);
        if (indicatorCustom) {
            if (indicatorRes > 0) {
                imageView.setImageResource(indicatorRes);
            }
        }
        return customTabLayout;
    }

    public void setIndicatorCustom(boolean indicatorCustom) {
        this.indicatorCustom = indicatorCustom;
    }
    public void setIndicator(int indicatorRes, int height) {
    }
    public void setIndicatorRes(int indicatorRes) {
        this.indicatorRes = indicatorRes;
    }

    public void updateTabTextView(int position, boolean isSelect) {
        updateTabTextView(getTabLayout().getTabAt(position), isSelect);
    }
    public void disableTheSelectionOfBold(boolean boldSelectionDisabled) {
        this.boldSelectionDisabled = boldSelectionDisabled;
    }
    public void setSelectTabTextColor(@ColorRes int selectTabTextColor) {
        this.selectTabTextColor = selectTabTextColor;
    }

    public void setUnSelectTabTextColor(@ColorRes int unselectTabTextColor) {
        this.unselectTabTextColor = unselectTabTextColor;
    }

    /**
     * Works only on tabs whose custom view came from createTabView. Example: selected with
     * boldSelectionDisabled false gives bold 18 text in selectTabTextColor; with it true the
     * selected tab keeps normal 14 text and only its color changes.
     */
    public void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_title);
        ImageView ivImage = tab.getCustomView().findViewById(R.id.iv_image);
        tabTextView.setTypeface(Typeface.defaultFromStyle((isSelect && !boldSelectionDisabled) ? Typeface.BOLD : Typeface.NORMAL));
        tabTextView.setTextColor(UIUtils.getColor(isSelect ?selectTabTextColor : unselectTabTextColor));
        tabTextView.setTextSize((isSelect && !boldSelectionDisabled) ? 18 : 14);
        // The indicator image shows on the selected tab only when indicatorCustom is on, and is
        // hidden on every tab otherwise.
        if (indicatorCustom) {
            ivImage.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        } else ivImage.setVisibility(View.GONE);
    }

    public void setTabGravity(int gravity) {
        getTabLayout().setTabGravity(gravity);
    }
    public void setTabLayoutModel(int tabMode) {
        tabLayout.setTabMode(tabMode);
    }
    public void setTabLayoutVisibility(boolean visibility) {
        if (tabLayout != null) tabLayout.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Hides the whole app bar, tabs included, and calls disableSliding with true while hidden and
     * false when shown.
     */
    public void setTagsVisibility(boolean show) {
        mBinding.appbarLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) mBinding.viewPage.disableSliding(false);
        else mBinding.viewPage.disableSliding(true);
    }
    /**
     * rootView is a layout resource ID, inflated anew on each getRootView call; titles is the
     * captured argument, not the field, so clear() leaves it alone, and it must cover every page
     * index.
     */
    public void setViewPageData(int rootView, List titles, List fragments) {
        pageAdapter = new BaseViewPagerAdapter(fragments) {
            @Override
            public View getRootView() {
                return View.inflate(TabViewPageLayout.this.getContext(), rootView, null);
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return (CharSequence) titles.get(position);
            }
        };
        mBinding.viewPage.setAdapter(pageAdapter);
        //绑定tablayout和viewpage
        tabLayout.setupWithViewPager(mBinding.viewPage);
    }
    /**
     * Only pageAdapter, set by setViewPageData, is affected; before that call these methods do
     * nothing.
     */
    public void setPageAdapterItemDecorator(BaseViewPagerAdapter.BaseViewPageItemDecorator itemDecorator) {
        if (pageAdapter != null) pageAdapter.setItemDecorator(itemDecorator);
    }
    public void setPageAdapterItemPresenter(BaseViewPagerAdapter.BaseViewPageItemPresenter itemPresenter) {
        if (pageAdapter != null) pageAdapter.setItemPresenter(itemPresenter);
    }
    public void notifyPageAdapterDataSetChanged() {
        if (pageAdapter != null) pageAdapter.notifyDataSetChanged();
    }
    public void notifyFragmentAdapterDataSetChanged() {
        if (fragmentAdapter != null) fragmentAdapter.notifyDataSetChanged();
    }
    public ViewPager getViewPager() {
        return mBinding.viewPage;
    }
    public void setCurrentItem(int position) {
        mBinding.viewPage.setCurrentItem(position);
    }
    public BaseFragmentAdapter getFragmentAdapter() {
        return fragmentAdapter;
    }
    public TabLayout getTabLayout() {
        return tabLayout;
    }

}
