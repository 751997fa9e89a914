/*
 * Lists flash-sale time slots as tabs, with one pager page per slot. initView wires the views and
 * a retry listener on the LoadPage, and initData fetches the slot list from the flashsales
 * endpoint. The parsed scenes go into mScenes, which the pager adapter reads by position to title
 * each tab with its hour and to build one FlashSaleFragment per slot. The LoadPage goes to page 3
 * once a reply parses, and to page 1 on any network or parse failure or when there are no scenes.
 */
package net.elrotia.shop.ui.promotion;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.FlashSaleNewResult;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.http.MyStringCallback;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.PagerSlidingTabStrip;

import okhttp3.Call;

@Deprecated
public class FlashSaleActivity extends BaseActivity {

    private LoadPage mLoadPage;
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private DisplayMetrics dm;
    private MyPagerAdapter adapter;
    private List<FlashSaleNewResult.Scene> mScenes;
    /**
     * onPause removes any pending post of this runnable from the application-wide handler, so
     * nothing queued runs once the screen is paused.
     */
    private Runnable calcTimeRunnable = new Runnable() {
        public void run() {
            calcPromotionTime();
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_flashsale);
        dm = getResources().getDisplayMetrics();
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.title_flash_sale));
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        // Keeps up to three pages on each side of the current one alive, so neighbouring slot
        // fragments keep their loaded lists instead of being rebuilt and refetched when the user
        // swipes.
        pager.setOffscreenPageLimit(3);
        iv_back.setOnClickListener(this);

        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        // A retry from the LoadPage returns it to page 0 and repeats the whole slot fetch.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadDatas();
            }
        });
        mLoadPage.switchPage(0);
    }

    private void initPager() {
        //init PagerSlidingTabStrip and viewpager here
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabs.setViewPager(pager, null);
        // Later matches overwrite earlier ones, so the last scene flagged show is selected. For
        // example, flags false, true, true select item 2, and with no flag set the pager stays on
        // item 0.
        for (int i = 0; i < mScenes.size(); i++) {
            if (mScenes.get(i).show) {
                pager.setCurrentItem(i);
            }
        }
    }

    @Override
    protected void initData() {
        loadDatas();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void loadDatas() {
        getTimeData();
    }


    @Override
    protected void onPause() {
        super.onPause();
        MyShopApplication.getHandler().removeCallbacks(calcTimeRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getTimeData() {
        HashMap<String, String> params = new HashMap<>();
        String time_url = KiliUtils.getNewApiUrl("/v1/siteCode/flashsales");
        // Sent with an empty parameter map, and only the scenes of the reply are used here.
        OkHttpUtils.get().url(time_url).params(params).build().execute(new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("onError: " + e.getMessage() + "---" + e.getCause());
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e("response: " + response);
                try {
                    FlashSaleNewResult flashSaleTimeDataResult = new Gson().fromJson(response, FlashSaleNewResult.class);
                    if (flashSaleTimeDataResult != null) {
                        // Page 3 is shown as soon as the reply parses, and page 1 below replaces
                        // it if the reply has no scenes.
                        mLoadPage.switchPage(3);
                        mScenes = flashSaleTimeDataResult.scenes;
                        if (mScenes != null) {
                            initPager();
                        } else {
//                            if get failure time return
                            mLoadPage.switchPage(1);
                        }
                    } else {
                        mLoadPage.switchPage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }

            }
        });
    }

    private void calcPromotionTime() {
    }


    /**
     * Reads mScenes afresh on every call, so the list must be set before the adapter is attached
     * and must not change size without notifying the adapter.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public String getPageStatus(int position) {
            return mScenes.get(position).text;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mScenes.get(position).hour;
        }

        @Override
        public int getCount() {
            return mScenes.size();
        }

        @Override
        public Fragment getItem(int position) {
            return FlashSaleFragment.newInstance(mScenes.get(position));
        }


        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

}
