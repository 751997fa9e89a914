/*
 * Shows a paged product list inside GoodsListActivity, building each request URL from the
 * activity's search and filter fields and collecting every returned page in one shared list,
 * mGoodsz. Loading starts in onCreateView, which runs initView and then initData, and initData
 * requests page 1. onLoadMore moves to the next page after a one-second delay. Each response
 * clears the list for page 1 or appends to it otherwise. A second later, if the list is still
 * empty, a no-results header is added and the response's recommend items are shown instead. A
 * checkbox on the activity rebuilds the adapter over the same list to switch between grid and
 * non-grid layouts.
 */
package net.elrotia.shop.ui.type;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.GoodsListAdapter;
import net.elrotia.shop.bean.GoodsAttrValue;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Serves as the XListView listener, but only load-more does any work because pull-to-refresh is
 * turned off in initView.
 */
public class GoodsListFragment extends BaseFragment implements XListView.IXListViewListener {
    /**
     * Set these through the setters before onCreateView, because initData reads them when the view
     * is built and newGoodsListAdapter reads them on every layout toggle.
     */
    private String search_keyword;
    private String category_name;

    public String getSearch_keyword() {
        return search_keyword;
    }

    public void setSearch_keyword(String search_keyword) {
        this.search_keyword = search_keyword;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }


    private XListView mXListView;
    private Handler mHandler;
    /**
     * Holds every loaded page, and each adapter is given this same list, so the loaded items
     * survive when the adapter is rebuilt for a layout switch.
     */
    private ArrayList<GoodsList> mGoodsz;
    private GoodsListAdapter mAdapter;
    /**
     * The 1-based page number sent as curpage; it goes back to 1 when needLoading is true and is
     * increased only by onLoadMore.
     */
    private int page = 1;
    private GoodsListActivity mActivity;

    /**
     * Non-null means the no-results header is attached to the list; it is removed and cleared once
     * a response brings goods.
     */
    private View emptyHeaderView = null;
    /**
     * Set once recommendations have replaced an empty result, so newGoodsListAdapter carries the
     * page type and area tags over when the layout toggle rebuilds the adapter.
     */
    private boolean mShowingRecommend = false;

    /**
     * Builds a fresh adapter with the current keyword and category and, while recommendations are
     * shown, the same tracking tags; it is called only from the layout toggle.
     */
    private GoodsListAdapter newGoodsListAdapter() {
        GoodsListAdapter adapter = new GoodsListAdapter(getActivity());
        if (!KiliUtils.isEmpty(search_keyword)) adapter.setSearch_words(search_keyword);
        if (!KiliUtils.isEmpty(category_name)) adapter.setCategory_name(category_name);
        if (mShowingRecommend) {
            adapter.setCurrentPageType("search_result");
            adapter.setBelongArea("recommendations_related_to_search_terms");
        }
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initData, because initData uses mAdapter and the request reads
        // mActivity, and both are set in initView.
        View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        if(!KiliUtils.isEmpty(search_keyword)){
            mAdapter.setSearch_words(search_keyword);
        }
        if(!KiliUtils.isEmpty(category_name)){
            mAdapter.setCategory_name(category_name);
        }
        // needLoading set to true resets page to 1, and the empty rec selects the filtered
        // goods-list URL.
        loadingGoodsListData(true,"");

    }

    public void initView(View mainView) {
        // The cast requires the host to be a GoodsListActivity, because the fragment reads its
        // filter fields and cb_goods_list_style directly.
        mActivity= (GoodsListActivity) getActivity();
        mXListView = (XListView) mainView.findViewById(R.id.listViewID);
        mGoodsz = new ArrayList<>();
        mAdapter = new GoodsListAdapter(getActivity());
        mXListView.setAdapter(mAdapter);
        mXListView.setXListViewListener(this);
        // Only paging is turned on here; each response later enables or disables load-more
        // according to hasmore.
        mXListView.setPullRefreshEnable(false);
        mHandler = new Handler();

        //控件联动，控制刷新商品列表的展示方式
        mActivity.cb_goods_list_style.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    // Checked gives the non-grid layout and unchecked gives the grid one; in both
                    // cases a new adapter over the same mGoodsz is set, so the loaded items stay
                    // in place.
                    mAdapter = newGoodsListAdapter();
                    mAdapter.setGoodsLists(mGoodsz);
                    mAdapter.setLayoutStyleGrid(false);
                    mXListView.setAdapter(mAdapter);
                } else {
                    mAdapter = newGoodsListAdapter();
                    mAdapter.setGoodsLists(mGoodsz);
                    mAdapter.setLayoutStyleGrid(true);
                    mXListView.setAdapter(mAdapter);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // page is increased inside the delayed runnable, so the next page is requested one second
        // after the load-more gesture.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ++page;
                loadingGoodsListData(false,"");
            }
        }, 1000);
    }

    /**
     * 刷新商品数据
     *
     * @param needLoading 是否从第一页重新加载
     * @param rec         为空时按筛选条件请求商品列表，为 "newArrivals" 时请求新品列表
     */
    public void loadingGoodsListData(boolean needLoading,String rec) {
        // For example, page 3 with needLoading true goes back to 1, so the response handler clears
        // mGoodsz instead of appending to it.
        if(needLoading) page=1;
        StringBuilder sb=new StringBuilder();
        if(KiliUtils.isEmpty(rec)){
            //每页请求刷新的数量
            sb.append(Constant.URL_GOODSLIST).append("&curpage=").
                    append(page).append("&page=10");
            sb.append("&isRecommend=").append(mActivity.isRecommend?1:0);

            if (!KiliUtils.isEmpty(mActivity.keyword)) sb.append("&keyword=").append(URLEncoder.encode(mActivity.keyword));
            if(!KiliUtils.isEmpty(mActivity.barcode))sb.append("&barcode=").append(mActivity.barcode);
            if (!KiliUtils.isEmpty(mActivity.gc_id)) {
                sb.append("&gc_id=").append(mActivity.gc_id);
            } else if(!KiliUtils.isEmpty(mActivity.mFilterCategoryId)){
                sb.append("&gc_id=").append(mActivity.mFilterCategoryId);
            }

            // SALES sends salesOrder, PRICE sends priceOrder, and any other sort type sends 0; key
            // sends the enum ordinal, so reordering the SortType constants changes the value sent.
            sb.append("&order=").append(mActivity.mSortType == GoodsListActivity.SortType.SALES ? mActivity.salesOrder :
                    mActivity.mSortType == GoodsListActivity.SortType.PRICE ? mActivity.priceOrder : 0);
            sb.append("&key=").append(mActivity.mSortType.ordinal());
            sb.append("&onlyInStock=").append(mActivity.onlyInStock);
            // logisticsType is sent only when it is 0 or more and promotionType only when it is
            // above 0; the price range is sent only when both ends are non-empty.
            if(mActivity.logisticsType>-1){
                sb.append("&logisticsType=").append(mActivity.logisticsType);
            }
            if(mActivity.promotionType>0) sb.append("&f_promotion=").append(mActivity.promotionType);
            if(!KiliUtils.isEmpty(mActivity.priceFrom) && !KiliUtils.isEmpty(mActivity.priceTo)){
                sb.append("&price_from=").append(mActivity.priceFrom);
                sb.append("&price_to=").append(mActivity.priceTo);
            }
            if(!KiliUtils.isEmpty(mActivity.brandSelectId)) sb.append("&b_id=").append(mActivity.brandSelectId);
            // Joins the selected attribute value ids with underscores: ids 5 and 9 build "_5_9",
            // and substring(1) drops the leading underscore to send "5_9". Any exception is
            // printed and the a_id parameter is left out.
            if(mActivity.mSelectedAttrs!=null  && !mActivity.mSelectedAttrs.isEmpty()){
                StringBuilder  attr_id=new StringBuilder();
                try {
                    Iterator myVeryOwnIterator = mActivity.mSelectedAttrs.entrySet().iterator();
                    while (myVeryOwnIterator.hasNext()) {
                        Map.Entry<String, GoodsAttrValue> me = (Map.Entry<String, GoodsAttrValue>) myVeryOwnIterator.next();
                        attr_id.append("_").append(me.getValue().attr_value_id);
                    }
                    sb.append("&a_id=").append(attr_id.substring(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }else{
            // For "newArrivals", only the paging parameters are added to the new-arrivals URL;
            // none of the filter fields apply.
            if (rec.equals("newArrivals")) {
                sb.append(Constant.URL_GET_GOODS_NEWARRIVAL_INFO).append("&curpage=").
                        append(page).append("&page=10");
            }
        }
        // Only a first-page request switches the load page to state 0.
        if(page == 1) mActivity.mLoadPage.switchPage(0);
        // Captures the page at request time, so the response clears the list according to the page
        // it asked for, even if page changes before the reply arrives.
        final int requestPage = page;
        Map<String, String> param = new HashMap<>(10);
        // The login key is posted as the form field "key", while the URL's "key" query parameter
        // carries the sort ordinal.
        param.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().params(param).url(sb.toString()).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                // On a network error the load-more footer stops and the load page switches to
                // state 1; mGoodsz and page are left unchanged.
                mXListView.stopLoadMore();
                mActivity.mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult rsp) {
                try{
                    mXListView.stopLoadMore();
                    if (rsp.hasError()) {
                        ToastUtil.toast(rsp.error);
                        mActivity.mLoadPage.switchPage(1);
                    }else {
                        if(!rsp.hasmore) mXListView.setPullLoadEnable(false);
                        else mXListView.setPullLoadEnable(true);
                        // Page 1 replaces the list and every later page appends to it.
                        if (requestPage == 1)  mGoodsz.clear();
                        JSONObject datas = new JSONObject(rsp.datas);

                        String goods_list_string = datas.getString("goods_list");
                        ArrayList<GoodsList> mGoods = new Gson().fromJson(goods_list_string, new TypeToken<ArrayList<GoodsList>>() {
                        }.getType());

                        //有数据时移除空结果头部
                        if (mGoods!=null && mGoods.size()>0&& emptyHeaderView!=null){
                            mXListView.removeHeaderView(emptyHeaderView);
                            emptyHeaderView=null;
                        }
                        mGoodsz.addAll(mGoods);
                        mAdapter.setGoodsLists(mGoodsz);
                        mAdapter.notifyDataSetChanged();

                        //如果搜索结果为空，则给出相似的推荐结果
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    mActivity.mLoadPage.switchPage(3);
                                    //如果该关键字的结果为空，那么推荐相关商品给用户
                                    if(mGoodsz.size() == 0 ){
                                        mActivity.mLoadPage.switchPage(3);
                                        // The null check means the header is inflated and added
                                        // only once, however many empty responses arrive.
                                        if(emptyHeaderView==null){
                                                emptyHeaderView = View.inflate(getContext(), R.layout.view_loading_no_data_goods_list, null);
                                                TextView tv_search_no_goods_tip_keywords = emptyHeaderView.findViewById(R.id.tv_search_no_goods_tip_keywords);
                                                String keyword = mActivity.getKeyword();
                                                if (!KiliUtils.isEmpty(keyword)) {
                                                    tv_search_no_goods_tip_keywords.setText(Html.fromHtml(getString(R.string.text_no_goods_keywords, keyword)));
                                                }
                                                mXListView.addHeaderView(emptyHeaderView);
                                            }
                                        // Re-parses the same response for its recommend array; if
                                        // it has items they replace the empty list and
                                        // mShowingRecommend keeps their tags for later adapter
                                        // rebuilds, otherwise the load page switches to state 2.
                                        JSONObject datas =new JSONObject(rsp.datas);
                                        String recommendGoodsList = datas.getString("recommend");
                                        ArrayList<GoodsList> goodsListRecommends = new Gson().fromJson(recommendGoodsList, new TypeToken<ArrayList<GoodsList>>() {}.getType());
                                        if(goodsListRecommends!=null && goodsListRecommends.size()>0){
                                            mGoodsz.clear();
                                            mGoodsz.addAll(goodsListRecommends);
                                            mAdapter.setCurrentPageType("search_result");
                                            mAdapter.setBelongArea("recommendations_related_to_search_terms");
                                            mShowingRecommend = true;
                                            mAdapter.setGoodsLists(mGoodsz);
                                            mAdapter.notifyDataSetChanged();
                                        }else{
                                            mActivity.mLoadPage.switchPage(2);
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        },1000);

                    }
                } catch (Exception e) {
                    // A parse failure, for example a missing goods_list, is printed and switches
                    // the load page to state 1; items already added stay in mGoodsz.
                    e.printStackTrace();
                    mActivity.mLoadPage.switchPage(1);

                }
            }
        });
    }

}
