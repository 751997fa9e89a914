/*
 * Hosts two tabs, Refund and Aftersale, in a ViewPager driven by a MagicIndicator tab strip.
 * initView reads the "TO_AFTERSALE_PAGE" extra before calling initMagicIndicator, because that
 * method uses it to choose the opening tab. mTabs supplies the tab count and titles to the
 * navigator adapter and the page count to MyPagerAdapter, keeping the strip and pager the same
 * length. On API 23 and above the status bar is set to white with dark icons.
 */
package net.elrotia.shop.ui.aftersale;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.ui.BaseActivity;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 退款和售后
 */
public class RefundAftersaleActivity extends BaseActivity {


    private ViewPager mViewPager;

    /**
     * 初始化视图
     */
    protected void initView() {
        setContentView(R.layout.activity_refund_aftersale);
        TextView tvTitle= findViewById(R.id.tv_title);
        tvTitle.setText("Refund Aftersale");
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        // These fields are declared further down the class but must be assigned here before
        // initMagicIndicator runs.
        mMagicIndicator = findViewById(R.id.indicator_after_sale);
        mViewPager = findViewById(R.id.vp_order_pager);

        // If reading the extra throws, the error is logged and mToAftersalePage stays false, so
        // the screen opens on the Refund tab.
        try {
            mToAftersalePage = getIntent().getBooleanExtra("TO_AFTERSALE_PAGE", false);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

        initMagicIndicator();

		// SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so both calls sit behind this check;
		// the flag keeps status bar icons visible on the white bar.
		if (Build.VERSION.SDK_INT >= 23) {
			StatusBarUtil.setColor(this, getResources().getColor(R.color.color_white), 0);
			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
	                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
    }

    MagicIndicator mMagicIndicator;
    boolean mToAftersalePage;

    /**
     * Order matters: index 0 is Refund and index 1 Aftersale, matching MyPagerAdapter.getItem and
     * the initial page chosen from mToAftersalePage.
     */
    private String[] mTabs = new String[]{"Refund", "Aftersale"};

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_money));
                colorTransitionPagerTitleView.setMinimumWidth(150);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                colorTransitionPagerTitleView.setText(mTabs[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to that title's index; the strip follows
                        // through the ViewPagerHelper binding.
                        mViewPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line's width follows the edges of the selected title rather than a fixed
                // length.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight(8);
                indicator.setRoundRadius(4);
                indicator.setColors(getResources().getColor(R.color.color_money));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The current item is set only after the adapter, since the pager has no pages to select
        // before that; mToAftersalePage true opens index 1.
        mViewPager.setCurrentItem(mToAftersalePage ? 1 : 0, true);
    }


    /**
     * 初始化数据
     */
    protected void initData() {

    }


    public class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTabs.length;
        }

        @Override
        public Fragment getItem(int i) {
            // Index 0 returns the refund fragment and any other index the after-sale one; with two
            // tabs that is only index 1.
            if (i == 0) {
                return RefundFragment.newInstance();
            } else {
                return AfterSaleFragment.newInstance();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager to treat every page as changed, dropping and
            // re-instantiating them all whenever notifyDataSetChanged is called.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every page reports the same title; the visible labels come from mTabs through the
            // navigator adapter, not from here.
            return "title";
        }

    }

    @Override
	public void onClick(View v) {
		// The back icon closes the screen; every click, back or not, is also passed to the
		// analytics tracker.
		if (v.getId() == R.id.iv_back) {
			this.finish();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
