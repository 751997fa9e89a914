/*
 * Lists goods for a "newarrivals" or "todaysdeal" type, with a horizontal category strip above a
 * vlayout list that has a load-more footer and pull-to-refresh. onCreateView finds the views first
 * and then builds the adapters. For todaysdeal the strip is filled by getCategory; for newarrivals
 * it is filled from the goods response itself. Pull-to-refresh, taps on the strip (changePos) and
 * load-more all set the shared page, categoryId and changePos fields and then call loadData.
 * loadData clears or extends mGoodsList, the list handed to the goods adapter, and turns the
 * footer on or off from the response's hasmore flag.
 */
package net.elrotia.shop.ui.type;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.NewArrivalsGoodsListAdapter;
import net.elrotia.shop.adapter.TodaysDealCategoryItemAdapter;
import net.elrotia.shop.adapter.TodaysDealGoodsListAdapter;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.bean.GoodsListType;
import net.elrotia.shop.bean.HotSaleGoodsCategory;
import net.elrotia.shop.bean.flashsale.CategoryStatusBean;
import net.elrotia.shop.bean.flashsale.ResFSSceneBean;
import net.elrotia.shop.callback.PositionChangeCallback;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TodaysDealGoodsListFragment extends BaseFragment implements PositionChangeCallback {
    public static final String ARG_CATEGORY = "arg_category";
    public int curPage = 0;
    /**
     * The type-specific goods adapter: new-arrivals or today's-deal.
     */
    private DelegateAdapter.Adapter<RecyclerView.ViewHolder> mAdapter;
    private GoodsListType mCategory;
    private RecyclerView recyclerViewcategory;
    private DelegateAdapter delegateAdapter;
    private TabLayout tabs_top_goods_list;
    private ResFSSceneBean scene;
    private SmartRefreshLayout tRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Handle passed in by the load-more callback; loadData switches it on or off from hasmore.
     */
    private LoadMoreAdapter.Enabled loadMorenEnable;
    private LoadMoreWrapper mWrapper;

    /**
     * 记录当前的页数
     */
    private int page = 0;

    /**
     * Seeded from the argument's category and replaced by the gc_id of a tapped strip entry; sent
     * as gc_id, with an empty value sent as "0".
     */
    private String categoryId = "0";
    private LoadPage mLoadPage;
    private LinearLayout llLoading;
    /**
     * Data behind the category strip; after a load, index 0 is always the added "All" entry.
     */
    private List<HotSaleGoodsCategory> topGoodsCategories = new ArrayList<>();
    private List<CategoryStatusBean> goodsCategoryList = new ArrayList<>();
    /**
     * Accumulated goods across pages; page 1 responses replace it and later pages append to it.
     */
    private List<GoodsList> mGoodsList = new ArrayList<>();
    private TodaysDealCategoryItemAdapter todaysDealCategoryAdapter;
    private String choicedGcId = "";
    private boolean isFirstLoadCategory = true;
    /**
     * Set by a strip tap so the next newarrivals response keeps the current strip, and with it the
     * user's selection, instead of rebuilding it.
     */
    private boolean changePos = false;

    /**
     * The type travels in the fragment arguments, which the framework keeps across recreation,
     * rather than in a field.
     */
    public static TodaysDealGoodsListFragment newInstance(GoodsListType category) {
        TodaysDealGoodsListFragment fragment = new TodaysDealGoodsListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCategory = (GoodsListType) getArguments().getSerializable(ARG_CATEGORY);
        // The argument's category becomes the starting gc_id filter and the entry getCategory
        // preselects.
        this.categoryId = mCategory.category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_todaysdeal, container, false);
        // initView must run first, because initsRecycleView uses the RecyclerView it looks up.
        initView();
        initsRecycleView();
        return mView;
    }

    /**
     * Fetches the todaysdeal categories from the "cate_list" key of the response data. It puts an
     * "All" entry with gc_id "0" in front and marks every entry whose gc_id matches the argument's
     * category, scrolling the strip to it. For example, a category of "0" selects "All" at
     * position 0.
     */
    private void getCategory() {
        OkHttpUtils.get().url(Constant.URL_TRENDDEAL_CATEGORY).build().execute(new CommonCallback() {
            @Override public void onResponse(ResponseResult result) {
                try {
                    JSONObject responseObject = new JSONObject(result.datas);
                    String cate_list = responseObject.getString("cate_list");
                    List<HotSaleGoodsCategory> categories = new Gson().fromJson(cate_list, new TypeToken<List<HotSaleGoodsCategory>>() {
                    }.getType());
                    topGoodsCategories.clear();
                    // A null or empty list leaves topGoodsCategories cleared and adds no "All"
                    // entry.
                    if (categories != null && categories.size() != 0) {
                        HotSaleGoodsCategory category = new HotSaleGoodsCategory();
                        category.gc_name = "All";
                        category.gc_id = "0";
                        topGoodsCategories.add(0, category);
                        topGoodsCategories.addAll(categories);
                        for (HotSaleGoodsCategory topGoodsCategory : topGoodsCategories) {
                            if (topGoodsCategory.gc_id.equals(mCategory.category)) {
                                topGoodsCategory.isChoiced = true;
                                int pos = topGoodsCategories.indexOf(topGoodsCategory);
                                recyclerViewcategory.scrollToPosition(pos);
                            }
                        }
                        todaysDealCategoryAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Builds the page URL from the type with a fixed page size of 10, e.g. page 2 gives
     * "&curpage=2&page=10", and sends the login key, gc_id and optional special_id as parameters.
     */
    public void loadData() {
        String url = "";
        if (mCategory.type.equals("newarrivals")) {
            url = Constant.URL_GET_GOODS_NEWARRIVAL_INFO + "&curpage=" + page + "&page=" + 10;
        } else if (mCategory.type.equals("todaysdeal")) {
            url = Constant.URL_GET_GOODS_TODAYDEAL_INFO + "&curpage=" + page + "&page=" + 10;
        }
        Map<String, String> param = new HashMap<>();
        param.put("key", MyShopApplication.getInstance().getLoginKey());
        // An empty category id is sent as "0", the same id the "All" entry uses.
        if (KiliUtils.isEmpty(categoryId)) {
            param.put("gc_id", "0");
        } else {
            param.put("gc_id", categoryId);
        }
        // special_id is added only when the argument carries a non-empty id.
        if (!KiliUtils.isEmpty(mCategory.id)) {
            param.put("special_id", mCategory.id);
        }
        OkHttpUtils.get().url(url).params(param).build().execute(new CommonCallback() {
            @Override public void onError(Call call, Exception e) {
                // A network failure switches the load page to 1 and stops the refresh spinner.
                mLoadPage.switchPage(1);
                tRefreshLayout.finishRefresh();
                e.printStackTrace();
            }

            @Override public void onResponse(ResponseResult result) {
                // The spinner is stopped before any check, so every response path ends the
                // refresh.
                tRefreshLayout.finishRefresh();
                if (result != null) {
                    if (result.hasError()) {
                        mLoadPage.switchPage(1);
                        ToastUtil.toast(result.error);
                        return;
                    }
                    try {
                        if (result.code == 200) {
                            // Switches to page 3 before parsing; later branches may switch it
                            // again to 1 or 2.
                            mLoadPage.switchPage(3);
                            // Page 1 comes from a refresh or a category tap, so the old goods are
                            // dropped; any other page appends to them.
                            if (page == 1) {
                                mGoodsList.clear();
                            }
                            String goods_list = null;
                            JSONObject responseObject = null;
                            try {
                                responseObject = new JSONObject(result.datas);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mLoadPage.switchPage(1);
                                mAdapter.notifyDataSetChanged();
                                delegateAdapter.notifyDataSetChanged();
                                return;
                            }
                            try {
                                goods_list = responseObject.getString("goods_list");
                                // New arrivals carry their categories in the same response. The
                                // strip is rebuilt with "All" preselected only when this load was
                                // not started by a strip tap; otherwise the user's choice would be
                                // reset.
                                if (mCategory.type.equals("newarrivals")) {
                                    if (!changePos) {
                                        String cate_list = responseObject.getString("cate_list");
                                        List<HotSaleGoodsCategory> categories = new Gson().fromJson(cate_list, new TypeToken<List<HotSaleGoodsCategory>>() {
                                        }.getType());
                                        topGoodsCategories.clear();
                                        if (categories != null && categories.size() != 0) {
                                            HotSaleGoodsCategory category = new HotSaleGoodsCategory();
                                            category.gc_name = "All";
                                            category.id = "0";
                                            category.isChoiced = true;
                                            topGoodsCategories.add(0, category);
                                            topGoodsCategories.addAll(categories);
                                            todaysDealCategoryAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    // The tap flag is cleared after every newarrivals response, so
                                    // only the one load that follows a tap skips the rebuild.
                                    changePos = false;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            List<GoodsList> commitGoodsResultList = new Gson().fromJson(goods_list, new TypeToken<ArrayList<GoodsList>>() {
                            }.getType());
                            // Non-empty results are appended; an empty page leaves earlier pages
                            // on screen.
                            if (commitGoodsResultList != null && commitGoodsResultList.size() > 0) {
                                mGoodsList.addAll(commitGoodsResultList);
                            } else if (mGoodsList.isEmpty()) {
                                // Page 2 is shown only when no goods are loaded at all.
                                mLoadPage.switchPage(2);
                            }
                            // The response's hasmore flag drives both the callback handle and the
                            // wrapper, so the footer stops asking once the server has no more.
                            if (!result.hasmore) {
                                loadMorenEnable.setLoadMoreEnabled(false);
                                mWrapper.setLoadMoreEnabled(false);
                            } else {
                                loadMorenEnable.setLoadMoreEnabled(true);
                                mWrapper.setLoadMoreEnabled(true);
                            }
                            // Both the inner adapter and the delegate wrapping it are notified, so
                            // the vlayout list picks up the change.
                            mAdapter.notifyDataSetChanged();
                            delegateAdapter.notifyDataSetChanged();
                        } else {
                            mLoadPage.switchPage(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds an "All" CategoryStatusBean with an empty gc_id, already marked as chosen.
     */
    private CategoryStatusBean getAllCategory() {
        CategoryStatusBean category = new CategoryStatusBean();
        category.gc_name = "All";
        category.gc_id = "";
        category.isChoiced = true;
        return category;
    }

    /**
     * Sets up a vlayout list with one linear helper whose item count is read from mGoodsList at
     * this moment. It chooses the goods adapter by type; todaysdeal also requests its categories
     * here. It wraps the delegate adapter in a load-more wrapper that raises page and reloads.
     */
    private void initsRecycleView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        recyclerView.setLayoutManager(virtualLayoutManager);
        List<LayoutHelper> layoutList = new LinkedList<>();
        //        初始化top外面分类的数据

        todaysDealCategoryAdapter = new TodaysDealCategoryItemAdapter(getActivity(), topGoodsCategories, null, this);
        recyclerViewcategory = mView.findViewById(R.id.rv_category);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewcategory.setLayoutManager(linearLayoutManager);
        recyclerViewcategory.setAdapter(todaysDealCategoryAdapter);
        LinearLayoutHelper linearLayoutHelper;
        linearLayoutHelper = new LinearLayoutHelper(1);
        linearLayoutHelper.setItemCount(mGoodsList.size());
        layoutList.add(linearLayoutHelper);

        // Only "newarrivals" gets the new-arrivals adapter; any other type gets the today's-deal
        // adapter and the separate category request.
        if (mCategory.type.equals("newarrivals")) {
            mAdapter = new NewArrivalsGoodsListAdapter(getActivity(), mGoodsList, linearLayoutHelper);
            delegateAdapter.addAdapter(mAdapter);
        } else {
            mAdapter = new TodaysDealGoodsListAdapter(getActivity(), mGoodsList, linearLayoutHelper);
            delegateAdapter.addAdapter(mAdapter);
            getCategory();
        }
        virtualLayoutManager.setLayoutHelpers(layoutList);
        // The wrapper, not the delegate adapter, is attached to the RecyclerView by into(), so the
        // load-more footer follows the goods rows.
        mWrapper = LoadMoreWrapper.with(delegateAdapter);
        mWrapper.setShowNoMoreEnabled(true).setListener(new LoadMoreAdapter.OnLoadMoreListener() {

            @Override public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                // The handle is stored before loadData so the response can switch the footer on or
                // off.
                loadMorenEnable = enabled;
                page++;
                loadData();
            }
        }).into(recyclerView);
        recyclerView.setNestedScrollingEnabled(true);
    }

    private void initView() {
        recyclerView = mView.findViewById(R.id.rv_content);
        tRefreshLayout = mView.findViewById(R.id.tRefreshLayout);
        tRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        tRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response replace the list instead of appending.
                page = 1;
                loadData();
            }
        });
        initLoadPage();
    }

    /**
     * Out-of-range positions are ignored; e.g. with "All" plus three categories the size is 4, so
     * pos 4 does nothing. A valid tap filters by that entry's gc_id and reloads from page 1
     * without rebuilding the strip.
     */
    @Override public void changePos(int pos) {
        if (topGoodsCategories != null && topGoodsCategories.size() > pos) {
            categoryId = topGoodsCategories.get(pos).gc_id;
            page = 1;
            changePos = true;
            loadData();
        }
    }

    /**
     * 加载/错误页面初始化
     */
    private void initLoadPage() {
        llLoading = mView.findViewById(R.id.llLoading);
        mLoadPage = mView.findViewById(R.id.mLoadPage);
        // The load page starts on page 3.
        mLoadPage.switchPage(3);
    }
}
