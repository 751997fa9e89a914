/*
 * Shows a two-column, paged grid of goods for one top-selection category, with a tab strip of its
 * subcategories above the grid. The category arrives as a serialized argument. onCreateView builds
 * the views, and then getUiData sends two separate requests: one fills the tabs and one loads the
 * first page of goods. Tab selection and the adapter's load-more callback both call getGoodsData
 * through the shared fields page, categoryId and isAll, which decide which page and which filter
 * parameter the next request sends. Page 1 replaces the list and later pages append to it.
 */
package net.elrotia.shop.ui.topgoods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import net.elrotia.shop.adapter.GoodsListRecyleAdapter;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.bean.TopGoodsCategory;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

public class TopGoodsListFragment extends BaseFragment {
    public static final String ARG_CATEGORY = "arg_category";
    /**
     * The category passed in at creation. Unlike categoryId it is never reassigned after onCreate,
     * so the title, the All tab's id and the tips text always come from it.
     */
    private TopGoodsCategory category;
    private RecyclerView mXListView;
    private GoodsListRecyleAdapter mSelectiveGoodsAdapter;
    /**
     * Passed to the adapter at construction and afterwards only cleared or appended to, never
     * reassigned, with notifyDataSetChanged after each change.
     */
    private List<GoodsList> mSelectiveGoodzz = new ArrayList<>();
    /**
     * One-based page number of the goods request in flight or last made. It is reset to 1 on each
     * tab change and rolled back when a later page fails.
     */
    private int page = 1;
    private LoadPage mLoadPage;
    private TabLayout tabs_top_goods_list;
    private String categoryId;
    /**
     * True while the All tab is active, or before any tab exists, so the request filters by sl_id.
     * False sends sl_id_2 for a subcategory.
     */
    private boolean isAll = true;
    private TextView tv_common_tips;
    private List<TopGoodsCategory> topGoodsCategories;
    private LinearLayout ll_common_tips;
    /**
     * Guards the first onTabSelected call, which arrives when the first tab is added. getUiData is
     * already loading goods for that tab, so this call only records the selection.
     */
    private boolean isFirstSelect = true;

    /**
     * Stores the category in the arguments bundle rather than a field, so it is restored when the
     * system recreates the fragment.
     */
    public static TopGoodsListFragment newInstance(TopGoodsCategory category) {
        TopGoodsListFragment fragment = new TopGoodsListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = (TopGoodsCategory) getArguments().getSerializable(ARG_CATEGORY);
        // A missing argument or an empty id leaves categoryId null, and onCreateView checks for
        // that before building any view.
        if (category == null || KiliUtils.isEmpty(category.id)) {
            ToastUtil.toast(getString(R.string.text_category_not_exist));
            getActivity().finish();
            return;
        }
        categoryId = category.id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No view for a missing category: onCreate has already finished the host activity.
        if (categoryId == null) return null;
        View view = inflater.inflate(R.layout.fragment_top_goods_list, container, false);
        initView(view);
        getUiData();
        return view;
    }

    private void initView(View view) {
        ImageView iv_back = view.findViewById(R.id.iv_back);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(category.gc_name);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tabs_top_goods_list = view.findViewById(R.id.tabs_top_goods_list);
        tabs_top_goods_list.setTabGravity(TabLayout.GRAVITY_FILL);//设置tab滚动模式 或者fixed  填充模式
        tabs_top_goods_list.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabs_top_goods_list.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tab positions match list indexes because getCategory inserts the All entry at
                // index 0 before adding tabs in list order.
                TopGoodsCategory Category = topGoodsCategories.get(position);
                if (Category != null) {
                    page = 1;
                    categoryId = Category.id;
                    // All is recognised by its display name. That entry carries the parent
                    // category id, so it must be queried as sl_id.
                    isAll = "All".equals(Category.gc_name);
                    if (!isFirstSelect)
                        getGoodsData();
                    isFirstSelect = false;
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        StaggeredGridLayoutManager layoutManage = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mXListView = view.findViewById(R.id.mXListView);
        mXListView.setLayoutManager(layoutManage);
        mSelectiveGoodsAdapter = new GoodsListRecyleAdapter(R.layout.item_newgoods_grid, mSelectiveGoodzz);
        mXListView.setAdapter(mSelectiveGoodsAdapter);
        mLoadPage = view.findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // Retry re-runs both requests. getCategory returns early when tabs already exist,
                // so tabs are not added twice.
                mLoadPage.switchPage(0);
                getUiData();
            }
        });
        mLoadPage.switchPage(0);

        // The header is inflated against the RecyclerView for layout params but not attached. The
        // adapter adds it as a header row above the goods, and getGoodsData fills it when the
        // category has a description.
        View header_top_goods_list_tips = LayoutInflater.from(getContext()).inflate(R.layout.header_top_goods_list_tips, mXListView, false);
        tv_common_tips = header_top_goods_list_tips.findViewById(R.id.tv_common_tips);
        ll_common_tips = header_top_goods_list_tips.findViewById(R.id.ll_common_tips);
        mSelectiveGoodsAdapter.addHeaderView(header_top_goods_list_tips);

        mSelectiveGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances to the next page before requesting it; on failure onError steps it
                // back.
                page += 1;
                getGoodsData();
            }
        });
        mSelectiveGoodsAdapter.setCurrentPageType("top_selection");
    }

    private void getUiData() {
        getCategory();
        getGoodsData();
    }

    private void getCategory() {
        OkHttpUtils.get().url(Constant.URL_TOP_GOODS_LIST_CATEGORY + categoryId).build().execute(new CommonCallback() {
            @Override
            public void onResponse(ResponseResult response) {
                try {
                    // Skips rebuilding the tab strip, for example when the LoadPage retry calls
                    // getCategory again.
                    if (tabs_top_goods_list.getTabCount() > 0)
                        return;
                    topGoodsCategories = new Gson().fromJson(response.datas, new TypeToken<List<TopGoodsCategory>>() {
                    }.getType());
                    if (topGoodsCategories != null && topGoodsCategories.size() != 0) {
                        tabs_top_goods_list.setVisibility(View.VISIBLE);
                        // Synthetic first tab that covers the whole parent category, using its id.
                        TopGoodsCategory all = new TopGoodsCategory();
                        all.gc_name = "All";
                        all.id = category.id;
                        topGoodsCategories.add(0,all);
                        for (TopGoodsCategory Category :
                                topGoodsCategories) {
                            tabs_top_goods_list.addTab(tabs_top_goods_list.newTab().setText(Category.gc_name));
                        }
                    } else {
                        // With no subcategories the strip is hidden, and only the parent-id query
                        // with isAll true is ever made.
                        tabs_top_goods_list.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    private void getGoodsData() {
        if (page == 1)
            mLoadPage.switchPage(0);
        // For example, page 2 appends &curpage=2&page=10 to the base URL.
        String url = Constant.URL_SELECTED_GOODS + "&curpage=" + page + "&page=10";
        Map<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        // Example: the All tab sends sl_id set to the parent id, and a subcategory tab sends
        // sl_id_2 set to that subcategory's id.
        if (isAll)
            params.put("sl_id", categoryId);//分类id
        else
            params.put("sl_id_2", categoryId);
        OkHttpUtils.get().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                // Rolling page back makes the next load-more ask for the same page again. A
                // failure on page 3 sets page to 2, and the next scroll raises it to 3 again.
                if (page > 1) {
                    page -= 1;
                    mSelectiveGoodsAdapter.loadMoreFail();
                } else {
                    mLoadPage.switchPage(1);
                }
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    // Leaves the initial state before the result is examined. The error and empty
                    // paths switch the state again right after.
                    mLoadPage.switchPage(3);
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                        mLoadPage.switchPage(1);
                        return;
                    }
                    //根据page，更新footer view,如果hasmoer==false 没有数据
                    if (!response.hasmore) {
                        // Tells the adapter paging has ended so it stops requesting more. The
                        // items in this same response are still added below.
                        mSelectiveGoodsAdapter.loadMoreEnd(false);
                    }
                    List<GoodsList> myGoods = new Gson().fromJson(response.datas, new TypeToken<ArrayList<GoodsList>>() {
                    }.getType());
                    // An empty later page changes nothing; only an empty first page switches to
                    // state 2.
                    if (myGoods == null || myGoods.size() == 0) {
                        if (page == 1)//针对第一页判断
                            mLoadPage.switchPage(2);
                    } else {
                        if (page == 1) {//first page is a refresh, so clear the list
                            mSelectiveGoodzz.clear();//必须
                        }
                        // Clears the load-more footer's in-progress state before the new items are
                        // shown.
                        mSelectiveGoodsAdapter.loadMoreComplete();
                        mSelectiveGoodzz.addAll(myGoods);
                        mSelectiveGoodsAdapter.notifyDataSetChanged();

                        // Uses the fragment's own category description, not the selected tab's, so
                        // the same tips appear on every tab.
                        if (!KiliUtils.isEmpty(category.gc_desc)) {
                            //初始化备注内容，暂时是活动描述
                            ll_common_tips.setVisibility(View.VISIBLE);
                            tv_common_tips.setText(category.gc_desc);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }
            }
        });
    }
}
