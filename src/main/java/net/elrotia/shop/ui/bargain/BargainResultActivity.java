/*
 * Shows the result page of one bargain registration as a single scrolling list. The list holds a
 * header, the bargain records, a sponsor card for the goods' store, that store's goods, a title
 * row and a paged two-column grid of recommended goods. initData builds the adapter chain, reads
 * the goods and registration ids from the intent, then sends three independent POST requests for
 * goods info, bargain status and records. Their callbacks fill the shared lists and the shared
 * BargainStatusBean in place and notify the matching adapter. The goods-info reply also starts the
 * store-goods request, and the load-more footer pages through recommendations using curPage.
 */
package net.elrotia.shop.ui.bargain;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BargainRecomandAdapter;
import net.elrotia.shop.adapter.BargainResultHeadAdapter;
import net.elrotia.shop.adapter.BargainSponsorAdapter;
import net.elrotia.shop.adapter.StoreGoodsListAdapter;
import net.elrotia.shop.adapter.TitleCenterWhiteAdapter;
import net.elrotia.shop.adapter.bargain.BargainJoinItemAdapter;
import net.elrotia.shop.bean.BargainDiscussBean;
import net.elrotia.shop.bean.BargainGoodsBean;
import net.elrotia.shop.bean.BargainGoodsInfoBean;
import net.elrotia.shop.bean.BargainRecommendGoodsAllInfoBean;
import net.elrotia.shop.bean.BargainRequestBean;
import net.elrotia.shop.bean.BargainStatusBean;
import net.elrotia.shop.bean.BargainStatusResultBean;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.StoreGoodsListBean;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

public class BargainResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys. jumpBargainResultActivity writes them and initData reads them back.
     */
    public static final String strGoodsId = "GOODSID";
    public static final String strRegId = "RegID";
    /**
     * Defaults to empty. initData overwrites it with getStringExtra, which returns null when the
     * extra is absent.
     */
    public String goodsId = "";
    public String regId = "";
    private ImageView ivBack, ivRule;
    private TextView btProducts, btStasus;
    private LoadPage mLoadPage;
    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    /**
     * Wraps delegateAdapter so a load-more footer follows every section and drives
     * getRecomendInfo.
     */
    private LoadMoreWrapper mWrapper;
    //加载更多回调
    private LoadMoreAdapter.Enabled loadMorenEnable;
    //头部信息
    private BargainResultHeadAdapter headAdapter;
    //参加列表
    private BargainJoinItemAdapter bargainJoinItemAdapter;
    private BargainSponsorAdapter sponsorAdapter;
    private StoreGoodsListAdapter storeGoodsListAdapter;
    private BargainRecomandAdapter recomandAdapter;
    /**
     * Backs the header adapter. The status reply fills bargainStatusInfo and the goods reply fills
     * bargainGoodsInfo, so the two replies may arrive in either order.
     */
    private BargainStatusBean bargainStatusBean = new BargainStatusBean();
    /**
     * This list object and the three below are handed to their adapters at construction. Callbacks
     * must mutate them in place, because assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<BargainDiscussBean.BargainDiscussItemBean> discussItemBeanList = new ArrayList<>();
    private List<BargainGoodsBean.BargainGoodsItemBean> sponsorList = new ArrayList<>();
    private List<Goods> storeGoodsList = new ArrayList<>();
    private List<BargainRecommendGoodsAllInfoBean.BargainRecommendGoodsItemBean> recommendGoodsList = new ArrayList<>();
    //底部
    private LinearLayout llBottomView;
    /**
     * Page size sent with every recommendation request.
     */
    final int PAGESIZE = 10;
    /**
     * Starts at 0 and is incremented before each recommendation request, so the first request asks
     * for page 1. It is rolled back if the request fails.
     */
    private int curPage = 0;

    /**
     * Casts the context to BaseActivity, so any other context throws ClassCastException. The
     * caller gets resultCodeBarginChange back under requestCodeBarginResult when the product
     * button is tapped.
     */
    public static void jumpBargainResultActivity(Context context, String goodsId, String regId) {
        Intent intent = new Intent(context, BargainResultActivity.class);
        intent.putExtra(strGoodsId, goodsId);
        intent.putExtra(strRegId, regId);
        ((BaseActivity) context).startActivityForResult(intent, BargainActivity.requestCodeBarginResult);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bargaingoods_info);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        ivRule = (ImageView) findViewById(R.id.iv_rule);
        ivRule.setOnClickListener(this);

        btProducts = (TextView) findViewById(R.id.btnProductBargin);
        btProducts.setOnClickListener(this);
        // No click listener is set on this view here, so the onClick switch never sees it.
        btStasus = (TextView) findViewById(R.id.btnStatus);

        recyclerView = findViewById(R.id.rv_bargain_content);
        llBottomView = findViewById(R.id.ll_bargain_bottom);
        // Hides the bottom bar and nothing in this class shows it again.
        llBottomView.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        // Must run before any request, because every callback calls notifyDataSetChanged on
        // adapters created here. initLoadPage must also precede getGoodsInfo, whose callbacks
        // switch mLoadPage.
        initsRecycleView();
        initLoadPage();
        // The ids are read before the requests below because each request body is built from them.
        goodsId = getIntent().getStringExtra(strGoodsId);
        regId = getIntent().getStringExtra(strRegId);
        getGoodsInfo();
        getBargainStatus();
        getDiscussInfo();
    }

    private void initLoadPage() {
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        // A retry from the load page re-requests only goods info. Status and records are not
        // fetched again.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // Returns the load page to the state it was put in at start-up before retrying.
                mLoadPage.switchPage(0);
                getGoodsInfo();
            }
        });
        mLoadPage.switchPage(0);

    }

    private void initsRecycleView() {
        // Each adapter added to delegateAdapter carries its own LayoutHelper, which the
        // VirtualLayoutManager uses to place that adapter's rows.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setLayoutManager(layoutManager);
        final List<LayoutHelper> helpers = new LinkedList<>();
        layoutManager.setLayoutHelpers(helpers);

        SingleLayoutHelper singleHelper = new SingleLayoutHelper();
        helpers.add(singleHelper);
        // Two-column grid for recommendations with 20-unit gaps and side margins. Its item count
        // is read now, while the list is still empty, so it starts at 0.
        GridLayoutHelper gridLayoutHelperRecommend = new GridLayoutHelper(2);
        gridLayoutHelperRecommend.setItemCount(recommendGoodsList.size());
        gridLayoutHelperRecommend.setHGap(20);
        gridLayoutHelperRecommend.setVGap(20);
        gridLayoutHelperRecommend.setMargin(20, 0, 20, 0);

        LinearLayoutHelper linearLayoutHelperJoin = new LinearLayoutHelper(1);
        linearLayoutHelperJoin.setItemCount(discussItemBeanList.size());
        helpers.add(linearLayoutHelperJoin);

        // The order of addAdapter calls sets the vertical order: header, records, sponsor card,
        // store goods, title, recommendation grid.
        headAdapter = new BargainResultHeadAdapter(this, bargainStatusBean, singleHelper);
        delegateAdapter.addAdapter(headAdapter);

        bargainJoinItemAdapter = new BargainJoinItemAdapter(this, discussItemBeanList, linearLayoutHelperJoin);
        delegateAdapter.addAdapter(bargainJoinItemAdapter);

        SingleLayoutHelper sponsorSigleHelper = new SingleLayoutHelper();
        helpers.add(sponsorSigleHelper);
        sponsorAdapter = new BargainSponsorAdapter(this, sponsorList, sponsorSigleHelper);
        delegateAdapter.addAdapter(sponsorAdapter);

        SingleLayoutHelper storeGoodsSigleHelper = new SingleLayoutHelper();
        helpers.add(storeGoodsSigleHelper);
        storeGoodsListAdapter = new StoreGoodsListAdapter(this, storeGoodsList, storeGoodsSigleHelper);
        delegateAdapter.addAdapter(storeGoodsListAdapter);

        // The title row always has exactly one item with fixed text.
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add("You may also like");
        SingleLayoutHelper recommendLayoutHelper = new SingleLayoutHelper();
        helpers.add(recommendLayoutHelper);
        TitleCenterWhiteAdapter hotSearchAdapter = new TitleCenterWhiteAdapter(this, stringList, recommendLayoutHelper);
        delegateAdapter.addAdapter(hotSearchAdapter);

        recomandAdapter = new BargainRecomandAdapter(this, recommendGoodsList, gridLayoutHelperRecommend, "you_may_also_like_my_bargain_detail");
        delegateAdapter.addAdapter(recomandAdapter);

        mWrapper = LoadMoreWrapper.with(delegateAdapter);
        mWrapper.setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // Keeps the Enabled handle so getRecomendInfo can switch loading off after
                        // the last page.
                        loadMorenEnable = enabled;
                        // The page number is advanced before the request. For example, the first
                        // load-more sends pageNo 1 and the next sends 2.
                        curPage++;
                        getRecomendInfo();
                    }
                })
                .into(recyclerView);
    }

    /**
     * Posts userId, goodsId and regId as JSON under re_method getBargainRegInfo, with the bearer
     * token. On success it stores the returned data for the header and refreshes it. On failure it
     * toasts resultMsg. A null response, a null parsed result or a network error changes nothing.
     */
    public void getBargainStatus() {
        BargainStatusRequestBean requestBean = new BargainStatusRequestBean();
        requestBean.userId = MyShopApplication.getInstance().getMemberID();
        requestBean.goodsId = goodsId;
        requestBean.regId = regId;
        String data = JSON.toJSONString(requestBean);
        // An initial capacity of 10 comfortably holds the two entries.
        Map<String, String> paramsMap = new HashMap<>(10);
        paramsMap.put("re_method", "getBargainRegInfo");
        paramsMap.put("data", data);
        OkHttpUtils.post()
                .url(KiliUtils.getNewApiUrl("/activity/v1/siteCode/activity_post"))
                .addHeader("Authorization", "Bearer " + AuthManager.getLoginNewToken())
                .tag(this)
                .params(paramsMap)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onResponse(ResponseResult response) {
                        if (null == response) {
                            return;
                        }
                        BargainStatusResultBean bargainStatusResultBean = JSON.parseObject(response.datas, BargainStatusResultBean.class);
                        if (null != bargainStatusResultBean) {
                            if (bargainStatusResultBean.success) {
                                bargainStatusBean.bargainStatusInfo = bargainStatusResultBean.data;
                                headAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.toast(bargainStatusResultBean.resultMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    /**
     * Fetches the bargain records for regId under re_method bargainRecordList and replaces the
     * records list with the reply's data array.
     */
    public void getDiscussInfo() {
        Map<String, String> paramsMap = new HashMap<>(10);
        paramsMap.put("re_method", "bargainRecordList");
        // regId is concatenated without quotes. For example, regId "123" produces {"regId":123},
        // so the server receives a number.
        paramsMap.put("data", "{\"regId\":" + regId + "}");
        OkHttpUtils.post()
                .url(KiliUtils.getNewApiUrl("/activity/v1/siteCode/activity_post"))
                .addHeader("Authorization", "Bearer " + AuthManager.getLoginNewToken())
                .tag(this)
                .params(paramsMap)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onResponse(ResponseResult response) {
                        if (null == response) {
                            return;
                        }
                        // The list is cleared on every non-null response, before checking whether
                        // datas is empty.
                        discussItemBeanList.clear();
                        if (!TextUtils.isEmpty(response.datas)) {
                            BargainDiscussBean bargainDiscussBean = JSON.parseObject(response.datas, BargainDiscussBean.class);
                            if (null != bargainDiscussBean && bargainDiscussBean.data != null) {
                                discussItemBeanList.addAll(bargainDiscussBean.data);
                            }
                            bargainJoinItemAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    /**
     * Posts goodsId to the no-login endpoint with the login key under re_method actGoodsInfo. The
     * reply decides the load-page state: 1 on a network error, on hasError or on a code other than
     * 200, and 3 on code 200. It then fills the header and the sponsor section.
     */
    public void getGoodsInfo() {
        BargainRequestBean requestBean = new BargainRequestBean();
        requestBean.goodsId = goodsId;
        String data = JSON.toJSONString(requestBean);

        Map<String, String> map = new HashMap<>(10);
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        map.put("re_method", "actGoodsInfo");
        map.put("data", data);
        OkHttpUtils
                .post()
                .url(KiliUtils.getNewApiUrl("/activity/v1/siteCode/nologin_post"))
                .tag(this)
                .params(map)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mLoadPage.switchPage(1);
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        if (null == result) {
                            return;
                        }

                        // A server-reported error shows the error page and toasts the message, and
                        // nothing else is parsed.
                        if (result.hasError()) {
                            mLoadPage.switchPage(1);
                            ToastUtil.toast(result.error);
                            return;
                        }
                        if (result.code == 200) {
                            mLoadPage.switchPage(3);
                            if (!TextUtils.isEmpty(result.datas)) {
                                BargainGoodsInfoBean bargainGoodsInfoBean = JSON.parseObject(result.datas, BargainGoodsInfoBean.class);
                                // bargainGoodsInfo doubles as a sponsor item, since the same
                                // object is added to sponsorList below.
                                if (bargainGoodsInfoBean.data != null) {
                                    bargainStatusBean.bargainGoodsInfo = bargainGoodsInfoBean.data;
                                    headAdapter.notifyDataSetChanged();
                                    //goods所属的店铺存在，则取对应的店铺商品；
                                    if (!TextUtils.isEmpty(bargainStatusBean.bargainGoodsInfo.storeId)) {
                                        // Store goods are only requested when the goods has a
                                        // storeId. The sponsor card holds at most one entry, and
                                        // only when storeName is also set.
                                        getSponsorGoods(bargainStatusBean.bargainGoodsInfo.storeId);
                                        sponsorList.clear();
                                        if (!TextUtils.isEmpty(bargainStatusBean.bargainGoodsInfo.storeName)) {
                                            sponsorList.add(bargainStatusBean.bargainGoodsInfo);
                                        }
                                        sponsorAdapter.notifyDataSetChanged();
                                    } else {
                                        // Without a storeId the sponsor card is emptied and no
                                        // store goods are requested.
                                        sponsorList.clear();
                                        sponsorAdapter.notifyDataSetChanged();
                                    }

                                }
                            }
                        } else {
                            mLoadPage.switchPage(1);
                        }
                    }
                });
    }

    /**
     * Posts store_id to the store recommend endpoint. Returned goods are appended to
     * storeGoodsList, which is never cleared. Errors are only logged.
     */
    private void getSponsorGoods(String storeId) {
        Map<String, String> map = new HashMap<>(10);
        map.put("store_id", storeId);
        OkHttpUtils
                .post()
                .url(KiliUtils.getNewApiUrl("/v1/siteCode/store/recommend"))
                .tag(this)
                .params(map)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        if (null == result) return;
                        if (!TextUtils.isEmpty(result.datas)) {
                            StoreGoodsListBean storeGoodsListBean = JSON.parseObject(result.datas, StoreGoodsListBean.class);
                            if (null != storeGoodsListBean && storeGoodsListBean.goods != null) {
                                storeGoodsList.addAll(storeGoodsListBean.goods);
                                storeGoodsListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Requests page curPage of PAGESIZE recommended goods with gc_id "0" and updates the load-more
     * footer from the reply's last_page. It is called only from onLoadMore, which sets
     * loadMorenEnable first.
     */
    public void getRecomendInfo() {
        BargainRequestBean requestBean = new BargainRequestBean();
        requestBean.user_id = MyShopApplication.getInstance().getMemberID();
        requestBean.gc_id = "0";
        requestBean.pageNo = curPage;
        requestBean.pageSize = PAGESIZE;
        String data = JSON.toJSONString(requestBean);

        Map<String, String> map = new HashMap<>(10);
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        map.put("re_method", "recommendGoods");
        map.put("data", data);
        OkHttpUtils
                .post()
                .url(KiliUtils.getNewApiUrl("/activity/v1/siteCode/nologin_post"))
                .tag(this)
                .params(map)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Undoes the increment from onLoadMore so the next attempt asks for the
                        // same page, then re-enables loading so that attempt can happen.
                        curPage--;
                        mWrapper.setLoadMoreEnabled(true);
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        if (null == result) {
                            return;
                        }
                        if (!TextUtils.isEmpty(result.datas)) {
                            BargainRecommendGoodsAllInfoBean recommendGoodsAllInfoBean = JSON.parseObject(result.datas, BargainRecommendGoodsAllInfoBean.class);
                            // Page 1 replaces whatever the grid held, and later pages append to
                            // it.
                            if (1 == curPage) {
                                recommendGoodsList.clear();
                            }
                            if (null != recommendGoodsAllInfoBean && recommendGoodsAllInfoBean.goods != null && recommendGoodsAllInfoBean.goods.data != null) {
                                // Loading stays enabled while pages remain. For example, with
                                // last_page 3, pages 1 and 2 keep it on and page 3 switches it off
                                // and shows the no-more footer.
                                if (curPage < recommendGoodsAllInfoBean.goods.last_page) {
                                    mWrapper.setLoadMoreEnabled(true);
                                } else {
                                    //没有更多数据就移出加载更多布局
                                    loadMorenEnable.setLoadMoreEnabled(false);
                                    mWrapper.setShowNoMoreEnabled(true);
                                }
                                recommendGoodsList.addAll(recommendGoodsAllInfoBean.goods.data);
                            } else {
                                // A reply with no goods data is treated as the end of the list.
                                loadMorenEnable.setLoadMoreEnabled(false);
                                mWrapper.setShowNoMoreEnabled(true);
                            }
                            // Both adapters are notified, the grid section and the whole delegate
                            // chain.
                            recomandAdapter.notifyDataSetChanged();
                            delegateAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Back closes the page. Rule opens the rules screen. Product sets the result code and closes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_rule:
                PageControl.toBargainRulesActivity(this);
                break;
            case R.id.btnProductBargin:
                // This tells the caller, which used requestCodeBarginResult, that the product button
                // was chosen.
                setResult(BargainActivity.resultCodeBarginChange);
                finish();
                break;
        }
        // Reports every click to Sensors analytics, including those after finish() and those with
        // unmatched ids.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Request body for getBargainStatus. fastjson serializes these public fields, so their names
     * become the JSON keys.
     */
    public static class BargainStatusRequestBean {
        public String goodsId;
        public String regId;
        public String userId;
    }
}
