/*
 * Shows the buyer's after-sale cases as a paged list with pull-to-refresh and load-more.
 * getAfterSaleListData requests the page in mCurrentPage. Its callback either replaces the shared
 * list (page 1) or appends to it, then hands the list to the adapter. Refresh, first view creation
 * and a RefreshRefundAftersaleListEvent each reset to page 1, load-more increments the page first,
 * and the load page's retry repeats the current page. The fragment registers on EventBus in
 * onCreate and unregisters in onDetach.
 */
package net.elrotia.shop.ui.aftersale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import net.elrotia.shop.adapter.aftersale.AftersaleListAdapter;
import net.elrotia.shop.bean.aftersale.AfterSaleListBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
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

/**
 * 我的订单 退款售后页面
 */
public class AfterSaleFragment extends BaseFragment {

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private AftersaleListAdapter mRefundListAdapter;
    //无数据
    private LoadPage mLoadPage;

    /**
     * Page number sent with the next request; it starts at 1.
     */
    private int mCurrentPage = 1;
    /**
     * Backing list handed to the adapter; it is cleared only when a page-1 response arrives.
     */
    private List<AfterSaleListBean> mRefundBeanList = new ArrayList<>();

    public static AfterSaleFragment newInstance() {
        return new AfterSaleFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so that onEventMainThread receives refresh events until onDetach
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so mLoadPage is already bound; the first load always
        // starts from page 1.
        mLoadPage.switchPage(0);
        mCurrentPage = 1;
        getAfterSaleListData();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_after_sale, container, false);
        mSmartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_content);
        mLoadPage = rootView.findViewById(R.id.mLoadPage);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request; for example, after pages 1 and 2
                // have loaded, load-more asks for page 3.
                mCurrentPage++;
                getAfterSaleListData();//加载更多
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getAfterSaleListData();  //刷新
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        //嵌套
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(MyShopApplication.getInstance(), R.drawable.shape_divider_10dp));
        mRecyclerView.addItemDecoration(itemDecoration);
        //适配器
        mRefundListAdapter = new AftersaleListAdapter(getActivity(), mRefundBeanList);
        mRecyclerView.setAdapter(mRefundListAdapter);

        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // Retry leaves mCurrentPage unchanged, so it repeats the request that failed.
                mLoadPage.switchPage(0);
                getAfterSaleListData();
            }
        });

        return rootView;
    }

    //注册 receive
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshRefundAftersaleListEvent event) {
        // Any poster of this event makes the list reload from page 1.
        mCurrentPage = 1;
        getAfterSaleListData();
    }

    private void getAfterSaleListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", mCurrentPage + "");
        // Captures the page this request is for, so its response can be matched against
        // mCurrentPage later.
        final int requestPage = mCurrentPage;

        ApiManager.mGet(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/aftersales/afterSaleList"), params, new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);

            }

            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(ResponseResult response) {
                // Stale responses are dropped. If a refresh resets the page to 1 while page 3 is
                // loading, page 3's response has requestPage 3 and would otherwise append old rows
                // to the fresh list. A dropped response also skips finishing the refresh and
                // load-more animations.
                if (requestPage != mCurrentPage) return;
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                try {
                    if (response.code == 200) {
                        mLoadPage.switchPage(3);

                        // Page 1 replaces the list and re-enables load-more, which an earlier null
                        // page may have turned off.
                        if (mCurrentPage == 1) {
                            mRefundBeanList.clear();
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }
                        List<AfterSaleListBean> refundListBean = JSON.parseArray(response.datas, AfterSaleListBean.class);
                        if (refundListBean != null) {
                            mRefundBeanList.addAll(refundListBean);
                        } else {
                            // A null parse result ends paging; on page 1 it also switches the load
                            // page to state 2.
                            mSmartRefreshLayout.setEnableLoadMore(false);
                            if (mCurrentPage == 1) {
                                mLoadPage.switchPage(2);
                            }
                        }

                        // The adapter is refreshed with the whole list on every successful
                        // response, appended or replaced.
                        mRefundListAdapter.refreshData(mRefundBeanList);

                    } else {

                        mLoadPage.switchPage(1);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    mLoadPage.switchPage(1);
                }

            }
        });


    }
}
