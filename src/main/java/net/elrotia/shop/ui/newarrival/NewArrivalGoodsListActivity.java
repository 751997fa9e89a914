/*
 * Shows a new-arrivals screen built from one GET request, which returns a category list and two
 * banner lists. The categories, with an "All" entry put first, become the pages of a ViewPager2
 * that two tab layouts share. Two listeners hand state to each other: the AppBarLayout offset
 * listener stores the latest offset and restyles the title bar, and the tab listener reads that
 * offset to pull the header back when the user switches category. `backgroundBannerList` decides
 * whether scroll-driven styling runs at all. `initData` makes the first load with the full-page
 * loading view, and pull-to-refresh repeats the same request without it.
 */
package net.elrotia.shop.ui.newarrival;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.HashMap;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BannerDefaultImageAdapter;
import net.elrotia.shop.bean.Cart;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DeepLinkJumpUtils;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.home.bean.HomeBannerBean;
import com.elrotia.widgets.base.KiliBanner;
import net.elrotia.shop.ui.mine.CartNewActivity;
import net.elrotia.shop.ui.store.NewUserAreaListActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.ui.type.GoodsListNewActivity;
import net.elrotia.shop.view.FunctionPopWindow;
import com.elrotia.widgets.loading.LoadPage;
import com.elrotia.widgets.tablayout.OnTabSelectListener;

import okhttp3.Call;
import okhttp3.Request;

import q.rorbin.badgeview.DisplayUtil;
import q.rorbin.badgeview.QBadgeView;

/**
 * kili新热榜，一级页
 */

public class NewArrivalGoodsListActivity extends BaseActivity {
    private static final String TAG = NewArrivalGoodsListActivity.class.getSimpleName();
    private ConstraintLayout clNewArrivalContainer;
    private AppBarLayout appbarNewArrival;
    private SmartRefreshLayout smartNewArrival;
    private LinearLayout llTitleContainer;
    private ImageView ivBack, ivCart, ivMenu;
    private QBadgeView cartBadgeView;
    private TextView tvTitle;
    private FunctionPopWindow functionPopWindow;
    private LoadPage loadPage;
    /**
     * Taken from the "goodsId" intent extra and handed only to the first category adapter built,
     * then cleared.
     */
    private String goodsId;

    /**
     * banner1 shows the background banners, and its height minus the title bar height is the
     * collapse threshold both listeners use; banner2 shows the common banners.
     */
    private KiliBanner banner1, banner2;
    /**
     * The floating tab layout, moved with scrolling through setVerticalOffset, while the Top one
     * stays pinned and is shown once the header passes the threshold or when there is no
     * background banner.
     */
    private NewArrivalTabLayout tabLayoutNewArrivals;
    private NewArrivalTabLayout tabLayoutNewArrivalsTop;
    private ViewPager2 vpNewArrivals;
    private NewArrivalCategoryFragmentAdapter categoryFragmentAdapter;
    /**
     * When this is null or empty, the offset listener stops right after recording the offset, so
     * the title bar keeps the style set when the data loaded.
     */
    private List<HomeBannerBean> backgroundBannerList;
    private List<HomeBannerBean> commonBannerList;
    /**
     * Latest AppBarLayout offset, 0 when fully expanded and negative as it scrolls up; written by
     * the offset listener, read by the tab listener.
     */
    private int mVerticalOffset;
    /**
     * Starts at 0, so selecting the first tab before any other switch does nothing.
     */
    private int currentTabIndex;

    @Override
    protected void initView() {
        setStatusBarFullTransparent();//统一布局全局透明状态栏
        StatusBarUtil.setTransparentForImageView(this, null);
        setAndroidNativeLightStatusBar(true);//5.0以上修改状态栏为浅色模式
        setContentView(R.layout.activity_new_arrival_goods_list);
        clNewArrivalContainer = findViewById(R.id.cl_new_arrival_container);
        smartNewArrival = (SmartRefreshLayout) findViewById(R.id.smart_new_arrival);
        smartNewArrival.setEnableRefresh(true);//是否启用下拉刷新功能
        smartNewArrival.setEnableLoadMore(false);//是否启用上拉加载功能
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        // Hides the last-refresh time text in the pull-down header.
        mClassicsHeader.setEnableLastTime(false);
        smartNewArrival.setRefreshHeader(mClassicsHeader);
        smartNewArrival.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh passes false, so only the refresh spinner shows; both onError and
                // onResponse end it with finishRefresh.
                getNewArrivalCategoryAndBanner(false);
            }
        });
        llTitleContainer = findViewById(R.id.ll_title_container);
        // A tap on the title container only reports the click to the analytics tracker.
        llTitleContainer.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivCart = findViewById(R.id.iv_cart);
        ivMenu = findViewById(R.id.iv_menu);
        cartBadgeView = new QBadgeView(this);
        // The badge sits on the cart icon's top end corner; onResume sets its text and visibility.
        cartBadgeView.bindTarget(ivCart).setBadgeBackgroundColor(getResources().getColor(R.color.color_orange_F76900)).setBadgeTextColor(getResources().getColor(R.color.White)).setBadgeTextSize(7f, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(3f, 7, true);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules the close, so the tracking call below still runs.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup window is created on the first tap and reused after that.
                if (functionPopWindow == null)
                    functionPopWindow = new FunctionPopWindow(NewArrivalGoodsListActivity.this, null, 4, false);
                functionPopWindow.showPopWindow(ivMenu);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CartNewActivity.class);
                // Opens the cart screen with the "showfulldialog" extra set to false.
                intent.putExtra("showfulldialog", false);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        appbarNewArrival = findViewById(R.id.appbar_new_arrival);
        banner1 = findViewById(R.id.banner_new_arrival_1);
        banner2 = findViewById(R.id.banner_new_arrival_2);
        tabLayoutNewArrivals = findViewById(R.id.tab_layout_new_arrivals);
        tabLayoutNewArrivalsTop = findViewById(R.id.tab_layout_new_arrivals_top);
        vpNewArrivals = findViewById(R.id.vp_new_arrivals);
        loadPage = findViewById(R.id.load_new_arrival);
        loadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // The retry on the loading view passes true, so the full-page loading state shows
                // again.
                getNewArrivalCategoryAndBanner(true);
            }
        });
        tabLayoutNewArrivals.setTabsSelectChangeListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //切换分类时，若已滑过顶部banner，则校正AppBarLayout的偏移
                if(position==currentTabIndex){
                    // Selecting the current tab again leaves the header where it is.
                    return;
                }
                if(appbarNewArrival==null)return;
                // The index is stored before the offset check, so the guard above matches the next
                // selection.
                currentTabIndex=position;
                // With banner1 hidden the threshold stays 0, so any scroll (offset -200, for
                // example) is reset to 0 and the bar is fully expanded; with a 450px threshold an
                // offset of -300 is left alone.
                float currentVerticalOffset=0;
                if(banner1.getVisibility()==View.VISIBLE){
                    currentVerticalOffset= banner1.getHeight()-llTitleContainer.getHeight();
                }
                if(-mVerticalOffset>currentVerticalOffset){//  CoordinatorLayout布局设置appbarLayout偏移
                    CoordinatorLayout.LayoutParams params= (CoordinatorLayout.LayoutParams) appbarNewArrival.getLayoutParams();
                    // The cast needs the layout to give the AppBarLayout an AppBarLayout.Behavior.
                    AppBarLayout.Behavior behavior= (AppBarLayout.Behavior) params.getBehavior();
                    // The bar is moved back to the threshold. With banner1 600px tall and a 150px
                    // title bar, the threshold is 450 and the value passed is -450.
                    behavior.setTopAndBottomOffset((int) -currentVerticalOffset);
                    // Setting the params again asks for a layout pass so the new offset shows.
                    appbarNewArrival.setLayoutParams(params);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        /**
         * 监听AppBarLayout的滑动偏移
         */
        appbarNewArrival.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Stored before the early return, so the tab listener has the real offset even on
                // a page with no background banner.
                mVerticalOffset=verticalOffset;
                if(backgroundBannerList==null||backgroundBannerList.isEmpty()){
                    return;
                }
                // Worked out again on each call from the current heights, so a change in banner1's
                // size is picked up.
                float currentVerticalOffset= banner1.getHeight()-llTitleContainer.getHeight();
                //改变TableLayout的位置
                tabLayoutNewArrivals.setVerticalOffset((int) (verticalOffset+currentVerticalOffset));
                // Past the threshold the pinned tabs show and the title bar is solid white with
                // dark icons.
                if (-verticalOffset > currentVerticalOffset) {//完全不透明了
                    tabLayoutNewArrivalsTop.setVisibility(View.VISIBLE);
                    llTitleContainer.setBackgroundColor(getResources().getColor(R.color.color_white));
                    setAndroidNativeLightStatusBar(true);
                    setWhiteTileBar();
                } else {
                    //滑过一半切换为白色标题栏，背景透明度随偏移渐变
                    if (-verticalOffset>=currentVerticalOffset/2){
                        setWhiteTileBar();
                        setAndroidNativeLightStatusBar(true);
                    }else {
                        setTransparentTitleBar();
                        setAndroidNativeLightStatusBar(false);
                    }

                    tabLayoutNewArrivalsTop.setVisibility(View.GONE);
                    // Alpha grows with the scroll. An offset of -225 with a 450px threshold gives
                    // 127, 0 gives a fully transparent bar, and exactly -450 still lands in this
                    // branch with 255.
                    int alpha = (int) ((-verticalOffset) / currentVerticalOffset * 255);
                    llTitleContainer.setBackgroundColor(Color.argb(alpha, 0xFF, 0xFF, 0xFF));
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The layout's own title stays unless a non-empty "title" extra is passed; goodsId may
            // be null when the extra is missing.
            String title = intent.getStringExtra("title");
            goodsId = intent.getStringExtra("goodsId");
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }

        }
        // The first load shows the full-page loading view.
        getNewArrivalCategoryAndBanner(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the badge follows cart changes made on other screens. "0"
        // hides it and any other value is shown as its text.
        String cartNum = Cart.getCartNum(this);
        if ("0".equals(cartNum)) {
            cartBadgeView.setVisibility(View.GONE);
        } else {
            cartBadgeView.setVisibility(View.VISIBLE);
            cartBadgeView.setBadgeText(cartNum);
        }
    }

    /**
     * Makes one GET to the new-arrival category URL with no parameters. isLoading only decides
     * whether the LoadPage views are switched; the refresh spinner is finished on every path that
     * reaches onError or onResponse.
     */
    private void getNewArrivalCategoryAndBanner(boolean isLoading) {
        ApiManager.get(Constant.URL_NEW_ARRIVAL_CATEGORY, new HashMap<>(), new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (isLoading) {
                    loadPage.setVisibility(View.VISIBLE);
                    // Shows the loading view before the request goes out, and only for first loads
                    // and retries.
                    loadPage.switchPage(0);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Marks the refresh as failed and hides the floating tabs. A pull refresh that
                // fails shows no error page.
                smartNewArrival.finishRefresh(false);
                tabLayoutNewArrivals.setVisibility(View.GONE);
                if (isLoading) {
                    loadPage.switchPage(1);
                }
            }

            @Override
            public void onResponse(ResponseResult data) {
                // Finished before the null check, so the spinner stops even when no data comes
                // back.
                smartNewArrival.finishRefresh(true);
                if (data == null) {
                    return;
                }
                if (data.hasError()) {
                    if (isLoading) {
                        loadPage.switchPage(1);
                    }
                    // The server's error text is shown as a toast, and the existing content stays.
                    ToastUtil.toast(data.error);
                    return;
                }
                if (isLoading) {
                    loadPage.switchPage(3);
                }
                try {
                    // The screen changes only for code 200 with a non-empty payload; any other
                    // success leaves it as it was.
                    if (data.code == 200 && !TextUtils.isEmpty(data.datas)) {
                        JsonObject result = new JsonParser().parse(data.datas).getAsJsonObject();
                        Gson gson = new Gson();
                        // A missing "cate_list" key gives null from Gson, which the check below
                        // handles like an empty list.
                        List<NewArrivalCategoryBean> mCategoryList = gson.fromJson(result.get("cate_list"), new TypeToken<List<NewArrivalCategoryBean>>() {
                        }.getType());
                        // With no categories, the pager and tabs keep any adapter set by an
                        // earlier load.
                        if (mCategoryList != null && !mCategoryList.isEmpty()) {
                            //在最前面插入"All"分类
                            NewArrivalCategoryBean categoryBean = new NewArrivalCategoryBean();
                            categoryBean.setGcName("All");
                            categoryBean.setGcId("0");
                            // The "All" entry takes index 0 and moves every server category up by
                            // one, so 3 server categories become 4 tabs.
                            mCategoryList.add(0, categoryBean);
                            // 设置RecyclerView缓存配置
                            ((RecyclerView)vpNewArrivals.getChildAt(0)).getLayoutManager().setItemPrefetchEnabled(false);
                            ((RecyclerView)vpNewArrivals.getChildAt(0)).setItemViewCacheSize(mCategoryList.size());
                            // A new adapter is built on each successful load, so a refresh
                            // rebuilds all category pages.
                            categoryFragmentAdapter = new NewArrivalCategoryFragmentAdapter(NewArrivalGoodsListActivity.this, mCategoryList, goodsId);
                            vpNewArrivals.setAdapter(categoryFragmentAdapter);
                            // Both tab layouts are bound to the same pager and list, so they show
                            // the same selection.
                            tabLayoutNewArrivals.setData(vpNewArrivals, mCategoryList);
                            tabLayoutNewArrivalsTop.setData(vpNewArrivals, mCategoryList);
                            // Cleared so that later refreshes build the adapter without the goods
                            // id from the intent.
                            goodsId = "";
                        }

                        // Both banner lists are read again on each response and replace the
                        // earlier ones, which the offset listener then uses.
                        backgroundBannerList = gson.fromJson(result.get("background_banner"), new TypeToken<List<HomeBannerBean>>() {
                        }.getType());
                        commonBannerList = gson.fromJson(result.get("common_banner"), new TypeToken<List<HomeBannerBean>>() {
                        }.getType());
                        if (backgroundBannerList != null && !backgroundBannerList.isEmpty()) {
                            setBackgroundBanner();
                            llTitleContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
                            setTransparentTitleBar();
                            banner1.setVisibility(View.VISIBLE);
                            // Posted so the height is read after banner1 has been laid out; before
                            // layout the height would be 0.
                            banner1.post(new Runnable() {
                                @Override
                                public void run() {
                                    float currentVerticalOffset= banner1.getHeight()-llTitleContainer.getHeight();
                                    //改变TableLayout的位置
                                    tabLayoutNewArrivals.setVerticalOffset((int) currentVerticalOffset);
                                }
                            });
                        } else {
                            // With no background banner, the pinned tabs replace the floating ones
                            // and the title bar is solid white from the start.
                            llTitleContainer.setBackgroundColor(getResources().getColor(R.color.color_white));
                            tabLayoutNewArrivalsTop.setVisibility(View.VISIBLE);
                            tabLayoutNewArrivals.setVisibility(View.GONE);
                            // Cloned from the container's current constraints, so only the refresh
                            // layout's top margin changes: 90dp plus the status bar height, which
                            // pushes the content below the title area.
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(clNewArrivalContainer);
                            constraintSet.setMargin(R.id.smart_new_arrival, ConstraintSet.TOP, DisplayUtil.dp2px(NewArrivalGoodsListActivity.this, 90) + SystemHelper.getStatusBarHeight());
                            constraintSet.applyTo(clNewArrivalContainer);
                            setWhiteTileBar();
                            banner1.setVisibility(View.GONE);
                        }
                        // banner2 is shown or hidden on its own, whatever happens with banner1.
                        if (commonBannerList != null && !commonBannerList.isEmpty()) {
                            setCommonBanner();
                            banner2.setVisibility(View.VISIBLE);
                        } else {
                            banner2.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // If parsing fails, the stack trace is printed and any views already updated
                    // stay as they are.
                    e.printStackTrace();
                    if (isLoading) {
                        loadPage.switchPage(3);
                    }
                }

            }
        });
    }

    /**
     * Sets white icons and a white title for drawing over the banner image; the offset listener
     * can call this on every offset change.
     */
    private void setTransparentTitleBar() {
        ivCart.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_shopping_cart_white, null));
        ivMenu.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_more_horiz_white, null));
        tvTitle.setTextColor(getResources().getColor(R.color.color_white));
        ivBack.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_title_bar_back_white, null));
    }

    /**
     * Sets dark icons and a dark title for the white title bar, matching the light status bar set
     * next to each call.
     */
    private void setWhiteTileBar() {
        ivCart.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_shopping_cart_nor, null));
        ivMenu.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_all_more_black, null));
        tvTitle.setTextColor(getResources().getColor(R.color.title_color_303133));
        ivBack.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_title_bar_back_black, null));
    }


    /**
     * The banner loads each image center-cropped with a wide placeholder and uses a rectangle
     * indicator. It is tied to this activity's lifecycle and loops every 5000 ms.
     */
    private void setBackgroundBanner() {
        banner1.setAdapter(new BannerDefaultImageAdapter<HomeBannerBean>(backgroundBannerList, ImageView.ScaleType.CENTER_CROP) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeBannerBean data, int position, int size) {
                ImageManager.load(NewArrivalGoodsListActivity.this, data.getImageUrl(), R.drawable.ic_img_def_wide, holder.imageView);
            }
        }).setIndicator(new RectangleIndicator(this)).setIndicatorRadius(KiliUtils.dip2px(this, 3f)).setIndicatorSelectedColor(getResources().getColor(R.color.color_red_FE6969)).setIndicatorNormalColor(getResources().getColor(R.color.color_whitecc)).setIndicatorNormalWidth(KiliUtils.dip2px(this, 6)).setIndicatorSelectedWidth(KiliUtils.dip2px(this, 12)).setIndicatorHeight(KiliUtils.dip2px(this, 6)).addBannerLifecycleObserver(this).setLoopTime(5000).setOnBannerListener(new OnBannerListener<HomeBannerBean>() {
            @Override
            public void OnBannerClick(HomeBannerBean data, int position) {
                // Positions are reported starting at 1, so the first banner is sent as "1".
                KiliTracker.getInstance().trackGoodsClick("new_arrival", "new_arrival_page", "new_arrival_background_banner", position + 1 + "", data.getType());
                // A numeric type picks the route: 2 opens the goods list using typeValue as
                // keyword and category name, 4 opens goods details with typeValue as the id, and
                // any other number goes to DeepLinkJumpUtils. A non-numeric type falls through to
                // the action-code checks.
                if (!TextUtils.isEmpty(data.getType()) && KiliUtils.canParseInt(data.getType())) {
                    int type = Integer.parseInt(data.getType());
                    if (2 == type) {
                        Intent intent = new Intent(NewArrivalGoodsListActivity.this, GoodsListNewActivity.class);
                        intent.putExtra("keyword", data.getTypeValue());
                        intent.putExtra("gc_name", data.getTypeValue());
                        intent.putExtra("icon_name", "new_arrival_background_banner");
                        intent.putExtra("isFromDeepLink", false);
                        intent.putExtra("goods_list_page_track_from_key", "goods_list_page_from_new_arrivals_banner");
                        startActivity(intent);
                    } else if (4 == type) {
                        Intent intent = new Intent(NewArrivalGoodsListActivity.this, GoodsDetailsActivity.class);
                        intent.putExtra("goods_id", data.getTypeValue());
                        intent.putExtra("trafficSourceType", "new_arrival_background_banner");
                        intent.putExtra("shopcode", data.getTitle());
                        intent.putExtra("isFromDeepLink", false);
                        startActivity(intent);
                    } else {
                        DeepLinkJumpUtils.doJumpAfterLogin(NewArrivalGoodsListActivity.this, type, data.getTypeValue(), "", data.getTitle());
                    }
                } else if ("new_user".equals(data.getActionCode())) {
                    KiliUtils.startAct(NewArrivalGoodsListActivity.this, NewUserAreaListActivity.class);
                } else if ("group_buy".equals(data.getActionCode())) {
                    PageControl.toGroupBuyActivity(NewArrivalGoodsListActivity.this);
                } else {
                    Intent intent = new Intent(NewArrivalGoodsListActivity.this, WebViewActivity.class);
                    intent.putExtra("data", data.getUrl());
                    intent.putExtra("title", data.getTitle());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Routes clicks the same way as setBackgroundBanner but reports them as
     * "new_arrival_top_banner" and uses NewArrivalBannerAdapter, so a routing change has to be
     * made in both methods.
     */
    private void setCommonBanner() {
        banner2.setAdapter(new NewArrivalBannerAdapter(commonBannerList)).setIndicator(new RectangleIndicator(this)).setIndicatorRadius(KiliUtils.dip2px(this, 3f)).setIndicatorSelectedColor(getResources().getColor(R.color.color_red_FE6969)).setIndicatorNormalColor(getResources().getColor(R.color.color_whitecc)).setIndicatorNormalWidth(KiliUtils.dip2px(this, 6)).setIndicatorSelectedWidth(KiliUtils.dip2px(this, 12)).setIndicatorHeight(KiliUtils.dip2px(this, 6)).addBannerLifecycleObserver(this).setLoopTime(5000).setOnBannerListener(new OnBannerListener<HomeBannerBean>() {
            @Override
            public void OnBannerClick(HomeBannerBean data, int position) {
                KiliTracker.getInstance().trackGoodsClick("new_arrival", "new_arrival_page", "new_arrival_top_banner", position + 1 + "", data.getType());
                if (!TextUtils.isEmpty(data.getType()) && KiliUtils.canParseInt(data.getType())) {
                    int type = Integer.parseInt(data.getType());
                    if (2 == type) {
                        Intent intent = new Intent(NewArrivalGoodsListActivity.this, GoodsListNewActivity.class);
                        intent.putExtra("keyword", data.getTypeValue());
                        intent.putExtra("gc_name", data.getTypeValue());
                        intent.putExtra("icon_name", "new_arrival_top_banner");
                        intent.putExtra("isFromDeepLink", false);
                        intent.putExtra("goods_list_page_track_from_key", "goods_list_page_from_new_arrivals_banner");
                        startActivity(intent);
                    } else if (4 == type) {
                        Intent intent = new Intent(NewArrivalGoodsListActivity.this, GoodsDetailsActivity.class);
                        intent.putExtra("goods_id", data.getTypeValue());
                        intent.putExtra("trafficSourceType", "new_arrival_top_banner");
                        intent.putExtra("shopcode", data.getTitle());
                        intent.putExtra("isFromDeepLink", false);
                        startActivity(intent);
                    } else {
                        DeepLinkJumpUtils.doJumpAfterLogin(NewArrivalGoodsListActivity.this, type, data.getTypeValue(), "", data.getTitle());
                    }
                } else if ("new_user".equals(data.getActionCode())) {
                    KiliUtils.startAct(NewArrivalGoodsListActivity.this, NewUserAreaListActivity.class);
                } else if ("group_buy".equals(data.getActionCode())) {
                    PageControl.toGroupBuyActivity(NewArrivalGoodsListActivity.this);
                } else {
                    Intent intent = new Intent(NewArrivalGoodsListActivity.this, WebViewActivity.class);
                    intent.putExtra("data", data.getUrl());
                    intent.putExtra("title", data.getTitle());
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // Only logs the teardown; no listeners or requests are released here.
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy");
    }
}
