/*
 * Shows one top-level category on the home screen: a grid of at most 15 hot sub-categories inside
 * a list header, followed by a paged two-column feed of that category's goods. The category passed
 * to newInstance supplies the id and the header name. On first resume, the category tree cached
 * under "hot_class_tree" is loaded, and the root with that id replaces firstCategory and drives
 * both the goods request and the grid. Pull-to-refresh resets to page 1 and reloads the tree,
 * while load-more advances mCurrentPage and fetches the next goods page. The goods callback shows
 * goods, falls back to recommended goods under a no-result banner, or shows an empty page.
 */
package net.elrotia.shop.ui.home.delegate;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.SpacesItemDecoration;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.bean.SearchListResult;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.common.cache.NetCacheCallback;
import net.elrotia.shop.common.cache.NetCacheManager;
import com.elrotia.data.db.entity.CdnCacheEntity;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.home.adapter.HomeCategoryGridAdapter;
import net.elrotia.shop.ui.home.adapter.HomeFirstCategoryGoodsAdapter;
import net.elrotia.shop.ui.home.bean.CategoryHomeBean;
import net.elrotia.shop.ui.type.GoodsListNewActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;
import okhttp3.Request;

public class HomeCategoryFragment extends BaseFragment {
    private final static String TAG = HomeCategoryFragment.class.getSimpleName();
    //列表适配器
    private HomeCategoryGridAdapter categoryGridAdapter;
    //第一个分类下一子分类集合
    private final List<CategoryHomeBean> gridCategoryList = new ArrayList<>();
    //一级分类下的商品数据
    private final List<GoodsList> firstCategoryGoodsList = new ArrayList<>();
    private HomeFirstCategoryGoodsAdapter firstCategoryAdapter;
    //一级分类
    private CategoryHomeBean firstCategory;
    //二级分类
    private List<CategoryHomeBean> secondCategoryList;
    //需要显示该分类区域的分类id
    private int categoryId;
    //当前商品类别页码
    private int mCurrentPage = 1;
    private RecyclerView rvHomeCategory;
    private SmartRefreshLayout mRefreshLayout;
    private LoadPage mLoadPage;
    private RecyclerView rvFirstCategory;
    /**
     * Lets onResume load data only once per fragment instance; later resumes keep what is already
     * shown.
     */
    private boolean isFirstVisible = true;
    private View viewGridLine;
    /**
     * No-result banner in the header, shown only when page 1 has no goods but the response carries
     * recommendations.
     */
    private ConstraintLayout clSearchNoResultContainer;

    /**
     * Stores the category under the "category" key, which onCreateView reads back.
     */
    public static HomeCategoryFragment newInstance(CategoryHomeBean categoryHomeBean) {
        Bundle bundle = new Bundle();
        HomeCategoryFragment categoryFragment = new HomeCategoryFragment();
        bundle.putSerializable("category", categoryHomeBean);
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_category, container, false);
        Bundle bundle = getArguments();
        // Arguments are read before initView, because initView and setCategoryRecyclerview use
        // firstCategory's name.
        if (bundle != null) {
            firstCategory = (CategoryHomeBean) bundle.getSerializable("category");
            if (firstCategory != null) {
                categoryId = firstCategory.id;
            }
        }
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstVisible) {
            isFirstVisible = false;
            initData(true);
        }
    }

    private void initView(View view) {
        // The inflated root itself is used as the refresh layout, so the layout's top view has to
        // be a SmartRefreshLayout for this cast to succeed.
        mRefreshLayout = (SmartRefreshLayout) view;
        ClassicsFooter footer = new ClassicsFooter(getContext());
        footer.setProgressDrawable(new CircularProgressDrawable(getContext()));
        footer.setDrawableSize(14);
        footer.setFinishDuration(150);
        footer.setDrawableMarginRight(10f);
        footer.setPrimaryColor(getResources().getColor(R.color.app_bg_color_f5f5f5));
        mRefreshLayout.setRefreshFooter(footer);
        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setPrimaryColor(getResources().getColor(R.color.app_bg_color_f5f5f5));
        header.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(header);
        // Load-more starts off and is switched on only when a goods response reports more pages.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Paging is reset before the tree is reloaded, so the goods request that follows
                // sees page 1 and replaces the list instead of appending.
                mCurrentPage = 1;
                getNewCategoryData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; onError undoes it if the request fails.
                mCurrentPage++;
                getFirstCategoryGoods(false);
            }
        });
        rvHomeCategory = view.findViewById(R.id.rv_home_category);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvHomeCategory.setLayoutManager(gridLayoutManager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(1);
        rvHomeCategory.addItemDecoration(spacesItemDecoration);
        rvHomeCategory.setAnimation(null);
        // The adapter shares firstCategoryGoodsList, so the goods callback edits that list and
        // then calls notifyDataSetChanged.
        firstCategoryAdapter = new HomeFirstCategoryGoodsAdapter(R.layout.item_recommend_stagger_list, firstCategoryGoodsList);
        if (firstCategory != null) {
            firstCategoryAdapter.setCategoryName(firstCategory.gc_name);
        }
        // The adapter's own load-more is disabled because paging is driven by the refresh layout's
        // footer.
        firstCategoryAdapter.setEnableLoadMore(false);
        // Has to run after the goods adapter exists, since it attaches the header to
        // firstCategoryAdapter.
        setCategoryRecyclerview();
        rvHomeCategory.setAdapter(firstCategoryAdapter);
    }

    /**
     * Builds the list header holding the sub-category grid, the load page and the no-result
     * banner, and attaches it to the goods adapter.
     */
    private void setCategoryRecyclerview() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_first_category_header, null);
        rvFirstCategory = headerView.findViewById(R.id.rv_home_first_category);
        viewGridLine = headerView.findViewById(R.id.view_grid_line);
        clSearchNoResultContainer = headerView.findViewById(R.id.cl_search_no_result_container);
        TextView tvSearchNoGoodsTip = headerView.findViewById(R.id.tv_search_no_goods_tip_keywords);
        Button btnGiveFeedback = headerView.findViewById(R.id.btn_give_feedback_search);
        if (!KiliUtils.isEmpty(firstCategory.gc_name)) {
            // The category name goes into the tip through Html.fromHtml, so the string resource
            // can carry markup around it.
            tvSearchNoGoodsTip.setText(Html.fromHtml(getString(R.string.text_no_goods_keywords, firstCategory.gc_name)));
        }
        // The feedback page opens only when the login check passes, but the click is tracked
        // either way.
        btnGiveFeedback.setOnClickListener(v -> {
            if (KiliUtils.checkLogin(getActivity())) {
                PageControl.toFeedbackCategory1Activity(getActivity());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mLoadPage = headerView.findViewById(R.id.load_page_home_category);
        mLoadPage.setLoadViewBackgroundColor(R.color.app_bg_color_f5f5f5);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // Retrying from the load page refetches the current goods page and shows the
                // loading state again.
                getFirstCategoryGoods(true);
            }
        });
        // Five columns, so the 15-entry cap fills at most three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        rvFirstCategory.setLayoutManager(layoutManager);
        // The grid starts empty and is filled later by setNewData in setSecondCategoryView.
        List<CategoryHomeBean> strings = new ArrayList<>();
        categoryGridAdapter = new HomeCategoryGridAdapter(R.layout.item_home_category_grid, strings);
        rvFirstCategory.setAdapter(categoryGridAdapter);
        firstCategoryAdapter.addHeaderView(headerView);
        categoryGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<CategoryHomeBean> data = categoryGridAdapter.getData();
            // Ignores clicks whose position no longer fits the adapter data.
            if (getActivity() == null || data.isEmpty() || data.size() <= position) {
                return;
            }
            CategoryHomeBean categoryHomeBean = data.get(position);
            // Entries without a url open the native goods list, and entries with a url open a web
            // page instead.
            if (TextUtils.isEmpty(categoryHomeBean.url)) {
                // For example, a top category "Phones" and an entry "Cases" give "Phones_Cases".
                // If the entry is a third-level one whose parent is "Accessories", the loop below
                // makes it "Phones_Accessories_Cases".
                String curPageName = firstCategory.gc_name + "_" + categoryHomeBean.gc_name;
                //二级模块为三级分类时，三级分类往打点header中添加二级分类
                if (categoryHomeBean.grade == 3 && !secondCategoryList.isEmpty()) {
                    for (CategoryHomeBean secondCategory : secondCategoryList) {
                        if (categoryHomeBean.parentId == secondCategory.id) {
                            curPageName = firstCategory.gc_name + "_" + secondCategory.gc_name + "_" + categoryHomeBean.gc_name;
                            break;
                        }
                    }
                }
                Intent intent = new Intent(getActivity(), GoodsListNewActivity.class);
                intent.putExtra("gc_id", String.valueOf(categoryHomeBean.id));
                intent.putExtra("keyword", categoryHomeBean.bind_keywords);
                intent.putExtra("gc_name", categoryHomeBean.gc_name);
                intent.putExtra("track_gc_name", curPageName);
                intent.putExtra("bind_cid", categoryHomeBean.bind_cid);
                intent.putExtra("goods_list_page_track_from_key", "goods_list_page_from_home_category");
                intent.putExtra("bind_type", "3");
                intent.putExtra("search_type_forphp", "category");
                getActivity().startActivity(intent);
                KiliTracker.getInstance().trackGoodsClick("navigation", "home_page", "hot_category", "hot_category_" + curPageName, "");
                return;
            }
            String url = categoryHomeBean.url;
            // Adds the source tag with & or ? depending on whether a query already exists: "a?b=1"
            // becomes "a?b=1&sa=hot_category_activity_" and "a" becomes
            // "a?sa=hot_category_activity_".
            if (url.contains("?")) {
                url = url + "&sa=hot_category_activity_";
            } else {
                url = url + "?sa=hot_category_activity_";
            }
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("data", url);
            getActivity().startActivity(intent);
        });
    }

    /**
     * Uses the local copy of "hot_class_tree" when one is available and falls back to
     * getNewCategoryData otherwise; the localCache callback is left empty.
     */
    private void initData(boolean isLoading) {
        NetCacheManager.getInstance().getLocalCache("hot_class_tree", new NetCacheCallback() {
            @Override
            public void localCache(String key, CdnCacheEntity entity) {

            }

            @Override
            public void cacheAvailable(String key, boolean error, CdnCacheEntity entity) {
                setCategoryView(entity, isLoading);
            }

            @Override
            public void unavailable(String key, CdnCacheEntity entity) {
                getNewCategoryData(isLoading);
            }
        });
    }

    /**
     * Parses the cached JSON as a list of root categories and picks the root whose id equals
     * categoryId; nested children are not searched. On a match, the goods request starts and the
     * grid is rebuilt. With no match, the refresh is finished as failed. Empty data does nothing,
     * and parse errors are only printed.
     */
    private void setCategoryView(CdnCacheEntity entity, boolean isLoading) {
        if (!TextUtils.isEmpty(entity.getData())) {
            try {
                Gson gson = new Gson();
                List<CategoryHomeBean> homeCategoryBeans = gson.fromJson(entity.getData(), new TypeToken<List<CategoryHomeBean>>() {
                }.getType());
                for (CategoryHomeBean bean : homeCategoryBeans) {
                    if (bean.id == categoryId) {
                        firstCategory = bean;
                        secondCategoryList = firstCategory.child;
                        LogUtils.i(TAG, "initData: " + firstCategory.gc_name);
                        getFirstCategoryGoods(isLoading);
                        setSecondCategoryView();
                        return;
                    }
                }
                mRefreshLayout.finishRefresh(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Asks NetCacheManager for "hot_class_tree" by tag. Non-empty data goes through
     * setCategoryView; otherwise the refresh indicator is closed as failed.
     */
    private void getNewCategoryData(boolean isLoading) {
        NetCacheManager.getInstance().getCacheInfoListByTag("hot_class_tree", new NetCacheCallback() {
            @Override
            public void localCache(String key, CdnCacheEntity entity) {

            }

            @Override
            public void cacheAvailable(String key, boolean error, CdnCacheEntity entity) {
                if (!TextUtils.isEmpty(entity.getData())) {
                    setCategoryView(entity, isLoading);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void unavailable(String key, CdnCacheEntity entity) {
                try {
                    mRefreshLayout.finishRefresh(false);
                    // The toast is shown only while the host activity is still alive.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ToastUtil.toastCenter(R.string.text_load_fail, Toast.LENGTH_SHORT);
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }


    /**
     * Posts a request for one page of goods matching firstCategory's bind_cid and bind_keywords,
     * with the login key sent as the form parameter "key". Nothing is requested while
     * firstCategory is null or has no bind_cid.
     */
    private void getFirstCategoryGoods(boolean isLoading) {
        if (firstCategory == null || TextUtils.isEmpty(firstCategory.bind_cid)) {
            return;
        }
        // curpage carries mCurrentPage, so after two load-mores the query holds curpage=3.
        String url = Constant.URL_GOODSLIST + "&curpage=" + mCurrentPage + "&page=10";
        url += "&isRecommend=1";
        if (!KiliUtils.isEmpty(firstCategory.bind_keywords)) {
            url += "&keyword=" + URLEncoder.encode(firstCategory.bind_keywords);
        }
        if (!TextUtils.isEmpty(firstCategory.bind_cid)) {
            url += "&gc_id=" + firstCategory.bind_cid;
        }
        // The sort value is the ordinal of SortType.DEFAULT, so reordering that enum changes the
        // number sent.
        url += "&key=" + GoodsListNewActivity.SortType.DEFAULT.ordinal();
        url += "&search_type=category";
        url += "&view_type=grid";
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().params(params).url(url).build().execute(new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Only the first load and a retry show the load page; refresh and load-more rely
                // on the refresh layout's header and footer.
                if (isLoading) {
                    mLoadPage.switchPage(0);
                    mLoadPage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (isLoading) {
                    mLoadPage.switchPage(1);
                }
                // Keeps the page counter pointing at the last page that loaded, so a new load-more
                // asks for the failed page again.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(ResponseResult r) {
                try {
                    // Both indicators are finished on every response, because the request may be
                    // answering either a refresh or a load-more.
                    mRefreshLayout.finishLoadMore(true);
                    mRefreshLayout.finishRefresh(true);
                    if (r.hasError()) {
                        ToastUtil.toast(r.error);
                        // A server error on page 1 switches the load page to the same state
                        // onError uses.
                        if (mCurrentPage == 1) {
                            mLoadPage.switchPage(1);
                        }
                        return;
                    }
                    // Page 1 clears the old goods first, so a refresh replaces the list rather
                    // than extending it.
                    if (mCurrentPage == 1) {
                        firstCategoryGoodsList.clear();
                        firstCategoryAdapter.notifyDataSetChanged();
                    }
                    SearchListResult searchResult = JSON.parseObject(r.datas, SearchListResult.class);
                    ArrayList<GoodsList> goodsList = searchResult.goods_list;
                    ArrayList<GoodsList> recommendList = searchResult.recommend;
                    if (goodsList != null && !goodsList.isEmpty()) {
                        firstCategoryGoodsList.addAll(goodsList);
                        firstCategoryAdapter.notifyDataSetChanged();
                    }
                    // Load-more stays available only while the server reports more pages.
                    mRefreshLayout.setEnableLoadMore(r.hasmore);
                    // When page 1 has no goods and recommendations exist, they fill the list under
                    // the no-result banner and the load page is hidden. With no recommendations
                    // either, the banner is hidden and the load page is shown in its empty state.
                    // In every other case, both the banner and the load page are hidden.
                    if (mCurrentPage == 1 && firstCategoryGoodsList.isEmpty()) {
                        if (recommendList != null && !recommendList.isEmpty()) {
                            mLoadPage.switchPage(3);
                            mLoadPage.setVisibility(View.GONE);
                            firstCategoryGoodsList.addAll(recommendList);
                            firstCategoryAdapter.notifyDataSetChanged();
                            clSearchNoResultContainer.setVisibility(View.VISIBLE);
                        } else {
                            clSearchNoResultContainer.setVisibility(View.GONE);
                            mLoadPage.switchPage(2);
                            mLoadPage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        clSearchNoResultContainer.setVisibility(View.GONE);
                        mLoadPage.switchPage(3);
                        mLoadPage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        });
    }

    /**
     * Fills the hot-category grid from secondCategoryList, capped at 15 entries, and hides the
     * grid when there is no second level.
     */
    private void setSecondCategoryView() {
        gridCategoryList.clear();
        if (secondCategoryList == null || secondCategoryList.isEmpty()) {
            if (rvFirstCategory != null) {
                rvFirstCategory.setVisibility(View.GONE);
            }
            return;
        }
        //二级分类数量小于5时，以三级分类作为热门分类展示
        if (secondCategoryList.size() < 5) {
            for (CategoryHomeBean categoryBean : secondCategoryList) {
                List<CategoryHomeBean> child = categoryBean.child;
                if (child == null || child.isEmpty()) {
                    continue;
                }
                for (CategoryHomeBean categoryHomeBean : child) {
                    // This changes the shared tree objects, and the click handler reads this grade
                    // to build a three-part tracking name.
                    categoryHomeBean.grade = 3;
                }
                gridCategoryList.addAll(child);
                // The check runs only after a whole child list is added, so 12 plus 8 children
                // gives 20 entries; the call at the end trims the extra.
                if (gridCategoryList.size() >= 15) {
                    break;
                }
            }
            if (gridCategoryList.size() < secondCategoryList.size()) {
                gridCategoryList.clear();
                gridCategoryList.addAll(secondCategoryList);
            }
        } else {
            gridCategoryList.addAll(secondCategoryList);
        }
        if (rvFirstCategory != null) {
            rvFirstCategory.setVisibility(View.VISIBLE);
        }
        if (viewGridLine != null) {
            viewGridLine.setVisibility(View.VISIBLE);
        }
        // Only the first 15 entries reach the adapter, so 20 gathered entries show entries 0 to
        // 14.
        categoryGridAdapter.setNewData(gridCategoryList.size() > 15 ? gridCategoryList.subList(0, 15) : gridCategoryList);
    }


}
