/*
 * Shows the signed-in user's group-buy registrations in a paged list. When the first page comes
 * back empty or fails, it switches for good to a paged list of the activity's group-buy goods. The
 * hasRecords flag picks which of the two requests the pull-to-refresh and load-more paths call.
 * The curPage counter is shared by both: refresh resets it to 1 and each load-more call advances
 * it. Four section adapters are stacked in one DelegateAdapter, which is wrapped by
 * LoadMoreWrapper. getNet_payInfo fetches payment details for a registration and opens the payment
 * dialog.
 */
package net.elrotia.shop.ui.groupbuy;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.TitleCenterWhiteAdapter;
import net.elrotia.shop.adapter.groupbuy.GroupBuyListItemAdapter;
import net.elrotia.shop.adapter.groupbuy.GroupBuyRecordListItemAdapter;
import net.elrotia.shop.adapter.groupbuy.GroupBuyRecordNoAdapter;
import net.elrotia.shop.bean.BargainRecommendGoodsAllInfoBean;
import net.elrotia.shop.bean.BargainRequestBean;
import net.elrotia.shop.bean.basebean.BaseRequestBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyGoodsListBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyGoodsListItemBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyGoodsRecordListBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyPayResponseBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyRecordItemBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyToPayRequestBean;
import net.elrotia.shop.bean.garsatix.GarsaTixOrderInfoBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.ApiAgent;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.garsatix.PayHomeDialogFragment;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.json.JSONObject;

public class GroupBuyRecordsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity so the anonymous callbacks below can pass it as the Activity or Context
     * for requests, adapters and page navigation.
     */
    private GroupBuyRecordsActivity ac;
    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    private ImageView ivBack, ivRule;
    private TextView tv_title;
    private GroupBuyRecordListItemAdapter groupBuyListItemAdapter;
    private GroupBuyRecordNoAdapter noRecordAdapter;
    private LoadPage mLoadPage;
    /**
     * Backs the records section. The adapters receive these lists once and are then only notified,
     * so the lists are changed in place and never replaced.
     */
    private List<GroupBuyRecordItemBean> goodsList = new ArrayList<>();
    /**
     * Stays empty until showNoRecord adds one placeholder entry, which is what gives the no-record
     * section its row.
     */
    private List<String> noRecordsList = new ArrayList<>();
    /**
     * Pages count from 1, since every handler treats 1 as the first page. The value is 0 until the
     * first onLoadMore call raises it to 1.
     */
    private int curPage = 0;
    /**
     * True while the screen lists the user's records. Only showNoRecord sets it, to false, and
     * nothing sets it back, so after that refresh and paging load the goods list.
     */
    private boolean hasRecords = true;
    private SmartRefreshLayout tRefreshLayout;
    private LoadMoreWrapper mWrapper;
    /**
     * The Enabled handle from the most recent onLoadMore call, used by the response handlers to
     * stop further paging. It is null until the first onLoadMore call.
     */
    private LoadMoreAdapter.Enabled loadMorenEnable;
    private TitleCenterWhiteAdapter showMoreTitleAdapter;
    private ArrayList<String> showMoreTitleList = new ArrayList<>();

    /**
     * Goods shown after the user turns out to have no records; filled page by page by
     * getMoreGroupBuy.
     */
    private List<GroupBuyGoodsListItemBean> goodsmoreList = new ArrayList<>();
    private GroupBuyListItemAdapter recomandAdapter;
    /**
     * Filled only by getNet_RecomendInfo.
     */
    private List<BargainRecommendGoodsAllInfoBean.BargainRecommendGoodsItemBean> recommendGoodsList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_groupbuy_order);
        ac = this;
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.text_groupbuy_myrecordss);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        ivRule = findViewById(R.id.iv_rule);
        ivRule.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_content);

        mLoadPage = findViewById(R.id.mLoadPage);
        tRefreshLayout = findViewById(R.id.tRefreshLayout);
        tRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        tRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page 1 makes the response handlers clear their list before adding, so a
                // refresh replaces the rows instead of appending to them.
                curPage = 1;
                if(hasRecords){
                    getNet_GroupBuyOrderList();
                }else {
                    getMoreGroupBuy();
                }
            }
        });
    }

    @Override
    protected void initData() {
        initLoadPage();
        initsRecycleView();
    }

    /**
     * Requests page curPage of the activity's group-buy goods without needing a login. The result
     * is appended to goodsmoreList, and the handler stops the refresh animation on both success
     * and error.
     */
    private void getMoreGroupBuy(){
        BannerRequestParam param = new BannerRequestParam();
        param.actId = NewConstant.Str.actId;
        param.pageNo = curPage;
        param.pageSize = NewConstant.Number.PageSize;
        // Concatenating with "" turns the numeric version code into a string, for example 123
        // becomes "123".
        param.version = "" + SystemHelper.getAppVersionCode(MyShopApplication.getInstance());
        String requestStr = JSON.toJSONString(param);

        ApiAgent.proxyNoLogin(ac, NewConstant.httpMethod.getGroupBuyGoodsList, requestStr, new CommonCallback() {
            @Override
            public void onError(Call call, Exception error) {
                tRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(ResponseResult resultEntity) {
                tRefreshLayout.finishRefresh();
                mLoadPage.switchPage(3);
                // Paging is turned off first and switched back on below only when more pages
                // remain, so a failed or final page leaves it off.
                loadMorenEnable.setLoadMoreEnabled(false);
                if (resultEntity != null && resultEntity.code == 200 && !KiliUtils.checkStrIsNullOrBrackets(resultEntity.datas)) {
                    GroupBuyGoodsListBean responseBean = JSON.parseObject(resultEntity.datas, GroupBuyGoodsListBean.class);
                    // The list is cleared before the parsed bean is checked, so a page-1 response
                    // that parses to null still empties the list.
                    if (1 == curPage) {
                        goodsmoreList.clear();
                    }
                    if (responseBean != null) {

                        // totalNum is compared with pageNo, so it is treated as a page count. For
                        // example, pageNo 2 with totalNum 5 turns paging on, while pageNo 5 with
                        // totalNum 5 turns it off and shows the no-more footer.
                        if (responseBean.pageNo < responseBean.totalNum) {
                            mWrapper.setLoadMoreEnabled(true);
                        } else {
                            loadMorenEnable.setLoadMoreEnabled(false);
                            mWrapper.setShowNoMoreEnabled(true);
                        }
                        if (responseBean.data != null) {
                            goodsmoreList.addAll(responseBean.data);
                        }
                        recomandAdapter.notifyDataSetChanged();
                    }
                } else {
                    loadMorenEnable.setLoadMoreEnabled(false);
                    mWrapper.setShowNoMoreEnabled(true);
                }

            }
        }, true);


    }

    /**
     * Serialized by fastjson from its public fields. pageNo and pageSize come from
     * BaseRequestBean.
     */
    class BannerRequestParam extends BaseRequestBean {
        public String actId;
        public String version;

    }

    /**
     * Requests page curPage of the signed-in user's group-buy registrations. An empty or failed
     * page 1 calls showNoRecord, which moves the screen into goods mode.
     */
    private void getNet_GroupBuyOrderList() {
        MyRecordsRequestBean requestbean = new MyRecordsRequestBean();
        requestbean.pageNo = curPage;
        requestbean.pageSize = NewConstant.Number.PageSize;
        requestbean.userId = MyShopApplication.getInstance().getMemberID();
        requestbean.versionCode = String.valueOf(SystemHelper.getAppVersionCode(MyShopApplication.getInstance()));
        // Sends the four-letter string "null" as the status, not a JSON null.
        requestbean.regStatus = "null";
        String requestStr = JSON.toJSONString(requestbean);

        ApiAgent.proxyActivityPost(ac, NewConstant.httpMethod.getMyRegList, requestStr, new CommonCallback() {
            @Override
            public void onError(Call call, Exception error) {
                tRefreshLayout.finishRefresh();
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult resultEntity) {
                tRefreshLayout.finishRefresh();
                mLoadPage.switchPage(3);
                // Paging is turned off before parsing and turned back on only when pageNo is less
                // than totalNum.
                mWrapper.setLoadMoreEnabled(false);
                if (resultEntity != null && resultEntity.code == 200 && !KiliUtils.checkStrIsNullOrBrackets(resultEntity.datas)) {
                    GroupBuyGoodsRecordListBean responseBean = JSON.parseObject(resultEntity.datas, GroupBuyGoodsRecordListBean.class);
                    // An empty page leaves goodsList untouched. On page 1 that case falls through
                    // to the no-record state instead.
                    if (responseBean.data != null && responseBean.data.size() > 0) {
                        if (1 == curPage) {
                            goodsList.clear();
                        }
                        goodsList.addAll(responseBean.data);
                        if (responseBean.pageNo < responseBean.totalNum) {
                            mWrapper.setLoadMoreEnabled(true);
                        } else {
                            loadMorenEnable.setLoadMoreEnabled(false);
                        }
                    } else {
                        //没有记录
                        loadMorenEnable.setLoadMoreEnabled(false);
                        // On later pages an empty result only stops paging; only page 1 switches
                        // the screen into goods mode.
                        if (1 == curPage) {
                            showNoRecord();
                        }
                    }
                } else {
                    loadMorenEnable.setLoadMoreEnabled(false);
                    if (1 == curPage) {
                        showNoRecord();
                    }
                }
                // Runs on every response path, including failures, so the records section always
                // redraws after a reply.
                groupBuyListItemAdapter.notifyDataSetChanged();
            }
        }, true);
    }


    class MyRecordsRequestBean extends BaseRequestBean {
        public String userId;
        public String versionCode;
        public String regStatus;

    }


    /**
     * Shows the loading dialog and asks for payment details of one registration. Both callbacks
     * dismiss the dialog before doing anything else.
     */
    public void getNet_payInfo(String regId) {
        weixinDialogInit();
        GroupBuyToPayRequestBean requestBean = new GroupBuyToPayRequestBean();
        requestBean.regId = regId;
        String requestStr = JSON.toJSONString(requestBean);
        ApiAgent.proxyActivityPost(ac, NewConstant.httpMethod.continueToPay, requestStr, new CommonCallback() {

            @Override
            public void onError(Call call, Exception error) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult resultEntity) {
                cancelWeiXinDialog();
                // A null result returns silently once the dialog has been dismissed.
                if (null == resultEntity) {

                    return;
                }
                if (resultEntity.code == 200) {
                    try {
                        // The body is read twice: fastjson checks data and message, and org.json
                        // pulls the nested groupBuyPaymentVO as raw text so it can be parsed into
                        // a different bean type.
                        GroupBuyPayResponseBean payResponseBean = JSON.parseObject(resultEntity.datas, GroupBuyPayResponseBean.class);
                        if (payResponseBean.data != null) {
                            JSONObject responseJson = new JSONObject(resultEntity.datas);
                            JSONObject dataJson = responseJson.optJSONObject("data");
                            // If the data object has no groupBuyPaymentVO, nothing is shown and no
                            // message appears.
                            if (dataJson.has("groupBuyPaymentVO")) {
                                GarsaTixOrderInfoBean garsaTixOrderInfoBean = JSON.parseObject(dataJson.optString("groupBuyPaymentVO"), GarsaTixOrderInfoBean.class);
                                // The order bean is tagged with remark "groupbuy" before it is
                                // handed to the payment dialog.
                                garsaTixOrderInfoBean.remark = "groupbuy";
                                PayHomeDialogFragment payHomeDialogFragment = PayHomeDialogFragment.newInstance(garsaTixOrderInfoBean);
                                payHomeDialogFragment.show(getSupportFragmentManager(), "PayListDialog");
                            }
                        } else {
                            ToastUtil.toast(payResponseBean.message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-200 reply shows the server's error text as a toast.
                    ToastUtil.toast(resultEntity.error);
                }
            }
        }, true);
    }


    /**
     * The hasRecords guard makes this run at most once. It fills the placeholder row and the
     * section title, flips the mode, then loads goods with the current curPage. It is called only
     * when curPage is 1, so the goods request asks for page 1 and clears goodsmoreList first.
     */
    public void showNoRecord() {
        if (hasRecords) {
            noRecordsList.clear();
            noRecordsList.add("more");
            noRecordAdapter.notifyDataSetChanged();
            showMoreTitleList.clear();
            showMoreTitleList.add("More Group Buy Items");
            showMoreTitleAdapter.notifyDataSetChanged();
            hasRecords = false;
            getMoreGroupBuy();
            //换一行显示推荐
            //加载推荐商品列表
        }
    }


    /**
     * The order of addAdapter calls fixes the vertical order of the sections: records, no-record
     * image, "More Group Buy Items" title, then goods. The load-more footer follows all of them
     * because the whole DelegateAdapter is wrapped.
     */
    private void initsRecycleView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(layoutManager, false);

        recyclerView.setLayoutManager(layoutManager);
        List<LayoutHelper> mLayoutHelpers = new LinkedList<>();
        layoutManager.setLayoutHelpers(mLayoutHelpers);

        SingleLayoutHelper emptyLayoutHelperHead = new SingleLayoutHelper();
        mLayoutHelpers.add(emptyLayoutHelperHead);

        groupBuyListItemAdapter = new GroupBuyRecordListItemAdapter(ac, goodsList, emptyLayoutHelperHead);
        delegateAdapter.addAdapter(groupBuyListItemAdapter);


        SingleLayoutHelper imageLayoutHelper = new SingleLayoutHelper();
        mLayoutHelpers.add(imageLayoutHelper);
        noRecordAdapter = new GroupBuyRecordNoAdapter(ac, noRecordsList, imageLayoutHelper);
        delegateAdapter.addAdapter(noRecordAdapter);

        SingleLayoutHelper showMoreTitleLayoutHelper = new SingleLayoutHelper();
        mLayoutHelpers.add(showMoreTitleLayoutHelper);
        showMoreTitleAdapter = new TitleCenterWhiteAdapter(this, showMoreTitleList, showMoreTitleLayoutHelper);
        delegateAdapter.addAdapter(showMoreTitleAdapter);

        SingleLayoutHelper emptyLayoutHelper = new SingleLayoutHelper();
        mLayoutHelpers.add(emptyLayoutHelperHead);
        recomandAdapter = new GroupBuyListItemAdapter(ac, goodsmoreList, emptyLayoutHelper);
        delegateAdapter.addAdapter(recomandAdapter);

        // into(recyclerView) installs the wrapped adapter on the list. Its footer triggers
        // onLoadMore whenever load-more is enabled and the end is reached.
        mWrapper = LoadMoreWrapper.with(delegateAdapter);
        mWrapper.setShowNoMoreEnabled(true).setListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                loadMorenEnable = enabled;
                // The page advances before the request. On the first call it goes from 0 to 1, so
                // the first request asks for page 1.
                curPage += 1;
                if(hasRecords){
                    getNet_GroupBuyOrderList();
                }else {
                    getMoreGroupBuy();
                }
            }
        }).into(recyclerView);
    }

    /**
     * Posts a recommendGoods request through the generic no-login endpoint, sending the login key,
     * method name and JSON body as form parameters. The results are paged by last_page into
     * recommendGoodsList.
     */
    public void getNet_RecomendInfo() {
        BargainRequestBean bargainRequestBean = new BargainRequestBean();
        bargainRequestBean.user_id = MyShopApplication.getInstance().getMemberID();
        bargainRequestBean.gc_id = "0";
        bargainRequestBean.pageNo = curPage;
        bargainRequestBean.pageSize = NewConstant.Number.PageSize;
        String requestStr = JSON.toJSONString(bargainRequestBean);
        Map<String, String> params = new HashMap<>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("re_method", "recommendGoods");
        params.put("data", requestStr);
        String url = KiliUtils.getNewApiUrl("/activity/v1/siteCode/nologin_post");
        OkHttpUtils
                .post()
                .url(url)
                .tag(this)
                .params(params)
                .build()
                .execute(new CommonCallback() {

                    @Override
                    public void onError(Call call, Exception error) {
                    }

                    @Override
                    public void onResponse(ResponseResult resultEntity) {
                        if (null != resultEntity && !TextUtils.isEmpty(resultEntity.datas)) {
                            BargainRecommendGoodsAllInfoBean responseBean = JSON.parseObject(resultEntity.datas, BargainRecommendGoodsAllInfoBean.class);

                            if (1 == curPage) {
                                recommendGoodsList.clear();
                            }
                            if (responseBean != null && responseBean.goods != null && responseBean.goods.data != null) {
                                // For example, curPage 2 with last_page 3 keeps paging on, while
                                // curPage 3 stops it and shows the no-more footer.
                                if (curPage < responseBean.goods.last_page) {
                                    mWrapper.setLoadMoreEnabled(true);
                                } else {
                                    loadMorenEnable.setLoadMoreEnabled(false);
                                    mWrapper.setShowNoMoreEnabled(true);
                                }
                                recommendGoodsList.addAll(responseBean.goods.data);
                            } else {
                                //没有记录
                                loadMorenEnable.setLoadMoreEnabled(false);
                                mWrapper.setShowNoMoreEnabled(true);
                            }
                            recomandAdapter.notifyDataSetChanged();
                            // Both the goods section and the whole delegate adapter are notified
                            // after each reply that has data.
                            delegateAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * The first page arrives through the load-more listener; Try again asks for the user's groups
     * again, whose failure showed the error page.
     */
    private void initLoadPage() {
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                getNet_GroupBuyOrderList();
            }
        });
        mLoadPage.switchPage(0);
    }


    @Override
    public void onClick(View v) {
        // Back closes the screen, and the rule icon opens the feedback page with "4".
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_rule: {
                PageControl.toUserFeedbackActivity(ac, "4");
            }
        }
        // Placed after the switch, so every click reaches the analytics tracker, including ids
        // that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
