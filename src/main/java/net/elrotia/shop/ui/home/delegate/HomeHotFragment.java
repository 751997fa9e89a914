/*
 * Builds the home "hot" tab: a header of navigation icons, flash sale, group-buy and new-arrival
 * channels and image banners, stacked above a two-column staggered list of recommended goods.
 * Header content comes from two JSON payloads fetched by tag through NetCacheManager, trying the
 * local copy first and the network on a miss. Each payload is parsed into the shared mHomeBeanData
 * and then pushed into the header views. Applying the "app_home" payload also restarts the
 * recommendation list at page 1; later pages load through the pull-up footer and are counted in
 * mRecommendCurrentPage. Views must exist before data arrives, so initView runs before initData,
 * and the fragment receives flash-sale time events on EventBus from onCreateView until onDestroy.
 */
package net.elrotia.shop.ui.home.delegate;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BannerDefaultImageAdapter;
import net.elrotia.shop.adapter.RecommendGoodsListRecyclerAdapter;
import net.elrotia.shop.adapter.SpacesItemDecoration;
import net.elrotia.shop.bean.FlashGoods;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.GoodsListType;
import net.elrotia.shop.bean.HomeBean;
import net.elrotia.shop.bean.HomeNavAdv;
import net.elrotia.shop.bean.LabelNav;
import net.elrotia.shop.bean.home.LabelData;
import net.elrotia.shop.common.CommonCode;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DeepLinkJumpUtils;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.common.cache.NetCacheCallback;
import net.elrotia.shop.common.cache.NetCacheManager;
import com.elrotia.data.db.entity.CdnCacheEntity;
import net.elrotia.shop.event.FlashSaleTimeEvent;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.airtimetopup.TopUpCenterActivity;
import net.elrotia.shop.ui.flashsale.FlashSaleNewActivity;
import net.elrotia.shop.ui.home.GsonUtil;
import net.elrotia.shop.ui.home.adapter.HomeFlashSaleAdapter;
import net.elrotia.shop.ui.home.adapter.HomeSingleChannelsRecAdapter;
import net.elrotia.shop.ui.home.bean.HomeBannerBean;
import net.elrotia.shop.ui.home.bean.HomeTwoChannelsBean;
import net.elrotia.shop.ui.home.widgets.HomeFlashSaleView;
import net.elrotia.shop.ui.home.widgets.HomeMultiImageBannerView;
import net.elrotia.shop.ui.home.widgets.HomeTwoChannelsView;
import net.elrotia.shop.ui.home.widgets.HomeTwoRowsGridView;
import com.elrotia.widgets.base.KiliBanner;
import net.elrotia.shop.ui.mine.HistoryViewActivity;
import net.elrotia.shop.part.mine.activity.WishListActivity;
import net.elrotia.shop.ui.store.CoinRewardsActivity;
import net.elrotia.shop.ui.store.NewUserAreaListActivity;
import net.elrotia.shop.ui.topgoods.TopGoodsActivity;
import net.elrotia.shop.ui.type.GoodsListNewActivity;
import net.elrotia.shop.ui.type.TypeGoodsListActivity;
import net.elrotia.shop.utils.IntentController;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 首页热卖
 *
 */
public class HomeHotFragment extends BaseFragment {

    /**
     * Values of LabelNav.type for the icon grid. enterNavActivity switches on these strings and
     * has a case for each of the sixteen, so a type outside this set makes a tap do nothing.
     */
    public static final String TYPE_NEWARRIVALS = "1";//new arrivals
    public static final String TYPE_TOPSELECTION = "2";//top selection
    public static final String TYPE_MYVOUCHER = "3";//my voucher
    public static final String TYPE_DAILYCOINREWARDS = "4";//daily coin rewards
    public static final String TYPE_FREESHIPPING = "5";//free shipping
    public static final String TYPE_RECENTLYVIEWED = "6";//recently viewed
    public static final String TYPE_BARGIN = "7";//bargin
    public static final String TYPE_LUCKDRAW = "8";//luck draw
    public static final String TYPE_WISHLIST = "9";//wishlist
    public static final String TYPE_EARN_AIRTIME = "10";//earn airtime
    public static final String TYPE_TOPUP_CENTER = "11";//top up center
    public static final String TYPE_GROUP_BUY = "12";//group buy
    public static final String TYPE_URL = "13";//url
    public static final String TYPE_VOUCHER_CENTER = "14";//voucher center
    public static final String TYPE_SEARCH_CATEGORY = "15";//category search
    public static final String TYPE_SEARCH_KEYWORDS = "16";//keywords search
    private static final String TAG = "HomeHotFragment";
    /**
     * Header child views are looked up in hearView, not the fragment root, because the header is
     * handed to the recommend adapter and scrolls with the list.
     */
    private HomeTwoRowsGridView twoRowsGridView;
    private HomeFlashSaleView flashSaleView;
    private HomeMultiImageBannerView multiImageBannerTopView;
    private HomeMultiImageBannerView multiImageBannerBottomView;
    private HomeTwoChannelsView twoChannelsView;
    private KiliBanner bannerSingleImageView;
    private LoadPage lpRecommendLoading;
    private RecyclerView rvHomeRecommend;
    private RecommendGoodsListRecyclerAdapter recommendAdapter;
    private SmartRefreshLayout smartHotHome;
    private ImageView ivBack2top;
    /**
     * Header layout inflated without a parent and added to recommendAdapter as its header view;
     * setThemeStyle sets its background and setHomeMargin sets its bottom padding.
     */
    private LinearLayout hearView;
    /**
     * Parsed home data shared by every cache callback and view setter. It is created lazily inside
     * the cache callbacks, so it stays null until the first payload arrives, and
     * refreshFlashSaleTimeEvent checks for that.
     */
    private HomeBean mHomeBeanData;


    public static HomeHotFragment newInstance() {
        return new HomeHotFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs before initData because the cache callbacks write straight into the header
        // views and the recommend adapter that initView creates.
        View inflate = inflater.inflate(R.layout.fragment_hot_home, container, false);
        initView(inflate);
        initData();
        // The isRegistered check matters because registration happens each time a view is created
        // but unregister happens only in onDestroy. A recreated view on the same instance would
        // otherwise register twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflate;
    }

    private void initView(View rootView) {
        // Inflated with a null parent because it is not attached to the fragment layout.
        // setRecommendView later adds it as the adapter's header, so it must exist before that
        // call.
        hearView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_hot_home_header, null);
        twoRowsGridView = hearView.findViewById(R.id.two_rows_grid_view);
        flashSaleView = hearView.findViewById(R.id.flash_sale_view);
        twoChannelsView = hearView.findViewById(R.id.two_channels_view);
        multiImageBannerTopView = hearView.findViewById(R.id.multi_image_banner_top_view);
        multiImageBannerBottomView = hearView.findViewById(R.id.multi_image_banner_bottom_view);
        bannerSingleImageView = hearView.findViewById(R.id.banner_single_image_view);
        lpRecommendLoading = hearView.findViewById(R.id.lp_recommend_loading);
        // Must come before the back-to-top listener and setScrollListener, which both use
        // rvHomeRecommend, assigned here.
        setRecommendView(rootView);
        ivBack2top = rootView.findViewById(R.id.iv_home_back2top);
        ivBack2top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to adapter position 0, which is the header, without a smooth
                // scroll; any layout manager other than a staggered grid is ignored.
                RecyclerView.LayoutManager manager = rvHomeRecommend.getLayoutManager();
                if (manager instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) manager).scrollToPositionWithOffset(0, 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setScrollListener();
    }

    private void setRecommendView(View rootView) {
        smartHotHome = rootView.findViewById(R.id.smart_hot_home);
        rvHomeRecommend = rootView.findViewById(R.id.rv_home_recommend);
        // Footer shown while pulling up for the next recommendation page; its primary colour is
        // the same f5f5f5 grey used for the header background.
        ClassicsFooter footer = new ClassicsFooter(getContext());
        footer.setProgressDrawable(new CircularProgressDrawable(getContext()));
        footer.setDrawableSize(14);
        footer.setFinishDuration(150);
        footer.setDrawableMarginRight(10);
        int mainAppColor = getResources().getColor(R.color.app_bg_color_f5f5f5);
        footer.setPrimaryColor(mainAppColor);
        smartHotHome.setRefreshFooter(footer);
        // Pull-to-refresh is never enabled here. Load-more starts off and is switched on only when
        // a recommendation response reports hasmore.
        smartHotHome.setEnableRefresh(false);
        smartHotHome.setEnableLoadMore(false);

        // Two vertical columns; with GAP_HANDLING_NONE the manager does not move items between
        // spans to close gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvHomeRecommend.setLayoutManager(manager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(1);
        rvHomeRecommend.addItemDecoration(spacesItemDecoration);
        rvHomeRecommend.setAnimation(null);
        // Starts empty. The header is added before setAdapter, so it sits at adapter position 0,
        // ahead of all goods.
        recommendAdapter = new RecommendGoodsListRecyclerAdapter(R.layout.item_recommend_stagger_list, new ArrayList<>());
        recommendAdapter.setBelongArea("home_page");
        recommendAdapter.setCurrentPageType("home_page");
        // The adapter's own load-more is off, so paging comes only from the SmartRefreshLayout
        // footer.
        recommendAdapter.setEnableLoadMore(false);
        recommendAdapter.addHeaderView(hearView);
        rvHomeRecommend.setAdapter(recommendAdapter);

        smartHotHome.setOnLoadMoreListener(new OnLoadMoreListener() {

            //smartHotHome上拉加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. getRecommend's error path steps it
                // back, so the failed page is requested again on the next pull.
                mRecommendCurrentPage++;
                getRecommend();
            }
        });
        // A retry from the loading page requests the current page again without changing
        // mRecommendCurrentPage.
        lpRecommendLoading.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                getRecommend();
            }
        });
    }

    /**
     * Shows or hides the back-to-top button from how much of the icon grid is on screen after each
     * scroll; onScrollStateChanged only calls the superclass.
     */
    private void setScrollListener() {
        rvHomeRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getLocalVisibleRect fills the on-screen part of the grid in its own coordinates,
                // so top grows as the grid scrolls up past the list edge. Example: a grid scrolled
                // up by 30px gives top 30, which is over 20, and the button appears. A top from 1
                // to 20 leaves the button as it was, as does a grid that is null or not on screen
                // at all.
                Rect visibleRect = new Rect();
                if (twoRowsGridView != null && twoRowsGridView.getLocalVisibleRect(visibleRect)) {
                    if (visibleRect.top > 20) {
                        ivBack2top.setVisibility(View.VISIBLE);
                    } else if (visibleRect.top == 0) {
                        // With top 0 the grid's top edge is fully shown, but the button hides only
                        // when canScrollVertically(-1) is false, meaning the list is at its very
                        // top.
                        if (!rvHomeRecommend.canScrollVertically(-1)) {
                            ivBack2top.setVisibility(View.GONE);
                        } else {
                            ivBack2top.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * One-based page index sent with the recommend request. It is set to 1 whenever the home
     * payload is applied, incremented by the load-more footer and decremented when a later page
     * fails.
     */
    private int mRecommendCurrentPage = 1;
    private void initData() {
        // Two cache tags: "app_home" carries the header sections and
        // "app_home_frequently_updated_data" carries the group-buy and new-arrival channels. The
        // callback handles each tag by comparing its name.
        List<String> tagList = new ArrayList<>();
        tagList.add("app_home");
        tagList.add("app_home_frequently_updated_data");
        NetCacheManager.getInstance().getLocalCache(tagList, new NetCacheCallback() {
            @Override
            public void cacheAvailable(String tabHot, boolean isLocal, CdnCacheEntity entity) {
                // Either tag may arrive first, so whichever does creates the shared bean, and the
                // other tag fills its own fields into the same instance.
                if (mHomeBeanData == null) {
                    mHomeBeanData = new HomeBean();
                }
                // A parse or view error for one tag is printed and swallowed, so it does not stop
                // the other tag from being applied.
                try {
                    if ("app_home".equals(tabHot)) {
                        setHotView(entity);
                    } else if ("app_home_frequently_updated_data".equals(tabHot)) {
                        setTwoChannelsView(entity.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void unavailable(String tabHot, CdnCacheEntity cacheInfo) {
                // A local miss falls through to a network fetch for just that tag.
                getNetCacheByTag(tabHot);
            }

            // Left empty; only cacheAvailable and unavailable change the views.
            @Override
            public void localCache(String tabHx, CdnCacheEntity cacheInfo) {
            }
        });
    }

    /**
     * Network path for a single tag, used after a local cache miss; successful results go through
     * the same tag dispatch as initData.
     */
    private void getNetCacheByTag(String tabHot) {
        NetCacheManager.getInstance().getCacheInfoListByTag(tabHot, new NetCacheCallback() {
            @Override
            public void cacheAvailable(String tabHot, boolean isLocal, CdnCacheEntity entity) {
                if (mHomeBeanData == null) {
                    mHomeBeanData = new HomeBean();
                }
                try {
                    if ("app_home".equals(tabHot)) {
                        setHotView(entity);
                    } else if ("app_home_frequently_updated_data".equals(tabHot)) {
                        setTwoChannelsView(entity.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void unavailable(String tabHot, CdnCacheEntity cacheInfo) {
                // Only the channels section is hidden on failure; a failed "app_home" fetch leaves
                // every header view as it was.
                if ("app_home_frequently_updated_data".equals(tabHot)) {
                    //接口没数据隐藏twoChannelsView
                    twoChannelsView.setVisibility(View.GONE);
                }
            }

            @Override
            public void localCache(String tabHx, CdnCacheEntity cacheInfo) {
            }
        });
    }

    /**
     * Applies the channels payload, then picks the dual, single or hidden layout from the beans
     * stored in mHomeBeanData.
     */
    private void setTwoChannelsView(String data) {
        try {
            // A malformed payload throws here and is caught below, so groupBuy and newArrival keep
            // what they held before, and the layout choice still runs on those values.
            JsonObject rootObj = new JsonParser().parse(data).getAsJsonObject();
            JsonObject gbObj = GsonUtil.getJsonObject("group_buy", rootObj);

            JsonObject naObj = GsonUtil.getJsonObject("new_arrival", rootObj);
            // Each channel is replaced only when its key is present, so an absent key keeps the
            // earlier channel data.
            if (gbObj != null) {
                mHomeBeanData.groupBuy = new Gson().fromJson(gbObj, HomeTwoChannelsBean.class);
            }
            if (naObj != null) {
                mHomeBeanData.newArrival = new Gson().fromJson(naObj, HomeTwoChannelsBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HomeTwoChannelsBean groupBuyData = mHomeBeanData.groupBuy;
        HomeTwoChannelsBean newArrivalData = mHomeBeanData.newArrival;
        // A channel counts as present only when show is exactly "1" and it has at least one item.
        // Example: show "1" with an empty items list, or show "0" with items, both count as
        // absent.
        boolean isGroupBuy = groupBuyData != null && "1".equals(groupBuyData.getShow()) && groupBuyData.getItems() != null && !groupBuyData.getItems().isEmpty();
        boolean isNewArrival = newArrivalData != null && "1".equals(newArrivalData.getShow()) && newArrivalData.getItems() != null && !newArrivalData.getItems().isEmpty();
        // Both present gives the dual layout, neither hides the view, and exactly one gives the
        // single-channel layout for whichever exists.
        if (isGroupBuy && isNewArrival) {
            //同时存在展示双列view
            twoChannelsView.setVisibility(View.VISIBLE);
            // Titles are copied into effectively final locals so the click lambdas capture the
            // values from this pass.
            String groupBuyTitle = groupBuyData.getTitle();
            String newArrivalTitle = newArrivalData.getTitle();
            twoChannelsView.setGroupBuyListener(view -> {
                KiliTracker.getInstance().trackGoodsClick("navigation",
                        "home_page",
                        "groupBuy",
                        "",
                        "group_buy_list");
                PageControl.toGroupBuyActivity(getActivity(), groupBuyTitle);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            twoChannelsView.setNewArrivalListener(view -> {
                KiliTracker.getInstance().trackGoodsClick("navigation",
                        "home_page",
                        "newArrivals",
                        "",
                        "new_arrivals_list");
                PageControl.toNewArrival(getActivity(), newArrivalTitle, "");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            // Each listener in this list records the same tracking event as the new-arrival
            // header, then opens the new-arrival page with the goods id of the item it is called
            // with.
            twoChannelsView.setNewArrivalItemListener(new ArrayList<HomeTwoChannelsView.OnChannelsItemClickListener>() {{
                add((view, position, data) -> {
                    KiliTracker.getInstance().trackGoodsClick("navigation",
                            "home_page",
                            "newArrivals",
                            "",
                            "new_arrivals_list");
                    PageControl.toNewArrival(getActivity(), newArrivalTitle, data.getGoodsId());
                });
                add((view, position, data) -> {
                    KiliTracker.getInstance().trackGoodsClick("navigation",
                            "home_page",
                            "newArrivals",
                            "",
                            "new_arrivals_list");
                    PageControl.toNewArrival(getActivity(), newArrivalTitle, data.getGoodsId());
                });
            }});
            twoChannelsView.setTwoChannelsData(groupBuyData, newArrivalData);
        } else if (!isGroupBuy && !isNewArrival) {
            //同时不存在-隐藏twoChannelsView
            twoChannelsView.setVisibility(View.GONE);
        } else {
            //存在其中一个，展示单列view
            twoChannelsView.setVisibility(View.VISIBLE);
            // The boolean picks both the bean shown and the click behaviour of the single view.
            showSingleChannelsView(isGroupBuy);
        }
    }

    /**
     * Applies the "app_home" payload: resolves the user type, fills mHomeBeanData from the known
     * keys, then refreshes the header views in a fixed order and restarts recommendations.
     */
    private void setHotView(CdnCacheEntity netCacheEntity) {
        String data = netCacheEntity.getData();
        JsonParser parser = new JsonParser();
        JsonElement jsonElement = parser.parse(data);
        // Only a JSON object is used; any other top-level value shows the server-down toast and
        // leaves all views unchanged. Malformed text throws from parse and is caught by the
        // calling callback.
        if (jsonElement != null && jsonElement.isJsonObject()) {
            JsonObject rootObj = jsonElement.getAsJsonObject();
            JsonObject bcObj = GsonUtil.getJsonObject("bg_color", rootObj);
            JsonArray labelNavNArray = GsonUtil.getJsonArray("label_nav", rootObj);
            JsonObject mbTopObj = GsonUtil.getJsonObject("multiple_promos_top", rootObj);
            JsonObject mbDownObj = GsonUtil.getJsonObject("multiple_promos_down", rootObj);
            JsonObject laBelObj = GsonUtil.getJsonObject("label_nav_adv_below", rootObj);
            JsonObject homeFirst = GsonUtil.getJsonObject("home_first_vertical", rootObj);
            // The user type selects which array inside each per-audience section is used. It comes
            // from the entity if set, otherwise from the stored "sp_user_type" preference,
            // otherwise from login state: logged in gives "limit_type_2", logged out
            // "limit_type_1". The result is written back onto the entity so the lookups below all
            // read one value.
            if (TextUtils.isEmpty(netCacheEntity.getUserType())) {
                String userType = SpUtil.getString(FacebookSdk.getApplicationContext(), "sp_user_type");
                if (!TextUtils.isEmpty(userType)) {
                    netCacheEntity.setUserType(userType);
                } else {
                    userType = KiliUtils.isLogin() ? "limit_type_2" : "limit_type_1";
                    netCacheEntity.setUserType(userType);
                }
            }
            // Sections are overwritten only when present and, for arrays, non-empty; an absent or
            // empty section keeps the value from an earlier payload.
            if (bcObj != null) {
                mHomeBeanData.bgColor = new Gson().fromJson(bcObj, HomeBean.BgColor.class);
            }
            if (labelNavNArray != null && labelNavNArray.size() > 0) {
                mHomeBeanData.labelNav = new Gson().fromJson(labelNavNArray, new TypeToken<List<LabelNav>>() {
                }.getType());
            }

            if (laBelObj != null) {
                // label_nav_adv_below, both multiple_promos sections and home_first_vertical are
                // objects keyed by user type, each key mapping to that audience's array.
                JsonArray labelNavAdvBelow = GsonUtil.getJsonArray(netCacheEntity.getUserType(), laBelObj);
                if (labelNavAdvBelow != null && labelNavAdvBelow.size() > 0) {
                    mHomeBeanData.labelNavAdvBelow = new Gson().fromJson(labelNavAdvBelow, new TypeToken<List<HomeNavAdv>>() {
                    }.getType());
                }
            }
            if (mbTopObj != null) {
                JsonArray multipleBannerTop = GsonUtil.getJsonArray(netCacheEntity.getUserType(), mbTopObj);
                if (multipleBannerTop != null && multipleBannerTop.size() > 0) {
                    mHomeBeanData.multipleBannerTop = new Gson().fromJson(multipleBannerTop, new TypeToken<List<HomeBannerBean>>() {
                    }.getType());
                }
            }
            if (mbDownObj != null) {
                JsonArray multipleBannerBottom = GsonUtil.getJsonArray(netCacheEntity.getUserType(), mbDownObj);
                if (multipleBannerBottom != null && multipleBannerBottom.size() > 0) {
                    mHomeBeanData.multipleBannerBottom = new Gson().fromJson(multipleBannerBottom, new TypeToken<List<HomeBannerBean>>() {
                    }.getType());
                }
            }
            if (homeFirst != null) {
                JsonArray homeFirstVertical = GsonUtil.getJsonArray(netCacheEntity.getUserType(), homeFirst);
                if (homeFirstVertical != null && homeFirstVertical.size() > 0) {
                    mHomeBeanData.homeFirstVertical = new Gson().fromJson(homeFirstVertical, new TypeToken<List<HomeNavAdv>>() {
                    }.getType());
                }
            }
            // The methods that set visibility run before setHomeMargin, which reads the final
            // visibility of the flash-sale and banner views to choose margins and padding.
            JsonObject jsonObject = GsonUtil.getJsonObject("flash_info", rootObj);
            setTwoRowsGridData();
            setFlashSaleView(jsonObject);
            setMultiImageBannerView();
            setBannerView();
            setThemeStyle();
            setHomeMargin();
            // A fresh home payload always sends the next request through the first-page branch,
            // which resets the list and the vertical banner.
            mRecommendCurrentPage = 1;
            getRecommend();
        } else {
            ToastUtil.toastCenter(getResources().getString(R.string.text_server_down), Toast.LENGTH_SHORT);
        }
    }

    private void setMultiImageBannerView() {
        // Each multi-image banner is hidden when its list is null or empty and otherwise bound
        // with a click handler; the two differ only in data and tracking label.
        if (mHomeBeanData.multipleBannerTop == null || mHomeBeanData.multipleBannerTop.isEmpty()) {
            multiImageBannerTopView.setVisibility(View.GONE);
        } else {
            multiImageBannerTopView.setVisibility(View.VISIBLE);
            multiImageBannerTopView.setData(mHomeBeanData.multipleBannerTop,
                    (v, position, data) -> {
                        // Tracking positions are one-based: a tap on the third image reports "3".
                        KiliTracker.getInstance().trackGoodsClick("navigation",
                                "home_page",
                                "MultiplePromosAreaTopBanner",
                                String.valueOf(position + 1),
                                "goods_detail");
                        bannerClick(data);
                    });
        }
        if (mHomeBeanData.multipleBannerBottom == null || mHomeBeanData.multipleBannerBottom.isEmpty()) {
            multiImageBannerBottomView.setVisibility(View.GONE);
        } else {
            multiImageBannerBottomView.setVisibility(View.VISIBLE);
            multiImageBannerBottomView.setData(mHomeBeanData.multipleBannerBottom,
                    new HomeMultiImageBannerView.OnMultiItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position, HomeBannerBean data) {
                            KiliTracker.getInstance().trackGoodsClick("navigation",
                                    "home_page",
                                    "MultiplePromosAreaDownBanner",
                                    String.valueOf(position + 1),
                                    "goods_detail");
                            bannerClick(data);
                        }
                    });
        }
    }

    /**
     * Routing order: a type that parses as an integer goes to the deep-link jump with type_value.
     * Otherwise the action codes "new_user" and "group_buy" open their pages, and anything else
     * opens the web view with url, or with type_value when url is empty.
     */
    private void bannerClick(HomeBannerBean data) {
        if (!TextUtils.isEmpty(data.getType()) && KiliUtils.canParseInt(data.getType())) {
            DeepLinkJumpUtils.doJumpAfterLogin(getActivity(), Integer.parseInt(data.getType()), data.getTypeValue(), "", data.getTitle());
        } else {
            if ("new_user".equals(data.getActionCode())) {
                KiliUtils.startAct(getActivity(), NewUserAreaListActivity.class);
            } else if ("group_buy".equals(data.getActionCode())) {
                PageControl.toGroupBuyActivity(getActivity());
            } else {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("data", TextUtils.isEmpty(data.getUrl()) ? data.getTypeValue() : data.getUrl());
                intent.putExtra("title", data.getTitle());
                getActivity().startActivity(intent);
            }
        }
    }

    private void setFlashSaleView(JsonObject flashSaleObj) {
        // When the flash-sale view fires its time listener, initData reloads both cache tags,
        // which re-applies the whole header and restarts recommendations.
        flashSaleView.setOnTimeListener(() -> {
            initData();
        });
        // A header tap opens the flash-sale list with no goods id and sort "0"; an item tap passes
        // that item's goods_id with sort "1".
        flashSaleView.setFlashSaleClickListener(view -> {
            enterFlashSaleActivity("", "0");
            KiliTracker.getInstance().trackGoodsClick("navigation", "home_page", "flash_sale", "", "flash_sale_list");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        flashSaleView.setFlashSaleItemClickListener((adapter, view, position) -> {
            HomeFlashSaleAdapter saleAdapter = (HomeFlashSaleAdapter) adapter;
            FlashGoods itemData = saleAdapter.getData().get(position);
            enterFlashSaleActivity(itemData.goods_id, "1");
            KiliTracker.getInstance().trackGoodsClick("navigation", "home_page", "flash_sale", (position + 1) + "", "activity");
        });
        // The current time is passed in whole seconds; for example 1234567 ms becomes 1234 s
        // because integer division drops the fraction.
        flashSaleView.setFlashSaleData(flashSaleObj, System.currentTimeMillis() / 1000);
    }

    /**
     * Single-channel layout. A group-buy item tap ignores the position and opens the group-buy
     * page; a new-arrival tap passes the tapped item's goods id.
     */
    private void showSingleChannelsView(boolean isGroupBuy) {
        twoChannelsView.setSingleData(isGroupBuy ? mHomeBeanData.groupBuy : mHomeBeanData.newArrival, isGroupBuy,
                (adapter, view, position) -> {
                    try {
                        if (isGroupBuy) {
                            PageControl.toGroupBuyActivity(getActivity(), mHomeBeanData.groupBuy.getTitle());
                            KiliTracker.getInstance().trackGoodsClick("navigation",
                                    "home_page",
                                    "groupBuy",
                                    "",
                                    "group_buy_list");
                        } else {
                            List<HomeTwoChannelsBean.ItemsBean> data = ((HomeSingleChannelsRecAdapter) adapter).getData();
                            // A position at or past the adapter's list size sends an empty goods
                            // id instead of throwing. Example: 4 items and position 4 gives "".
                            String goodsId = data.size() > position ? data.get(position).getGoodsId() : "";
                            PageControl.toNewArrival(getActivity(), mHomeBeanData.newArrival.getTitle(), goodsId);
                            KiliTracker.getInstance().trackGoodsClick("navigation",
                                    "home_page",
                                    "newArrivals",
                                    "",
                                    "new_arrivals_list");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                (view) -> {
                    // A header tap on the single channel opens the same page as an item tap, but
                    // with no goods id.
                    try {
                        if (isGroupBuy) {
                            KiliTracker.getInstance().trackGoodsClick("navigation",
                                    "home_page",
                                    "groupBuy",
                                    "",
                                    "group_buy_list");
                            PageControl.toGroupBuyActivity(getActivity(), mHomeBeanData.groupBuy.getTitle());
                        } else {
                            KiliTracker.getInstance().trackGoodsClick("navigation",
                                    "home_page",
                                    "newArrivals",
                                    "",
                                    "new_arrivals_list");
                            PageControl.toNewArrival(getActivity(), mHomeBeanData.newArrival.getTitle(), "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
    }

    /**
     * The single-image carousel is shown only when label_nav_adv_below gave items for the current
     * user type.
     */
    private void setBannerView() {
        if (mHomeBeanData.labelNavAdvBelow == null || mHomeBeanData.labelNavAdvBelow.isEmpty()) {
            bannerSingleImageView.setVisibility(View.GONE);
        } else {
            bannerSingleImageView.setVisibility(View.VISIBLE);
            // Images use FIT_XY and ImageManager gets ic_img_def_wide with each URL. The indicator
            // is 6dp tall, 6dp wide when normal and 12dp when selected. addBannerLifecycleObserver
            // ties the 5000 ms auto-loop to this fragment's lifecycle.
            bannerSingleImageView.setAdapter(new BannerDefaultImageAdapter<HomeNavAdv>(mHomeBeanData.labelNavAdvBelow, ImageView.ScaleType.FIT_XY) {
                @Override
                public void onBindView(BannerImageHolder holder, HomeNavAdv data, int position, int size) {
                    ImageManager.load(holder.imageView.getContext(), data.image_url, R.drawable.ic_img_def_wide, holder.imageView);
                }
            }, false)
                    .setIndicator(new RectangleIndicator(getActivity()))
                    .setIndicatorRadius(KiliUtils.dip2px(getActivity(), 3))
                    .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, KiliUtils.dip2px(getActivity(), 14)))
                    .setIndicatorSelectedColor(getResources().getColor(R.color.indicator_red_f35656))
                    .setIndicatorNormalColor(getResources().getColor(R.color.color_white_transparent_99))
                    .setIndicatorNormalWidth(KiliUtils.dip2px(getActivity(), 6))
                    .setIndicatorSelectedWidth(KiliUtils.dip2px(getActivity(), 12))
                    .setIndicatorHeight(KiliUtils.dip2px(getActivity(), 6))
                    .addBannerLifecycleObserver(this)
                    .isAutoLoop(true)
                    .setLoopTime(5000)
                    .setOnBannerListener(new OnBannerListener<HomeNavAdv>() {
                        @Override
                        public void OnBannerClick(HomeNavAdv data, int position) {
                            try {
                                KiliTracker.getInstance().trackGoodsClick("banner", "home_page", "internal_banner", (position + 1) + "", "");
                                // Same routing as bannerClick but reading HomeNavAdv fields. The
                                // whole handler is wrapped, so a failure in tracking or navigation
                                // is printed rather than thrown.
                                if (!TextUtils.isEmpty(data.type) && KiliUtils.canParseInt(data.type)) {
                                    DeepLinkJumpUtils.doJumpAfterLogin(getActivity(), Integer.parseInt(data.type), data.type_value, "", data.title);
                                } else {
                                    if ("new_user".equals(data.action_code)) {
                                        KiliUtils.startAct(getActivity(), NewUserAreaListActivity.class);
                                    } else if ("group_buy".equals(data.action_code)) {
                                        PageControl.toGroupBuyActivity(getActivity());
                                    } else {
                                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                        intent.putExtra("data", TextUtils.isEmpty(data.url) ? data.type_value : data.url);
                                        intent.putExtra("title", data.title);
                                        startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Opens the flash-sale page with a fixed type of 1; goodsId and sort come from the caller.
     */
    private void enterFlashSaleActivity(String goodsId, String sort) {
        Intent intent = new Intent(getActivity(), FlashSaleNewActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("sort", sort);
        startActivity(intent);
    }

    /**
     * Does nothing without bg_color, so an earlier theme stays. Two #F5F5F5 stops, compared
     * case-insensitively, or any parse failure, including a null colour that throws on
     * toUpperCase, select the flat style: a transparent grid on a grey header. Any other pair
     * gives the grid a card shape over a top-to-bottom gradient from start to end.
     */
    private void setThemeStyle() {
        if (mHomeBeanData.bgColor != null) {
            String startColor = mHomeBeanData.bgColor.getStart();
            String endColor = mHomeBeanData.bgColor.getEnd();
            boolean b = false;
            int[] colorArr = new int[2];
            try {
                if ("#F5F5F5".equals(startColor.toUpperCase()) && "#F5F5F5".equals(endColor.toUpperCase())) {
                    b = true;
                }
                colorArr[0] = Color.parseColor(startColor);
                colorArr[1] = Color.parseColor(endColor);
            } catch (Exception e) {
                e.printStackTrace();
                // unreadable colors fall back to the default style
                b = true;
                colorArr[0] = Color.parseColor("#F5F5F5");
                colorArr[1] = Color.parseColor("#F5F5F5");
            }
            if (!b) {
                twoRowsGridView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_home_card, null));
                GradientDrawable needDrawable = getNeedDrawable(colorArr);
                if (needDrawable != null) {
                    hearView.setBackground(needDrawable);
                }
            } else {
                twoRowsGridView.setBackgroundColor(getResources().getColor(R.color.transparent));
                hearView.setBackgroundColor(getResources().getColor(R.color.app_bg_color_f5f5f5));
            }
        }
    }

    /**
     * Builds a linear top-to-bottom gradient from the given colours and never returns null. Before
     * API 16 the setters used in the first branch do not exist, so older devices pass orientation
     * and colours to the constructor instead.
     */
    public GradientDrawable getNeedDrawable(int[] colorArr) {
        GradientDrawable gradientDrawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            gradientDrawable.setColors(colorArr);
        } else {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorArr);
        }
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }

    /**
     * The flash sale gets 10dp side margins in both cases, plus an 8dp top margin only when the
     * top multi-image banner is hidden. It returns early when detached because every dip2px call
     * here is given getActivity().
     */
    private void setHomeMargin() {
        if (getActivity() == null) {
            return;
        }
        if (flashSaleView.getVisibility() == View.VISIBLE) {
            if (multiImageBannerTopView.getVisibility() == View.VISIBLE) {
                LinearLayout.LayoutParams fsParams = (LinearLayout.LayoutParams) flashSaleView.getLayoutParams();
                fsParams.setMargins(KiliUtils.dip2px(getActivity(), 10), 0,
                        KiliUtils.dip2px(getActivity(), 10), 0);
                flashSaleView.setLayoutParams(fsParams);
            } else {
                LinearLayout.LayoutParams fsParams = (LinearLayout.LayoutParams) flashSaleView.getLayoutParams();
                fsParams.setMargins(KiliUtils.dip2px(getActivity(), 10), KiliUtils.dip2px(getActivity(), 8),
                        KiliUtils.dip2px(getActivity(), 10), 0);
                flashSaleView.setLayoutParams(fsParams);
            }
        }
        // bottom padding only when neither lower banner is shown
        boolean bannerShown = bannerSingleImageView.getVisibility() == View.VISIBLE
                || multiImageBannerBottomView.getVisibility() == View.VISIBLE;
        hearView.setPadding(0, 0, 0, bannerShown ? 0 : KiliUtils.dip2px(getActivity(), 10));
    }

    /**
     * The icon grid is hidden when there are no label_nav entries. A tap navigates first, then
     * tracks with the icon name in the position field.
     */
    private void setTwoRowsGridData() {
        if (mHomeBeanData.labelNav == null || mHomeBeanData.labelNav.isEmpty()) {
            twoRowsGridView.setVisibility(View.GONE);
        } else {
            twoRowsGridView.setVisibility(View.VISIBLE);
            twoRowsGridView.setData(mHomeBeanData.labelNav, (view, position, nav) -> {
                enterNavActivity(nav);
                KiliTracker.getInstance().trackGoodsClick("navigation",
                        "home_page",
                        "icon_under_main_banner",
                        nav.name,
                        "goods_detail");
            });
        }
    }

    /**
     * Posts one page of 10 recommendations for the current mRecommendCurrentPage, with the login
     * key and source "home". On failure page 1 switches the loading page to its state 1, while
     * later pages roll the counter back. On success page 1 resets the list and the vertical
     * banner, and later pages append.
     */
    private void getRecommend() {
        String url = Constant.URL_MY_INFO_RECOMMEND;
        Map<String, String> params = new HashMap<>(5);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("curpage", "" + mRecommendCurrentPage);
        params.put("page", "10");
        params.put("source", "home");
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
                // The footer is stopped as failed for every error, whichever page was requested.
                smartHotHome.finishLoadMore(false);
                if (mRecommendCurrentPage == 1) {
                    lpRecommendLoading.switchPage(1);
                } else {
                    // Rolling back makes the next pull repeat the page that failed. Example: a
                    // pull from page 2 sets 3; failure returns it to 2, and the next pull asks for
                    // 3 again.
                    mRecommendCurrentPage--;
                }
            }

            @Override
            public void onResponse(ResponseResult data) {
                // The loading page is hidden on every response, even when data is null or holds no
                // goods.
                lpRecommendLoading.setVisibility(View.GONE);
                if (mRecommendCurrentPage == 1) {
                    lpRecommendLoading.switchPage(3);
                    // The vertical banner list is passed on the first page only, matching the
                    // placeholder inserted below.
                    recommendAdapter.setBannerList(mHomeBeanData.homeFirstVertical);
                } else {
                    smartHotHome.finishLoadMore(true);
                }
                if (data != null) {
                    try {
                        // Goods are read from the "recommend" field of the datas JSON string; a
                        // parse failure is printed and leaves load-more as it was.
                        String jsonStr = new JSONObject(data.datas).optString("recommend");
                        List<Goods> results = new Gson().fromJson(jsonStr, new TypeToken<ArrayList<Goods>>() {
                        }.getType());
                        if (results != null && !results.isEmpty()) {
                            if (mRecommendCurrentPage == 1) {
                                // When home_first_vertical has items, a placeholder Goods with
                                // viewType 0 goes in at index 0, holding the first grid cell for
                                // the banner list set above. Example: 10 goods become 11 list
                                // entries.
                                if (mHomeBeanData.homeFirstVertical != null && !mHomeBeanData.homeFirstVertical.isEmpty()) {
                                    Goods emptyGoods = new Goods();
                                    emptyGoods.viewType = 0;
                                    results.add(0, emptyGoods);
                                }
                                // setNewData replaces the list, so a new home payload drops pages
                                // loaded earlier; an empty first page leaves the old list in
                                // place.
                                recommendAdapter.setNewData(results);
                            } else {
                                recommendAdapter.addData(results);
                            }
                        }
                        // The server's hasmore alone decides whether the footer allows another
                        // pull, and it is applied even when the page had no goods.
                        smartHotHome.setEnableLoadMore(data.hasmore);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Receives flash-sale time updates on the main thread and ignores them until a cache payload
     * has created mHomeBeanData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFlashSaleTimeEvent(FlashSaleTimeEvent event) {
        if (mHomeBeanData == null) {
            return;
        }
        if (flashSaleView == null) {
            return;
        }
        flashSaleView.refreshFlashSale(event.getTime());
    }

    private void enterNavActivity(LabelNav nav) {
        if (getActivity() == null) {
            return;
        }
        // nav.type is a String, so the switch compares it by equals against the TYPE constants; an
        // unmatched value falls through and does nothing.
        switch (nav.type) {
            case TYPE_NEWARRIVALS:
                PageControl.toNewArrival(getActivity(), "", "");
                break;
            case TYPE_TOPSELECTION:
                startActivity(new Intent(getContext(), TopGoodsActivity.class));
                break;
            case TYPE_MYVOUCHER:
                // The voucher and wishlist entries return without navigating when their login
                // check fails; each uses a different KiliUtils helper.
                if (!KiliUtils.checkForceLogin(getContext())) {
                    return;
                }
                startActivity(IntentController.INSTANCE.getVoucherActivityIntent(getContext(), 1));
                break;
            case TYPE_DAILYCOINREWARDS:
                startActivity(new Intent(getContext(), CoinRewardsActivity.class));
                break;
            case TYPE_FREESHIPPING:
                // Free shipping opens a typed goods list titled with the icon name, with type
                // "freeshipping".
                Intent intent = new Intent(getContext(), TypeGoodsListActivity.class);
                GoodsListType type = new GoodsListType();
                type.title = nav.name;
                type.type = "freeshipping";
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case TYPE_RECENTLYVIEWED:
                startActivity(new Intent(getContext(), HistoryViewActivity.class));
                break;
            case TYPE_BARGIN:
                PageControl.toBargainActivity(getActivity());
                break;
            case TYPE_GROUP_BUY:
                PageControl.toGroupBuyActivity(getActivity());
                break;
            case TYPE_TOPUP_CENTER:
                KiliUtils.startAct(getActivity(), TopUpCenterActivity.class);
                break;
            case TYPE_EARN_AIRTIME:
                CommonCode.enterContactsTopUp();
                break;
            // The URL and lucky-draw icons both open nav.url in the web view, titled with the icon
            // name.
            case TYPE_URL:
                PageControl.toWebViewActivity(getActivity(), nav.url, nav.name);
                break;
            case TYPE_LUCKDRAW:
                PageControl.toWebViewActivity(getActivity(), nav.url, nav.name);
                break;
            case TYPE_WISHLIST:
                if (!KiliUtils.checkLogin(getActivity(), "home_my_wish")) {
                    return;
                }
                startActivity(new Intent(getActivity(), WishListActivity.class));
                break;
            case TYPE_VOUCHER_CENTER:
                PageControl.toFreeVoucherActivity(getActivity());
                break;
            case TYPE_SEARCH_CATEGORY:
                // Category search needs type_data, and without it the tap does nothing. It
                // forwards the category id, bound category, name and bound keywords, with search
                // type "category" and bind_type "2".
                if (nav.type_data != null) {
                    LabelData typeData = nav.type_data;
                    Intent intent1 = new Intent(getActivity(), GoodsListNewActivity.class);
                    intent1.putExtra("gc_id", typeData.gc_id);
                    intent1.putExtra("bind_cid", typeData.bind_cid);
                    intent1.putExtra("gc_name", typeData.gc_name);
                    intent1.putExtra("icon_name", nav.name);
                    intent1.putExtra("keyword", typeData.bind_keywords);
                    intent1.putExtra("goods_list_page_track_from_key", "goods_list_page_from_kim_kong");
                    intent1.putExtra("search_type_forphp", "category");
                    intent1.putExtra("bind_type", "2");
                    getActivity().startActivity(intent1);
                }
                break;
            case TYPE_SEARCH_KEYWORDS:
                if (nav.type_data != null) {
                    LabelData typeData = nav.type_data;
                    // Keyword search also needs non-empty keywords. The query is trimmed but
                    // gc_name keeps the raw text, and the search type includes the icon name: an
                    // icon named "Phones" gives "home_page_main_icon_category_Phones".
                    if (!TextUtils.isEmpty(typeData.keywords)) {
                        Intent intent1 = new Intent(getActivity(), GoodsListNewActivity.class);
                        intent1.putExtra("keyword", typeData.keywords.trim());
                        intent1.putExtra("gc_name", typeData.keywords);
                        intent1.putExtra("goods_list_page_track_from_key", "goods_list_page_from_kim_kong");
                        intent1.putExtra("search_type_forphp", "home_page_main_icon_category_" + nav.name);
                        getActivity().startActivity(intent1);
                    }
                }
                break;
        }

    }

    /**
     * Unregisters in onDestroy rather than onDestroyView, which pairs with the guarded register in
     * onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
