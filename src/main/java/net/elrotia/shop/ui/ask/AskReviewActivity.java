/*
 * Shows three tabs, each holding an AskReviewFragment set up with TYPEKEY 1, 2 or 3 in that order,
 * paged through a ViewPager. The titles and fragments are passed to AskReviewPageAdapter by index,
 * and the TabLayout is linked to the pager. Tab selections and the back click are reported to
 * analytics.
 */
package net.elrotia.shop.ui.ask;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.ask.AskReviewPageAdapter;
import net.elrotia.shop.ui.BaseActivity;

public class AskReviewActivity extends BaseActivity {
    private ViewPager vpAskReview;
    private TabLayout tablayout;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index i labels the fragment added with TYPEKEY i + 1, so "My Questions" is type 1.
     */
    private String[] titleLists = {"My Questions", "To be Answer", "My Answers"};
    private ImageView iv_back;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ask_review);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        vpAskReview = (ViewPager) findViewById(R.id.vpAskReview);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        initFragment();
    }

    private void initFragment() {
        // The order of these calls sets each fragment's tab position, which must line up with
        // titleLists.
        addFragment(1);
        addFragment(2);
        addFragment(3);
        AskReviewPageAdapter pageAdapter = new AskReviewPageAdapter(getSupportFragmentManager());
        pageAdapter.setTitles(titleLists);
        pageAdapter.setFragments(fragmentList);
        vpAskReview.setAdapter(pageAdapter);
        // Linked after the adapter is set, so the tabs are built from the adapter's pages.
        tablayout.setupWithViewPager(vpAskReview);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Each fragment reads its type from the "TYPEKEY" argument in the Bundle set here.
     */
    private void addFragment(int type) {
        AskReviewFragment askReviewFragment = new AskReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPEKEY", type);
        askReviewFragment.setArguments(bundle);
        fragmentList.add(askReviewFragment);
    }

    @Override
    protected void initData() {
        setTab();
    }

    private void setTab() {
        // Added in initData, after initView has created the tab layout. Only selection does
        // anything: it reports the tab to analytics.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
