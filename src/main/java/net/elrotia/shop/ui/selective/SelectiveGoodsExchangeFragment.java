/*
 * Shows a paged list of redeemable goods, filtered by a row of tabs, and opens a goods detail
 * screen when a row is tapped. Tab selection, pull-to-refresh, load-more and the retry buttons on
 * the two loading pages all set page and redeem_type and then go through initData. initData
 * fetches one page and either replaces the list (page 1) or appends to it. The shared datas list
 * is what both the adapter and item clicks read. An EventBus subscription, registered in
 * onCreateView and dropped in onDestroy, pushes new like counts into the rows on screen.
 */
package net.elrotia.shop.ui.selective;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.SelectiveGoodsExchangeAdapter;
import net.elrotia.shop.bean.RedeemGoods;
import net.elrotia.shop.bean.Subject;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.event.RefreshRedeemLikeNumEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SelectiveGoodsExchangeFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    private TabLayout tabs_selective_goods;
    private List<Subject> mSubjects = new ArrayList<>();
    private XListView xlv_selective_goods;
    /**
     * Subject id sent as redeem_type; "0" matches the first tab, the All subject.
     */
    private String redeem_type = "0";
    /**
     * 1-based page number sent as curpage; it is reset to 1 whenever the list must be replaced
     * rather than extended.
     */
    private int page = 1;
    /**
     * Rows gathered across all loaded pages, in load order; item clicks look up goods ids here.
     */
    private List<RedeemGoods> datas;
    private SelectiveGoodsExchangeAdapter adapter;
    private LoadPage mLoadPage;
    private LoadPage mLoadPage2;
    /**
     * Stays true until the first response with code 200; while it is true, loading states are
     * shown on mLoadPage, and afterwards on mLoadPage2.
     */
    private boolean isFirstTabSelected = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selective_goods_selected, container, false);
        initView(view);
        // The guard avoids a second registration, which EventBus rejects with an exception, if the
        // view is created again while this instance is still registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Called after initView because the request callbacks use the list view and loading pages
        // bound there.
        initData();
        return view;
    }

    private void initView(View view) {
        mLoadPage = view.findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // Retry from the error state: show the request state again and refetch the current
                // tab and page.
                mLoadPage.switchPage(0);
                initData();
            }
        });
        mLoadPage2 = view.findViewById(R.id.mLoadPage2);
        mLoadPage2.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage2.switchPage(0);
                initData();
            }
        });
        // State 0 is the one set before each request, 3 after a response and 1 after an error.
        // Only mLoadPage can start in the request state, and only before the first successful load.
        mLoadPage2.switchPage(3);
        mLoadPage.switchPage(isFirstTabSelected ? 0 : 3);
        xlv_selective_goods = (XListView) view.findViewById(R.id.xlv_selective_goods_selected);
        datas = new ArrayList<RedeemGoods>();
        adapter = new SelectiveGoodsExchangeAdapter(getContext());
        xlv_selective_goods.setAdapter(adapter);
        xlv_selective_goods.setXListViewListener(this);
        xlv_selective_goods.setPullLoadEnable(true);
        xlv_selective_goods.setOnItemClickListener(this);
        tabs_selective_goods = (TabLayout) view.findViewById(R.id.tabs_selective_goods_selected);
        tabs_selective_goods.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are added in mSubjects order below, so a tab's position is also the index
                // of its Subject.
                Subject subject = mSubjects.get(tab.getPosition());
                redeem_type = subject.subject_id;
                // A new filter restarts at the first page, so the response clears the old rows
                // instead of appending to them.
                page = 1;
                initData();
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabs_selective_goods.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs_selective_goods.setTabMode(TabLayout.MODE_FIXED);
        KiliUtils.setRefreshTime(xlv_selective_goods);
        mSubjects.clear();
        mSubjects.add(new Subject("0", "All"));
        mSubjects.add(new Subject("2", "Cash Rewards"));
        mSubjects.add(new Subject("1", "Package"));
        // The Redeemable tab, with subject id "3", is offered only when a login key is present.
        if (!TextUtils.isEmpty(MyShopApplication.getInstance().getLoginKey())) {
            mSubjects.add(new Subject("3", "Redeemable"));
        }
        for (Subject subject : mSubjects) {
            tabs_selective_goods.addTab(tabs_selective_goods.newTab().setText(subject.subject_title));
        }

    }

    private void initData() {
        if (isFirstTabSelected) {
            mLoadPage.switchPage(0);
        } else {
            mLoadPage2.switchPage(0);
        }
        // The page counter goes in curpage while the fixed value 10 is sent as the page query
        // parameter; redeem_type and the login key go as extra params.
        String url = Constant.URL_SELECTIVE_GOODS_REDEEM_LIST + "&curpage=" + page + "&page=10";
        Map<String, String> params = new HashMap<>();
        params.put("redeem_type", redeem_type);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.get().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Exception e) {
                xlv_selective_goods.stopLoadMore();
                xlv_selective_goods.stopRefresh();
                // An error leaves page as it is and shows state 1 on whichever loading page is
                // active.
                if (isFirstTabSelected) {
                    mLoadPage.switchPage(1);
                } else {
                    mLoadPage2.switchPage(1);
                }
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (isFirstTabSelected) {
                    mLoadPage.switchPage(3);
                } else {
                    mLoadPage2.switchPage(3);
                }
                xlv_selective_goods.stopLoadMore();
                xlv_selective_goods.stopRefresh();
                try {
                    // A failed load-more rolls the counter back: if page 3 returns a non-200 code,
                    // page becomes 2, so the next load-more asks for page 3 again. Page 1 is never
                    // lowered.
                    if (result.code != 200 && page > 1) page--;
                    if (result.code == 200) {
                        // When hasmore is false, pull-to-load is switched off, so no request is
                        // made past the last page.
                        if (!result.hasmore) {
                            xlv_selective_goods.setPullLoadEnable(false);
                        } else {
                            xlv_selective_goods.setPullLoadEnable(true);
                        }
                        // Page 1 replaces the list; any later page appends to the rows already
                        // held.
                        if (page == 1) {
                            datas.clear();
                        }
                        // This local JSONObject shadows the field, which is why the list field is
                        // reached through SelectiveGoodsExchangeFragment.this below.
                        JSONObject datas = new JSONObject(result.datas);
                        String goodsListStr = datas.getString("goods_list");
                        List<RedeemGoods> goodsList = new Gson().fromJson(goodsListStr, new TypeToken<List<RedeemGoods>>() {
                        }.getType());
                        SelectiveGoodsExchangeFragment.this.datas.addAll(goodsList);
                        adapter.setDatas(SelectiveGoodsExchangeFragment.this.datas);
                        adapter.notifyDataSetChanged();
                        // After the first successful load, loading states move to mLoadPage2 for
                        // the rest of this fragment's life.
                        isFirstTabSelected = false;
                    }
                } catch (Exception e) {
                    // JSON or Gson failures are only printed; the loading page has already been
                    // switched to state 3 and the spinners stopped.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The refresh waits 2000 ms on the application handler before resetting to page 1 and
        // refetching.
        MyShopApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // Load-more likewise waits 2000 ms, then asks for the next page; onResponse undoes the
        // increment if that page comes back with a non-200 code.
        MyShopApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                initData();
            }
        }, 2000);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), SelectiveGoodsExchangeDetailsActivity.class);
        // The code maps list position p to datas index p - 1, so position 1 opens the first loaded
        // item.
        intent.putExtra("redeem_goods_id", datas.get(position - 1).redeem_goods_id);
        intent.putExtra("goods_id", datas.get(position - 1).goods_id);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * Delivered on the main thread so the adapter can touch its views directly; the new like count
     * and the goods id are passed to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedeemLikeNumEvent(RefreshRedeemLikeNumEvent event) {
        adapter.refreshLikeNum(event.likeNum, event.selectedGoodsId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }
}
