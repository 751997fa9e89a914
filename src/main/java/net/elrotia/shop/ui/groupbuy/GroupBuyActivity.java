/*
 * Builds the group-buy landing page as one RecyclerView made of five stacked section adapters,
 * each bound to a list field that a network callback refills before notifying it. initView binds
 * views and load-more. initData may open the guide, builds the sections, then fires three
 * requests: scroll-bar carousel, base info for the banner, and page one of the goods list. The
 * user's own record is fetched again on every onResume and reFresh. LoadPage starts in state 0.
 * Successful callbacks move it to state 3, and certain failures move it to state 1. curPage is
 * shared between load-more and the goods-list callbacks.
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.groupbuy.GroupBuyCarouselAdapter;
import net.elrotia.shop.adapter.groupbuy.GroupBuyListBannerAdapter;
import net.elrotia.shop.adapter.groupbuy.GroupBuyListItemAdapter;
import net.elrotia.shop.adapter.groupbuy.GroupBuyRecordShareListItemAdapter;
import net.elrotia.shop.adapter.groupbuy.GroupBuyRecordTextAdapter;
import net.elrotia.shop.bean.basebean.BaseRequestBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyBannerBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyBasicInfoAllBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyGoodsListBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyGoodsListItemBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyRecordItemBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyResultListBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyScrollDataBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyScrollDataRecordsBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.bargain.ApiAgent;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

/**
 * 拼团首页
 */
public class GroupBuyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The activity itself, used as the context for adapters, ApiAgent and PageControl.
     */
    private BaseActivity ac;
    private ImageView ivBack;
    private ImageView ivRule;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartGroupBuyRefresh;

    private DelegateAdapter delegateAdapter;
    private LoadMoreWrapper mWrapper;
    private LoadMoreAdapter.Enabled loadMorenEnable;
    private GroupBuyListBannerAdapter bannerAdapter;
    private GroupBuyCarouselAdapter carouselAdapter;
    private GroupBuyRecordTextAdapter recordTextAdapter;
    private GroupBuyRecordShareListItemAdapter myGroupBuyItemAdapter;
    private GroupBuyListItemAdapter groupBuyListItemAdapter;

    /**
     * Holds no more than one record: the response handler clears it and then adds at most one
     * item.
     */
    private List<GroupBuyRecordItemBean> myGroupBuyList = new ArrayList<>();
    private List<GroupBuyGoodsListItemBean> goodsList =new ArrayList<>();
    /**
     * Gets one string, the records heading, in initData.
     */
    private List<String> myOrderTitleList = new ArrayList<>();
    private List<GroupBuyBannerBean> bannerList = new ArrayList<>();
    private List<GroupBuyScrollDataRecordsBean> carouselList = new ArrayList<>();

    /**
     * One-based page number. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int curPage = 1;
    private LoadPage mLoadPage;

    @Override
    protected void initView() {
        ac = this;
        setContentView(R.layout.activity_groupbuy);

        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);

        ivBack.setOnClickListener(this);

        ivRule = findViewById(R.id.iv_rule);
        ivRule.setOnClickListener(this);

        recyclerView = findViewById(R.id.rv_content);

        smartGroupBuyRefresh = findViewById(R.id.smart_group_buy_refresh);
        // Pull-to-refresh is off, so the footer's load-more is the only gesture that fetches data.
        smartGroupBuyRefresh.setEnableRefresh(false);
        smartGroupBuyRefresh.setEnableLoadMore(true);

        smartGroupBuyRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the call so the request asks for the next page; the error and
                // empty-result paths undo it.
                curPage++;
                getNet_GroupBuyList();
            }
        });

        mLoadPage = findViewById(R.id.mLoadPage);

    }

    @Override
    protected void initData() {
        // The guide screen opens whenever the stored groupbuyguide flag reads false.
        if (!SpUtil.getBoolean(ac, "groupbuyguide")) {
            PageControl.toGroupBuyGuideActivity(ac);
        }

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // initsRecycleView must run before the notify call below and before any request, since it
        // creates the adapters those steps and callbacks use.
        initLoadPage();
        initsRecycleView();
        myOrderTitleList.add(getResources().getString(R.string.text_groupbuy_myrecordss));
        recordTextAdapter.notifyDataSetChanged();

        getNet_HeadInfo();
        getNet_GroupBuyBanner();
        getNet_GroupBuyList();//Loading initial data
    }

    /**
     * 加载 RecycleView
     */
    private void initsRecycleView() {
        //VirtualLayoutManager 负责处理具体页面布局  DelegateAdapter，负责Adapter的组装和复用
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setLayoutManager(layoutManager);
        // Sections render top to bottom in the order their adapters are added: banner, carousel,
        // records heading, own record, goods list.
        final List<LayoutHelper> helpers = new LinkedList<>();
        layoutManager.setLayoutHelpers(helpers);

        // banner
        SingleLayoutHelper bannerHelper = new SingleLayoutHelper();
        helpers.add(bannerHelper);
        bannerAdapter = new GroupBuyListBannerAdapter(bannerHelper, ac, bannerList);
        delegateAdapter.addAdapter(bannerAdapter);

        //carousel
        SingleLayoutHelper carouselHelper = new SingleLayoutHelper();
        helpers.add(carouselHelper);
        carouselAdapter = new GroupBuyCarouselAdapter(ac, carouselList, carouselHelper);
        delegateAdapter.addAdapter(carouselAdapter);

        // my records title
        SingleLayoutHelper titleHelper = new SingleLayoutHelper();
        helpers.add(titleHelper);
        recordTextAdapter = new GroupBuyRecordTextAdapter(ac, myOrderTitleList, titleHelper);
        delegateAdapter.addAdapter(recordTextAdapter);

        SingleLayoutHelper headHelper = new SingleLayoutHelper();
        helpers.add(headHelper);

        // my group buy records
        myGroupBuyItemAdapter = new GroupBuyRecordShareListItemAdapter(ac, myGroupBuyList, headHelper);
        delegateAdapter.addAdapter(myGroupBuyItemAdapter);

        // 其他商品列表
        SingleLayoutHelper itemHelper = new SingleLayoutHelper();
        helpers.add(itemHelper);
        groupBuyListItemAdapter = new GroupBuyListItemAdapter(ac, goodsList, itemHelper);
        delegateAdapter.addAdapter(groupBuyListItemAdapter);

        recyclerView.setAdapter(delegateAdapter);
    }

    private void initLoadPage() {
        // Retry shows the loading state and repeats the three first-load requests; curPage is not
        // reset, so the goods request asks for the current page.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                getNet_HeadInfo();
                getNet_GroupBuyBanner();
                getNet_GroupBuyList();
            }
        });
        mLoadPage.switchPage(0);
    }

    @Override
    protected void onResume() {
        // Refetches the own record whenever the screen comes back to the foreground.
        getNet_GroupBuyShareList();
        super.onResume();
    }

    @Override
    public void reFresh() {
        getNet_GroupBuyShareList();
    }

    /**
     * Loads the current user's group buy record; skipped when not logged in.
     */
    private void getNet_GroupBuyShareList() {
        // A guest user triggers no request, and whatever the record list holds stays.
        if (TextUtils.isEmpty(MyShopApplication.getInstance().getMemberID())){
            return;
        }
        ShareRequestParam param = new ShareRequestParam();
        param.userId =MyShopApplication.getInstance().getMemberID();

        String dataPacket = JSON.toJSONString(param);
        ApiAgent.proxyNoLogin(ac, NewConstant.httpMethod.getGroupBuyShareList, dataPacket, new CommonCallback() {


            @Override
            public void onError(Call call, Exception e) {
                // A network error empties the record list, so any record from an earlier fetch
                // disappears.
                myGroupBuyList.clear();
                myGroupBuyItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(ResponseResult result) {
                // State 3 is shown for any response, including non-200 ones.
                mLoadPage.switchPage(3);
                myGroupBuyList.clear();
                if (result != null && result.code == 200 && !TextUtils.isEmpty(result.getSafeJsonObjectDatas())) {
                    GroupBuyResultListBean resultListBean = JSON.parseObject(result.datas, GroupBuyResultListBean.class);
                    if (resultListBean != null && resultListBean.data != null) {
                        GroupBuyRecordItemBean itemBean = resultListBean.data;
                        // Stamps the record with the device's current time in milliseconds as it
                        // arrives.
                        itemBean.beginRemainTime = System.currentTimeMillis();
                        myGroupBuyList.add(itemBean);
                    }
                }

                myGroupBuyItemAdapter.notifyDataSetChanged();
            }
        }, true);
    }

    /**
     * 获取拼团商品列表
     */
    private void getNet_GroupBuyList() {
        // pageNo and pageSize are inherited from BaseRequestBean, since BannerRequestParam
        // declares only actId and version.
        BannerRequestParam param = new BannerRequestParam();
        param.actId = NewConstant.Str.actId;
        param.pageNo = curPage;
        param.pageSize = NewConstant.Number.PageSize;
        // The app's version code is sent as a decimal string.
        param.version = SystemHelper.getAppVersionCode(MyShopApplication.getInstance()) + "";

        String dataPacket = JSON.toJSONString(param);
        ApiAgent.proxyNoLogin(ac, NewConstant.httpMethod.getGroupBuyGoodsList, dataPacket, new CommonCallback() {


            @Override
            public void onError(Call call, Exception e) {
                // Footer reports failure; the page rollback stops at 1, so a failed first load
                // leaves curPage at 1.
                smartGroupBuyRefresh.finishLoadMore(false);
                if (curPage > 1) curPage--;
            }

            @Override
            public void onResponse(ResponseResult result) {
                mLoadPage.switchPage(3);

                smartGroupBuyRefresh.finishLoadMore(true);
                if (result != null && result.code == 200 && !TextUtils.isEmpty(result.getSafeJsonObjectDatas())) {
                    GroupBuyGoodsListBean listBean = JSON.parseObject(result.getSafeJsonObjectDatas(), GroupBuyGoodsListBean.class);
                    // Page 1 replaces the goods list; later pages append to it.
                    if (1 == curPage) {
                        goodsList.clear();
                    }
                    if (listBean != null) {
                        // Load-more stays on only when a full page arrives. For instance, if
                        // PageSize is 10, a page of 7 items or a null list turns it off, and a
                        // page of 10 keeps it on.
                        smartGroupBuyRefresh.setEnableLoadMore(!(listBean.data == null || listBean.data.size() < NewConstant.Number.PageSize));
                        if (listBean.data != null) {
                            goodsList.addAll(listBean.data);
                        }
                        groupBuyListItemAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-200 or empty response also rolls the page back and redraws every
                    // section, not just the goods list.
                    if (curPage > 1) curPage--;
                    delegateAdapter.notifyDataSetChanged();
                }
            }
        }, true);
    }

    /**
     * 重新获取Banner滚动
     */
    public void getNet_HeadInfo() {
        // Sends type "2" as a form field to the scroll-bar endpoint directly through OkHttpUtils
        // rather than through ApiAgent; network errors are ignored.
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("type", "2");
        String url = KiliUtils.getJavaApiUrl("/admin/scroll/bar");
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new CommonCallback() {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        // A null result or one reporting an error returns silently and leaves the
                        // LoadPage state unchanged.
                        if (result == null) {
                            return;
                        }
                        if (result.hasError()) {
                            return;
                        }
                        if (result.code == 200) {
                            mLoadPage.switchPage(3);
                            if (!TextUtils.isEmpty(result.getSafeJsonObjectDatas())) {
                                GroupBuyScrollDataBean scrollDataBean = JSON.parseObject(result.getSafeJsonObjectDatas(), GroupBuyScrollDataBean.class);

                                // Carousel entries are replaced only when records is present; a
                                // missing records field keeps the old entries.
                                if (scrollDataBean != null && scrollDataBean.records != null) {
                                    carouselList.clear();
                                    carouselList.addAll(scrollDataBean.records);
                                    carouselAdapter.notifyDataSetChanged();
                                }
                            }

                        }else {
                            // Any other code shows state 1, the same state the base-info request
                            // shows on a network error.
                            mLoadPage.switchPage(1);
                        }

                    }
                });
    }

    /**
     * 获取基本信息
     */
    private void getNet_GroupBuyBanner() {
        // Only actId is set; the paging fields stay at whatever BaseRequestBean starts them with.
        BannerRequestParam param = new BannerRequestParam();
        param.actId = NewConstant.Str.actId;

        String dataPacket = JSON.toJSONString(param);
        ApiAgent.proxyNoLogin(ac, NewConstant.httpMethod.getGroupBuyBaseInfo, dataPacket, new CommonCallback() {


            @Override
            public void onError(Call call, Exception e) {
                // The only request whose network error switches the page to state 1; errors from
                // the list and record requests leave the page state alone.
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                // State 3 is shown even when the code is not 200, in which case the banner list
                // stays as it was.
                mLoadPage.switchPage(3);
                if (result != null && result.code == 200 && !TextUtils.isEmpty(result.getSafeJsonObjectDatas())) {
                    GroupBuyBasicInfoAllBean basicInfoAllBean = JSON.parseObject(result.getSafeJsonObjectDatas(), GroupBuyBasicInfoAllBean.class);

                    // A non-empty image list replaces the banner. An empty or
                    // missing list clears the banner.
                    bannerList.clear();
                    if (basicInfoAllBean != null && basicInfoAllBean.data != null && basicInfoAllBean.data.actImgList != null && basicInfoAllBean.data.actImgList.size() > 0) {
                        bannerList.addAll(basicInfoAllBean.data.actImgList);
                    }
                    bannerAdapter.notifyDataSetChanged();
                }


            }
        }, true);
    }

    /**
     * Inner request bodies serialized by fastjson; their public field names become the JSON keys.
     */
    class ShareRequestParam {
        public String userId;
    }

    class BannerRequestParam extends BaseRequestBean {
        public String actId;
        public String version;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_rule:
                PageControl.toGroupBuyRulesActivity(ac, false);
                break;
            default:
                break;
        }

        // Every click is reported to Sensors Data, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
