/*
 * Builds the bargain landing list: a banner image row, a scrolling carousel row and a paged goods
 * list, with a load-more footer below. initData sets up the loading page and adapters, then
 * requests the carousel and the banners. Goods pages are requested only from onLoadMore or from
 * the retry listener, both sharing curPage. The carousel response alone decides the loading page
 * state, while banner failures change nothing on screen.
 */
package net.elrotia.shop.ui.bargain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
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
import net.elrotia.shop.adapter.BargainGoodsListAdapter;
import net.elrotia.shop.adapter.bargain.BargainCarouselAdapter;
import net.elrotia.shop.adapter.groupbuy.GroupBuyListBannerAdapter;
import net.elrotia.shop.bean.BargainGoodsBean;
import net.elrotia.shop.bean.BargainRequestBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyBannerBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyScrollDataBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyScrollDataRecordsBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.ApiAgent;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.json.JSONObject;

public class ProductBargainFragment extends BaseFragment implements View.OnClickListener {
    private DelegateAdapter delegateAdapter;
    private RecyclerView recyclerView;
    /**
     * Set on each onLoadMore; the goods callbacks change the footer state through mWrapper.
     */
    private LoadMoreAdapter.Enabled loadMorenEnable;
    private LoadMoreWrapper mWrapper;
    private LoadPage mLoadPage;

    /**
     * Page size for every goods request.
     */
    final int PAGESIZE = 10;
    /**
     * Starts at 0 so the first onLoadMore raises it to 1, the page whose response clears the goods
     * list.
     */
    private int curPage = 0;
    private BargainCarouselAdapter carouselAdapter;
    private GroupBuyListBannerAdapter bannerAdapter;
    private BargainGoodsListAdapter goodsListAdapter;
    /**
     * Backing list for the goods section; page 1 clears it and later pages append to it.
     */
    private List<BargainGoodsBean.BargainGoodsItemBean> goodsListBeans = new ArrayList<>();
    private List<GroupBuyBannerBean> bannerList = new ArrayList<>();
    /**
     * Backing list for the carousel, replaced whole by each successful carousel response.
     */
    private List<GroupBuyScrollDataRecordsBean> carouselList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_productbargain, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_bargain_content);
        mLoadPage = (LoadPage) view.findViewById(R.id.mLoadPage);
        initData();
        return view;
    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * No goods request is made here; goods pages come from onLoadMore and from the retry listener.
     */
    protected void initData() {
        initLoadPage();
        initsRecycleView();
        getNet_Carousel();
        getNet_BannerInfo();
    }

    private void initLoadPage() {
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // The carousel is always refetched on retry; its response clears the list before
                // adding, so rows are not duplicated.
                mLoadPage.switchPage(0);
                getNet_Carousel();
                // The banners and the first goods page, if they failed with it.
                if (bannerList.isEmpty()) getNet_BannerInfo();
                if (goodsListBeans.isEmpty()) {
                    // A retry restarts goods at page 1 instead of advancing, so its response
                    // clears the list.
                    curPage = 1;
                    getNet_BargainGoodsInfo();
                }
            }
        });

        // State 0 is shown until the carousel response switches it.
        mLoadPage.switchPage(0);
    }

    private void initsRecycleView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setLayoutManager(layoutManager);

        List<LayoutHelper> layouts = new LinkedList<>();
        layoutManager.setLayoutHelpers(layouts);

        //广播
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        layouts.add(singleLayoutHelper);
        // Banner section first, then carousel, then goods; the order of addAdapter calls is the
        // on-screen order.
        bannerAdapter = new GroupBuyListBannerAdapter(singleLayoutHelper, getActivity(), bannerList);
        delegateAdapter.addAdapter(bannerAdapter);
        //轮播
        SingleLayoutHelper singleLayoutHelper1 = new SingleLayoutHelper();
        layouts.add(singleLayoutHelper1);
        carouselAdapter = new BargainCarouselAdapter(getActivity(), carouselList, singleLayoutHelper1);
        delegateAdapter.addAdapter(carouselAdapter);

        //商品
        SingleLayoutHelper goodsLinearLayoutHelper = new SingleLayoutHelper();
        layouts.add(goodsLinearLayoutHelper);
        goodsListAdapter = new BargainGoodsListAdapter(getActivity(), goodsListBeans, goodsLinearLayoutHelper);
        delegateAdapter.addAdapter(goodsListAdapter);

        //*****************加载更多相关*******************
        mWrapper = LoadMoreWrapper.with(delegateAdapter);
        // The wrapper becomes the RecyclerView's adapter and appends the load-more footer after
        // the goods section.
        mWrapper
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        loadMorenEnable = enabled;
                        // The page is advanced before the request; onError steps it back so the
                        // next trigger asks for the same page.
                        curPage++;
                        getNet_BargainGoodsInfo();
                    }
                }).into(recyclerView);
    }

    //获取轮播信息
    public void getNet_Carousel() {
        Map<String, String> params = new HashMap<>(10);
        params.put("type", "1");
        // The carousel is fetched from a separate API base URL with form parameters and no login
        // header.
        OkHttpUtils.post()
                .url(KiliUtils.getJavaApiUrl("/admin/scroll/bar"))
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A carousel failure switches the whole page to state 1 even if goods or
                        // banners have already loaded.
                        mLoadPage.switchPage(1);
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        if (result != null) {
                            if(result.hasError()) {
                                mLoadPage.switchPage(1);
                                ToastUtil.toast(result.error);
                                return;
                            }
                            if (result.code == 200) {
                                // Any 200 response shows the content state; an empty payload
                                // leaves the current carousel in place.
                                mLoadPage.switchPage(3);
                                if (TextUtils.isEmpty(result.datas)) return;
                                GroupBuyScrollDataBean carouselBean = JSON.parseObject(result.datas, GroupBuyScrollDataBean.class);
                                if (carouselBean != null && carouselBean.records != null) {
                                    // The carousel list is replaced only when records are present,
                                    // so a payload without records keeps the old rows.
                                    carouselList.clear();
                                    carouselList.addAll(carouselBean.records);
                                    carouselAdapter.notifyDataSetChanged();
                                }
                            } else {
                                mLoadPage.switchPage(1);
                            }
                        }
                    }
                });
    }

    //砍价商品列表
    public void getNet_BargainGoodsInfo() {
        BargainRequestBean request = new BargainRequestBean();
        request.pageSize = PAGESIZE;
        request.pageNo = curPage;
        String data = JSON.toJSONString(request);

        // The request body is the page number and page size serialized to JSON.
        ApiAgent.proxyNoLogin(getActivity(), NewConstant.httpMethod.actGoodsList, data, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Steps back the page advanced by onLoadMore and re-enables load-more so the
                // footer can try the same page again.
                curPage--;
                mWrapper.setLoadMoreEnabled(true);
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result != null && !TextUtils.isEmpty(result.datas)) {
                    BargainGoodsBean goodsInfoBean = JSON.parseObject(result.datas, BargainGoodsBean.class);
                    if (1 == curPage) {
                        // Page 1 replaces earlier goods, which keeps a retry from adding them
                        // twice.
                        goodsListBeans.clear();
                    }
                    if (goodsInfoBean != null) {
                        //判断是否加载完成
                        if (curPage < goodsInfoBean.totalPageNum) {
                            // With totalPageNum 4, pages 1 to 3 keep load-more enabled and page 4
                            // turns it off with the no-more footer.
                            mWrapper.setLoadMoreEnabled(true);
                        } else {
                            // The wrapper is used here because this may also run from the retry
                            // listener, before onLoadMore has fired.
                            mWrapper.setLoadMoreEnabled(false);
                            mWrapper.setShowNoMoreEnabled(true);
                        }

                        if (goodsInfoBean.data != null && goodsInfoBean.data.size() > 0) {
                            // Only non-empty pages add goods; an empty page still updates the
                            // footer state above.
                            goodsListBeans.addAll(goodsInfoBean.data);
                        }
                    } else {
                        mWrapper.setLoadMoreEnabled(false);
                        mWrapper.setShowNoMoreEnabled(true);
                    }

                    // Notifies the goods section and the whole delegate adapter; a null result or
                    // an empty payload changes nothing.
                    goodsListAdapter.notifyDataSetChanged();
                    delegateAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //获取砍价的活动表头信息广播
    public void getNet_BannerInfo() {
        // Sent with an empty data string; a failed request leaves the banner row empty and the
        // page state unchanged.
        ApiAgent.proxyNoLogin(getActivity(), NewConstant.httpMethod.actBaseInfo, "", new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result != null && !TextUtils.isEmpty(result.datas)) {
                    try {
                        JSONObject resultJsonObject = new JSONObject(result.datas);
                        // getJSONObject throws JSONException when "data" is missing or not an
                        // object; the catch below then prints it and no banners are added.
                        JSONObject jsonObject = resultJsonObject.getJSONObject("data");
                        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("actImgList"))) {
                            List<GroupBuyBannerBean> bannerBeans = JSON.parseArray(jsonObject.optString("actImgList"), GroupBuyBannerBean.class);
                            // Banners are appended without clearing; the retry listener requests
                            // them again only while the list is still empty, so retries do not add
                            // them twice.
                            bannerList.addAll(bannerBeans);
                            bannerAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The raw payload is logged whether or not the parse succeeded.
                    LogUtils.e(result.datas);
                }
            }
        });
    }
}
