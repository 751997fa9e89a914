/*
 * Shows the signed-in user's bargain items in pages of three behind a "More" button, a placeholder
 * row when there are none, and a two-column recommendation grid that pages through a load-more
 * footer. onCreateView inflates the layout, builds the adapter chain, requests bargain page 1 and
 * registers on EventBus; onDestroy unregisters. The bargain list and the recommendations keep
 * separate page counters, and both are advanced before their request is sent. Each adapter is
 * given a backing list that the fragment fills and clears in the network callbacks before
 * notifying that adapter. A BargainGoodsChangeEvent resets the bargain list to page 1 and reloads
 * it.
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
import net.elrotia.shop.adapter.BargainMineItemAdapter;
import net.elrotia.shop.adapter.BargainRecomandAdapter;
import net.elrotia.shop.adapter.ExitMoreAdapter;
import net.elrotia.shop.adapter.NoRecordAdapter;
import net.elrotia.shop.adapter.TitleCenterWhiteAdapter;
import net.elrotia.shop.bean.BargainMineBean;
import net.elrotia.shop.bean.BargainRecommendGoodsAllInfoBean;
import net.elrotia.shop.bean.BargainRequestBean;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.BargainGoodsChangeEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBargainFragment extends BaseFragment implements View.OnClickListener {

    private DelegateAdapter delegateAdapter;
    private RecyclerView recyclerView;
    /**
     * Handle passed in by the wrapper on each onLoadMore; it is assigned only there, and the
     * recommendation callbacks use it to switch load-more off.
     */
    private LoadMoreAdapter.Enabled loadMorenEnable;
    private LoadMoreWrapper mWrapper;
    private BargainMineItemAdapter bargainMineItemAdapter;//砍价商品
    private NoRecordAdapter noRecordAdapter;//无记录
    private ExitMoreAdapter exitMoreAdapter;//更多按钮
    private BargainRecomandAdapter recomandAdapter;//猜你喜欢
    private LoadPage mLoadPage;
    final int PAGESIZE = 10;
    /**
     * Bargain pages are numbered from 1, and page 1 is the one whose response replaces the list
     * instead of appending to it.
     */
    private int curPageBargin = 1;
    /**
     * Starts at 0 so that the first onLoadMore raises it to 1 before the first recommendation
     * request, which then clears the grid list.
     */
    private int curPageRecommend = 0;
    /**
     * Backing list for the bargain item section; it is the same list instance passed to
     * bargainMineItemAdapter, so changes show after that adapter is notified.
     */
    private List<BargainMineBean.BargainMineListItemBean> bargainMineListItemBeanList = new ArrayList<>();
    /**
     * Holds one "More" entry while more bargain pages may exist; clearing it removes the button
     * row.
     */
    private List<String> moreList = new ArrayList<>();
    /**
     * Gets one "Sorry" entry only when page 1 comes back with no items, which makes the
     * placeholder row appear.
     */
    private List<String> noRecordList = new ArrayList<>();
    /**
     * Backing list for the recommendation grid, filled page by page from getRecomendInfo.
     */
    private List<BargainRecommendGoodsAllInfoBean.BargainRecommendGoodsItemBean> recommendGoodsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_productbargain, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_bargain_content);
        mLoadPage = (LoadPage) view.findViewById(R.id.mLoadPage);
        // Runs before registration, so the first bargain request is already in flight when events
        // can arrive.
        initData();

        // onCreateView can run again on the same fragment instance while unregistering happens
        // only in onDestroy, and EventBus throws if an already registered subscriber registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only reports the click to analytics; the list rows use their own listeners.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The loading page and the adapters must exist before getBargainMineInfo is called, because
     * its callbacks switch the page state and notify those adapters.
     */
    protected void initData() {
        initLoadPage();
        initsRecycleView();
        getBargainMineInfo();
    }

    private void initLoadPage() {
        // Retry reloads the bargain page held in curPageBargin; a failed first load leaves that at
        // 1, so the retry asks for page 1 again.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                getBargainMineInfo();
            }
        });

        // State 0 is shown until the first bargain response switches it.
        mLoadPage.switchPage(0);
    }

    private void initsRecycleView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setLayoutManager(layoutManager);
        final List<LayoutHelper> layouts = new LinkedList<>();
        layoutManager.setLayoutHelpers(layouts);

        //猜你喜欢
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        // Set from the list size at set-up time, when the recommendation list is still empty.
        gridLayoutHelper.setItemCount(recommendGoodsList.size());
        gridLayoutHelper.setHGap(20);
        gridLayoutHelper.setVGap(20);
        gridLayoutHelper.setMargin(20, 0, 20, 0);
        layouts.add(gridLayoutHelper);

        //没有记录时展示 - 去砍价
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        layouts.add(singleLayoutHelper);
        // The click casts the host activity to BargainActivity, so this fragment must be hosted by
        // that activity or the cast throws ClassCastException.
        noRecordAdapter = new NoRecordAdapter(getActivity(), noRecordList, singleLayoutHelper, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BargainActivity) getActivity()).mockChangeFragmentToBargainList();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        delegateAdapter.addAdapter(noRecordAdapter);

        //砍价商品
        LinearLayoutHelper bagainLinearLayoutHelper = new LinearLayoutHelper(1);
        // Sized from the bargain list at set-up time, when it is still empty.
        bagainLinearLayoutHelper.setItemCount(bargainMineListItemBeanList.size());
        layouts.add(bagainLinearLayoutHelper);
        bargainMineItemAdapter = new BargainMineItemAdapter(getActivity(), bargainMineListItemBeanList, bagainLinearLayoutHelper);
        delegateAdapter.addAdapter(bargainMineItemAdapter);

        //更多
        SingleLayoutHelper moreSingleLayoutHelper = new SingleLayoutHelper();
        layouts.add(moreSingleLayoutHelper);
        // The button is visible from the start; the bargain callbacks remove it at the last page
        // or when a 200 response has no data.
        moreList.add("More");
        exitMoreAdapter = new ExitMoreAdapter(getActivity(), moreList, moreSingleLayoutHelper, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is advanced before the request; the failure branches of
                // getBargainMineInfo step it back so the next click asks for the same page again.
                curPageBargin++;
                getBargainMineInfo();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        delegateAdapter.addAdapter(exitMoreAdapter);

        //猜你喜欢
        ArrayList<String> datas = new ArrayList<>();
        datas.add("You may also like");
        SingleLayoutHelper single = new SingleLayoutHelper();
        // Static title row placed between the bargain sections and the recommendation grid.
        TitleCenterWhiteAdapter adapter1 = new TitleCenterWhiteAdapter(getActivity(), datas, single);
        delegateAdapter.addAdapter(adapter1);
        //猜你喜欢 - 推荐商品项
        recomandAdapter = new BargainRecomandAdapter(getActivity(), recommendGoodsList, gridLayoutHelper, "you_may_also_like_my_bargain");
        delegateAdapter.addAdapter(recomandAdapter);

        // The wrapper becomes the RecyclerView's adapter and adds the load-more footer after every
        // section of the delegate adapter.
        mWrapper = LoadMoreWrapper.with(delegateAdapter);
        mWrapper
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // Kept so the response of the request started below can switch load-more
                        // off.
                        loadMorenEnable = enabled;
                        curPageRecommend++;
                        getRecomendInfo();
                    }
                }).into(recyclerView);
    }


    /**
     * Delivered on the main thread, so the list and adapters can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(BargainGoodsChangeEvent event) {
        //页面初始化
        curPageBargin = 1;
        // Brings the "More" row back if an earlier last page removed it; the page 1 response
        // clears the list and removes it again if there is only one page.
        if (moreList.isEmpty()) {
            moreList.add("More");
            exitMoreAdapter.notifyDataSetChanged();
        }
        getBargainMineInfo();
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Stamps each non-null item with the current time in milliseconds, changing the items in
     * place, and returns the same list; a null or empty list is returned unchanged.
     */
    private List<BargainMineBean.BargainMineListItemBean> addBegainTime(List<BargainMineBean.BargainMineListItemBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null)
                    continue;
                list.get(i).bargainBeganTime = System.currentTimeMillis();
            }
        }
        return list;
    }

    //获取个人砍价商品信息
    public void getBargainMineInfo() {
        BargainRequestBean request = new BargainRequestBean();
        // Each request asks for three items, so each "More" click adds at most three rows.
        request.pageSize = 3;
        request.pageNo = curPageBargin;
        // The member ID is sent under both user_id and userId.
        request.user_id = MyShopApplication.getInstance().getMemberID();
        request.userId = MyShopApplication.getInstance().getMemberID();

        String data = JSON.toJSONString(request);
        // The request body is sent as JSON inside the "data" form field, next to the login key and
        // the method name "re_method".
        Map<String, String> params = new HashMap<>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("re_method", "myBargainList");//method
        params.put("data", data);

        // This endpoint is called with both the login key and a bearer token; tag(this) ties the
        // request to this fragment in the HTTP client.
        OkHttpUtils.post()
                .url(KiliUtils.getNewApiUrl("/activity/v1/siteCode/activity_post"))
                .addHeader("Authorization", "Bearer " + AuthManager.getLoginNewToken())
                .tag(this)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed first page shows the failure state with its retry listener; a
                        // failed later page keeps the list and steps the counter back so "More"
                        // retries it.
                        if (curPageBargin == 1) mLoadPage.switchPage(1);
                        else curPageBargin--;
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        if (result != null) {
                            if(result.hasError()) {
                                // Only a first-page failure switches the whole page to the failure
                                // state. Later pages keep what is already listed, step the page
                                // number back and show the toast.
                                if(curPageBargin == 1) {
                                    mLoadPage.switchPage(1);
                                } else {
                                    curPageBargin--;
                                }
                                ToastUtil.toast(result.error);
                                return;
                            }
                            if (result.code == 200) {
                                // Any 200 response shows the content state, even one that carries
                                // no data.
                                mLoadPage.switchPage(3);
                                if (TextUtils.isEmpty(result.datas)) {
                                    // A 200 response with no data is treated as the end of the
                                    // list: the "More" row is removed and the items already shown
                                    // stay.
                                    moreList.clear();
                                    exitMoreAdapter.notifyDataSetChanged();
                                    return;
                                }
                                if (result != null && result.datas != null) {
                                    BargainMineBean bargainRsult = JSON.parseObject(result.datas, BargainMineBean.class);
                                    // resultCode inside the payload is checked separately from the
                                    // outer code. A non-200 value shows its message, keeps the
                                    // list and steps a later page number back.
                                    if (bargainRsult.resultCode != 200) {
                                        if (curPageBargin > 1) curPageBargin--;
                                        ToastUtil.toast(bargainRsult.resultMsg);
                                        return;
                                    } else {
                                        if (1 == curPageBargin) {
                                            // Page 1 replaces earlier content, so a refresh after
                                            // the change event or a retry does not duplicate rows
                                            // or keep an old placeholder.
                                            bargainMineListItemBeanList.clear();
                                            noRecordList.clear();
                                        }
                                    }
                                    if (bargainRsult != null) {
                                        //获取砍价列表
                                        if (bargainRsult.data != null) {
                                            // Items get their time stamp before they are added to
                                            // the adapter's list.
                                            bargainMineListItemBeanList.addAll(addBegainTime(bargainRsult.data));//增加商品开始砍价时间
                                            bargainMineItemAdapter.notifyDataSetChanged();

                                            if (1 == curPageBargin && bargainRsult.data.size() <= 0)
                                                noRecordList.add("Sorry");//无记录展示数据
                                            noRecordAdapter.notifyDataSetChanged();
                                        }
                                        //判断是否到最后一页
                                        if (curPageBargin >= bargainRsult.totalPageNum) {
                                            // For example, with totalPageNum 2 the "More" button
                                            // stays after page 1 and is removed once page 2
                                            // arrives; a totalPageNum of 0 removes it already on
                                            // page 1.
                                            moreList.clear();
                                            exitMoreAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            } else {
                                if(curPageBargin == 1) {
                                    // A non-200 outer code follows the same rule as onError,
                                    // without a toast.
                                    mLoadPage.switchPage(1);
                                } else {
                                    curPageBargin--;
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Called only from onLoadMore, after curPageRecommend has been advanced and loadMorenEnable
     * has been set.
     */
    public void getRecomendInfo() {
        BargainRequestBean request = new BargainRequestBean();
        request.user_id = MyShopApplication.getInstance().getMemberID();
        // Ten recommended goods per page, requested with gc_id "0"; this endpoint is called
        // without a bearer token.
        request.gc_id = "0";
        request.pageNo = curPageRecommend;
        request.pageSize = 10;

        String data = JSON.toJSONString(request);
        Map<String, String> params = new HashMap<>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("re_method", "recommendGoods");//method
        params.put("data", data);

        OkHttpUtils.post()
                .url(KiliUtils.getNewApiUrl("/activity/v1/siteCode/nologin_post"))
                .tag(this)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request turns load-more off and shows the no-more footer, so
                        // further pages are not requested.
                        loadMorenEnable.setLoadMoreEnabled(false);
                        mWrapper.setShowNoMoreEnabled(true);
                        delegateAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        if (result != null) {
                            if (!TextUtils.isEmpty(result.datas)) {
                                BargainRecommendGoodsAllInfoBean bargainRecommendGoodsAllInfoBean = JSON.parseObject(result.datas, BargainRecommendGoodsAllInfoBean.class);
                                if (1 == curPageRecommend) {
                                    // The first recommendation page replaces whatever the grid
                                    // list held.
                                    recommendGoodsList.clear();
                                }

                                if (bargainRecommendGoodsAllInfoBean != null) {
                                    if (bargainRecommendGoodsAllInfoBean.goods != null && bargainRecommendGoodsAllInfoBean.goods.data != null) {
                                        recommendGoodsList.addAll(bargainRecommendGoodsAllInfoBean.goods.data);
                                    }

                                    // Notified even when the page carried no goods, since the
                                    // footer state changes below.
                                    recomandAdapter.notifyDataSetChanged();

                                    // More pages stay enabled while the current page is below
                                    // last_page; with last_page 3, pages 1 and 2 re-enable
                                    // load-more and page 3 shows the no-more footer. A missing
                                    // goods object also ends paging.
                                    if (bargainRecommendGoodsAllInfoBean.goods != null && curPageRecommend < bargainRecommendGoodsAllInfoBean.goods.last_page) {
                                        mWrapper.setLoadMoreEnabled(true);
                                    } else {
                                        loadMorenEnable.setLoadMoreEnabled(false);
                                        mWrapper.setShowNoMoreEnabled(true);
                                    }
                                } else {
                                    // An unparsable payload ends paging like an error.
                                    loadMorenEnable.setLoadMoreEnabled(false);
                                    mWrapper.setShowNoMoreEnabled(true);
                                }
                            } else {
                                // An empty payload ends paging.
                                loadMorenEnable.setLoadMoreEnabled(false);
                                mWrapper.setShowNoMoreEnabled(true);
                            }
                            // Refreshes every section and the footer; a null result changes
                            // nothing.
                            delegateAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

}
