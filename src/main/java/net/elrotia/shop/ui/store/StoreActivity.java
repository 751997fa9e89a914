/*
 * Shows one store's page: a header with the store's name, avatar, rating, goods count and like
 * count, an optional banner, and a two-column goods grid switched by four tabs. initData takes the
 * store id from the launching intent and calls loadingData, which starts two requests at once: a
 * paged list of all goods, and the store info together with the recommended, new and promotion
 * lists. Their callbacks fill shared fields (allGoodsList, the tab lists, storeName, storeCollect,
 * isLike), and showGoods copies whichever list is chosen into mGoodsz, the list the adapter holds.
 * Tapping the like label posts an add or delete and changes the local count, and onDestroy cancels
 * the requests tagged with this activity.
 */
package net.elrotia.shop.ui.store;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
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
import net.elrotia.shop.adapter.StoreGoodsAdapter;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.StoreBanner;
import net.elrotia.shop.bean.StoreInfo;
import net.elrotia.shop.common.CommonCode;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.json.JSONObject;

public class StoreActivity extends BaseActivity {
    /**
     * Read from the "store_id" intent extra in initData and put into every request; when it is
     * empty initData stops early and nothing is loaded.
     */
    private String storeId;
    /**
     * Stays null until the store info arrives, then holds the server's name or "Store Details"
     * when that is null; it is used as the collapsed title and passed to the search screen.
     */
    private String storeName;
    /**
     * Like count set from the store info; addFav and deleteFav change it by one after a successful
     * reply so the label updates without fetching again.
     */
    private int storeCollect;

    private XRecyclerView xRecyclerView;
    private ImageView ivStoreBg, ivStoreLogo;
    private TextView tvStoreName, tvStoreGoodsNum, tvStoreLike, tvStoreDesc;
    private RatingBar rBarStoreStar;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private RadioGroup rgStoreGoods;
    private RadioButton rbStoreTabRec, rbStoreTabNew, rbStoreTabPromotion;
    /**
     * The very list given to StoreGoodsAdapter; showGoods refills it in place so the adapter keeps
     * the same reference and only needs notifyDataSetChanged.
     */
    private List<Goods> mGoodsz = new ArrayList<>();
    /**
     * Collects every page fetched for the all tab; loadingData clears it before page 1 is
     * requested again.
     */
    private ArrayList<Goods> allGoodsList = new ArrayList<>();
    /**
     * The three tab lists stay null until the store info reply is parsed; showGoods ignores null,
     * so choosing such a tab earlier leaves the grid as it was.
     */
    private ArrayList<Goods> recGoodsList;
    private ArrayList<Goods> newGoodsList;
    private ArrayList<Goods> promotionGoodsList;
    private Banner icbStoreAdv;
    private StoreGoodsAdapter mStoreGoodsAdapter;
    /**
     * One-based page number for the all-goods request, raised on load-more and stepped back when
     * that page fails.
     */
    public int curPage = 1;
    /**
     * Decides whether a tap on the like label calls deleteFav or addFav; only showLikeState sets
     * it.
     */
    private boolean isLike;
    private LoadPage mLoadPage;
    /**
     * True while the all tab is checked; page replies always add to allGoodsList but only redraw
     * the grid when this is true, so pages that land while another tab is showing are kept without
     * replacing that tab's items.
     */
    private boolean isAllTab = true;

    @Override
    protected void initView() {
        // The layout has to be set before any findViewById call, or they would all return null.
        setContentView(R.layout.activity_store);
        xRecyclerView = findViewById(R.id.rv_store);
        ivStoreBg = findViewById(R.id.iv_store_bg);
        ivStoreLogo = findViewById(R.id.iv_store_logo);
        tvStoreName = findViewById(R.id.tv_store_name);
        tvStoreGoodsNum = findViewById(R.id.tv_store_goods_num);
        tvStoreLike = findViewById(R.id.tv_store_like);
        tvStoreDesc = findViewById(R.id.tv_store_desc);
        rBarStoreStar = findViewById(R.id.rbar_store_star);
        rgStoreGoods = findViewById(R.id.rg_store_goods);
        icbStoreAdv = findViewById(R.id.icb_store_adv);

        rbStoreTabRec = findViewById(R.id.rb_store_tab_rec);
        rbStoreTabNew = findViewById(R.id.rb_store_tab_new);
        rbStoreTabPromotion = findViewById(R.id.rb_store_tab_promotion);
        // These views send taps to onClick; of them only tv_store_like has a case there, and
        // onClick logs every tap to analytics.
        findViewById(R.id.rb_store_tab_all).setOnClickListener(this);
        tvStoreLike.setOnClickListener(this);
        findViewById(R.id.ll_store_goods_num).setOnClickListener(this);

        // initRecycleView creates mStoreGoodsAdapter, which showGoods needs, and initToolbar sets
        // mCollapsingToolbarLayout, which the store info callback writes to; both are done here,
        // before any reply can arrive.
        initGoodsTab();
        initLoadPage();
        initRecycleView();
        initToolbar();
    }

    private void initGoodsTab() {
        rgStoreGoods.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every tab change first clears the flag and turns load-more off, and only the all
                // tab turns them back on, because the other three lists come whole from the store
                // info and have no further pages.
                isAllTab = false;
                xRecyclerView.setLoadingMoreEnabled(false);
                switch (checkedId) {
                    case R.id.rb_store_tab_all:
                        // Shows what has been paged in so far; later pages keep being added while
                        // this tab stays checked.
                        showGoods(allGoodsList);
                        isAllTab = true;
                        xRecyclerView.setLoadingMoreEnabled(true);
                        break;
                    case R.id.rb_store_tab_rec:
                        showGoods(recGoodsList);
                        break;
                    case R.id.rb_store_tab_new:
                        showGoods(newGoodsList);
                        break;
                    case R.id.rb_store_tab_promotion:
                        showGoods(promotionGoodsList);
                        break;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
    }

    private void initToolbar() {
        // setSupportActionBar has to come before getSupportActionBar, which would otherwise return
        // null on the next line.
        Toolbar toolbar = (Toolbar) findViewById(R.id.collapsing_toolbar);
        AppBarLayout abl = findViewById(R.id.appbar_collapsing);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back_store);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        // A title used until the store info arrives; the expanded title is transparent, so only
        // the collapsed bar ever shows text.
        mCollapsingToolbarLayout.setTitle("Store Details");
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        mCollapsingToolbarLayout.setExpandedTitleMarginStart(40);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        // The offset is 0 when the header is fully open and grows more negative as it collapses;
        // once it goes below -110 dp (turned into pixels by dip2px) the store name is shown,
        // otherwise a single space, so the name only shows once the header is mostly scrolled
        // away. The store info callback also sets the name directly, and the next offset change
        // overrides that.
        abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtils.e("verticalOffset: " + verticalOffset);
                // Show the store name as title once the header has scrolled far enough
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_menu_store, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The search item opens the in-store search and records a store visit; any other item goes
        // to the superclass, and both paths log the item before returning.
        if (id == R.id.item_store_menu_search) {
            //搜索
            enterStoreSearch(storeId, storeName);
            //埋点
            storeStatistics(storeId);
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean result = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return result;
    }

    private void initLoadPage() {
        mLoadPage = findViewById(R.id.mLoadPage);
        // A retry switches back to page 0 and calls loadingData, which starts paging over from
        // page 1.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadingData();
            }
        });

        // Page 0 is shown from the start; the callbacks later switch to 3 on a reply or to 1 on
        // failure.
        mLoadPage.switchPage(0);
    }

    private void initStateBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void initData() {
        // Without a store id nothing is requested and no visit is recorded; only the toast
        // appears.
        storeId = getIntent().getStringExtra("store_id");
        if (KiliUtils.isEmpty(storeId)) {
            ToastUtil.toast(getString(R.string.text_store_not_exist));
            return;
        }
        loadingData();

        //埋点
        storeStatistics(storeId);
    }

    @Override
    protected void onResume() {
        // The like state is fetched again each time the screen resumes while logged in, so a
        // change made elsewhere shows up; this reply and the store info reply can come in either
        // order, and whichever comes last sets the label.
        super.onResume();
        if (KiliUtils.isLogin()) {
            getLikeState();
        }
    }

    /**
     * Reads datas.store_info.store_collect and is_favorate and passes them to showLikeState, which
     * sets isLike; storeCollect is not changed here. Parse failures are only printed and network
     * errors are ignored, so the label keeps its last value.
     */
    private void getLikeState() {
        String url = Constant.URL_STORE_LISE_STATE + "&store_id=" + storeId + "&key=" + myApplication.getLoginKey();
        OkHttpUtils.get().url(url).tag(this).build().execute(new CommonCallback() {
            @Override
            public void onResponse(ResponseResult response) {
                try {
                    JSONObject res = new JSONObject(response.datas);
                    JSONObject storeInfoJson = res.getJSONObject("store_info");
                    int store_collect = storeInfoJson.getInt("store_collect");
                    boolean is_favorate = storeInfoJson.getBoolean("is_favorate");
                    showLikeState(is_favorate, store_collect);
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
        // Two goods per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mStoreGoodsAdapter = new StoreGoodsAdapter(StoreActivity.this, mGoodsz);
        xRecyclerView.setAdapter(mStoreGoodsAdapter);
        // Only load-more paging is used; pull-to-refresh is off, so a full reload happens only
        // through loadingData.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingMoreProgressStyle(17);
        xRecyclerView.setFootViewText(getString(R.string.xlistview_header_hint_loading), getString(R.string.text_no_more));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request and lowered again if the request
                // fails. Each page appends to allGoodsList.
                curPage++;
                getAllGoodsData();
            }
        });
    }

    /**
     * Resets paging and empties allGoodsList first so that a retry does not add page 1 twice;
     * mGoodsz keeps its items until a reply replaces them. The two requests run at once, and each
     * switches the load page when it ends, so the final state depends on which one finishes last.
     */
    public void loadingData() {
        curPage = 1;
        allGoodsList.clear();
        getAllGoodsData();
        getOtherTabData();
    }

    private void getAllGoodsData() {
        // page=16 sets how many goods come per request and curpage picks the page, so a third
        // load-more asks for curpage=3.
        String url = Constant.URL_STORE_GOODS_LIST_ALL + "&curpage=" + curPage + "&page=16&store_id=" + storeId;
        OkHttpUtils.get().url(url).tag(this).build().execute(new CommonCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                // The check is needed because onDestroy sets xRecyclerView to null; ending
                // load-more here clears the footer spinner.
                if (xRecyclerView != null)
                    xRecyclerView.loadMoreComplete();

            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                // A failed later page steps curPage back so the next scroll asks for the same page
                // again; only a failed first page shows the error page.
                if (curPage > 1) curPage--;
                else mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    // The page is switched to 3 before hasError is checked; an error reply then
                    // switches it to 1.
                    mLoadPage.switchPage(3);
                    if (!response.hasError()) {
                        JSONObject jsonObj = new JSONObject(response.datas);
                        String goods_listStr = jsonObj.getString("goods_list");

                        ArrayList<Goods> goodsList = new Gson().fromJson(goods_listStr, new TypeToken<ArrayList<Goods>>() {
                        }.getType());
                        // An empty or null page marks the end, so the footer shows the no-more
                        // text; if page 1 is empty the grid stays empty.
                        if (goodsList == null || goodsList.isEmpty()) {
                            xRecyclerView.setNoMore(true);
                        } else {
                            // Pages build up in allGoodsList, and the whole list is copied into
                            // the grid each time while the all tab is shown.
                            allGoodsList.addAll(goodsList);
                            if (isAllTab)
                                showGoods(allGoodsList);
                        }
                    } else {
                        // A server-side error shows the error page and a toast with the server's
                        // message.
                        mLoadPage.switchPage(1);
                        ToastUtil.toast(response.error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    private void getOtherTabData() {
        // The login key is sent so that is_favorate in the reply reflects the current user.
        String url = Constant.URL_STORE_INFO + "&store_id=" + storeId + "&key=" + myApplication.getLoginKey();
        OkHttpUtils.get().tag(this).url(url).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    mLoadPage.switchPage(3);
                    if (!response.hasError()) {
                        JSONObject jsonObj = new JSONObject(response.datas);
                        String store_infoStr = jsonObj.getString("store_info");
                        String rec_goods_listStr = jsonObj.getString("rec_goods_list");
                        String new_goods_listStr = jsonObj.getString("new_goods_list");
                        String promotion_goods_listStr = jsonObj.getString("promotion_goods_list");

                        StoreInfo storeInfo = new Gson().fromJson(store_infoStr, StoreInfo.class);
                        if (storeInfo != null) {

                            // Falls back to "Store Details" when the server has no name, so the
                            // search screen and the title never get null from here.
                            storeName = storeInfo.getStore_name() == null ? "Store Details" : storeInfo.getStore_name();
                            tvStoreName.setText(storeName);
                            mCollapsingToolbarLayout.setTitle(storeName);
                            tvStoreGoodsNum.setText(storeInfo.getGoods_count());
                            storeCollect = storeInfo.getStore_collect();
                            tvStoreDesc.setText(storeInfo.store_desc);

                            // store_credit from the store info drives the star bar.
                            rBarStoreStar.setRating(storeInfo.store_credit);
                            String avatar = storeInfo.getStore_avatar();
                            String storeBg = storeInfo.getMb_title_img();
                            // The avatar is only loaded when it is present and is not the server's
                            // default gif, so the ImageView otherwise keeps its own drawable.
                            if (!KiliUtils.isEmpty(avatar) && !avatar.endsWith("default_store_avatar.gif"))
                                ImageManager.load(StoreActivity.this, avatar, R.drawable.ic_store_logo_def, ivStoreLogo);
                            if (!KiliUtils.isEmpty(storeBg))
                                ImageManager.load(StoreActivity.this, storeBg, R.drawable.ic_store_bg, ivStoreBg);

                            // Sets isLike and the label from this reply; getLikeState may
                            // overwrite it later on resume.
                            showLikeState(storeInfo.getIs_favorate(), storeCollect);

                            // Each extra tab is hidden when its list is null or empty; the shown
                            // code never makes a hidden tab visible again.
                            recGoodsList = new Gson().fromJson(rec_goods_listStr, new TypeToken<ArrayList<Goods>>() {
                            }.getType());
                            if (recGoodsList == null || recGoodsList.isEmpty()) {
                                rbStoreTabRec.setVisibility(View.GONE);
                            }

                            newGoodsList = new Gson().fromJson(new_goods_listStr, new TypeToken<ArrayList<Goods>>() {
                            }.getType());
                            if (newGoodsList == null || newGoodsList.isEmpty()) {
                                rbStoreTabNew.setVisibility(View.GONE);
                            }

                            promotionGoodsList = new Gson().fromJson(promotion_goods_listStr, new TypeToken<ArrayList<Goods>>() {
                            }.getType());
                            if (promotionGoodsList == null || promotionGoodsList.isEmpty()) {
                                rbStoreTabPromotion.setVisibility(View.GONE);
                            }
                            // 展示广告
                            showBanner(storeInfo);
                        } else {
                            // A reply without store_info shows the error page even though the
                            // request succeeded.
                            mLoadPage.switchPage(1);
                        }

                    } else {
                        ToastUtil.toast(response.error);
                        mLoadPage.switchPage(1);
                    }
                } catch (Exception e) {
                    mLoadPage.switchPage(1);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The banner is shown only when the store has at least one slider, and hidden otherwise.
     */
    private void showBanner(StoreInfo storeInfo) {
        if (storeInfo.mb_sliders != null && storeInfo.mb_sliders.size() > 0) {
            icbStoreAdv.setVisibility(View.VISIBLE);
            // Slides use CENTER_CROP; the indicator is a rounded rectangle, 6 dp wide when normal
            // and 12 dp when selected, 6 dp high with a 3 dp radius, and the banner turns every
            // 5000 ms and is tied to this activity's lifecycle.
            icbStoreAdv.setAdapter(new BannerDefaultImageAdapter<StoreBanner>(storeInfo.mb_sliders, ImageView.ScaleType.CENTER_CROP) {
                @Override
                public void onBindView(BannerImageHolder holder, StoreBanner data, int position, int size) {
                    // Each slide's image is loaded, and type 1 with a link maps to "url" and type
                    // 2 to "goods"; any other type, or an empty link, leaves the type as "". The
                    // view, type, link and position then go to CommonCode.onBannerClick, labelled
                    // "Store" and "store_banner".
                    if (data == null) return;
                    try {
                        ImageManager.load(StoreActivity.this, data.imgUrl, R.drawable.ic_img_def_wide, holder.imageView);
                        String type = "";
                        if (!KiliUtils.isEmpty(data.link)) {
                            switch (data.type) {
                                case 1:
                                    type = "url";
                                    break;
                                case 2:
                                    type = "goods";
                                    break;
                            }
                        }
                        CommonCode.onBannerClick(StoreActivity.this, holder.imageView, type, data.link, "", "Store", null, "store_banner", position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setIndicator(new RectangleIndicator(this)).setIndicatorRadius(KiliUtils.dip2px(this, 3)).
                    setIndicatorSelectedColor(getResources().getColor(R.color.color_orange_F76900))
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
        // Cancels the requests tagged with this activity and then sets xRecyclerView to null; the
        // null check in getAllGoodsData's onAfter relies on this.
        OkHttpUtils.getInstance().cancelTag(this);
        if (xRecyclerView != null) {
            xRecyclerView.destroy();
            xRecyclerView = null;
        }
    }

    //显示商品
    private void showGoods(ArrayList<Goods> goodsList) {
        // A null list is ignored, which is what happens when a tab is chosen before the store info
        // has arrived.
        if (goodsList != null) {
            mGoodsz.clear();
            mGoodsz.addAll(goodsList);
            mStoreGoodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps isLike in step with the icon shown. The drawable needs bounds because
     * setCompoundDrawables draws it at the bounds it already has, and the count is joined to "" so
     * setText gets a string and not an int that it would take as a resource id.
     */
    private void showLikeState(boolean is_favorate, int store_collect) {
        isLike = is_favorate;
        Drawable likeDrawable;
        if (is_favorate)
            likeDrawable = getResources().getDrawable(R.drawable.ic_favorited);
        else
            likeDrawable = getResources().getDrawable(R.drawable.ic_not_favorited);
        likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
        tvStoreLike.setCompoundDrawables(null, likeDrawable, null, null);
        tvStoreLike.setText("" + store_collect);
    }

    /**
     * Shows a progress dialog and posts key and store_id; only a reply of "1" counts as success,
     * with a toast and the count raised before it is shown (41 becomes 42). Any other reply closes
     * the dialog and leaves the state as it was, and a network error only closes the dialog.
     */
    public void addFav() {
        weixinDialogInit(getString(R.string.progress_dialog_process));
        String url = Constant.URL_STORE_ADD_FAVORITES;
        Map<String, String> map = new HashMap<String, String>();
        map.put("key", myApplication.getLoginKey());
        map.put("store_id", storeId);
        OkHttpUtils.post().url(url).tag(this).params(map).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    cancelWeiXinDialog();
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        String res = response.datas;
                        if (res.equals("1")) {
                            ToastUtil.toast(R.string.text_store_ok);
                            showLikeState(true, ++storeCollect);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mirrors addFav: a reply of "1" shows the cancel toast and lowers the count before it is
     * shown (42 becomes 41) and clears isLike; other replies and errors only close the dialog.
     */
    public void deleteFav() {
        weixinDialogInit(getString(R.string.progress_dialog_process));
        String url = Constant.URL_STORE_DELETE;
        Map<String, String> map = new HashMap<String, String>();
        map.put("key", myApplication.getLoginKey());
        map.put("store_id", storeId);
        OkHttpUtils.post().url(url).tag(this).params(map).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    cancelWeiXinDialog();
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        String res = response.datas;
                        if (res.equals("1")) {
                            ToastUtil.toast(R.string.text_cancel_ok);
                            showLikeState(false, --storeCollect);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // A tap on the like label needs a login; when checkLogin returns false nothing else
        // happens, otherwise isLike decides whether the like is removed or added.
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.tv_store_like:
                if (!KiliUtils.checkLogin(this))
                    break;
                if (isLike)
                    deleteFav();
                else
                    addFav();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    //进入店铺搜索页面
    private void enterStoreSearch(String storeId, String storeName) {
        Intent intent = new Intent(this, StoreSearchActivity.class);
        intent.putExtra("store_id", storeId);
        intent.putExtra("store_name", storeName);
        startActivity(intent);
    }

    //点击喜欢时放大心的动画
    private void playHeartbeatAnimation(ImageView ivLike) {
        AnimationSet animSet = new AnimationSet(true);
        ScaleAnimation scaleAnim = new ScaleAnimation(0.5f, 1.5f, 0.5f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0.2f);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(alphaAnim);
        animSet.setDuration(300);
        animSet.setInterpolator(new AccelerateInterpolator());
        ivLike.startAnimation(animSet);
    }

    //进店埋点
    public static void storeStatistics(String storeId) {
        String storeVisit = KiliUtils.getNewApiUrl("/v1/siteCode/queue/clicks");
        Map<String, String> params = new HashMap<>();
        params.put("store_id", storeId);
        params.put("key", MyShopApplication.getInstance().getLoginKey());

        OkHttpUtils.get()
                .url(storeVisit).params(params).build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {

                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }
}
