/*
 * Shows the buyer's refund and after-sale list as a paged, pull-to-refresh list. Every load goes
 * through getRefundListData, which requests the page held in mCurrentPage. It adds the parsed
 * records to mRefundBeanList, then rebuilds the flat row list mRefundNewList that the adapter
 * shares. Loads are started by the first view creation, the retry button, pull-to-refresh,
 * load-more and a RefreshRefundAftersaleListEvent; all but load-more and retry restart at page 1.
 * onCreateView must run before onViewCreated, because the view fields are assigned only there.
 */
package net.elrotia.shop.ui.aftersale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.aftersale.RefundListAdapter;
import net.elrotia.shop.bean.aftersale.RefundListBean;
import net.elrotia.shop.bean.aftersale.RefundNewBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.event.RefreshRefundAftersaleListEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundFragment extends BaseFragment {

    private LoadPage mLoadPage;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * One-based page number sent to the server; load-more raises it before the request is made.
     */
    private int mCurrentPage = 1;
    /**
     * Raw records from every page loaded so far, kept so the flat rows can be rebuilt in full
     * after each response.
     */
    private List<RefundListBean> mRefundBeanList = new ArrayList<>();
    /**
     * Flat rows the adapter draws, typed 1 for an order header, 2 for a goods line and 3 for a
     * refund status footer.
     */
    private List<RefundNewBean> mRefundNewList = new ArrayList<>();
    private RefundListAdapter mRefundListAdapter;


    /**
     * Creates the fragment with an empty argument bundle; nothing reads it here.
     */
    public static RefundFragment newInstance() {
        RefundFragment fragment = new RefundFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDetach, so list-refresh events arrive while the
        // fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 0: loading page
        mLoadPage.switchPage(0);
        mCurrentPage = 1;
        getRefundListData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_refund, container, false);

        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_content);

        mLoadPage = (LoadPage) view.findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // Retry requests whatever page mCurrentPage holds, so after a failed load-more it
                // asks for that same later page again.
                mLoadPage.switchPage(0);
                getRefundListData();
            }
        });


        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage++;
                getRefundListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getRefundListData();
            }
        });

        // Vertical, not reversed; nested scrolling is switched off so the refresh layout handles
        // the scroll gestures.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter gets the same list object that onResponse clears and refills.
        mRefundListAdapter = new RefundListAdapter(getActivity(), mRefundNewList);
        mRecyclerView.setAdapter(mRefundListAdapter);

        return view;

    }

    /**
     * Runs on the main thread, so it can reset the page and reload while touching views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshRefundAftersaleListEvent obj) {
        mCurrentPage = 1;
        getRefundListData();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    /**
     * 请求退货售后列表数据
     */
    private void getRefundListData() {

        HashMap<String, String> params = new HashMap<>();
        // The page goes as a decimal string, for example "2" after one load-more.
        params.put("page", mCurrentPage+"");
        ApiManager.mGet(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/cancelRefund/list"), params, new CommonCallback() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Exception e) {
                try {
                    // 1: error page
                    mLoadPage.switchPage(1);
                    // Both calls run because this request may have been started by either a
                    // refresh or a load-more.
                    mSmartRefreshLayout.finishLoadMore();
                    mSmartRefreshLayout.finishRefresh();
                } catch (Exception ex) {
                    LogUtils.e(ex.toString());
                }

            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    mSmartRefreshLayout.finishLoadMore();
                    mSmartRefreshLayout.finishRefresh();
                    // Any other code leaves the accumulated data untouched and shows the error
                    // page.
                    if (result.code == 200) {
                        // 3: content page
                        mLoadPage.switchPage(3);
                        // A first-page response replaces the old records and turns load-more back
                        // on in case an earlier empty page switched it off.
                        if (mCurrentPage == 1) {
                            mRefundBeanList.clear();
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }

                        List<RefundListBean> list = JSON.parseArray(result.datas,RefundListBean.class);

                        // Only a null parse result counts as no more data; it stops load-more, and
                        // shows the empty page only on page 1.
                        if (list != null) {
                            mRefundBeanList.addAll(list);
                        } else { // 没有数据时处理
                            mSmartRefreshLayout.setEnableLoadMore(false);
                            if (mCurrentPage == 1) { // 第一页
                                // 2: empty page
                                mLoadPage.switchPage(2);
                            }
                        }
                        // 处理数据
                        if (mRefundNewList != null && mRefundBeanList != null) {
                            // The rows are rebuilt from every accumulated record, not just the new
                            // page. For example, two refunds with 3 and 1 goods give 1+3+1 and
                            // 1+1+1, or 8 rows.
                            mRefundNewList.clear();
                            for (RefundListBean refundBean : mRefundBeanList) {
                                if (refundBean == null) {
                                    continue;
                                }

                                RefundListBean.OrdersBean orders = refundBean.getOrders();
                                RefundNewBean orderItem = new RefundNewBean(1);
                                // Without an order the header row gets an empty order number and
                                // no goods rows, but its status row is still added.
                                orderItem.orderSn = orders != null ? orders.getOrder_sn() + "" : "";
                                mRefundNewList.add(orderItem);
                                if (orders != null) {
                                    List<RefundListBean.OrdersBean.GoodsBean> goodsBeans = orders.getGoods();
                                    for (RefundListBean.OrdersBean.GoodsBean goodsBean : goodsBeans) {
                                        if (goodsBean == null) {
                                            continue;
                                        }

                                        RefundNewBean goodsItem = new RefundNewBean(2);
                                        goodsItem.goodsDesc = goodsBean.getGoods_name();
                                        goodsItem.goodsId = "" + goodsBean.getGoods_id();
                                        goodsItem.goodsImageUrl = goodsBean.getImage();
                                        // No spec field is read from the goods record, so the spec
                                        // is always empty.
                                        goodsItem.goodsSpec = "";
                                        goodsItem.goodsQuantity = "" + goodsBean.getGoods_num();
                                        // Goods rows carry the refund id as well as the status row
                                        // does, so either kind of row can identify its refund.
                                        goodsItem.returnId = refundBean.getId();

                                        mRefundNewList.add(goodsItem);
                                    }
                                }

                                RefundNewBean refundItem = new RefundNewBean(3);
                                refundItem.refundStatusDesc = refundBean.getStatus_desc();
                                refundItem.returnId = refundBean.getId();
                                mRefundNewList.add(refundItem);
                            }
                        }

                        // The adapter gets the complete rebuilt list, so earlier pages stay on
                        // screen after a load-more.
                        mRefundListAdapter.refreshData(mRefundNewList);
                    } else { // 服务器异常
                        mLoadPage.switchPage(1);
                    }
                } catch (Exception ex) {
                    // Any exception while parsing or building rows is logged and shows the error
                    // page; rows built before the failure stay in the list, but the adapter is not
                    // told about them.
                    LogUtils.e(ex.toString());
                    mLoadPage.switchPage(1);
                }

            }
        });
    }
}
