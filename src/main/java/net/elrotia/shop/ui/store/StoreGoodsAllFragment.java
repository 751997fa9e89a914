/*
 * Shows one store's goods as a list that loads ten items per page, with load-more but no
 * pull-to-refresh. onCreateView wires the views, then reads the store id from the hosting
 * activity's intent and requests page 1. Each load-more raises curPage and requests the next page,
 * and the results are appended to allGoods, which the adapter displays. A LoadPage overlay is
 * switched by index: 0 before a request, 1 on failure (its retry listener reloads the current
 * page), 2 when the first page is empty, and 3 once a response arrives.
 */
package net.elrotia.shop.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.GoodsStoreAllAdapter;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.json.JSONObject;

public class StoreGoodsAllFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {
    private XListView xlv_store_all_goods;
    private String storeId;
    private String storeName;
    private GoodsStoreAllAdapter mGoodsAdapter;
    private LoadPage mLoadPage;

    /**
     * Shared with mGoodsAdapter and only ever appended to, so every loaded page stays in the list.
     */
    List<Goods> allGoods = new ArrayList<>();
    /**
     * Starts at 1 and is raised only by onLoadMore, never rolled back, so a retry after a failed
     * load requests that same page again.
     */
    public int curPage = 1;  //当前页

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_goods_all, container, false);
        // initView must run first, because initData sets the adapter on the list view that
        // initView looks up.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        initTitle(view);
        xlv_store_all_goods = view.findViewById(R.id.xlv_store_all_goods);
        // Pull-to-refresh is off, which is why onRefresh does nothing.
        xlv_store_all_goods.setPullRefreshEnable(false);
        xlv_store_all_goods.setXListViewListener(this);
        view.findViewById(R.id.iv_store_all_goods_search).setOnClickListener(this);

        initLoadPage(view);
    }

    private void initLoadPage(View view) {
        mLoadPage = view.findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // Retry shows index 0 again and reloads whatever page curPage holds.
                mLoadPage.switchPage(0);
                loadingData();
            }
        });
        // Index 0 is shown before initData sends the first request.
        mLoadPage.switchPage(0);
    }

    private void loadingData() {
        // For example, curPage 3 and storeId "12" append "&curpage=3&page=10&store_id=12"; the
        // page size of 10 matches the size check below.
        String url = Constant.URL_STORE_GOODS_LIST_ALL + "&curpage=" + curPage + "&page=10&store_id=" + storeId;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.toString());
                        // The load-more footer is stopped on both the error and the response path.
                        xlv_store_all_goods.stopLoadMore();
                        mLoadPage.switchPage(1);
                    }

                    @Override
                    public void onResponse(ResponseResult response) {
                        try {
                            // Index 3 is set first and may then be replaced by 1 or 2 below.
                            mLoadPage.switchPage(3);
                            xlv_store_all_goods.stopLoadMore();
                            if (response.hasError()) {
                                mLoadPage.switchPage(1);
                                ToastUtil.toast(response.error);
                                return;
                            }
                            // A missing goods_list key throws a JSONException, and the catch below
                            // turns it into index 1.
                            JSONObject object = new JSONObject(response.datas);
                            String goodsStr = object.getString("goods_list");
                            List<Goods> goodsList = new Gson().fromJson(goodsStr, new TypeToken<ArrayList<Goods>>() {}.getType());
                            // An empty later page leaves the list as it is; only an empty first
                            // page shows index 2.
                            if (goodsList == null || goodsList.isEmpty()) {
                                //这里没有数据了要做一下处理
                                if (curPage == 1) {
                                    mLoadPage.switchPage(2);
                                }
                            } else {
                                allGoods.addAll(goodsList);
                                mGoodsAdapter.notifyDataSetChanged();
                            }
                            // More loading stays on only when the server sets hasmore and the page
                            // is full. For example, hasmore with 7 items turns it off, while a
                            // null list with hasmore turns it on.
                            if (response.hasmore && (goodsList == null || goodsList.size() >= 10)) {
                                xlv_store_all_goods.setPullLoadEnable(true);
                            } else {
                                xlv_store_all_goods.setPullLoadEnable(false);
                            }

                        } catch (Exception e) {
                            // Any parse failure shows index 1, even if earlier pages are already
                            // in the list.
                            e.printStackTrace();
                            mLoadPage.switchPage(1);
                        }

                    }
                });
    }

    private void initTitle(View view) {
        ImageView ivTitleBack = view.findViewById(R.id.iv_back);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.text_store_all_goods));

        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This finishes the hosting activity, not just this fragment.
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void initData() {
        // The id arrives under "storeId", but enterStoreSearch passes it on under "store_id".
        storeId = getActivity().getIntent().getStringExtra("storeId");
        // Without an id the activity finishes before any adapter is set or request is sent.
        if (KiliUtils.isEmpty(storeId)) {
            ToastUtil.toast(getString(R.string.text_store_not_exist));
            getActivity().finish();
            return;
        }
        // storeName may be null and is passed to the search screen as it is.
        storeName = getActivity().getIntent().getStringExtra("storeName");
        mGoodsAdapter = new GoodsStoreAllAdapter(getContext(), allGoods);
        xlv_store_all_goods.setAdapter(mGoodsAdapter);

        loadingData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_store_all_goods_search:
                enterStoreSearch(storeId, storeName);
                break;
        }
        // Tracking runs for every click, including views that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }


    private void enterStoreSearch(String storeId, String storeName) {
        Intent intent = new Intent(getContext(), StoreSearchActivity.class);
        intent.putExtra("store_id", storeId);
        intent.putExtra("store_name", storeName);
        startActivity(intent);
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, so loadingData fetches the next page.
        curPage += 1;
        loadingData();
    }
}
