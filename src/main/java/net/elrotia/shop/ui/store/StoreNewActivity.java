/*
 * Shows one store's page: header details, follow state, vouchers, a banner, and goods split into
 * tabs. initData reads the store_id extra and calls loadingData, which sends two requests without
 * waiting on each other. The first fetches a paged, sortable list for the All tab and accumulates
 * it into allGoodsList. The second fetches store info and fills the header, the banner, the New,
 * Promotion and Recommended lists, the category tree and the voucher list. Tab switches copy one
 * of those lists into mGoodsz, the list the grid adapter draws from; sort taps and load-more go
 * back through getAllGoodsData, with isRefresh, curPage, sortKey and sortOrder shaping each
 * request.
 */
package net.elrotia.shop.ui.store;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.core.okhttp.callback.StringCallback;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BannerDefaultImageAdapter;
import net.elrotia.shop.adapter.ExpandableCategoryAdapter;
import net.elrotia.shop.adapter.GoodsRecListRecyleAdapter;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.StoreBanner;
import net.elrotia.shop.bean.StoreClass;
import net.elrotia.shop.bean.StoreClassFirstItem;
import net.elrotia.shop.bean.StoreClassSecondItem;
import net.elrotia.shop.bean.StoreInfo;
import net.elrotia.shop.bean.VoucherList;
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
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.message.ChatActivity;
import net.elrotia.shop.ui.mine.MessageTalkActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.ui.voucher.StoreVoucherDialogFragment;
import net.elrotia.shop.view.FunctionPopWindow;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺第一级页面
 */
public class StoreNewActivity extends BaseActivity {
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * xRecyclerView is the two-column goods grid and recyclerView the category list; the tab
     * listener keeps exactly one of them visible.
     */
    private RecyclerView xRecyclerView;
    private RecyclerView recyclerView;
    private LoadPage mLoadPage;

    /**
     * storeId comes from the intent and goes into every request; storeName is set only by the
     * store-info response, so before it arrives the collapsed title and the search intent receive
     * null.
     */
    private String storeId, storeName;
    /**
     * mGoodsz is the list object given to the grid adapter; showGoods replaces its contents in
     * place, so the adapter keeps drawing from the same object.
     */
    private List<Goods> mGoodsz = new ArrayList<>();
    private List<VoucherList> vouchers = new ArrayList<>();
    private GoodsRecListRecyleAdapter mStoreGoodsAdapter;
    /**
     * isLike mirrors the last state passed to showLikeState and decides whether a follow tap
     * removes or adds the favourite.
     */
    private boolean isLike;
    /**
     * Follower count: overwritten by every store-info or like-state response, and moved by one
     * locally after a successful follow or unfollow.
     */
    private int storeCollect;
    private ExpandableCategoryAdapter expandableCategoryAdapter;

    private TextView
            tvStoreName, tvStoreGoodsNum, tvStoreLike, tvFollow, tvChat, tvStoreDesc, tv_store_score, tvRatings;

    private RatingBar rBarStoreStar;

    private RadioGroup rgStoreGoods;
    private RadioButton rbStoreTabNew, rbStoreTabPromotion, rbStoreTabRec, rbStoreCatergory;

    private ImageView ivStoreLogo, ivStoreBg, ivVoucher;

    private Banner icbStoreAdv;

    private StoreVoucherDialogFragment mStoreVoucherDialogFragment;

    /**
     * Every All-tab page fetched since the last refresh, in fetch order; a refresh empties it when
     * its request is sent.
     */
    private ArrayList<Goods> allGoodsList = new ArrayList<Goods>();

    /**
     * Lists for the fixed tabs, replaced whole by each store-info response; they stay null until
     * the first one arrives, and showGoods leaves the grid untouched for a null list.
     */
    private ArrayList<Goods> newGoodsList, promotionGoodsList, recGoodsList;

    /**
     * Values sent as the key parameter; getAllGoodsData leaves key out entirely when sortKey is
     * POP (0).
     */
    private static final int POP = 0;
    private static final int TOPSALES = 1;
    private static final int LATEST = 2;
    private static final int PRICE = 3;
    private FunctionPopWindow functionPopWindow;
    /**
     * 1-based page number sent as curpage.
     */
    public int curPage = 1;
    /**
     * Starts at -1, which matches none of the four constants, so the first loads send key=-1 and
     * no sort label is highlighted.
     */
    public int sortKey = -1;
    /**
     * Only ever 0 (the default) or 1, so the order parameter is sent on every request; only a
     * price tap changes it.
     */
    private int sortOrder;
    private TextView tv_goods_manager_pop;
    private TextView tv_goods_list_sort_sales;
    private TextView tv_goods_list_sort_latest;
    private TextView tv_goods_list_sort_price;
    /**
     * True while the All tab is checked; getAllGoodsData redraws the grid only then, so a page
     * arriving while another tab is shown is stored but not drawn.
     */
    private boolean isAllTab = true;
    private ImageView iv_goods_list_sort_price_state;

    /**
     * Backing list of the category adapter; generateData refills it.
     */
    ArrayList<MultiItemEntity> list = new ArrayList<>();

    /**
     * 把店铺分类转换成可展开列表的数据
     */
    private ArrayList<MultiItemEntity> generateData(ArrayList<StoreClass> list) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        // With a null or empty input the method returns an empty list and leaves this.list, the
        // adapter and the category view as they were.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Each top-level category becomes a first-level item with its fields copied; its
                // children are copied into the item's own list and are also wrapped one by one as
                // second-level sub items, which the expandable adapter shows under the parent.
                StoreClassFirstItem storeClassFirstItem = new StoreClassFirstItem();
                storeClassFirstItem.stc_id = list.get(i).stc_id;
                storeClassFirstItem.stc_name = list.get(i).stc_name;
                storeClassFirstItem.stc_parent_id = list.get(i).stc_parent_id;
                storeClassFirstItem.stc_state = list.get(i).stc_state;
                storeClassFirstItem.store_id = list.get(i).store_id;
                storeClassFirstItem.stc_sort = list.get(i).stc_sort;
                storeClassFirstItem.list_num = list.get(i).list_num;
                storeClassFirstItem.children = new ArrayList<>();
                if (list.get(i).children != null) {
                    storeClassFirstItem.children.addAll(list.get(i).children);
                }

                if (storeClassFirstItem.children != null && storeClassFirstItem.children.size() > 0) {
                    for (int j = 0; j < storeClassFirstItem.children.size(); j++) {
                        StoreClassSecondItem storeClassSecondItem = new StoreClassSecondItem();
                        storeClassSecondItem.stc_id = storeClassFirstItem.children.get(j).stc_id;
                        storeClassSecondItem.stc_name = storeClassFirstItem.children.get(j).stc_name;
                        storeClassSecondItem.stc_parent_id = storeClassFirstItem.children.get(j).stc_parent_id;
                        storeClassSecondItem.stc_state = storeClassFirstItem.children.get(j).stc_state;
                        storeClassSecondItem.store_id = storeClassFirstItem.children.get(j).store_id;
                        storeClassSecondItem.stc_sort = storeClassFirstItem.children.get(j).stc_sort;
                        storeClassSecondItem.list_num = storeClassFirstItem.children.get(j).list_num;
                        storeClassFirstItem.addSubItem(storeClassSecondItem);
                    }
                }
                // Items keep the server's order; stc_sort is copied but nothing here sorts by it.
                res.add(storeClassFirstItem);
            }
            // this.list is refilled on every call. Every call also sets a new adapter; the divider
            // is added only once.
            this.list.clear();
            this.list.addAll(res);
            expandableCategoryAdapter = new ExpandableCategoryAdapter(this.list);
            expandableCategoryAdapter.storename = storeName;
            recyclerView.setAdapter(expandableCategoryAdapter);
            if (recyclerView.getItemDecorationCount() == 0) {
                RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                recyclerView.addItemDecoration(itemDecoration);
            }
            // A fresh layout manager is set on each call, replacing the one from any earlier load.
            LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);
        }
        return res;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_store_new);
        xRecyclerView = findViewById(R.id.rv_store);
        recyclerView = findViewById(R.id.rv_category);
        ivStoreBg = findViewById(R.id.iv_store_bg);
        ivStoreLogo = findViewById(R.id.iv_store_logo);
        tvStoreName = findViewById(R.id.tv_store_name);
        tvStoreGoodsNum = findViewById(R.id.tv_store_goods_num);
        tvStoreLike = findViewById(R.id.tv_store_like);
        tvFollow = findViewById(R.id.tv_follow);
        tvStoreDesc = findViewById(R.id.tv_store_desc);
        tv_store_score = findViewById(R.id.tv_store_score);
        rBarStoreStar = findViewById(R.id.rbar_store_star);
        rgStoreGoods = findViewById(R.id.rg_store_goods);
        icbStoreAdv = findViewById(R.id.icb_store_adv);
        tvRatings = findViewById(R.id.tv_ratings);

        tvChat = findViewById(R.id.tv_chat);
        tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a logged-in user continues; the stored socket_io_chat_open flag then picks
                // ChatActivity when true and MessageTalkActivity otherwise.
                if (KiliUtils.checkLogin(StoreNewActivity.this, "activity_chat")) {
                    boolean newMessage = SpUtil.getBoolean(StoreNewActivity.this.getApplicationContext(), "socket_io_chat_open");
                    if (newMessage) {
                        KiliUtils.startAct(StoreNewActivity.this, ChatActivity.class);
                    } else {
                        KiliUtils.startAct(StoreNewActivity.this, MessageTalkActivity.class);
                    }
                }
                // Click tracking runs whether or not the login check passed.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ivVoucher = findViewById(R.id.iv_voucher);
        ivVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVoucherDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        rbStoreTabRec = findViewById(R.id.rb_store_tab_rec);
        rbStoreTabNew = findViewById(R.id.rb_store_tab_new);
        rbStoreTabPromotion = findViewById(R.id.rb_store_tab_promotion);
        rbStoreCatergory = findViewById(R.id.rb_store_tab_categories);

        // The All tab, the follower count, the goods count and the follow button all route clicks
        // to onClick; the All tab's content change itself comes from the radio group listener.
        findViewById(R.id.rb_store_tab_all).setOnClickListener(this);
        tvStoreLike.setOnClickListener(this);
        findViewById(R.id.ll_store_goods_num).setOnClickListener(this);

        tv_goods_manager_pop = findViewById(R.id.tv_goods_manager_pop);
        tv_goods_list_sort_sales = findViewById(R.id.tv_goods_list_sort_sales);
        tv_goods_list_sort_price = findViewById(R.id.tv_goods_list_sort_price);
        tv_goods_list_sort_latest = findViewById(R.id.tv_goods_list_sort_latest);
        iv_goods_list_sort_price_state = findViewById(R.id.iv_goods_list_sort_price_state);
        tvFollow.setOnClickListener(this);
        findViewById(R.id.rl_goods_manager_latest).setOnClickListener(this);
        findViewById(R.id.rl_goods_manager_sales).setOnClickListener(this);
        findViewById(R.id.rl_goods_manager_price).setOnClickListener(this);
        findViewById(R.id.rl_goods_manager_pop).setOnClickListener(this);

        initGoodsTab();
        initLoadPage();
        initRecycleView();
        initToolbar();
    }

    /**
     * The dialog is built once around the vouchers list object, so later reloads reach an existing
     * dialog only by refilling that same list.
     */
    private void showVoucherDialog() {
        if (mStoreVoucherDialogFragment == null) {
            mStoreVoucherDialogFragment = StoreVoucherDialogFragment.newInstance(vouchers, "store_page");
        }
        // Flushing pending transactions makes isAdded reflect a show that is still queued, so two
        // quick taps don't add the dialog twice.
        getSupportFragmentManager().executePendingTransactions();
        if (!mStoreVoucherDialogFragment.isAdded()) {
            mStoreVoucherDialogFragment.show(getSupportFragmentManager(), "voucher");
        }
    }

    private void initGoodsTab() {
        rgStoreGoods.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Cleared first and set back only in the All case, so every other tab, Categories
                // included, keeps All-goods responses from redrawing the grid.
                isAllTab = false;
                switch (checkedId) {
                    case R.id.rb_store_tab_all:
                        // With isRecommendPage false, showGoods turns load-more back on if
                        // allProductsHasMore is still true.
                        isRecommendPage = false;
                        showGoods(allGoodsList);
                        isAllTab = true;
                        xRecyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        findViewById(R.id.ll_sort).setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_store_tab_new:
                        // The fixed lists from the store-info response are not paged, so
                        // isRecommendPage true makes showGoods turn load-more off.
                        isRecommendPage = true;
                        showGoods(newGoodsList);
                        xRecyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        findViewById(R.id.ll_sort).setVisibility(View.GONE);
                        break;
                    case R.id.rb_store_tab_promotion:
                        isRecommendPage = true;
                        showGoods(promotionGoodsList);
                        xRecyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        findViewById(R.id.ll_sort).setVisibility(View.GONE);
                        break;
                    case R.id.rb_store_tab_rec:
                        isRecommendPage = true;
                        showGoods(recGoodsList);
                        xRecyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        findViewById(R.id.ll_sort).setVisibility(View.GONE);
                        break;
                    case R.id.rb_store_tab_categories:
                        // Categories swaps the grid for the category list and leaves mGoodsz as it
                        // was, so returning to a goods tab redraws from that tab's own list.
                        isRecommendPage = true;
                        xRecyclerView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_sort).setVisibility(View.GONE);
                        break;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.collapsing_toolbar);
        final AppBarLayout appbar = findViewById(R.id.appbar_collapsing);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back_store);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        mCollapsingToolbarLayout.setTitle("Store Details");
        // Colour 0 is fully transparent, so the title cannot be seen while the bar is expanded.
        mCollapsingToolbarLayout.setExpandedTitleColor(0);  //通过CollapsingToolbarLayout修改字体颜色
        mCollapsingToolbarLayout.setExpandedTitleMarginStart(40);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 with the app bar fully open and grows more negative as it
                // collapses; dip2px converts the -110 threshold to pixels. At density 3 the
                // threshold is -330, so an offset of -400 shows storeName and -200 shows a single
                // space.
                if (verticalOffset < KiliUtils.dip2px(getApplicationContext(), -110)) {
                    mCollapsingToolbarLayout.setTitle(storeName);
                } else {
                    mCollapsingToolbarLayout.setTitle(" ");
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_store_new, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_store_menu_more:
                // The popup is created on first use and reused after that.
                if (functionPopWindow == null) {
                    functionPopWindow = new FunctionPopWindow(this, null, 3);
                }
                functionPopWindow.showPopWindow(findViewById(R.id.collapsing_toolbar), Gravity.TOP | Gravity.RIGHT);
                SensorsDataAutoTrackHelper.trackMenuItem(this, item);
                return true;
            case R.id.item_store_menu_search:
                // Search opens StoreSearchActivity with this store's id and name and also records
                // a store click through storeStatistics.
                enterStoreSearch(storeId, storeName);
                storeStatistics(storeId);
                SensorsDataAutoTrackHelper.trackMenuItem(this, item);
                return true;
            default:
                // Any other item, the home arrow included, goes to the base class; tracking runs
                // in every branch before the method returns.
                boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
                SensorsDataAutoTrackHelper.trackMenuItem(this, item);
                return onOptionsItemSelected;
        }
    }

    private void initLoadPage() {
        mLoadPage = findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // A retry from the load page switches it to page 0 and reruns both requests
                // through loadingData.
                mLoadPage.switchPage(0);
                loadingData();
            }
        });
        // Page 0 is shown from the start, before any response arrives.
        mLoadPage.switchPage(0);
    }

    private void initStateBar() {
        // From API 19 on, the status and navigation bars are made translucent.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void initData() {
        // Without a store_id extra no request is made: a toast is shown and the load page stays
        // where initLoadPage left it.
        storeId = getIntent().getStringExtra("store_id");
        if (KiliUtils.isEmpty(storeId)) {
            ToastUtil.toast(getString(R.string.text_store_not_exist));
        } else {
            loadingData();
            // One click statistic is sent per opening here, plus one for each search.
            storeStatistics(storeId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The follow state is fetched again on every resume for a logged-in user, so a follow made
        // on another screen shows on return.
        if (KiliUtils.isLogin()) {
            getLikeState();
        }
    }

    private void getLikeState() {
        // The response's store_info object must hold store_collect and is_favorate; a missing
        // field throws, the exception is only printed, and the header stays unchanged. Request
        // errors are ignored.
        String url = Constant.URL_STORE_LISE_STATE + "&store_id=" + storeId + "&key=" + myApplication.getLoginKey();
        OkHttpUtils.get().url(url).tag(this).build().execute(new CommonCallback() {

            @Override
            public void onResponse(ResponseResult res) {
                try {
                    JSONObject js = new JSONObject(res.datas);
                    JSONObject jsStoreInfo = js.getJSONObject("store_info");
                    int collect = jsStoreInfo.getInt("store_collect");
                    storeCollect = collect;
                    boolean isFavorate = jsStoreInfo.getBoolean("is_favorate");
                    showLikeState(isFavorate, collect);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    private void initRecycleView() {
        // Two staggered columns scrolling vertically.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //或者GridLayoutManager
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //瀑布流的Adapter
        mStoreGoodsAdapter = new GoodsRecListRecyleAdapter(R.layout.item_newgoods_grid, mGoodsz);
        xRecyclerView.setAdapter(mStoreGoodsAdapter);
        mStoreGoodsAdapter.setCurrentPageType("store_home");
        // The adapter calls this when the end of the grid is reached while load-more is enabled;
        // showGoods decides when it is enabled.
        mStoreGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // curPage advances before the request is made; a failed request steps it back, and
                // a refresh sets it back to 1.
                curPage++;
                getAllGoodsData();
            }
        });
    }

    /**
     * One-shot flag: set by loadingData and by each sort tap, and consumed by the next
     * getAllGoodsData call, which resets the page and the list before building its URL.
     */
    private boolean isRefresh;

    public void loadingData() {
        // The flag is set before the call so the first request starts at page 1 with an empty
        // list; getOtherTabData does not read it.
        isRefresh = true;
        getAllGoodsData();
        getOtherTabData();
    }

    private void getAllGoodsData() {
        // The reset happens when the request is sent, not when it succeeds, so a failed refresh
        // leaves allGoodsList empty while the grid keeps its old items until showGoods runs again.
        if (isRefresh) {
            curPage = 1;
            allGoodsList.clear();
            isRefresh = false;
        }
        String userKey = MyShopApplication.getInstance().getLoginKey();
        // Pages hold 16 items. curPage is raised by load-more, lowered again when that request
        // fails, and set back to 1 by a refresh.
        String url = Constant.URL_STORE_GOODS_LIST_ALL + "&curpage=" + curPage + "&page=16&store_id=" + storeId + "&userKey=" + userKey;
        // After a Sales tap the first request ends in
        // curpage=1&page=16&store_id=…&userKey=…&key=1&order=0; with POP chosen the key part is
        // dropped.
        if (sortKey != 0) {
            url = url + "&key=" + sortKey;
        }
        if (sortOrder != 2) {
            url = url + "&order=" + sortOrder;
        }
        OkHttpUtils.get().url(url).tag(this).build().execute(new CommonCallback() {

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                if (curPage > 1) curPage--;
                // The error path does not switch the load page; only the adapter's load-more
                // footer is told of the failure.
                mStoreGoodsAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(ResponseResult res) {
                try {
                    // The page is switched to 3 before the error check, so a response with an
                    // error ends on page 1 and a usable one on page 3.
                    mLoadPage.switchPage(3);
                    if (res.hasError()) {
                        mLoadPage.switchPage(1);
                        ToastUtil.toast(res.error);
                        return;
                    }
                    JSONObject obj = new JSONObject(res.datas);
                    // goods_list is read as a raw JSON string and handed to Gson; a missing key
                    // throws JSONException and the catch switches to page 1.
                    String goodsArrayData = obj.getString("goods_list");
                    ArrayList<Goods> goodsList = new Gson().fromJson(goodsArrayData, new TypeToken<ArrayList<Goods>>() {
                    }.getType());
                    // Only an empty page ends paging. Pages of 16, 16 and 5 items leave 37 in
                    // allGoodsList with load-more still on; the following empty page calls
                    // loadMoreEnd and sets allProductsHasMore false, so later visits to the All
                    // tab keep load-more off.
                    if (goodsList != null && !goodsList.isEmpty()) {
                        allGoodsList.addAll(goodsList);
                        allProductsHasMore = true;
                        // showGoods copies the whole accumulated list into mGoodsz each time, not
                        // just the new page.
                        if (isAllTab)
                            showGoods(allGoodsList);
                        mStoreGoodsAdapter.loadMoreComplete();//完成本次加载
                    } else {
                        mStoreGoodsAdapter.loadMoreEnd(false);//加载完成&没有数据了
                        allProductsHasMore = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    private void getOtherTabData() {

        // The response holds six keys read in this order; if one is missing, getString throws and
        // that key and the later ones keep "", which Gson turns into null for the store info and
        // the three fixed lists.
        String url = Constant.URL_STORE_INFO + "&store_id=" + storeId + "&key=" + myApplication.getLoginKey();
        OkHttpUtils.get().tag(this).url(url).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult res) {
                mLoadPage.switchPage(3);
                if (res.hasError()) {
                    ToastUtil.toast(res.error);
                    mLoadPage.switchPage(1);
                    return;
                }
                String strStoreInfo = "";
                String strSellerVoucher = "", strGoodsClass = "", strNewGoods = "", strRec = "", strPromotion = "";
                try {
                    JSONObject obj = new JSONObject(res.datas);
                    strStoreInfo = obj.getString("store_info");
                    strRec = obj.getString("rec_goods_list");
                    strNewGoods = obj.getString("new_goods_list");
                    strPromotion = obj.getString("promotion_goods_list");
                    strGoodsClass = obj.getString("store_goods_class");
                    strSellerVoucher = obj.getString("seller_voucher");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A missing or empty store_info parses to null and ends in the else branch, which
                // shows page 1 and skips everything else in the response.
                StoreInfo storeInfo = new Gson().fromJson(strStoreInfo, StoreInfo.class);
                if (storeInfo != null) {
                    // A store without a name falls back to the same "Store Details" text
                    // initToolbar uses.
                    storeName = storeInfo.getStore_name() == null ? "Store Details" : storeInfo.getStore_name();
                    tvStoreName.setText(storeName);
                    mCollapsingToolbarLayout.setTitle(storeName);
                    tvStoreGoodsNum.setText(storeInfo.getGoods_count());
                    storeCollect = storeInfo.getStore_collect();
                    tvStoreDesc.setText("Total Products: " + storeInfo.getGoods_count());

                    // store_credit feeds both the score text and the star rating.
                    tv_store_score.setText("" + storeInfo.store_credit);
                    rBarStoreStar.setRating(storeInfo.store_credit);
                    tvRatings.setText("( " + storeInfo.evaluate_count + " Ratings) ");
                    String storeLogo = storeInfo.getStore_avatar();
                    String storeBg = storeInfo.getMb_title_img();
                    // A logo ending in default_store_avatar.gif is not loaded, so the image from
                    // the layout stays; otherwise ImageManager loads it with ic_store_logo_def
                    // passed as its default image.
                    if (!KiliUtils.isEmpty(storeLogo) && !storeLogo.endsWith("default_store_avatar.gif")) {
                        ImageManager.load(StoreNewActivity.this, storeLogo, R.drawable.ic_store_logo_def, ivStoreLogo);
                    }
                    if (!KiliUtils.isEmpty(storeBg)) {
                        ImageManager.load(StoreNewActivity.this, storeBg, R.drawable.ic_store_bg, ivStoreBg);
                    }

                    // Follow text and count come from this response too, overwriting any earlier
                    // like-state result.
                    showLikeState(storeInfo.getIs_favorate(), storeCollect);

                    recGoodsList = new Gson().fromJson(strRec, new TypeToken<ArrayList<Goods>>() {
                    }.getType());
                    // An empty or absent fixed list hides its tab button; nothing in this class
                    // makes these buttons visible again, so a later reload that brings items
                    // leaves them hidden.
                    if (recGoodsList == null || recGoodsList.isEmpty()) {
                        rbStoreTabRec.setVisibility(View.GONE);
                    }

                    newGoodsList = new Gson().fromJson(strNewGoods, new TypeToken<ArrayList<Goods>>() {
                    }.getType());
                    if (newGoodsList == null || newGoodsList.isEmpty()) {
                        rbStoreTabNew.setVisibility(View.GONE);
                    }

                    promotionGoodsList = new Gson().fromJson(strPromotion, new TypeToken<ArrayList<Goods>>() {
                    }.getType());
                    if (promotionGoodsList == null || promotionGoodsList.isEmpty()) {
                        rbStoreTabPromotion.setVisibility(View.GONE);
                    }
                    showBanner(storeInfo);

                    // Categories arrive as a nested array parsed with fastjson; generateData
                    // rebuilds the expandable list from it.
                    ArrayList<StoreClass> sotreClass = (ArrayList<StoreClass>) JSON.parseArray(strGoodsClass, StoreClass.class);
                    generateData(sotreClass);
                    ArrayList<VoucherList> voucherList = (ArrayList<VoucherList>) JSON.parseArray(strSellerVoucher, VoucherList.class);
                    // vouchers is cleared before the check, so an empty result also empties the
                    // list an existing dialog holds and hides the voucher icon.
                    vouchers.clear();
                    if (voucherList != null && voucherList.size() > 0) {
                        // vouchers is refilled on every successful load. It is the list handed
                        // to the voucher dialog when that dialog is first created.
                        vouchers.addAll(voucherList);
                        ivVoucher.setVisibility(View.VISIBLE);
                    } else {
                        ivVoucher.setVisibility(View.GONE);
                    }

                } else {
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    private void showBanner(StoreInfo storeInfo) {
        // Without sliders the banner is hidden and none of the setup below runs.
        if (storeInfo.mb_sliders != null && storeInfo.mb_sliders.size() > 0) {
            icbStoreAdv.setVisibility(View.VISIBLE);
            // Each slide loads its image and gets its own click handler; the chained calls then
            // set the indicator, tie the banner to this activity's lifecycle and loop every 5000
            // ms.
            icbStoreAdv.setAdapter(new BannerDefaultImageAdapter<StoreBanner>(storeInfo.mb_sliders, ImageView.ScaleType.CENTER_CROP) {
                @Override
                public void onBindView(BannerImageHolder holder, StoreBanner data, int position, int size) {
                    if (data == null) {
                        return;
                    }
                    try {
                        ImageManager.load(StoreNewActivity.this, data.imgUrl, R.drawable.ic_img_def_wide, holder.imageView);
                        holder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A slide with an empty link does nothing on tap, whatever its
                                // type. Otherwise the type picks the target and type_value carries
                                // the page URL, goods id, keyword or category id; a type outside 1
                                // to 4 opens nothing.
                                if (!KiliUtils.isEmpty(data.link)) {
                                    switch (data.type) {
                                        case 1: //h5
                                            Intent intent = new Intent(StoreNewActivity.this, WebViewActivity.class);
                                            intent.putExtra("data", data.type_value);
                                            intent.putExtra("title", getString(R.string.text_view_detail));
                                            startActivity(intent);
                                            break;
                                        case 2://商品
                                            intent = new Intent(StoreNewActivity.this, GoodsDetailsActivity.class);
                                            intent.putExtra("goods_id", data.type_value);
                                            intent.putExtra("trafficSourceType", "banner");
                                            intent.putExtra("present", "Store");
                                            startActivity(intent);
                                            break;
                                        case 3://关键字
                                            // Keyword and category slides open the same store
                                            // goods list, differing only in the extras they pass.
                                            intent = new Intent(StoreNewActivity.this, StoreGoodsListNewFragmentManager.class);
                                            intent.putExtra("keyword", data.type_value);
                                            intent.putExtra("store_name", storeName);
                                            intent.putExtra("store_id", storeId);
                                            startActivity(intent);
                                            break;
                                        case 4://店铺分类
                                            intent = new Intent(StoreNewActivity.this, StoreGoodsListNewFragmentManager.class);
                                            intent.putExtra("store_name", storeName);
                                            intent.putExtra("store_id", storeId);
                                            intent.putExtra("stc_id", data.type_value);
                                            intent.putExtra("stc_name", data.stc_name);
                                            startActivity(intent);
                                            break;
                                    }

                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setIndicator(new RectangleIndicator(this))
                    .setIndicatorRadius(KiliUtils.dip2px(this, 3))
                    .setIndicatorSelectedColor(getResources().getColor(R.color.color_orange_F76900))
                    .setIndicatorNormalColor(getResources().getColor(R.color.color_white_transparent_99))
                    .setIndicatorNormalWidth(KiliUtils.dip2px(this, 6))
                    .setIndicatorSelectedWidth(KiliUtils.dip2px(this, 12))
                    .setIndicatorHeight(KiliUtils.dip2px(this, 6))
                    .addBannerLifecycleObserver(this)
                    .setLoopTime(5000);
        } else {
            icbStoreAdv.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity: goods, store info, like state and
        // follow changes. storeStatistics requests carry no tag and are not cancelled.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * True on every tab except All; showGoods uses it to keep load-more off for the fixed lists.
     */
    private boolean isRecommendPage = false;
    /**
     * Set false when an All page comes back empty and true again by the next non-empty page.
     */
    private boolean allProductsHasMore = true;

    /**
     * Load-more ends up enabled only when the All tab is being shown and more pages may exist.
     */
    private void showGoods(ArrayList<Goods> goods) {
        if (isRecommendPage) {
            mStoreGoodsAdapter.setEnableLoadMore(false);
        } else if (allProductsHasMore) {
            mStoreGoodsAdapter.setEnableLoadMore(true);
        } else {
            mStoreGoodsAdapter.setEnableLoadMore(false);
        }
        // A null list, for example the New tab picked before the store-info response arrives,
        // leaves the grid showing its previous goods.
        if (goods != null) {
            mGoodsz.clear();
            mGoodsz.addAll(goods);
            mStoreGoodsAdapter.notifyDataSetChanged();
        }
    }

    private void showLikeState(boolean isFollowing, int followingNum) {
        // isLike changes before the views, so the next follow tap reverses this state.
        isLike = isFollowing;
        // While following, grid clicks are tracked as coming from a followed store; otherwise the
        // track source is empty.
        if (mStoreGoodsAdapter != null) {
            if (isFollowing) {
                mStoreGoodsAdapter.setTrackFrom("store_follow");
            } else {
                mStoreGoodsAdapter.setTrackFrom("");
            }
        }
        if (isFollowing) {
            tvFollow.setText("Following");
        } else {
            tvFollow.setText("+ Follow");
        }
        tvStoreLike.setText("Followers: " + followingNum);
    }

    public void addFav() {
        // The progress dialog covers the request and is closed on both success and failure.
        weixinDialogInit(getString(R.string.progress_dialog_process));
        String url = Constant.URL_STORE_ADD_FAVORITES;
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("store_id", storeId);

        OkHttpUtils.post().url(url).tag(this).params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult res) {
                try {
                    cancelWeiXinDialog();
                    if (res.hasError()) {
                        ToastUtil.toast(res.error);
                        return;
                    }
                    // Only datas equal to "1" counts as success; the count is then raised locally
                    // before display, so 41 followers become 42 without a refetch. Any other value
                    // changes nothing and shows no message.
                    if (res.datas.equals("1")) {
                        ToastUtil.toast(R.string.text_store_ok);
                        showLikeState(true, ++storeCollect);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void deleteFav() {
        weixinDialogInit(getString(R.string.progress_dialog_process));
        String url = Constant.URL_STORE_DELETE;
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("store_id", storeId);

        OkHttpUtils.post().url(url).tag(this).params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult res) {
                try {
                    cancelWeiXinDialog();
                    if (res.hasError()) {
                        ToastUtil.toast(res.error);
                        return;
                    }
                    if (res.datas.equals("1")) {
                        ToastUtil.toast(R.string.text_cancel_ok);
                        // Mirrors addFav: the count is lowered first, so 42 becomes 41.
                        showLikeState(false, --storeCollect);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View vid) {
        switch (vid.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.tv_follow:    //订阅
                // Login is checked first; isLike then decides between unfollowing and following.
                if (KiliUtils.checkLogin(this, "activity_storefollow")) {
                    if (isLike) {
                        deleteFav();
                    } else {
                        addFav();
                    }
                }
                break;
            case R.id.rl_goods_manager_latest:
                isRefresh = true;
                // 2 is the value of LATEST. Labels are recoloured only when the key changes, but
                // the request is sent even when it doesn't, restarting the list at page 1.
                if (sortKey != 2) {
                    sortKey = LATEST;
                    tv_goods_manager_pop.setTextColor(getResources().getColor(R.color.black));
                    tv_goods_list_sort_sales.setTextColor(getResources().getColor(R.color.black));
                    iv_goods_list_sort_price_state.setImageResource(R.drawable.ic_price_gray);
                    tv_goods_list_sort_price.setTextColor(getResources().getColor(R.color.black));
                    tv_goods_list_sort_latest.setTextColor(getResources().getColor(R.color.color_money));
                }
                getAllGoodsData();
                break;
            case R.id.rl_goods_manager_sales:
                isRefresh = true;
                if (sortKey != TOPSALES) {
                    sortKey = TOPSALES;
                    tv_goods_manager_pop.setTextColor(getResources().getColor(R.color.black));
                    tv_goods_list_sort_latest.setTextColor(getResources().getColor(R.color.black));
                    tv_goods_list_sort_price.setTextColor(getResources().getColor(R.color.black));
                    iv_goods_list_sort_price_state.setImageResource(R.drawable.ic_price_gray);
                    tv_goods_list_sort_sales.setTextColor(getResources().getColor(R.color.color_money));
                }
                getAllGoodsData();
                break;
            case R.id.rl_goods_manager_pop:
                isRefresh = true;
                if (sortKey != POP) {
                    sortKey = POP;
                    tv_goods_list_sort_latest.setTextColor(getResources().getColor(R.color.black));
                    tv_goods_list_sort_sales.setTextColor(getResources().getColor(R.color.black));
                    iv_goods_list_sort_price_state.setImageResource(R.drawable.ic_price_gray);
                    tv_goods_list_sort_price.setTextColor(getResources().getColor(R.color.black));
                    tv_goods_manager_pop.setTextColor(getResources().getColor(R.color.color_money));
                }
                getAllGoodsData();
                break;
            case R.id.rl_goods_manager_price:
                // Price always recolours and flips sortOrder: from the starting 0 the first tap
                // sets 1 with the down arrow, the next sets 0 with the up arrow. Latest, Sales and
                // Pop grey the arrow but keep sortOrder, so a later price tap continues the flip
                // from there.
                isRefresh = true;
                tv_goods_manager_pop.setTextColor(getResources().getColor(R.color.black));
                tv_goods_list_sort_latest.setTextColor(getResources().getColor(R.color.black));
                tv_goods_list_sort_sales.setTextColor(getResources().getColor(R.color.black));
                tv_goods_list_sort_price.setTextColor(getResources().getColor(R.color.color_money));
                if (sortOrder == 1) {
                    sortOrder = 0;
                    iv_goods_list_sort_price_state.setImageResource(R.drawable.ic_price_up_yellow);
                } else {
                    sortOrder = 1;
                    iv_goods_list_sort_price_state.setImageResource(R.drawable.ic_price_down_yellow);
                }
                sortKey = PRICE;
                getAllGoodsData();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(vid);
    }

    private void enterStoreSearch(String storeId, String storeName) {
        Intent intent = new Intent(this, StoreSearchActivity.class);
        intent.putExtra("store_id", storeId);
        intent.putExtra("store_name", storeName);
        startActivity(intent);
    }

    private void playHeartbeatAnimation(ImageView target) {
        // Built with true, so both animations share the set's 300 ms duration and its accelerating
        // interpolator; the view grows from half to one and a half times its size around its
        // centre while fading from opaque to 0.2.
        AnimationSet animSet = new AnimationSet(true);
        //建立缩放动画
        ScaleAnimation scaleAnim = new ScaleAnimation(0.5f, 1.5f, 0.5f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //建立透明动画
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.2f);
        //把动画添加到AnimationSet中
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(alphaAnim);
        //设置动画播放时间
        animSet.setDuration(300);
        //设置动画插入器
        animSet.setInterpolator(new AccelerateInterpolator());
        //开始播放动画
        target.startAnimation(animSet);
    }

    /**
     * Static so it runs without an instance; it sends the store id and the current login key as
     * query parameters to the clicks endpoint.
     */
    public static void storeStatistics(String storeId) {
        String url = KiliUtils.getNewApiUrl("/v1/siteCode/queue/clicks");
        Map<String, String> map = new HashMap<>();
        map.put("store_id", storeId);
        map.put("key", MyShopApplication.getInstance().getLoginKey());

        // No tag is set and both callbacks are empty, so the result is never read and onDestroy
        // does not cancel it.
        OkHttpUtils.get().url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                    }
                });
    }
}
