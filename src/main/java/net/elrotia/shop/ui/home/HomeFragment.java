/*
 * Drives a shop home screen: loadUIData posts the current page to the home endpoint, and on page 1
 * the response rebuilds a list header with a main banner, a flash-sale strip with a countdown,
 * today's-deal pages, brand pages, hot categories and new arrivals, while rec_list goods fill the
 * list below and later pages append to it. Pull-to-refresh resets to page 1, load-more advances
 * curPage, and LoadPage states follow each request. Scroll position, on-screen visibility and the
 * fragment lifecycle start and stop the two auto-rotating carousels through shared banner fields.
 * A separate splash-info request, made only once a city has been chosen, drives a pop-up ad, a
 * side entry icon, the cached splash image and a top icon on the host activity.
 */
package net.elrotia.shop.ui.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.kili.okhttp.OkHttpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.MainFragmentManager;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BrandHomeAdapter;
import net.elrotia.shop.adapter.CategoryHomeAdapter;
import net.elrotia.shop.adapter.FlashSaleAdapterHome;
import net.elrotia.shop.adapter.GoodsHomeAdapter;
import net.elrotia.shop.adapter.GoodsNewArrivalHomeAdapter;
import net.elrotia.shop.adapter.TodayDealHomeAdapter;
import net.elrotia.shop.bean.Banner;
import net.elrotia.shop.bean.Brand;
import net.elrotia.shop.bean.CategoryHome;
import net.elrotia.shop.bean.FlashGoods;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.Home;
import net.elrotia.shop.bean.PopUpAdv;
import net.elrotia.shop.bean.SplashInfo;
import net.elrotia.shop.common.CommonCode;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.promotion.FlashSaleActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.part.goods.activity.GoodsListActivity;
import com.elrotia.data.track.TrafficSourceTrackBean;
import net.elrotia.shop.callback.PopUpAdvCallBack;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyCountDownTextView;
import net.elrotia.shop.view.MyGridView;
import net.elrotia.shop.view.MyHomeCountDownView;
import net.elrotia.shop.view.MyListView;
import net.elrotia.shop.view.PopUpAdvDialog;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

/**
 * Listens for the back-to-top click and for XListView pull-refresh and load-more events. Header
 * views are rebuilt on each page-1 response, so the view fields below point at the current
 * header's widgets.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener,XListView.IXListViewListener {

    private ImageView ivBack2top;//返回按钮
    private MyHomeCountDownView mHcvHomeFlashSaleTime;//限时抢购显示时间 HomeCountDownView
    private ImageView ivHomeActivityEntry;//右侧缩进式活动入口 ImageView
    private XListView xlvHome;//XListView
    private LoadPage mLoadPage;//LoadPage
    private GoodsHomeAdapter mLikeGoodsAdapter;
    private View hearView;//顶部布局
    private ConvenientBanner icbHomeAdv;
    private ConvenientBanner icbHomeBrand;
    private ConvenientBanner icbHomeTodayDeal;
    private LinearLayout llHomeNewArrival;
    /**
     * Replaced by every successful response, including load-more pages. Only a page-1 response is
     * used to build the header.
     */
    private Home mHomeData;
    /**
     * Sent as "curpage". It is set back to 1 on refresh and when the flash-sale countdown ends,
     * and onLoadMore raises it by one before its request.
     */
    private int curPage =1;//当前页面

    /**
     * The same list object is handed to GoodsHomeAdapter. Page 1 clears it and later pages add to
     * it, so changes show up through notifyDataSetChanged without a new adapter.
     */
    private List<Goods> recGoods = new ArrayList<Goods>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before either load, because the response callbacks use xlvHome and
        // mLoadPage. Both loads are asynchronous, so their callbacks can arrive in either order.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initView(view);
        loadAdInfo();
        loadUIData();
        return view;
    }



    public void initView(View view){

        initLoadPage(view);
        xlvHome = (XListView) view.findViewById(R.id.xlv_home);

        // Load-more stays off until a response reports hasmore.
        xlvHome.setPullRefreshEnable(true);
        xlvHome.setXListViewListener(this);
        xlvHome.setPullLoadEnable(false);
        //setRefreshTime
        KiliUtils.setRefreshTime(xlvHome);
        ivBack2top = (ImageView) view.findViewById(R.id.iv_home_back2top);
        ivHomeActivityEntry = (ImageView) view.findViewById(R.id.iv_home_activity_entry);
        ivBack2top.setOnClickListener(this);
        xlvHome.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The main banner auto-rotates only while the list sits at its first position, and
                // it stops as soon as that position scrolls away.
                if(firstVisibleItem == 0){
                    advBannerStartTurn();
                }else{
                    advBannerStopTurn();
                }
                // The back-to-top button shows from the third list position on. Positions 0 and 1
                // keep it hidden.
                if(firstVisibleItem > 1) {
                    ivBack2top.setVisibility(View.VISIBLE);
                } else {
                    ivBack2top.setVisibility(View.GONE);
                }
                // Runs on every scroll callback, so the today's-deal carousel is started and
                // stopped as it enters and leaves the screen.
                checkTodayDeal();
            }
        });
    }

    /**
     * 检测图片轮播
     */
    private void checkTodayDeal() {
        // The carousel check runs only while the new-arrival block is shown. getGlobalVisibleRect
        // returns true if any part of the deal carousel is on screen. Exceptions are printed and
        // the carousel state is left as it was.
        try {
            if(llHomeNewArrival!=null&&llHomeNewArrival.isShown()){
                Rect rect = new Rect();
                boolean localVisibleRect =icbHomeTodayDeal.getGlobalVisibleRect(rect);
                if(localVisibleRect){
                    todayDealStartTurn();
                }else{
                    todayDealStopTurn();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 记录第一次可见日志
     */
    private boolean isPreNewArrivalVisible = false;
    private void trackNewArrival() {
        try {
            if(llHomeNewArrival!=null&&llHomeNewArrival.isShown()){
                Rect rect = new Rect();
                boolean localVisibleRect =llHomeNewArrival.getGlobalVisibleRect(rect);
                if(localVisibleRect){
                    //第一次记录
                    if(!isPreNewArrivalVisible){
                        LogUtils.e("trackNewArrival------");
                        for (int i = 0; i < mHomeData.new_arrival_list.size(); i++) {
                            KiliTracker.getInstance().trackGoodsView("recommendation", "home_page", "new_arrivals", (i+1)+"", "goods_detail");
                        }
                    }
                }
                //保存状态
                isPreNewArrivalVisible = localVisibleRect;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Wires the main banner on the given header. With no ads it is hidden and left unconfigured,
     * and the later restart helpers then rely on its isCanLoop check.
     */
    private void initAdvView(View view, final Home home) {
        icbHomeAdv = (ConvenientBanner) view.findViewById(R.id.icb_home_adv);
        if(home.adv_list==null||home.adv_list.size()==0){
            icbHomeAdv.setVisibility(View.GONE);
            return;
        }
        icbHomeAdv.setVisibility(View.VISIBLE);
        icbHomeAdv.setPages(new CBViewHolderCreator<LocalBannerHolderView>() {
            @Override
            public LocalBannerHolderView createHolder() {
                return new LocalBannerHolderView();
            }
        }, home.adv_list)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator_home_u, R.drawable.ic_page_indicator_home})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Uses a 5000 ms interval, the same value the restart helpers use for this banner.
        icbHomeAdv.startTurning(5000);
        icbHomeAdv.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tracked index is 1-based, so page position 0 is reported as "1".
                String index = (position + 1) + "";
                KiliTracker.getInstance().trackGoodsView("banner", "home_page", "main_banner", index, "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

        });
        // Logs the page shown first, since no page change has happened for it yet.
        KiliTracker.getInstance().trackGoodsView("banner", "home_page", "main_banner", "1", "");
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the response clear recGoods and rebuild the whole header.
        curPage = 1;
        loadUIData();
        //setRefreshTime
        KiliUtils.setRefreshTime(xlvHome);
    }

    @Override
    public void onLoadMore() {
        curPage = curPage+1;
        loadUIData();
    }

    /**
     * 初始化LoadPage
     */
    private void initLoadPage(View view) {
        // LoadPage is put in state 0 here and before each retry. Responses later move it to 3 on
        // the success path or to 1 on failure.
        mLoadPage = (LoadPage) view.findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadUIData();
            }
        });
        mLoadPage.switchPage(0);
    }

    /**
     * Shared by first load, refresh, load-more, LoadPage retry and the flash-sale timeout. What it
     * does with the response depends on curPage at the moment the response arrives.
     */
    public void loadUIData(){
        Map<String,String> params = new HashMap<>(10);
        // "page" is always "10", "curpage" carries the page number, and "key" carries the login
        // key.
        params.put("page","10");
        params.put("curpage",curPage+"");
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().params(params).url(Constant.URL_HOME).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Any network failure stops the refresh animation and shows LoadPage state 1,
                // whichever page was being requested.
                xlvHome.stopRefresh();
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    xlvHome.stopRefresh();
                    // State 3 is set before the checks below, which may switch it back to 1.
                    mLoadPage.switchPage(3);
                    if(result.hasError()){
                        if(!KiliUtils.isEmpty(result.error))  ToastUtil.toast(result.error);
                        //返回数据异常
                        mLoadPage.switchPage(1);
                        return;
                    }
                    // Gson returns null for null or empty JSON, so both the parsed object and the
                    // raw string are checked before any field is used.
                    mHomeData = new Gson().fromJson(result.datas, Home.class);
                    if(mHomeData == null|| KiliUtils.isEmpty(result.datas)){
                        //返回数据为空
                        mLoadPage.switchPage(1);
                        return;
                    }

                    // The server's hasmore flag alone decides whether the load-more footer is
                    // active.
                    if(result.hasmore) {
                        xlvHome.setPullLoadEnable(true);
                    } else {
                        xlvHome.setPullLoadEnable(false);
                    }

                    // On page 1 the old header is removed and a new one is inflated and filled,
                    // one section at a time. It is added before initRecommendGoods calls
                    // setAdapter, since ListView before API 19 only accepts headers added before
                    // an adapter is set.
                    if(curPage == 1){
                        recGoods.clear();
                        if(hearView != null) xlvHome.removeHeaderView(hearView);
                        // Inflated against xlvHome for its layout params but not attached, because
                        // addHeaderView attaches it.
                        hearView = LayoutInflater.from(getContext()).inflate(R.layout.header_home, xlvHome, false);
                        //设置头部数据
                        initAdvView(hearView, mHomeData);
                        initFlashSale(hearView,mHomeData);
                        initTodayDeal(hearView,mHomeData);
                        initBrand(hearView,mHomeData);
                        initHotCategory(hearView,mHomeData);
                        initNewArrival(hearView,mHomeData);
                        xlvHome.addHeaderView(hearView);
                        if(mHomeData.rec_list != null && mHomeData.rec_list.size()>0){
                            recGoods.addAll(mHomeData.rec_list);
                        }
                        initRecommendGoods();
                    } else {
                        // Later pages only append and refresh the adapter created for page 1. An
                        // empty rec_list changes nothing.
                        if(mHomeData.rec_list != null && mHomeData.rec_list.size()>0){
                            recGoods.addAll(mHomeData.rec_list);
                            mLikeGoodsAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    // Any exception while building the UI shows LoadPage state 1, the same as an
                    // error response.
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    /**
     * Assigns llHomeNewArrival, which checkTodayDeal uses as its visibility gate. The section is
     * hidden when there are no new arrivals.
     */
    private void initNewArrival(final View view, final Home home) {
        llHomeNewArrival = (LinearLayout) view.findViewById(R.id.ll_home_new_arrival);
        MyGridView gvHomeNewArrival = (MyGridView) view.findViewById(R.id.gv_home_new_arrival);
        if(home.new_arrival_list==null||home.new_arrival_list.size()==0){
            llHomeNewArrival.setVisibility(View.GONE);
            return;
        }
        llHomeNewArrival.setVisibility(View.VISIBLE);
        gvHomeNewArrival.setAdapter(new GoodsNewArrivalHomeAdapter(getContext(), home.new_arrival_list));
        gvHomeNewArrival.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The grid adapter is built from the same list, so the grid position is the
                    // list index. Tracking uses position + 1, so the first item is reported as
                    // "1".
                    Goods goods = home.new_arrival_list.get(position);
                    Intent it = new Intent(getActivity(),GoodsDetailsActivity.class);
                    it.putExtra("goods_id",goods.goods_id);
                    it.putExtra("trafficSourceType","home");
                    it.putExtra("present","new_arrival");
                    startActivity(it);
                    //埋点
                    KiliTracker.getInstance().trackGoodsClick("selection", "home_page", "new_arrivals", (position + 1) + "", "goods_detail");
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Called after the try block, so the click is still reported even if navigation
                // threw.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

    }

    /**
     * Lays out today's deals as carousel pages of three items each. icbHomeTodayDeal is assigned
     * only when the list is not empty.
     */
    private void initTodayDeal(View view, final Home home) {
        RelativeLayout llTodayDeal = (RelativeLayout) view.findViewById(R.id.ll_home_today_deal);
        if(home.hot_todays_deal==null||home.hot_todays_deal.size()==0){
            llTodayDeal.setVisibility(View.GONE);
            return;
        }
        llTodayDeal.setVisibility(View.VISIBLE);
        icbHomeTodayDeal = (ConvenientBanner) view.findViewById(R.id.icb_home_today_deal);
        view.findViewById(R.id.rl_home_today_deal_more).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("data", KiliUtils.getWholeUrlNew("/promotion"));
                intent.putExtra("title", "Today's Deal");
                startActivity(intent);
                //埋点
                KiliTracker.getInstance().trackGoodsClick("navigation", "home_page", "todays_deal", "", "h5");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        List<List<Goods>> dataList = new ArrayList<>();
        //今日热销每3个一组
        int size = home.hot_todays_deal.size();
        for (int i = 0; i < size; i++) {
            if(i%3==0){
                if(size-i<=3){
                    dataList.add(home.hot_todays_deal.subList(i,size));
                }else{
                    dataList.add(home.hot_todays_deal.subList(i,i+3));
                }
            }
        }
        icbHomeTodayDeal.setPages(new CBViewHolderCreator<LocalTodayDealHolderView>() {
            @Override
            public LocalTodayDealHolderView createHolder() {
                return new LocalTodayDealHolderView();
            }
        }, dataList)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator_home_u, R.drawable.ic_page_indicator_home})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Uses a 3000 ms interval, matching todayDealStartTurn and allBannerStartTurn.
        icbHomeTodayDeal.startTurning(3000);
    }

    /**
     * Splits brands into pages of up to eight, with at most three pages. This banner is never
     * started, so its pages change only when swiped.
     */
    private void initBrand(View view,final Home home) {
        icbHomeBrand = (ConvenientBanner) view.findViewById(R.id.icb_home_brand);
        if(home.brand==null||home.brand.size()==0){
            icbHomeBrand.setVisibility(View.GONE);
            return;
        }
        icbHomeBrand.setVisibility(View.VISIBLE);


        // Examples: 5 brands give one page; 12 give [0,8) and [8,12); 30 give [0,8), [8,16) and
        // [16,24), so brands past index 23 are not shown.
        List<List<Brand>> dataList = new ArrayList<>();
        if(home.brand.size()<=8){
            dataList.add(home.brand);
        }else if(home.brand.size()<=16){
            dataList.add(home.brand.subList(0,8));
            dataList.add(home.brand.subList(8,home.brand.size()));
        }else{
            dataList.add(home.brand.subList(0,8));
            dataList.add(home.brand.subList(8,16));
            int end = home.brand.size()<=24?home.brand.size():24;
            dataList.add(home.brand.subList(16,end));
        }
        icbHomeBrand.setPages(new CBViewHolderCreator<LocalBrandHolderView>() {
            @Override
            public LocalBrandHolderView createHolder() {
                return new LocalBrandHolderView();
            }
        }, dataList)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator_home_u, R.drawable.ic_page_indicator_home})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }


    /**
     * 推荐商品
     *
     */
    private void initRecommendGoods() {
        // A new adapter is built on each page-1 load, wrapping the shared recGoods list.
        mLikeGoodsAdapter = new GoodsHomeAdapter(getContext(), recGoods);
        xlvHome.setAdapter(mLikeGoodsAdapter);
    }

    private void initFlashSale(View view,final Home homeData) {
        // ll_home_flash_sale
         View llFlashSale = view.findViewById(R.id.ll_home_flash_sale);
        // A missing flash_info, an empty combined list or any exception during setup hides the
        // whole block.
        try {
            if(homeData.flash_info==null){
                llFlashSale.setVisibility(View.GONE);
                return;
            }
            llFlashSale.setVisibility(View.VISIBLE);
            final List<FlashGoods> flashGoodsList = new ArrayList<>();
            // fbk goods come first, then gs goods. Either list may be null and is then skipped.
            if(homeData.flash_info.fbk_goods_list!=null)  flashGoodsList.addAll(homeData.flash_info.fbk_goods_list);
            if(homeData.flash_info.gs_goods_list!=null)  flashGoodsList.addAll(homeData.flash_info.gs_goods_list);
            // Assigned before the empty check, so onDestroy can always reach the latest countdown
            // view.
            mHcvHomeFlashSaleTime = (MyHomeCountDownView) view.findViewById(R.id.mhcv_home_flash_sale_time);
            if(flashGoodsList.size()==0){
                llFlashSale.setVisibility(View.GONE);
                return;
            }
            llFlashSale.setVisibility(View.VISIBLE);

            // If the sale is running, the count is end minus now; otherwise it is begin minus now.
            // For example, now_stamp 1000 and end_stamp 4600 give 3600. The long result is cast to
            // int for the view.
            long free = 0;
            //设置时间显示
            if (homeData.flash_info.flash_is_current == 1) {
                //活动已开始,显示剩余时间
                free = homeData.flash_info.end_stamp - homeData.flash_info.now_stamp;
            } else {
                //活动未开始,显示距离开始多少时间
                free = homeData.flash_info.begin_stamp - homeData.flash_info.now_stamp;
            }
            // The boolean tells the view whether it is counting to the sale's end or to its start.
            mHcvHomeFlashSaleTime.startCountDown(homeData.flash_info.flash_is_current == 1, (int) free, new MyCountDownTextView.OnTimeListener() {
                @Override
                public void onTimeEnded() {
                    //等待5秒重新加载数据，然后再改更新
                    new Handler().postDelayed(new Runnable() {
                        // Five seconds after the countdown ends, page 1 is reloaded so the header
                        // picks up the new flash-sale state. The Handler is created on the thread
                        // that delivers onTimeEnded.
                        public void run() {
                            curPage = 1;
                            loadUIData();
                        }
                    }, 5000); //延迟5秒
                }
            });
            llFlashSale.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    enterFlashSaleActivity();
                    KiliTracker.getInstance().trackGoodsClick("navigation", "home_page", "flash_sale","","flash_sale_list");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            RecyclerView  rlvHomeFlashSale = (RecyclerView) view.findViewById(R.id.rlv_home_flash_sale);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlvHomeFlashSale.setLayoutManager(layoutManager);
            FlashSaleAdapterHome adapter = new FlashSaleAdapterHome(getActivity(), flashGoodsList);
            rlvHomeFlashSale.setAdapter(adapter);
            // An item click opens the same flash-sale screen as a click on the block. Only the
            // tracking differs: it reports a 1-based position and target "activity".
            adapter.setOnItemClickLitener(new FlashSaleAdapterHome.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    enterFlashSaleActivity();
                    //埋点
                    KiliTracker.getInstance().trackGoodsClick("navigation", "home_page", "flash_sale", (position + 1) + "", "activity");
                }

            });
        } catch (Exception e){
            e.printStackTrace();
            llFlashSale.setVisibility(View.GONE);
        }
    }

    private void enterFlashSaleActivity() {
        //跳转限时抢购页面
        Intent it = new Intent(getActivity(), FlashSaleActivity.class);
        // Opens the flash-sale screen with extra "type" set to 1.
        it.putExtra("type",1);
        startActivity(it);
    }

    /**
     * Rotation stops in onPause and onDestroyView and restarts in onResume. onHiddenChanged covers
     * show and hide, which do not pause or resume the fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        allBannerStopTurn();
    }

    @Override
    public void onPause() {
        super.onPause();
        allBannerStopTurn();
    }

    @Override
    public void onResume() {
        super.onResume();
        allBannerStartTurn();
    }

    /**
     * Restarts a carousel only if it exists, is not already turning and can loop. The intervals
     * match those used at setup.
     */
    private void allBannerStartTurn(){
        if(icbHomeAdv !=null && !icbHomeAdv.isTurning() && icbHomeAdv.isCanLoop()) icbHomeAdv.startTurning(5000);
        if(icbHomeTodayDeal !=null && !icbHomeTodayDeal.isTurning() && icbHomeTodayDeal.isCanLoop()) icbHomeTodayDeal.startTurning(3000);
    }
    private void allBannerStopTurn(){
        if(icbHomeAdv !=null) icbHomeAdv.stopTurning();
        if(icbHomeTodayDeal !=null) icbHomeTodayDeal.stopTurning();
    }

    /**
     * Used by the scroll check. It carries the same guards as allBannerStartTurn, so repeated
     * scroll callbacks do not restart a carousel that is already running.
     */
    private void todayDealStartTurn(){
        if(icbHomeTodayDeal !=null && !icbHomeTodayDeal.isTurning() && icbHomeTodayDeal.isCanLoop()) icbHomeTodayDeal.startTurning(3000);
    }
    private void todayDealStopTurn(){
        if(icbHomeTodayDeal !=null) icbHomeTodayDeal.stopTurning();
    }

    private void advBannerStartTurn(){
        if(icbHomeAdv !=null && !icbHomeAdv.isTurning() && icbHomeAdv.isCanLoop()) icbHomeAdv.startTurning(5000);
    }
    private void advBannerStopTurn(){
        if(icbHomeAdv !=null) icbHomeAdv.stopTurning();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops both carousels, and showing again restarts them under the usual guards.
        if(hidden){
            //停止轮播
            allBannerStopTurn();
        }else{
            //开始轮播
            allBannerStartTurn();
        }
    }

    /**
     * Hot-category grid. The section is hidden when the list is null or empty.
     */
    private void initHotCategory(View view,final Home home) {
        LinearLayout mMoLlHotCategory = (LinearLayout) view.findViewById(R.id.ll_home_hot_category);
        if(home.hot_category==null||home.hot_category.size()==0){
            mMoLlHotCategory.setVisibility(View.GONE);
            return;
        }
        mMoLlHotCategory.setVisibility(View.VISIBLE);
        GridView gvHomeHotCategory = (GridView) view.findViewById(R.id.gv_home_hot_category);
        gvHomeHotCategory.setAdapter(new CategoryHomeAdapter(getContext(), home.hot_category));
        gvHomeHotCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Navigation and tracking happen only for a non-null category, and the position is
                // reported 1-based.
                CategoryHome ch = home.hot_category.get(position);
                if (ch != null) {
                    GoodsListActivity.Companion.startFrontHotCategoryGoodsListActivity(getActivity(), ch.gc_id, KiliUtils.formatTitle(ch.gc_name), new TrafficSourceTrackBean("homePage", "hotCategory", ch.gc_name));
                    KiliTracker.getInstance().trackGoodsClick("navigation", "home_page", "hot_category", (position + 1) + "", "search_page");
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_back2top:
                // setSelection jumps straight to the top without animation.
                xlvHome.setSelection(0);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void smoothScroll(){
        xlvHome.smoothScrollToPosition(0);
        MyShopApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                xlvHome.setSelection(0);
            }
        },200);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the flash-sale countdown only when the fragment itself is destroyed. onDestroyView
        // does not stop it.
        if(mHcvHomeFlashSaleTime!=null) mHcvHomeFlashSaleTime.stopCountDown();
    }
    /**
     * =========================ad=======================================
     */
    public class LocalBannerHolderView implements Holder<Banner> {
        /**
         * ConvenientBanner calls createView to make the page view, then UpdateUI to bind a Banner
         * at a given position. The view is kept here between those two calls.
         */
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
        @Override
        public void UpdateUI(Context context, int position, Banner activity) {
            try {
                // Loads with the fragment's context rather than the one passed in, using a wide
                // default image as placeholder.
                ImageManager.load(getContext(), activity.image, R.drawable.ic_img_def_wide ,imageView);

                //图片点击
                CommonCode.onBannerClick(getActivity(), imageView, activity.type, activity.data, activity.title,"home_page", activity, "main_banner", position);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /*************************************Brand*******************************************************************/
    public class LocalBrandHolderView implements Holder<List<Brand>> {
        /**
         * Each brand page is a four-column grid. With up to eight brands per page, that is at most
         * two rows.
         */
        private MyGridView mGridView;

        @Override
        public View createView(Context context) {
            mGridView = new MyGridView(getContext());
            mGridView.setNumColumns(4);
            // A transparent selector removes the default press highlight.
            mGridView.setSelector(new ColorDrawable(0));
            return mGridView;
        }
        @Override
        public void UpdateUI(Context context, int position, List<Brand> brands) {
            BrandHomeAdapter adapter = new BrandHomeAdapter(getActivity(), brands);
            // The adapter gets the brand carousel itself as well as its brands.
            adapter.setConvenientBanner(icbHomeBrand);
            mGridView.setAdapter(adapter);
        }
    }

    /*************************************TodayDeal****************************************************************/
    public class LocalTodayDealHolderView implements Holder<List<Goods>>{
        /**
         * Each deal page is a list of up to three goods, with no selector highlight and no
         * dividers.
         */
        private MyListView mListView;
        @Override
        public View createView(Context context) {
            mListView = new MyListView(getContext());
            mListView.setSelector(new ColorDrawable(0));
            mListView.setDividerHeight(0);
            return mListView;
        }
        @Override
        public void UpdateUI(Context context, int position, List<Goods> goodsList) {
            TodayDealHomeAdapter adapter = new TodayDealHomeAdapter(getActivity(), goodsList);
            // As with brands, the adapter is given the carousel it sits in.
            adapter.setConvenientBanner(icbHomeTodayDeal);
            mListView.setAdapter(adapter);
        }
    }




    /**
     * =========================弹出广告===================================================================================================================
     */

    private void showAdv(final PopUpAdv activeAdv){
        // On the first call ever, this only records the "isShowAd" flag in the "unclearable" store
        // and returns, so the pop-up can appear from the next splash response on.
        try {
            boolean adCheckedBefore = SpUtil.getBoolean(getContext(),"unclearable","isShowAd");
            if (!adCheckedBefore) {
                SpUtil.setBoolean(getContext(),"unclearable","isShowAd",true);
                return;
            }
            // Shows the dialog only for a non-null ad with state 1. A view event is logged with
            // page "launch_app" and position "0".
            if(activeAdv != null && activeAdv.state == 1){
                new PopUpAdvDialog(getActivity(),activeAdv,new PopUpAdvCallBack() {
                    @Override
                    public void onSubmit() {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        // Unlike the side icon, the ad url is passed through getWholeUrl before it
                        // is opened.
                        intent.putExtra("data", KiliUtils.getWholeUrl(activeAdv.url));
                        intent.putExtra("title", activeAdv.title);
                        startActivity(intent);
                        KiliTracker.getInstance().trackGoodsClick("banner", "launch_app", "pop_up_banner", 0 + "", "activity");
                    }

                    @Override
                    public void onCanceld() {
                    }
                }).show();
                KiliTracker.getInstance().trackGoodsView("banner", "launch_app", "pop_up_banner", 0 + "", "activity");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 加载PopUpAdv数据
     *
     */
    private void loadAdInfo() {
        // Only the presence of the "sel_city_channel" key is checked, not its value.
        if(SpUtil.getSharePerference(getContext()).contains("sel_city_channel")){//选择过城市才去检测广告
            getNewSplashInfo();
        }else{
            LogUtils.e("还未选择过城市，则无需检测启动广告");
        }
    }

    /**
     * 获取启动图片数据
     */
    private void getNewSplashInfo() {
        // Errors are only printed. A server error shows a toast, and every later step is skipped.
        OkHttpUtils.post().url(Constant.URL_SPLASH_INFO).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                    } else {
                        SplashInfo splashInfo = new Gson().fromJson(result.datas, SplashInfo.class);
                        // Steps run in order: pop-up, splash image, side icon, wallet flags, top
                        // icon. showAdv and showTopSelection catch their own exceptions; one from
                        // downLoadSplashPic or showBlackFive skips every step after it.
                        if (splashInfo == null)  return;
                        showAdv(splashInfo.activity_pop_info);//显示广告
                        downLoadSplashPic(splashInfo);
                        showBlackFive(splashInfo);
                        // Both flags are copied onto the application object on every successful
                        // splash response.
                        MyShopApplication.getInstance().garsatixPitaOpen = splashInfo.garsatix_pita_open;
                        MyShopApplication.getInstance().garsatixWalletOpen = splashInfo.garsatix_wallet_open;
                        showTopSelection(splashInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * app图标启动控制
     */
    private void setActivityIconEnable() {
        ComponentName componentName = new ComponentName(getContext(), getContext().getPackageName() + ".AliasActivity");
        ComponentName componentName1 = new ComponentName(getContext(), getContext().getPackageName() + ".WelcomeActivity");
        PackageManager pm = getContext().getPackageManager();
        pm.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(componentName1,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * 头部可选样式
     *
     * @param splashInfo
     */
    private void showTopSelection(SplashInfo splashInfo) {
        try {
            // A host other than the older main screen (MainFragmentManager) throws on this cast,
            // and the exception is only printed.
            MainFragmentManager mainActivity = (MainFragmentManager) getActivity();
            // is_top_use 1 shows the selective icon, and any other value hides it.
            if (splashInfo.is_top_use == 1) {
                mainActivity.showSelectiveIcon(true);
            } else {
                mainActivity.showSelectiveIcon(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBlackFive(final SplashInfo splashInfo) {
        // is_open_side_pic 1 shows the side entry icon, loads its picture and logs a view. Any
        // other value hides it.
        if (splashInfo.is_open_side_pic == 1) {
            ivHomeActivityEntry.setVisibility(View.VISIBLE);
            ivHomeActivityEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The default title is written back into splashInfo, so later clicks see
                    // "Details" too.
                    if(KiliUtils.isEmpty(splashInfo.side_pop_title)) splashInfo.side_pop_title="Details";
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    // side_pop_url is passed as received, without the URL helper used elsewhere.
                    intent.putExtra("data", splashInfo.side_pop_url);
                    intent.putExtra("title", splashInfo.side_pop_title);
                    startActivity(intent);
                    KiliTracker.getInstance().trackGoodsClick("banner", "home_page", "right_side_float_icon", 0 + "", "activity");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ImageManager.load(getActivity(), splashInfo.side_pop_pic, ivHomeActivityEntry);
            KiliTracker.getInstance().trackGoodsView("banner", "home_page", "right_side_float_icon", 0 + "", "activity");
        } else {
            ivHomeActivityEntry.setVisibility(View.GONE);
        }
    }

    /**
     * 异步下载闪屏页载图片
     *
     * @param splashInfo
     */
    private void downLoadSplashPic(SplashInfo splashInfo) {
        //下载闪屏页图片 已下载的就不用下载了
        if (KiliUtils.isEmpty(splashInfo.img) == false) {
            // The downloaded flag is keyed by the image URL itself, so a new URL triggers a new
            // download.
            boolean isDownload = SpUtil.getBoolean(getContext(),splashInfo.img);
            if (isDownload) {
                LogUtils.e("下载过：" + splashInfo.img);
            } else {
                LogUtils.e("去下载：" + splashInfo.img);
                downloadSplashImg(splashInfo);
            }
        }
        // The image and link are stored on every call, even when img is empty and nothing was
        // downloaded.
        SpUtil.setString(getContext(),"splashImg",splashInfo.img);
        SpUtil.setString(getContext(),"splashImgLink",splashInfo.url);
    }

    /**
     * 下载加载图片
     *
     * @param splashInfo
     */
    private void downloadSplashImg(final SplashInfo splashInfo) {
        //异步方式加载图片，下载成功
        ImageManager.load(getActivity(),splashInfo.img,new CustomTarget<File>() {
            // The flag is set only once the file is ready. Failures are not handled here, so the
            // flag stays unset and the next splash response tries again.
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                SpUtil.setBoolean(getContext(),splashInfo.img,true);
                LogUtils.e("启动图下载成功");
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
