/*
 * Shows flash-sale scenes as tabs over a ViewPager, with one FlashSaleFragment per scene. initData
 * calls loadDatas, which calls getTimeData to GET the flashsales endpoint with size 40 and parse
 * the reply into FlashSaleNewResult. On success the scenes are kept in mScenes and initPager
 * builds the adapter and tabs, which read mScenes directly. LoadPage shows the loading page, the
 * error page (whose retry repeats the request) or the content. onPause removes any pending
 * calcTimeRunnable from the application handler.
 */
package net.elrotia.shop;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kili.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.bean.FlashSaleNewResult;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.http.MyStringCallback;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.PagerSlidingTabStrip;

import okhttp3.Call;

public class FlashSaleActivity extends BaseActivity {
    private static final long DELAY_TIME = 10 * 1000;
    private DisplayMetrics dm;
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private MyPagerAdapter adapter;
    private LoadPage mLoadPage;
    private List<FlashSaleNewResult.Scene> mScenes;
    private long currentMilis;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_flashsale);
        dm = getResources().getDisplayMetrics();
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.title_flash_sale));
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        // Keeps three pages on each side of the current one alive, so neighbouring scene fragments
        // are not destroyed while swiping.
        pager.setOffscreenPageLimit(3);
        iv_back.setOnClickListener(this);
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadDatas();
            }
        });
        mLoadPage.switchPage(0);
    }

    /**
     * mScenes must be non-null before this runs. A new adapter is created on every call and bound
     * to the tab strip. The loop does not stop at the first match, so the last scene with show set
     * wins: flags false, true, true select item 2. With no match the pager stays at item 0.
     */
    private void initPager(){
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabs.setViewPager(pager,null);
        for (int i = 0;i<mScenes.size() ;i++ ) {
            FlashSaleNewResult.Scene mScene = mScenes.get(i);
            if(mScene.show){
                pager.setCurrentItem(i);
            }
        }
    }

    @Override
    protected void initData() {
        loadDatas();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    public void loadDatas() {
        getTimeData();
    }

    private Runnable calcTimeRunnable = new Runnable() {
        @Override
        public void run() {
            calcPromotionTime();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is shared application-wide, so a pending run is removed explicitly when this
        // screen pauses.
        MyShopApplication.getHandler().removeCallbacks(calcTimeRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getTimeData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("size", "40");
        String url = KiliUtils.getNewApiUrl("/v1/siteCode/flashsales");
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e("onError: " + e.getMessage() + "---" + e.getCause());
                        mLoadPage.switchPage(1);
                    }

                    // A null result or null scenes switches to the error page. An empty scenes
                    // list still builds a pager with no pages. Any exception during parsing or
                    // pager setup also ends on the error page.
                    @Override
                    public void onResponse(String response) {
                        LogUtils.e("response: " + response);
                        try {
                            FlashSaleNewResult flashSaleNewResult = new Gson().fromJson(response, FlashSaleNewResult.class);
                            if (flashSaleNewResult==null){
                                mLoadPage.switchPage(1);
                                return;
                            }
                            // Content is shown before scenes is checked, so a null scenes list
                            // switches straight on to the error page.
                            mLoadPage.switchPage(3);
                            mScenes = flashSaleNewResult.scenes;
                            if (mScenes==null){
                                mLoadPage.switchPage(1);
                                return;
                            }

                            initPager();
                        }catch (Exception e){

                            e.printStackTrace();
                            mLoadPage.switchPage(1);
                        }

                    }
                });
    }


    private void calcPromotionTime() {

    }

    /**
     * Reads mScenes on every call, so it reflects the list assigned by the last successful
     * response. Tab titles come from each scene's hour, and getPageStatus gives its text.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        public String getPageStatus(int position){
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
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every current page as removed when the data set
            // changes, so pages are placed again from the adapter.
            return POSITION_NONE;
        }
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet,
            // and each one is built from the scene at that index.
            return FlashSaleFragment.newInstance(mScenes.get(position));
        }
    }

}
