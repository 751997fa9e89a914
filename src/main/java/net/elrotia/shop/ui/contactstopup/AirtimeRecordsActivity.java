/*
 * Screen with two tabs, invited and withdraw airtime records, where each page is an
 * AirtimeRecordsFragment. initView builds the views and the MagicIndicator tab strip. The strip,
 * its click handlers and the pager adapter all read the tabs array, so the array's length sets the
 * page count. ViewPagerHelper keeps the indicator in step with swipes, and a tab click moves the
 * pager to that page.
 */
package net.elrotia.shop.ui.contactstopup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.ui.BaseActivity;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class AirtimeRecordsActivity extends BaseActivity {
    private MagicIndicator mRecordsIndicator;
    private ViewPager mViewpager;
    private ImageView mIvBack;
    /**
     * The index in this array is the page position used by both the navigator and MyPagerAdapter.
     */
    private String[] tabs = {
            "Invited Records",
            "Withdraw Records",
    };
    private TextView mTvTitle;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_airtime_records);
        mRecordsIndicator = findViewById(R.id.indicator_airtime_records);
        mViewpager = findViewById(R.id.viewpager_airtime_records);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("My Airtime Records");
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        initMagicIndicator();
    }

    @Override
    protected void initData() {

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width instead of making them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setText(tabs[index]);
                // index is final so each click listener captures its own tab position.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is as wide as the title text. A radius of 4 on a height of 8 gives
                // fully rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(8);
                indicator.setRoundRadius(4);
                return indicator;
            }
        });
        mRecordsIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mRecordsIndicator, mViewpager);
        // The tab text comes from tabs through the navigator adapter, not from this adapter's page
        // titles.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged treat all pages as changed, so they
            // are rebuilt.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 fills only the first argument, and every other position fills only the
            // second.
            if (position == 0) {
                return AirtimeRecordsFragment.newInstance("InvitedRecords", "");
            } else {
                return AirtimeRecordsFragment.newInstance("", "WithdrawRecords");
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every page returns the same fixed text; the visible tab titles are set in
            // getTitleView.
            return "title";
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled, but every click is still tracked.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
