/*
 * Builds a new-user offers screen as one RecyclerView whose stacked sections each pair a vlayout
 * helper with an adapter over a list field held here. Three independent requests fill the upper
 * sections: the voucher, the one-shilling goods with their banner, and the group-buy goods. A
 * paged request fills the bottom two-column grid for the selected price filter. Every response
 * changes a shared list in place and then notifies its adapter, so initView must build all
 * adapters before any request runs. A floating voucher bar shows once voucher data has loaded and
 * the list is scrolled past the banner area, and a login event fetches the voucher again.
 */
package net.elrotia.shop.ui.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.ImgCenterAdapter;
import net.elrotia.shop.adapter.NewUserGridAdapter;
import net.elrotia.shop.adapter.NewUserListAdapter;
import net.elrotia.shop.adapter.NewUserListWithGroupBuyAdapter;
import net.elrotia.shop.adapter.NewUserPriceFilterAdapter;
import net.elrotia.shop.adapter.NoticeMoreAdapter;
import net.elrotia.shop.adapter.SafeTitleCenterAdapter;
import net.elrotia.shop.adapter.vochers.NewUserVoucherAdapter;
import net.elrotia.shop.bean.NewUserGoods;
import net.elrotia.shop.bean.NewUserGoodsAdv;
import net.elrotia.shop.bean.NewUserGoodsList;
import net.elrotia.shop.bean.PriceFilterBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyGoodsListItemBean;
import net.elrotia.shop.bean.vocher.NewUserVoucher;
import net.elrotia.shop.callback.TypeChangeCallback;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.event.LoginSuccessEvent;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.counttime.CountdownView;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the click listener for the toolbar's back and rule icons, wired in initToolbar and
 * handled in onClick.
 */
public class NewUserAreaListActivity extends BaseActivity {
    private String loginKey;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private NewUserListAdapter newUserListAdapter;
    private NewUserListWithGroupBuyAdapter newUserGroupBuyListAdapter;
    private ImgCenterAdapter imgCenterAdapter;
    private NewUserVoucherAdapter newUserVoucherAdapter;
    private NoticeMoreAdapter noticeMoreAdapter;
    private NewUserGridAdapter newUserGridAdapter;
    private RecyclerView recyclerView;
    private LoadPage mLoadPage;
    private ImageView ivRule;
    private RelativeLayout rlFloatView;
    private LinearLayout llTimeLeft, llReceived;
    private RelativeLayout rlTextOpe;
    private CountdownView cvLeftTime;
    private TextView tvUnit, tvPrice;
    /**
     * These lists are handed to the adapters by reference, so responses refill them with clear/add
     * rather than replacing the field.
     */
    private List<NewUserGoods> newUserGoodsFree = new ArrayList<>();
    private List<NewUserGoods> newUserGoodsRecom = new ArrayList<>();
    private List<GroupBuyGoodsListItemBean> newUserGroupBuyList = new ArrayList<>();
    private List<NewUserGoodsAdv> img_url = new ArrayList<>();
    private List<NewUserVoucher> newUserVouchersList = new ArrayList<>();

    /**
     * Position of the first completely visible item beyond which the floating voucher bar may
     * show: 1 when the banner has images, 0 when it has none.
     */
    private int bannerPlace = 0;
    private ArrayList<String> title_one = new ArrayList<>();
    private ArrayList<String> title_two = new ArrayList<>();
    private ArrayList<String> noticeMore = new ArrayList<>();
    private RefreshLayout refreshLayout;
    private SafeTitleCenterAdapter titleCenterOneAdapter;
    private SafeTitleCenterAdapter titleCenterTwoAdapter;
    /**
     * Page of the price-filtered grid: starts at 1, grows on each load-more, is reset to 1 on a
     * filter change and rolled back when a load-more fails.
     */
    public int curPage = 1;
    /**
     * Sent as the "page" parameter of both goods requests, and also the size of the first
     * one-shilling page request.
     */
    private final int PageSize = 10;
    private boolean loadmore = false;
    private boolean hasmore = false;

    /**
     * Six price filters parsed by intsPriceFilter; the first one, "All", becomes the initial
     * selection, and each entry's type is what changes of filter and stale responses are compared
     * by.
     */
    private final String priceFilterJsonStr = "[{\"filterName\":\"All\",\"type\":0,\"priceFrom\":\"\",\"priceTo\":\"\"},{\"filterName\":\"KSh.99 deals\",\"type\":1,\"priceFrom\":\"0\",\"priceTo\":\"100\"},{\"filterName\":\"KSh.199 deals\",\"type\":2,\"priceFrom\":\"100\",\"priceTo\":\"200\"},{\"filterName\":\"KSh.499 deals\",\"type\":3,\"priceFrom\":\"200\",\"priceTo\":\"500\"},{\"filterName\":\"KSh.999 deals\",\"type\":4,\"priceFrom\":\"500\",\"priceTo\":\"1000\"},{\"filterName\":\"KSh.1000&Up deals\",\"type\":5,\"priceFrom\":\"1000\",\"priceTo\":\"\"}]";
    List<PriceFilterBean> priceFilterBeanList = new ArrayList<PriceFilterBean>();
    private NewUserPriceFilterAdapter newUserPriceFilterAdapter;
    /**
     * The selection whose price bounds and type the grid request uses; it is never null after
     * intsPriceFilter runs.
     */
    private PriceFilterBean currentPriceFilterBean;
    private StickyLayoutHelper stickyLayoutHelper;
    /**
     * Set only when a voucher response carries usable info; together with scrolling it decides
     * whether rlFloatView is visible.
     */
    private boolean isLoadedVoucherInfo = false;
    /**
     * Kept so that addScrollListener attaches the listener once, however many voucher responses
     * arrive.
     */
    private RecyclerView.OnScrollListener scrollListener;

    @Override
    protected void initView() {
        // The load page and toolbar are set up before the list so that the loading state is
        // visible while the sections are built.
        setContentView(R.layout.activity_newuser);
        loginKey = MyShopApplication.getInstance().getLoginKey();
        recyclerView = findViewById(R.id.rv_newuser);
        rlFloatView = findViewById(R.id.rlFloatView);
        cvLeftTime = findViewById(R.id.cvLeftTime);
        llTimeLeft = findViewById(R.id.llTimeLeft);
        llReceived = findViewById(R.id.llReceived);
        rlTextOpe = findViewById(R.id.rlTextOpe);
        tvPrice = findViewById(R.id.tvPrice);
        tvUnit = findViewById(R.id.tvUnit);
        rlTextOpe = findViewById(R.id.rlTextOpe);

        refreshLayout = findViewById(R.id.refresh_layout);
        initLoadPage();
        initToolbar();
        layoutManager = new VirtualLayoutManager(NewUserAreaListActivity.this);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setLayoutManager(layoutManager);
        List<LayoutHelper> helpers = new LinkedList<>();
        SingleLayoutHelper imgHelper = new SingleLayoutHelper();
        LinearLayoutHelper voucherHelper = new LinearLayoutHelper();
        SingleLayoutHelper titleHelper1 = new SingleLayoutHelper();
        SingleLayoutHelper titleHelper2 = new SingleLayoutHelper();
        SingleLayoutHelper oneMoreHelper = new SingleLayoutHelper();
        LinearLayoutHelper listhelper = new LinearLayoutHelper(1);
        LinearLayoutHelper listhelperGroupBuy = new LinearLayoutHelper(1);
        // Both lists are still empty here, so these counts start at 0; the adapters hold the real
        // data once responses arrive.
        listhelper.setItemCount(newUserGoodsFree.size());
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setItemCount(newUserGoodsRecom.size());
        gridLayoutHelper.setHGap(20);
        gridLayoutHelper.setVGap(20);
        gridLayoutHelper.setMargin(20, 0, 20, 0);
        // The order of the helpers sets the order of the sections on screen and must match the
        // addAdapter order below, one helper per adapter.
        helpers.add(imgHelper);
        helpers.add(voucherHelper);
        helpers.add(titleHelper1);
        helpers.add(listhelperGroupBuy);
        helpers.add(listhelper);
        helpers.add(oneMoreHelper);
        helpers.add(titleHelper2);
        // The sticky helper (true means stick to the top) holds the price filter row, so the
        // filter stays reachable while the grid scrolls.
        helpers.add(stickyLayoutHelper = new StickyLayoutHelper(true));
        helpers.add(gridLayoutHelper);
        layoutManager.setLayoutHelpers(helpers);

        // Must run before the sticky count and the filter adapter below, because it replaces the
        // priceFilterBeanList reference they use.
        intsPriceFilter();

        imgCenterAdapter = new ImgCenterAdapter(this, img_url, imgHelper);
        newUserVoucherAdapter = new NewUserVoucherAdapter(this, newUserVouchersList, voucherHelper);
        titleCenterOneAdapter = new SafeTitleCenterAdapter(this, title_one, titleHelper1);
        newUserGroupBuyListAdapter = new NewUserListWithGroupBuyAdapter(this, newUserGroupBuyList, listhelperGroupBuy);
        newUserListAdapter = new NewUserListAdapter(NewUserAreaListActivity.this, newUserGoodsFree, listhelper);
        noticeMoreAdapter = new NoticeMoreAdapter(this, noticeMore, oneMoreHelper);
        // The second title is a fixed string and is never cleared, unlike title_one, which depends
        // on the one-shilling response.
        title_two.add(getResources().getString(R.string.newuser_price_fornew));
        titleCenterTwoAdapter = new SafeTitleCenterAdapter(this, title_two, titleHelper2);
        stickyLayoutHelper.setItemCount(priceFilterBeanList.size());
        newUserPriceFilterAdapter = new NewUserPriceFilterAdapter(NewUserAreaListActivity.this, priceFilterBeanList, stickyLayoutHelper, new TypeChangeCallback() {
            @Override
            public void changeType(PriceFilterBean typeTemp) {
                // A tap on the filter already selected does nothing; a new filter restarts at page
                // 1, turns load-more off until the response sets it from hasmore, and marks the
                // request as user-driven for the scroll rule in the response.
                if (currentPriceFilterBean.type != typeTemp.type) {
                    currentPriceFilterBean = typeTemp;
                    refreshLayout.setEnableLoadMore(false);
                    isFromClick = true;
                    curPage = 1;
                    getPriceFilterListFromNet();
                }
            }
        });
        newUserGridAdapter = new NewUserGridAdapter(NewUserAreaListActivity.this, newUserGoodsRecom, gridLayoutHelper);

        delegateAdapter.addAdapter(imgCenterAdapter);
        delegateAdapter.addAdapter(newUserVoucherAdapter);
        delegateAdapter.addAdapter(titleCenterOneAdapter);
        delegateAdapter.addAdapter(newUserGroupBuyListAdapter);
        delegateAdapter.addAdapter(newUserListAdapter);
        delegateAdapter.addAdapter(noticeMoreAdapter);
        delegateAdapter.addAdapter(titleCenterTwoAdapter);
        delegateAdapter.addAdapter(newUserPriceFilterAdapter);
        delegateAdapter.addAdapter(newUserGridAdapter);
        recyclerView.setAdapter(delegateAdapter);

        initsRefreshLayout();

        // Loads the first grid page for "All" right away; the upper sections are loaded separately
        // through initData.
        getPriceFilterListFromNet();

        // The guard avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pull-to-refresh is off; only the footer's load-more is used, and it drives the grid paging.
     */
    private void initsRefreshLayout() {
        refreshLayout.setRefreshFooter(getRefreshFooter());
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; onError in getPriceFilterListFromNet
                // lowers it again so the same page is asked for on the next try.
                curPage++;
                getPriceFilterListFromNet();
            }
        });

    }

    public ClassicsFooter getRefreshFooter() {
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setDrawableSize(20f);
        return footer;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent to this screen only refreshes the voucher section; the other sections keep
        // their data.
        refresh();
        super.onNewIntent(intent);
    }

    /**
     * Called after each voucher response that passes the status check, so the float bar logic
     * starts only once voucher info is known.
     */
    private void addScrollListener() {
        if (scrollListener != null) return;
        recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                VirtualLayoutManager virtualLayoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                int completelyPosition = virtualLayoutManager.findFirstCompletelyVisibleItemPosition();
                // With bannerPlace 1, a first fully visible item at position 2 shows the bar,
                // while position 0 or 1 hides it; -1 means no item is fully visible, such as a
                // tall item filling the screen, and also shows it.
                if (completelyPosition > bannerPlace || completelyPosition < 0) {
                    checkShowFloatButton(true);
                } else {
                    checkShowFloatButton(false);
                }
            }
        });
    }

    /**
     * Both the scroll test and the voucher flag must hold; otherwise the bar is hidden with GONE,
     * so it takes no space.
     */
    private void checkShowFloatButton(boolean showFloatButton) {
        if (showFloatButton && isLoadedVoucherInfo) {
            rlFloatView.setVisibility(View.VISIBLE);
        } else {
            rlFloatView.setVisibility(View.GONE);
        }
    }

    private void initToolbar() {
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_title = findViewById(R.id.tv_title);
        ivRule = findViewById(R.id.iv_rule);
        tv_title.setText("New User Offers");
        // Both icons route to this activity's onClick, which switches on the view id.
        iv_back.setOnClickListener(this);
        ivRule.setOnClickListener(this);
    }

    /**
     * 初始化filter内容*/
    public void intsPriceFilter() {
        // The first entry is taken as the default, so the JSON must keep "All" at index 0 and must
        // not be empty.
        priceFilterBeanList = JSON.parseArray(priceFilterJsonStr, PriceFilterBean.class);
        currentPriceFilterBean = priceFilterBeanList.get(0);
    }

    /**
     * The switchPage codes used here are 0 before loading, 1 when the one-shilling request fails
     * and 3 when it succeeds; retry goes back to 0 and reloads all three upper sections.
     */
    private void initLoadPage() {
        mLoadPage = findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadingData();
            }
        });
        mLoadPage.switchPage(0);
    }

    @Override
    protected void initData() {
        loadingData();
    }

    /**
     * The three requests run at the same time with no order between them; only the one-shilling
     * request moves the load page out of its loading state.
     */
    public void loadingData() {
        getNet_Voucher();
        getOneAreaFromNet();
        getNet_GroupBuyForNewUser();
    }

    /**
     * 获取新用户专用代金卷*/
    private void getNet_Voucher() {
        // Cleared first so the bar stays hidden until this response proves there is voucher info.
        isLoadedVoucherInfo = false;
        Map<String, String> params = new HashMap<>();
        // The userId is sent only for a logged-in user, which is why a login event fetches this
        // again.
        if (KiliUtils.isLogin()) {
            params.put("userId", MyShopApplication.getInstance().getMemberID());
        }
        OkHttpUtils.get().url(KiliUtils.getNewApiUrl("/v1/siteCode/newuser-vouchers"))
                .params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult result) {
                // Drops any click handler from an earlier response so a tap only does what the
                // current voucher state allows.
                rlTextOpe.setOnClickListener(null);
                // A body that is empty or the literal text "null" is treated as no voucher, which
                // empties the voucher section.
                if (result.code == 200 && !TextUtils.isEmpty(result.datas) && !"null".equalsIgnoreCase(result.datas)) {
                    isLoadedVoucherInfo = true;
                    NewUserVoucher entity = JSONObject.parseObject(result.datas, NewUserVoucher.class);
                    newUserVouchersList.clear();
                    newUserVouchersList.add(entity);
                    newUserVoucherAdapter.notifyDataSetChanged();
                    if (entity != null && entity.info != null) {
                        // Stamps the moment the countdown data arrived onto the entity, alongside
                        // the countdown started below.
                        entity.info.lastStartTime = System.currentTimeMillis();
                        tvUnit.setText(KiliUtils.getCurrencySign());
                        tvPrice.setText("" + entity.info.get);
                        // A voucher that can't be taken yet and still has time left shows a
                        // countdown; leftTime is multiplied by 1000, so 90 starts the view at
                        // 90000.
                        if (entity.ableReceive == 0 && entity.info.leftTime > 0) {
                            cvLeftTime.start(entity.info.leftTime * 1000);
                            llTimeLeft.setVisibility(View.VISIBLE);
                            llReceived.setVisibility(View.GONE);
                        } else {
                            llTimeLeft.setVisibility(View.GONE);
                            llReceived.setVisibility(View.VISIBLE);
                            // In every other case the received row shows, and a tap on the text
                            // area opens the login page for users who are not logged in.
                            rlTextOpe.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PageControl.toLoginNewNoLoginActivity(NewUserAreaListActivity.this);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        }
                    } else {
                        isLoadedVoucherInfo = false;
                    }
                    // Attached even when the entity or its info is null; the flag set above then
                    // keeps the bar hidden.
                    addScrollListener();
                } else {
                    isLoadedVoucherInfo = false;
                    newUserVouchersList.clear();
                    newUserVoucherAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The request sends no parameters; a failure only logs, leaving the group-buy list as it was.
     */
    public void getNet_GroupBuyForNewUser() {
        OkHttpUtils.post().url(KiliUtils.getJavaApiUrl("/group/api/getGroupBuyGoodsListForNoviceArea"))
                .build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result.code == 200 && !TextUtils.isEmpty(result.datas) && !"null".equalsIgnoreCase(result.datas)) {
                    List<GroupBuyGoodsListItemBean> groupGoodList = JSON.parseArray(result.datas, GroupBuyGoodsListItemBean.class);
                    newUserGroupBuyList.clear();
                    // The whole list is replaced by the response, so repeated calls don't
                    // duplicate rows.
                    newUserGroupBuyList.addAll(groupGoodList);
                    newUserGroupBuyListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

     /**
     * 获取新用户更多价格专区数据
     */
     public synchronized void getPriceFilterListFromNet() {
         // Redraws the filter row first so the newly chosen filter shows as selected before the
         // goods arrive.
         newUserPriceFilterAdapter.notifyDataSetChanged();
         String url = Constant.URL_NEWUSER_NEWLIST;
         Map<String, String> params = new HashMap<>(10);
         params.put("key", loginKey);
         params.put("curpage", curPage + "");
         params.put("page", PageSize + "");

         params.put("price_from", currentPriceFilterBean.priceFrom);
         params.put("price_to", currentPriceFilterBean.priceTo);
         // The filter type and page are captured so that the callbacks can tell whether this
         // response is still the latest.
         final int requestType = currentPriceFilterBean.type;
         final int requestPage = curPage;

         OkHttpUtils.get().url(url).tag(this)
                 .params(params)
                 .build()
                 .execute(new CommonCallback() {
                     @Override
                     public void onError(Call call, Exception e) {
                         // A reply for an older filter or page is dropped, so a slow request can't
                         // overwrite the grid or roll back curPage.
                         if (requestType != currentPriceFilterBean.type || requestPage != curPage) {
                             return;
                         }
                         // If loading page 3 fails, curPage goes back to 2 and the next load-more
                         // asks for page 3 again; page 1 is never lowered.
                         if (curPage > 1) curPage--;
                         refreshLayout.finishLoadMore(false);
                     }

                     @Override
                     public void onResponse(ResponseResult result) {
                         if (requestType != currentPriceFilterBean.type || requestPage != curPage) {
                             return;
                         }
                         if (result != null) {
                             refreshLayout.finishLoadMore();
                             // The server's hasmore flag decides whether the footer can load
                             // another page.
                             refreshLayout.setEnableLoadMore(result.hasmore);
                             if (!TextUtils.isEmpty(result.datas)) {
                                 NewUserGoodsList data = JSON.parseObject(result.datas, NewUserGoodsList.class);
                                 if (data != null && data.goods_list != null && data.goods_list.size() > 0) {
                                     // Page 1 replaces the grid, while later pages are appended
                                     // after what is already shown.
                                     if (1 == curPage) {
                                         newUserGoodsRecom.clear();
                                     }
                                     newUserGoodsRecom.addAll(data.goods_list);
                                     if (data.goods_list.size() % 2 != 0) {  // pad odd count to fill the two-column grid
                                         // The filler has an empty image and goods id "0", so 7
                                         // goods become 8 and end on a full row; this is done for
                                         // each page, so every page adds an even count.
                                         NewUserGoods offsetTemp = new NewUserGoods();
                                         offsetTemp.setGoods_image_url("");
                                         offsetTemp.setGoods_id("0");
                                         newUserGoodsRecom.add(offsetTemp);
                                     }
                                     newUserGridAdapter.notifyDataSetChanged();
                                 }
                             } else {
                                 if (1 == curPage) {//数据为空 重置newUserGoodsRecom
                                     newUserGoodsRecom.clear();
                                     newUserGridAdapter.notifyDataSetChanged();
                                 }
                             }
                             //lastPage > curPage 上次加载的页 大于当前页
                             //isFromClick 是主动点击的
                             //curPage== 1 当前是第一页
                             //stickyLayoutHelper.isStickyNow() 吸顶类型
                             if (lastPage > curPage && isFromClick && curPage == 1 && stickyLayoutHelper.isStickyNow()) {
                                 recyclerView.scrollToPosition(delegateAdapter.getItemCount() - 1);
                             }
                             // Resets the click flag and remembers the page shown, so the scroll
                             // rule above only fires right after a filter tap.
                             isFromClick = false;
                             lastPage = curPage;
                         }
                     }
                 });
     }

    /**
     * 获取免费一元专区数据*/
    public void getOneAreaFromNet() {
        String url = Constant.URL_NEWUSER_ONEAREA;
        // Paging is appended with "&", so the constant URL must already hold a query string; only
        // the key goes through params.
        url += "&curpage=" + 1 + "&page=" + PageSize;
        Map<String, String> params = new HashMap<>(10);
        params.put("key", loginKey);
        OkHttpUtils.get().url(url)
                .tag(this)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mLoadPage.switchPage(1);
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        // An error reply shows the error page and a toast and leaves all three
                        // lists unchanged.
                        if (result.hasError()) {
                            mLoadPage.switchPage(1);
                            ToastUtil.toast(result.error);
                            return;
                        }
                        mLoadPage.switchPage(3);
                        if (result != null && !TextUtils.isEmpty(result.datas)) {
                            NewUserGoodsList data = JSON.parseObject(result.datas, NewUserGoodsList.class);
                            if (data != null) {
                                newUserGoodsFree.clear();
                                img_url.clear();

                                // The banner position feeds the float bar test: with images the
                                // list must pass position 1, without them position 0.
                                if (data.adv_list != null && data.adv_list.size() > 0) {
                                    img_url.addAll(data.adv_list);
                                    bannerPlace = 1;
                                } else {
                                    bannerPlace = 0;
                                }

                                if (data.goods_list != null && data.goods_list.size() > 0) {
                                    title_one.clear();
                                    title_one.add("Buy One at 1 Shilling (new user only)");
                                    // At most 9 goods are shown here; 12 returned gives the first
                                    // 9 plus a "more" notice row, while 9 or fewer clear the
                                    // notice.
                                    if (data.goods_list.size() > 9) {
                                        newUserGoodsFree.addAll(data.goods_list.subList(0, 9));
                                        noticeMore.clear();
                                        noticeMore.add(getResources().getString(R.string.newuser_more_1products));
                                    } else {
                                        newUserGoodsFree.addAll(data.goods_list);
                                        noticeMore.clear();
                                    }
                                    noticeMoreAdapter.notifyDataSetChanged();
                                } else {
                                    // With no goods the title is cleared, so the section header
                                    // disappears with its empty list.
                                    title_one.clear();
                                }
                                titleCenterOneAdapter.notifyDataSetChanged();
                                imgCenterAdapter.notifyDataSetChanged();
                                newUserListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, which are the grid and one-shilling
        // requests; the voucher and group-buy requests carry no tag.
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the voucher section is reloaded, the part that depends on the login state.
     */
    public void refresh() {
        getNet_Voucher();
    }

    /**
     * Delivered on the main thread, so the voucher request and its view updates start from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        getNet_Voucher();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_rule:
                jumpToRule();
                break;
        }
        // The click is reported to the analytics SDK after any view is handled, including ids not
        // in the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the offer rules in the in-app web view with the same title as the toolbar.
     */
    public void jumpToRule() {
        Intent intent = new Intent(NewUserAreaListActivity.this, WebViewActivity.class);
        intent.putExtra("data", "https://m.shop.example/novice_rule");
        intent.putExtra("title", "New User Offers");
        startActivity(intent);
    }

    /**
     * Page shown by the last accepted grid response; 0 until the first one arrives.
     */
    public int lastPage = 0;

    /**
     * True only between a filter tap and the response to it.
     */
    public boolean isFromClick = false;

    /**
     * Static launcher for this screen that passes the caller's origin as the "from" extra.
     */
    public static void goNewUserListActivity(Context pContext, String pFrom) {
        Intent intent = new Intent(pContext, NewUserAreaListActivity.class);
        intent.putExtra("from", pFrom);
        pContext.startActivity(intent);
    }

}
