/*
 * Shows a paged list of goods from a server search, built from four sections stacked in one
 * DelegateAdapter: a category strip, a no-result header, an empty adapter and the goods grid. Each
 * request's query is built from filter, sort and keyword fields held on the hosting
 * GoodsListNewActivity, and results are merged into mGoodsz, the list the goods adapter displays.
 * A first load resets to page 1, while the load-more footer advances the page and rolls it back on
 * failure. When a search returns no goods, the header shows recommended goods with a feedback
 * button, or spelling suggestions. Category data is fetched once when the view is created, and
 * picking a category writes to the activity's state and reloads from page 1.
 */
package net.elrotia.shop.ui.type;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.HidingScrollListener;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.EmptyVlayoutAdapter;
import net.elrotia.shop.adapter.TagSuggestionAdapter;
import net.elrotia.shop.adapter.search.SearchNoResultHeaderAdapter;
import net.elrotia.shop.adapter.search.SearchResultAdapter;
import net.elrotia.shop.adapter.search.SearchResultCategoryAdapter;
import net.elrotia.shop.adapter.search.SearchResultCategoryItemAdapter;
import net.elrotia.shop.bean.GoodsAttrValue;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.bean.SearchListResult;
import net.elrotia.shop.bean.search.SearchCategoryBean;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.airtimetopup.TopupCenterDialog;
import net.elrotia.shop.view.FlowTagLayout;
import net.elrotia.shop.view.OnTagClickListener;

import okhttp3.Call;

/**
 * Must be hosted by GoodsListNewActivity, because initView casts getActivity() to that type and
 * every load reads that activity's fields.
 */
public class GoodsListNewFragment extends BaseFragment {

    /**
     * Host activity that holds the search keyword, filters and sort order, and the load page that
     * switches between loading, error, empty and content states; assigned in initView, so nothing
     * may use it before that runs.
     */
    private GoodsListNewActivity mActivity;

    private String search_keyword;

    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private VirtualLayoutManager mVLayoutManager;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;

    private SearchResultAdapter mSearchResultAdapter;

    /**
     * One-based index of the page being requested; a first load sets it to 1, load-more adds 1
     * before the request, and a failed load-more subtracts it again so a retry asks for the same
     * page.
     */
    private int page = 0;

    /**
     * Shared backing list passed to SearchResultAdapter; a page-1 response clears it, later pages
     * append, and when a search finds nothing, recommended goods are appended to it.
     */
    private ArrayList<GoodsList> mGoodsz = new ArrayList<>();
    /**
     * Collects the layout helper of each section, in the same order the sections are added to
     * delegateAdapter.
     */
    private List<LayoutHelper> mLayoutHelpers;

    private TextView tvhints;
    //Leading to feedback button
    private Button mBtnSearchFeedback;
    //feedback area
    private LinearLayout mLlFeedBack;
    //Display container without results

    private RelativeLayout mLlSearchNoResult;
    //no-result header view
    private View mHeaderView;
    /**
     * Holds mHeaderView and a flag that shows or hides it; the load callback flips the flag
     * depending on whether recommendations or suggestions came back.
     */
    private SearchNoResultHeaderAdapter mSearchNoResultHeaderAdapter;

    private FlowTagLayout fl_tagsuggestion;
    private LinearLayout ll_suggestion;
    private TagSuggestionAdapter tagSuggestionAdapter;
    private SingleLayoutHelper mShCategory;
    private SearchResultCategoryAdapter mCategoryAdapter;
    private String category_name;
    private String searchTypeForPhp;
    /**
     * Starts empty and is handed to the category adapter; loadCategoryData replaces it with the
     * server's list.
     */
    private List<SearchCategoryBean> mCategoryBeanList = new ArrayList<>();

    /**
     * Read by setTrackTag, which runs in initView and again after each page that carries goods, so
     * a value set before the view is created reaches the first tracking tags.
     */
    public void setSearch_keyword(String search_keyword) {
        this.search_keyword = search_keyword;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * Appended as search_type to every goods request when non-empty.
     */
    public void setSearchTypeForPhp(String searchTypeForPhp) {
        this.searchTypeForPhp = searchTypeForPhp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView builds the adapters and starts the category request, then initData starts the
        // first goods load; the click listener is attached afterwards because it needs the
        // category adapter that initView creates.
        View view = inflater.inflate(R.layout.fragment_goods_list_new, container, false);
        initView(view);
        initData();
        SearchResultCategoryItemAdapter itemAdapter = mCategoryAdapter.getItemAdapter();
        // The item adapter may be null, in which case category clicks get no listener.
        if (itemAdapter != null) {
            itemAdapter.setOnItemClickListener(new SearchResultCategoryItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SearchCategoryBean bean) {
                    // The activity receives the strip's height only once it is measured (greater
                    // than 0), so an unmeasured strip does not reset the margin to 0.
                    if (mCategoryAdapter.getHeight() > 0) {
                        mActivity.setLoadPageMarginTop(mCategoryAdapter.getHeight());
                    }
                    // With a bind type, the click changes the activity keyword and bindCid;
                    // without one, it changes gc_id only. Either way the list reloads from page 1.
                    if (!TextUtils.isEmpty(mActivity.bindType)) {
                        mActivity.updateKeyword(bean.getBind_keywords());
                        mActivity.bindCid = bean.getBind_cid();
                    } else {
                        mActivity.gc_id = bean.getId();
                    }
                    loadingGoodsListData(true, "");
                }
            });
        }
        return view;
    }

    private void initData() {
        loadingGoodsListData(true, "");
    }

    /**
     * Pushes tracking values into the goods adapter. For the category name, a home-category entry
     * with a non-empty track_gc_name wins over category_name; if neither is set, the adapter keeps
     * its previous name.
     */
    private void setTrackTag() {
        if (mSearchResultAdapter != null) {
            mSearchResultAdapter.setSearch_words(search_keyword);
            if (("goods_list_page_from_home_category").equals(mActivity.mPageFrom) && !TextUtils.isEmpty(mActivity.track_gc_name))
                mSearchResultAdapter.setCategory_name(mActivity.track_gc_name);
            else if (!KiliUtils.isEmpty(category_name))
                mSearchResultAdapter.setCategory_name(category_name);
            mSearchResultAdapter.setFromPage(mActivity.mPageFrom);
            mSearchResultAdapter.setIconName(mActivity.mIconName);
        }
    }

    /**
     * Swaps between line mode (isLine true: LinearLayoutManager, grid style 1) and grid mode
     * (false: VirtualLayoutManager, grid style 0), then scrolls back to the item that was first on
     * screen.
     */
    public void changeLayoutStyle(boolean isLine) {
        int firstPosition = 0;
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager)
                firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            else
                firstPosition = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null)[0];
        } catch (Exception e) {
            // If reading the position throws, firstPosition stays 0 and the list returns to the
            // top after the swap.
            LogUtils.e(e.toString());
        }

        recyclerView.setLayoutManager(isLine ? mLinearLayoutManager : mVLayoutManager);
        mSearchResultAdapter.setGridStyle(isLine ? 1 : 0);
        // The adapter is refreshed with the same list so its items redraw in the new style.
        mSearchResultAdapter.refreshData(mGoodsz);
        recyclerView.scrollToPosition(firstPosition);
    }

    public void initView(View view) {
        mActivity = (GoodsListNewActivity) getActivity();
        recyclerView = view.findViewById(R.id.rv_goods);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView.setNestedScrollingEnabled(false);
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mVLayoutManager = new VirtualLayoutManager(getActivity());
        // Each section below is an adapter paired with its own layout helper; their order in
        // delegateAdapter fixes their order on screen: categories, header, empty view, goods.
        delegateAdapter = new DelegateAdapter(mVLayoutManager, false);

        mLayoutHelpers = new LinkedList<LayoutHelper>();
        mShCategory = new SingleLayoutHelper();
        mLayoutHelpers.add(mShCategory);
        mCategoryAdapter = new SearchResultCategoryAdapter(mCategoryBeanList, mShCategory);
        delegateAdapter.addAdapter(mCategoryAdapter);

        SingleLayoutHelper singleLayoutHelper_Header = new SingleLayoutHelper();
        mLayoutHelpers.add(singleLayoutHelper_Header);
        mSearchNoResultHeaderAdapter = new SearchNoResultHeaderAdapter(mActivity, singleLayoutHelper_Header);
        delegateAdapter.addAdapter(mSearchNoResultHeaderAdapter);
        // Runs before initHeaderView, so mHeaderView is still null here; every first-page load
        // hands the header adapter the inflated view again.
        mSearchNoResultHeaderAdapter.setHeaderView(mHeaderView, false);

        SingleLayoutHelper singleLayoutHelper_Empty = new SingleLayoutHelper();
        mLayoutHelpers.add(singleLayoutHelper_Empty);
        EmptyVlayoutAdapter emptyVlayoutAdapter = new EmptyVlayoutAdapter(getActivity(), singleLayoutHelper_Empty);
        delegateAdapter.addAdapter(emptyVlayoutAdapter);

        // Stored preference: true gives index 1 (line), false gives 0 (grid). The same index
        // chooses both the adapter style and the layout manager, matching the mapping in
        // changeLayoutStyle.
        int index = SpUtil.getBoolean(getActivity(), "unclearable", "showSearchResultLine") ? 1 : 0;
        StaggeredGridLayoutHelper gridLayoutHelper_Search_Result = new StaggeredGridLayoutHelper(2);
        // mGoodsz is still empty here, so the grid helper starts with zero items.
        gridLayoutHelper_Search_Result.setItemCount(mGoodsz.size());
        mSearchResultAdapter = new SearchResultAdapter(getActivity(), mGoodsz, gridLayoutHelper_Search_Result);
        mSearchResultAdapter.setGridStyle(index);
        mLayoutHelpers.add(gridLayoutHelper_Search_Result);
        delegateAdapter.addAdapter(mSearchResultAdapter);


        mVLayoutManager.setLayoutHelpers(mLayoutHelpers);
        recyclerView.setLayoutManager(index == 0 ? mVLayoutManager : mLinearLayoutManager);
        recyclerView.setAdapter(delegateAdapter);

        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity()).setDrawableSize(20);
        classicsFooter.setProgressDrawable(new CircularProgressDrawable(getActivity()));
        classicsFooter.setFinishDuration(150);
        classicsFooter.setDrawableMarginRight(10);
        classicsFooter.setPrimaryColor(getActivity().getResources().getColor(R.color.app_bg_color));
        mRefreshLayout.setRefreshFooter(classicsFooter);
        // Pull-to-refresh is off; only the load-more footer requests further pages.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and the error paths in
                // loadingGoodsListData undo it.
                page++;
                loadingGoodsListData(false, "");
            }
        });
        // Scrolling down hides the activity's sort bar and scrolling up shows it again, passing
        // the scroll offset along.
        recyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide(int scrollY) {
                mActivity.hideSort(scrollY);
            }

            @Override
            public void onShow(int scrollY) {
                mActivity.showSort(scrollY);
            }
        });

        initHeaderView();
        setTrackTag();
        // The category request runs alongside the first goods load; neither waits for the other.
        loadCategoryData();
    }

    /**
     * Inflates the shared header once and caches its child views, which the load callback later
     * shows, hides and fills.
     */
    private void initHeaderView() {
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_no_result_header, recyclerView, false);
        tvhints = mHeaderView.findViewById(R.id.tv_search_no_goods_tip_keywords);
        mLlFeedBack = mHeaderView.findViewById(R.id.ll_search_no_result_feedback);
        mLlSearchNoResult = mHeaderView.findViewById(R.id.ll_search_no_result_container);
        mBtnSearchFeedback = mHeaderView.findViewById(R.id.btn_give_feedback_search);
        mBtnSearchFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens feedback only when the user is logged in; the click is tracked either way.
                if (KiliUtils.checkLogin(getActivity())) {
                    PageControl.toFeedbackCategory1Activity(getActivity());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        fl_tagsuggestion = mHeaderView.findViewById(R.id.fl_tagsuggestion);
        tagSuggestionAdapter = new TagSuggestionAdapter(getActivity());
        fl_tagsuggestion.setAdapter(tagSuggestionAdapter);
        fl_tagsuggestion.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                //Spelling correction suggestion clicked
                KiliTracker.getInstance().trackGoodsClick("search","search_page","keywords_correction",tagSuggestionAdapter.getItem(position).toString(),"");
                // A tapped suggestion becomes the activity's keyword, so the search is driven from
                // the activity from there on.
                mActivity.setKeyword(tagSuggestionAdapter.getItem(position).toString());
            }
        });
        ll_suggestion = mHeaderView.findViewById(R.id.ll_suggest);

    }

    /**
     * Builds a request URL, posts it with the login key and merges the response. An empty type
     * builds the filtered search URL from activity state, and "newArrivals" builds the
     * new-arrivals URL for the current page. isFirst resets to page 1, scrolls to the top and
     * hides the no-result header.
     */
    public void loadingGoodsListData(final boolean isFirst, String type) {
        if (isFirst) {
            page = 1;
            recyclerView.scrollToPosition(0);
            //In order to reset the header height when there is no data
            if (mSearchResultAdapter != null) {
                mSearchNoResultHeaderAdapter.setHeaderView(mHeaderView, false);
                mSearchNoResultHeaderAdapter.notifyDataSetChanged();
            }

        }
        String url = "";
        if (KiliUtils.isEmpty(type)) {
            // curpage carries the page index; page is always sent as the fixed value 10.
            url = Constant.URL_GOODSLIST + "&curpage=" + page + "&page=" + 10;
            // isRecommend is 1 when the page came from either hot-key origin or when the activity
            // flag is set, otherwise 0.
            url += ("&isRecommend=" + (("goods_list_page_from_hot_key_list".equals(mActivity.mPageFrom) || "goods_list_page_from_hot_key_search".equals(mActivity.mPageFrom) || mActivity.isRecommend) ? 1 : 0));

            // Gift and free-shipping filters are sent only when their flag equals 1.
            if (mActivity.isHavegift == 1)
                url += ("&have_gift=" + mActivity.isHavegift);
            if (mActivity.isFeeshipping == 1)
                url += ("&free_shipping=" + mActivity.isFeeshipping);
            if (!KiliUtils.isEmpty(mActivity.keyword)) {
                // Only the keyword is URL-encoded; every other value is appended as it is.
                url += ("&keyword=" + URLEncoder.encode(mActivity.keyword));
            }
            if (!KiliUtils.isEmpty(mActivity.barcode))
                url += ("&barcode=" + mActivity.barcode);
            // At most one category filter is sent. With a bind type, bindCid is preferred; without
            // one, gc_id is. Otherwise the filter category id goes as cids.
            if (!TextUtils.isEmpty(mActivity.bindType)) {
                if (!KiliUtils.isEmpty(mActivity.bindCid))
                    url += ("&gc_id=" + mActivity.bindCid);
                else if (!KiliUtils.isEmpty(mActivity.mFilterCategoryId))
                    url += ("&cids=" + mActivity.mFilterCategoryId);
            } else {
                if (!KiliUtils.isEmpty(mActivity.gc_id))
                    url += ("&gc_id=" + mActivity.gc_id);
                else if (!KiliUtils.isEmpty(mActivity.mFilterCategoryId))
                    url += ("&cids=" + mActivity.mFilterCategoryId);

            }
            // Sales sort uses salesOrder; price sort and any other sort type use priceOrder.
            int order = mActivity.mSortType == GoodsListNewActivity.SortType.SALES ? mActivity.salesOrder : mActivity.mSortType == GoodsListNewActivity.SortType.PRICE ? mActivity.priceOrder : mActivity.priceOrder;
            url += ("&order=" + order);
            // The sort type is sent as its enum ordinal, so reordering SortType changes what the
            // server receives.
            url += ("&key=" + mActivity.mSortType.ordinal());
            url += ("&onlyInStock=" + mActivity.onlyInStock);
            if (mActivity.logisticsType != null) {
                url += ("&logisticsType=" + mActivity.logisticsType);
            }
            if (mActivity.promotionType > 0) {
                url += ("&f_promotion=" + mActivity.promotionType);
            }
            // A price range is sent only when both ends are present; a single bound is dropped.
            if (!KiliUtils.isEmpty(mActivity.priceFrom) && !KiliUtils.isEmpty(mActivity.priceTo)) {
                url += ("&price_from=" + mActivity.priceFrom);
                url += ("&price_to=" + mActivity.priceTo);
            }
            if (!KiliUtils.isEmpty(mActivity.brandSelectId)) {
                url += ("&b_id=" + mActivity.brandSelectId);
            }
            // Each selected attribute value id gets a "_" prefix, and the leading one is stripped
            // afterwards: ids 12 and 40 give "_12_40", then "12_40". The order follows the map's
            // iteration, and any exception drops a_id entirely.
            if (mActivity.mSelectedAttrs != null && !mActivity.mSelectedAttrs.isEmpty()) {
                StringBuilder attrIds = new StringBuilder();
                try {
                    Iterator iterator = mActivity.mSelectedAttrs.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        GoodsAttrValue value = (GoodsAttrValue) entry.getValue();
                        String attrid = "_" + value.attr_value_id;
                        attrIds.append(attrid);
                    }
                    url += ("&a_id=" + attrIds.substring(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (type.equals("newArrivals"))
                url = Constant.URL_GET_GOODS_NEWARRIVAL_INFO + "&curpage=" + page + "&page=" + 10;
        }
        // Only page 1 puts the activity's load page into its loading state (0), so a load-more
        // keeps the current list on screen.
        if (page == 1) {
            // loading
            mActivity.mLoadPage.switchPage(0);
        }
        if (!TextUtils.isEmpty(searchTypeForPhp)) {
            url += ("&search_type=" + searchTypeForPhp);
        }
        if (mSearchResultAdapter != null) {
            // Tells the server the current display mode: style 0 is grid, anything else is line.
            url += ("&view_type=" + ((mSearchResultAdapter.getGridStyle() == 0 ? "grid" : "line")));
        }
        Map<String, String> params = new HashMap<>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().params(params).url(url).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                // failed
                if (isFirst) {
                    mActivity.mLoadPage.switchPage(1);
                } else {
                    page--;
                    mRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // The footer is closed as successful before the result is checked, even if the
                    // server then reports an error.
                    if (!isFirst)
                        mRefreshLayout.finishLoadMore(true);
                    // A server error shows a toast and the error state (1), even for a load-more,
                    // and a load-more also restores the page number.
                    if (result.hasError()) {
                        if (!isFirst)
                            page--;
                        ToastUtil.toast(result.error);
                        mActivity.mLoadPage.switchPage(1);
                        return;
                    } else {
                        // success
                        mActivity.mLoadPage.switchPage(3);
                    }
                    // Stored before parsing, so load-more is later enabled or disabled from the
                    // newest response.
                    hasmore = result.hasmore;
                    // The list is cleared here rather than when the request starts, so old results
                    // stay visible until page 1 actually arrives.
                    if (page == 1)
                        mGoodsz.clear();
                    SearchListResult datas = JSON.parseObject(result.datas, SearchListResult.class);
                    ArrayList<GoodsList> goodsLists = datas.goods_list;
                    ArrayList<GoodsList> mGoodsListRecommend = datas.recommend;
                    ArrayList<String> mSuggest = datas.suggest;
                    //Age confirmation required
                    if (!TextUtils.isEmpty(datas.ifConfirmAge) && "1".equalsIgnoreCase(datas.ifConfirmAge)) {
                        // Shown when the response flag is "1"; showAgeLimitDialog builds the
                        // dialog only once per fragment.
                        showAgeLimitDialog();
                    }
                    if (goodsLists != null) {
                        if (goodsLists.size() > 0) {
                            mGoodsz.addAll(goodsLists);
                        } else if (page > 1) {
                            return;
                        }
                        setTrackTag();
                        mSearchResultAdapter.refreshData(mGoodsz);
                        mRefreshLayout.setEnableLoadMore(hasmore);
                        delegateAdapter.notifyDataSetChanged();
                    }

                    // Header content depends on the response. Recommendations show the no-result
                    // block with feedback and hide suggestions. Suggestions show tags without
                    // feedback. With neither, the header is hidden.
                    String sKeyword = mActivity.getKeyword();

                    // Show the no-result header
                    if (mGoodsListRecommend != null && mGoodsListRecommend.size() > 0) {
                        mSearchNoResultHeaderAdapter.setHeaderView(mHeaderView, true);
                        mLlSearchNoResult.setVisibility(View.VISIBLE);
                        mLlFeedBack.setVisibility(View.VISIBLE);
                        ll_suggestion.setVisibility(View.GONE);
                        if (!KiliUtils.isEmpty(sKeyword)) {
                            tvhints.setVisibility(View.VISIBLE);
                            // getString needs the fragment to be attached, and the callback may
                            // arrive after it is detached.
                            if (isAdded()) {
                                Spanned spStr = Html.fromHtml(getString(R.string.text_no_goods_keywords, sKeyword));
                                tvhints.setText(spStr);
                            }
                        }
                        // When a brand is selected, the hint is replaced with gc_name, overriding
                        // the keyword text set just above.
                        if (!KiliUtils.isEmpty(mActivity.brandSelectId)) {
                            tvhints.setVisibility(View.VISIBLE);
                            if (isAdded()) {
                                Spanned spStr = Html.fromHtml(getString(R.string.text_no_goods_keywords, mActivity.gc_name));
                                tvhints.setText(spStr);
                            }
                        }

                    } else if (mSuggest != null && mSuggest.size() > 0) {
                        mSearchNoResultHeaderAdapter.setHeaderView(mHeaderView, true);
                        tagSuggestionAdapter.clearAndAddAll(mSuggest);
                        mLlSearchNoResult.setVisibility(View.VISIBLE);
                        mLlFeedBack.setVisibility(View.GONE);
                        ll_suggestion.setVisibility(View.VISIBLE);
                        if (!KiliUtils.isEmpty(sKeyword)) {
                            tvhints.setVisibility(View.VISIBLE);
                            if (isAdded()) {
                                Spanned spStr = Html.fromHtml(getString(R.string.text_no_goods_keywords, sKeyword));
                                tvhints.setText(spStr);
                            }
                        }
                    } else {
                        mLlSearchNoResult.setVisibility(View.GONE);
                        mSearchNoResultHeaderAdapter.setHeaderView(mHeaderView, false);
                    }

                    // Still empty after merging: with recommendations, tracking words are cleared,
                    // the page type becomes "you may also like", and the recommendations fill the
                    // goods list. Without them, the empty state (2) is shown.
                    if (mGoodsz.size() == 0) {
                        mActivity.mLoadPage.switchPage(3);
                        // Show recommended goods as "you may also like"
                        if (mGoodsListRecommend != null && mGoodsListRecommend.size() > 0) {
                            mSearchResultAdapter.setSearch_words("");
                            mSearchResultAdapter.setCategory_name("");
                            mSearchResultAdapter.setCurrentPageType("searchResult_you_may_also_like");
                            mGoodsz.addAll(mGoodsListRecommend);
                            mSearchResultAdapter.refreshData(mGoodsz);
                            mRefreshLayout.setEnableLoadMore(hasmore);
                            delegateAdapter.notifyDataSetChanged();
                        } else {
                            // Show the empty page
                            mActivity.mLoadPage.switchPage(2);

                        }
                    }
                } catch (Exception e) {
                    // A parsing failure is only logged, so the load page stays in whatever state
                    // was set before the exception.
                    LogUtils.e(e.toString());
                }
            }
        });
    }

    /**
     * Non-null once created, which stops later responses from opening a second age dialog.
     */
    private TopupCenterDialog mTopupCenterDialog;

    /**
     * Age gate that the user cannot close by touching outside it. Its cancel button ("Yes") only
     * closes the dialog, while its confirm button ("NO") also finishes the host activity.
     */
    private void showAgeLimitDialog() {
        if (mTopupCenterDialog != null) {
            return;
        }
        mTopupCenterDialog = new TopupCenterDialog(getActivity());
        mTopupCenterDialog.setCanceledOnTouchOutside(false);
        mTopupCenterDialog.setCancelText("Yes,I'm 18!");
        mTopupCenterDialog.setOkText("NO,I'm NOT 18");
        mTopupCenterDialog.setOnConfirmListener(new TopupCenterDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                //Click NO: under 18, leave the page
                mTopupCenterDialog.cancel();
                getActivity().finish();
            }
        });
        mTopupCenterDialog.setOnCancelListener(new TopupCenterDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                //Click YES, if you are over 18
                mTopupCenterDialog.cancel();
            }
        });
        mTopupCenterDialog.setTitle("JUST CHECKING");
        mTopupCenterDialog.setContent("By agreeing to view this link, you certify that you are 18 years and above.");
        // Darkens the page behind the dialog strongly (0.9), so the list is mostly hidden until
        // the user answers.
        mTopupCenterDialog.getWindow().setDimAmount(0.9f);
        mTopupCenterDialog.show();
    }

    /**
     * Has-more flag from the last successful goods response; it sets whether the load-more footer
     * stays enabled.
     */
    private boolean hasmore = false;


    /**
     * With a bind type, queries the multi-category endpoint with the type and gc_id as cid;
     * otherwise queries the single-category endpoint with gc_id. Network errors are ignored,
     * leaving the strip empty.
     */
    private void loadCategoryData() {
        Map<String, String> params = new HashMap<>();
        String url;
        if (!TextUtils.isEmpty(mActivity.bindType)) {
            params.put("type", mActivity.bindType);
            params.put("cid", mActivity.gc_id);
            url = "/v1/siteCode/multi-categories/three-level";
        } else {
            params.put("cid", mActivity.gc_id);
            url = "/v1/siteCode/categories/three-level";
        }
        ApiManager.mGetWithoutToken(KiliUtils.getNewApiUrl(url), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.code == 200) {
                        JSONObject jsonObject = JSONObject.parseObject(result.datas);
                        String categoryList = jsonObject.getString("categories");
                        List<SearchCategoryBean> categoryBeans = JSONArray.parseArray(categoryList, SearchCategoryBean.class);
                        // Only a list of two or more categories replaces the strip, so zero or one
                        // category leaves it unchanged.
                        if (categoryBeans != null && categoryBeans.size() > 1) {
                            mCategoryBeanList = categoryBeans;
                            for (SearchCategoryBean bean : mCategoryBeanList) {
                                // Only the first entry named "All" is pre-selected; if none has
                                // that name, nothing is marked.
                                if (("All").equals(bean.getName())) {
                                    bean.setSelected(true);
                                    break;
                                }
                            }
                            mCategoryAdapter.refreshData(mCategoryBeanList);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }
}
