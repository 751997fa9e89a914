/*
 * Shows one goods listing (new arrivals, free shipping, today's deals or a special) as a paged
 * grid, with a scrollable row of hot-category tabs and a right-side drawer that filters by price
 * range and ship-from tags. onCreateView builds the views, locks the drawer and calls getUiData,
 * which requests the categories and the first page in parallel. The fields page, categoryId,
 * logisticsType, priceFrom and priceTo hold the current query, and every request made by loadData
 * reads them. A filter or tab change resets page to 1 so the response replaces the list, while
 * onLoadMore raises page so the response is appended. onCreate must read the GoodsListType from
 * the arguments before any view code runs, because initView and loadData dereference it.
 */
package net.elrotia.shop.ui.type;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.GoodsListAdapter;
import net.elrotia.shop.adapter.TagGoodsFilterAdapter;
import net.elrotia.shop.adapter.TopGoodsListAdapter;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.bean.GoodsListType;
import net.elrotia.shop.bean.GoodsSelective;
import net.elrotia.shop.bean.HotSaleGoodsCategory;
import net.elrotia.shop.bean.TagGoodsShipForm;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.view.FlowTagLayout;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.OnTagClickListener;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the XListView listener, so pulling up past the end calls onLoadMore;
 * pull-to-refresh is switched off in initView and onRefresh is empty.
 */
public class TypeGoodsSpeicalListFragment extends BaseFragment implements XListView.IXListViewListener {
    public static final String ARG_CATEGORY = "arg_category";
    /**
     * Listing descriptor from the arguments: its type picks both the endpoint and the adapter page
     * type, its title fills the header, and its id is sent as special_id when not empty.
     */
    private GoodsListType category;
    private View viewLayout;
    private List<GoodsSelective> mSelectiveGoodzz = new ArrayList<GoodsSelective>();
    private TopGoodsListAdapter mSelectiveGoodsAdapter;
    private XListView mXListView;
    private GoodsListAdapter adapter;
    private LoadPage mLoadPage;
    /**
     * Rows gathered across pages; a page-1 response clears it, and later pages append to it.
     */
    private List<GoodsList> mGoodsList = new ArrayList<GoodsList>();
    /**
     * One-based page number sent as curpage. onLoadMore increments it, while applyFilter and a tab
     * selection reset it to 1.
     */
    private int page = 1;
    private TagGoodsFilterAdapter tagGoodsFilterAdapter;
    private FlowTagLayout tag_shipfrom;
    private TabLayout tabs_top_goods_list;
    /**
     * Parsed hot categories. Tabs are added in list order, so a tab's position is its index here.
     */
    private List<HotSaleGoodsCategory> topGoodsCategories;
    private DrawerLayout mDrawerLayout;
    /**
     * Set on the first drawer open and never cleared here, so showFilterView runs initFilterView
     * (listeners and the ship-from request) only until the drawer has opened once.
     */
    private boolean isDrawerShowed;
    private EditText et_goods_filter_price_from, et_goods_filter_price_to;
    private Button btn_apply;
    /**
     * gc_id of the selected tab; loadData sends "0" both for this initial value and for an empty
     * id.
     */
    private String categoryId = "0";
    private boolean isAll = true;
    /**
     * Sent as price_from and price_to on every request; an empty string is sent as an empty value.
     */
    private String priceFrom = "", priceTo = "";

    /**
     * Ship-from tags. The server list replaces it, and the isSelect flag on each tag is read to
     * build logisticsType.
     */
    private ArrayList<TagGoodsShipForm> topGoodsShipform = new ArrayList<>();

    private TextView tv_common_tips, tv_Tips;
    private LinearLayout ll_common_tips, ll_goods_filter_ship;
    /**
     * Stores the listing type as a Serializable argument, so the value is still there when the
     * system recreates the fragment and onCreate runs again.
     */
    public static TypeGoodsSpeicalListFragment newInstance(GoodsListType param1) {
        TypeGoodsSpeicalListFragment fragment = new TypeGoodsSpeicalListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CATEGORY, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public static TypeGoodsSpeicalListFragment newInstance() {
        return new TypeGoodsSpeicalListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        category = (GoodsListType) getArguments().getSerializable(ARG_CATEGORY);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        viewLayout = inflater.inflate(R.layout.fragment_type_goods_list, container, false);
        // initView has to run before getUiData, since it creates mXListView, mLoadPage, tab
        // listeners and both adapters that the request callbacks use.
        initView(viewLayout);
        initFilterSlide(viewLayout);
        getUiData();
        return viewLayout;
    }
    private void initFilterSlide(View view) {
        mDrawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_goods_list_manager_filter);
        // Locked closed so an edge swipe cannot open it; only openDrawer in showFilterView does.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open so the user can swipe it shut.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
                isDrawerShowed = true;
                SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Locked again after closing, so the next open again has to come from
                // showFilterView.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
                SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });


    }
    /**
     * Wires the filter controls only before the drawer has been opened once, then opens it from
     * the end edge.
     */
    private void showFilterView(boolean isModifier) {
        if (!isDrawerShowed) {
            initFilterView(isModifier);
        }
        mDrawerLayout.openDrawer(Gravity.END);
    }


    /**
     * Binds the price fields, apply button, clear-all link and ship-from tags of the drawer.
     */
    private void initFilterView(boolean isModifier) {
        TextView tv_clear_all = (TextView) viewLayout.findViewById(R.id.tv_goods_filter_clear_all);
        et_goods_filter_price_from = (EditText) viewLayout.findViewById(R.id.et_goods_filter_price_from);
        et_goods_filter_price_to = (EditText) viewLayout.findViewById(R.id.et_goods_filter_price_to);
        // Hints are the currency sign from KiliUtils followed by example amounts.
        et_goods_filter_price_from.setHint(KiliUtils.getCurrencySign() + "10");
        et_goods_filter_price_to.setHint(KiliUtils.getCurrencySign() + "109999");
        btn_apply = (Button) viewLayout.findViewById(R.id.btn_apply);
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了
                if (!onPriceEnterOk()) applyFilter();
                mDrawerLayout.closeDrawers();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ll_goods_filter_ship = (LinearLayout) viewLayout.findViewById(R.id.ll_goods_filter_shipfrom);
        // getFilterShipForm assigns tag_shipfrom, so it must run before the tag listener is set.
        getFilterShipForm(viewLayout);
        tag_shipfrom.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Toggles the tapped tag, then joins the ids of all selected tags with commas.
                // With tags 2 and 5 selected, the buffer is "2,5,", and the trailing comma is cut
                // off to give "2,5". With nothing selected, the result stays "".
                TagGoodsShipForm shipform = (TagGoodsShipForm) parent.getAdapter().getItem(position);
                shipform.isSelect = !shipform.isSelect;
                StringBuffer buf = new StringBuffer();
                for (TagGoodsShipForm s : topGoodsShipform) {
                    if (s.isSelect) buf.append(s.id + ",");
                }
                logisticsType = buf.toString();
                if (logisticsType.length() > 1) {
                    logisticsType = logisticsType.substring(0, logisticsType.length() - 1);
                }
                applyFilter();
                // Redraws the tags so the toggled selection state shows.
                tagGoodsFilterAdapter.notifyDataSetChanged();
            }
        });
        tv_clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear-all empties both fields and the stored bounds, unselects every tag, and
                // reloads from page 1.
                et_goods_filter_price_from.setText("");
                et_goods_filter_price_to.setText("");
                priceFrom = "";
                priceTo = "";
                clearTagShipForm();
                applyFilter();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Highlights the focused price field with the yellow background and returns it to gray
        // when focus leaves.
        et_goods_filter_price_from.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    et_goods_filter_price_from.setBackgroundResource(R.drawable.shape_promotion_yellow_bg);
                } else {
                    et_goods_filter_price_from.setBackgroundResource(R.drawable.shape_promotion_gray_bg);
                }
            }
        });
        et_goods_filter_price_to.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    et_goods_filter_price_to.setBackgroundResource(R.drawable.shape_promotion_yellow_bg);
                } else {
                    et_goods_filter_price_to.setBackgroundResource(R.drawable.shape_promotion_gray_bg);
                }
            }
        });
        // The Done key validates and applies the prices. Returning false leaves the event
        // unconsumed, so the editor's default Done handling still runs.
        et_goods_filter_price_from.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    onPriceEnterOk();
                }
                return false;
            }
        });
        et_goods_filter_price_to.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    onPriceEnterOk();
                }
                return false;

            }
        });
    }

    /**
     * Unselects every tag, empties logisticsType and refills the adapter, so the next request has
     * no ship-from filter.
     */
    private void clearTagShipForm() {
        for (TagGoodsShipForm s : topGoodsShipform) {
            s.isSelect = false;
        }
        logisticsType = "";
        tagGoodsFilterAdapter.clearAndAddAll(topGoodsShipform);

    }

    /**
     * The field values are stored even when one is empty, and loadData sends them as they are. A
     * reload from here happens only when both bounds are present, both parse as long, and from is
     * not above to. For example, 500 to 100 shows the error toast, and "10.5" fails parsing and
     * shows it too; a rejected pair is not kept. Returns whether it reloaded.
     */
    private boolean onPriceEnterOk() {
        priceFrom = et_goods_filter_price_from.getText().toString().trim();
        priceTo = et_goods_filter_price_to.getText().toString().trim();
        if (!KiliUtils.isEmpty(priceFrom) && !KiliUtils.isEmpty(priceTo)) {
            long from = -1;
            long to = -1;
            try {
                from = Long.parseLong(priceFrom);
                to = Long.parseLong(priceTo);
                if (from > to) {
                    priceFrom = "";
                    priceTo = "";
                    ToastUtil.toast(getString(R.string.text_goods_filter_price_error));
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                priceFrom = "";
                priceTo = "";
                ToastUtil.toast(getString(R.string.text_goods_filter_price_error));
                return false;
            }
            applyFilter();
            return true;
        }
        return false;
    }

    private void applyFilter() {
        // a changed filter starts again from the first page
        page = 1;
        loadData();
    }


    /**
     * Reads category.title and category.type, so category must already be set by onCreate.
     */
    private void initView(View view) {
        ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        ImageView iv_menu = (ImageView) view.findViewById(R.id.iv_menu);
        TextView tv_select = (TextView) view.findViewById(R.id.tv_select);
        tv_Tips = (TextView) view.findViewById(R.id.tv_tips);
        tv_select.setVisibility(View.INVISIBLE);
        // Opens the filter drawer.
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterView(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tv_title.setText(category.title);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tabs_top_goods_list = (TabLayout) view.findViewById(R.id.tabs_top_goods_list);
        tabs_top_goods_list.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs_top_goods_list.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabs_top_goods_list.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes topGoodsCategories because getCategory adds the tabs in
                // list order.
                HotSaleGoodsCategory topGoodsCategory = topGoodsCategories.get(tab.getPosition());
                if (topGoodsCategory != null) {
                    page = 1;
                    categoryId = topGoodsCategory.gc_id;
                    // The category counts as "all" only when its name is exactly "All".
                    isAll = "All".equals(topGoodsCategory.gc_name);
                    // TabLayout selects the first tab as soon as it is added, which calls this
                    // once while the tabs are being built. On the first build that call only
                    // records the category, because getUiData has already started the first load.
                    if (!isFirstSelect) {
                        loadData();
                    }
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
        mXListView = (XListView) view.findViewById(R.id.mXListView);
        tagGoodsFilterAdapter = new TagGoodsFilterAdapter(getActivity());
        adapter = new GoodsListAdapter(getActivity());
        adapter.setLayoutStyleGrid(true);
        // Maps the listing type to the adapter's page type; a special listing adds its title, so a
        // title "Summer" gives "normal_activity_Summer". An unmatched type leaves the page type
        // unset.
        if (category.type.equals("newarrivals")) {
            adapter.setCurrentPageType("new_arrivals");
        } else if (category.type.equals("freeshipping")) {
            adapter.setCurrentPageType("free_shipping");
        } else if (category.type.equals("todaysdeal")) {
            adapter.setCurrentPageType("todays_deals");
        } else if (category.type.equals("special")) {
            adapter.setCurrentPageType("normal_activity_" + category.title);
        }
        mXListView.setAdapter(adapter);
        mXListView.setXListViewListener(this);
        // Both pull gestures start disabled; loadData enables load-more only while the server
        // reports hasmore.
        mXListView.setPullLoadEnable(false);
        mXListView.setPullRefreshEnable(false);

        mLoadPage = (LoadPage) view.findViewById(R.id.mLoadPage);
        // Retry from the failure page shows state 0 again and repeats both the category and the
        // list requests.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                getUiData();
            }
        });
        // Starts in state 0; loadData switches to 3 on success and to 1 on each failure path.
        mLoadPage.switchPage(0);
    }

    /**
     * Sends the category and list requests together; their callbacks arrive independently and in
     * either order.
     */
    private void getUiData() {
        getCategory();
        loadData();
    }


    /**
     * Starts true and is cleared by the first onTabSelected call.
     */
    private boolean isFirstSelect = true;

    /**
     * The page size is fixed at 10 and added after the endpoint's query string, so page 3 appends
     * "&curpage=3&page=10". An unknown type falls back to the new-arrivals endpoint.
     */
    public void loadData() {
        String url = "";
        if (category.type.equals("newarrivals")) {
            url = Constant.URL_GET_GOODS_NEWARRIVAL_INFO + "&curpage=" + page + "&page=" + 10;

        } else if (category.type.equals("freeshipping")) {
            url = Constant.URL_GET_GOODS_FREESHIPPING_INFO + "&curpage=" + page + "&page=" + 10;
        } else if (category.type.equals("todaysdeal")) {
            url = Constant.URL_GET_GOODS_TODAYDEAL_INFO + "&curpage=" + page + "&page=" + 10;
        } else if (category.type.equals("special")) {
            url = Constant.URL_GET_GOODS_SPECIAL_INFO + "&curpage=" + page + "&page=" + 10;
        }else {//加载默认不为空的
            url = Constant.URL_GET_GOODS_NEWARRIVAL_INFO + "&curpage=" + page + "&page=" + 10;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        // Sends gc_id "0" when no category id is set.
        if (KiliUtils.isEmpty(categoryId)) {
            params.put("gc_id", "0");
        } else {
            params.put("gc_id", categoryId);
        }
        if (!KiliUtils.isEmpty(category.id)) {
            params.put("special_id", category.id);
        }
        // All filter values are sent on every request, even when empty, so the server always gets
        // the full filter state.
        params.put("logistic_type", logisticsType);
        params.put("price_from", priceFrom);
        params.put("price_to", priceTo);
        // Stamps the list's refresh time just before the request is sent.
        KiliUtils.setRefreshTime(mXListView);
        OkHttpUtils.get().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure shows state 1 and stops both list spinners.
                mLoadPage.switchPage(1);
                mXListView.stopLoadMore();
                mXListView.stopRefresh();
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult response) {
                // Spinners are stopped before the response is checked, so they stop whatever the
                // outcome.
                mXListView.stopLoadMore();
                mXListView.stopRefresh();
                if (response != null) {
                    if (response.hasError()) {
                        mLoadPage.switchPage(1);
                        ToastUtil.toast(response.error);
                    } else {
                        if (response.code == HttpURLConnection.HTTP_OK) {
                            mLoadPage.switchPage(3);
                            // hasmore turns pull-up paging on or off for the next gesture.
                            if (!response.hasmore) {
                                mXListView.setPullLoadEnable(false);
                            } else {
                                mXListView.setPullLoadEnable(true);
                            }
                            // Only the first page replaces the rows. Ten rows on page 1 followed
                            // by ten on page 2 gives 20.
                            if (page == 1) {
                                mGoodsList.clear();
                            }
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.datas);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String goodsListStr = null;
                            String prompt = null;
                            // goods_list is read before prompt, so a missing prompt key is caught
                            // after the list string has been taken, and the goods still load.
                            try {
                                goodsListStr = jsonObject.getString("goods_list");
                                prompt = jsonObject.getString("prompt");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Tips appear only when the prompt is not empty; this code never hides
                            // them again.
                            if (!KiliUtils.isEmpty(prompt)) {
                                tv_Tips.setText(prompt);
                                tv_Tips.setVisibility(View.VISIBLE);
                            }

                            // The TypeToken keeps the generic element type for Gson, so each
                            // element is parsed as a GoodsList.
                            List<GoodsList> list = new Gson().fromJson(goodsListStr, new TypeToken<ArrayList<GoodsList>>() {
                            }.getType());
                            mGoodsList.addAll(list);
                            // The adapter is handed the same accumulated list on every page.
                            adapter.setGoodsLists(mGoodsList);
                            adapter.notifyDataSetChanged();
                        } else {
                            mLoadPage.switchPage(1);
                        }
                    }
                }
            }
        });
    }

    /**
     * First binds the tag layout to the adapter with the current tags, then fetches the server
     * list and replaces them. An empty or absent list hides the whole ship-from section. Failures
     * are ignored, so the section keeps what it shows.
     */
    private void getFilterShipForm(View view) {
        tag_shipfrom = (FlowTagLayout) view.findViewById(R.id.fl_goods_filter_shipfrom);

        tagGoodsFilterAdapter.clearAndAddAll(topGoodsShipform);
        tag_shipfrom.setAdapter(tagGoodsFilterAdapter);

        OkHttpUtils.get().url(Constant.URL_SHIPFORM).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.datas);
                    // Replacing the field changes the list that the tag listener and
                    // clearTagShipForm read.
                    topGoodsShipform = new Gson().fromJson(jsonObject.getString("list"), new TypeToken<List<TagGoodsShipForm>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (topGoodsShipform == null || topGoodsShipform.size() == 0) {
                    ll_goods_filter_ship.setVisibility(View.GONE);
                } else {
                    tagGoodsFilterAdapter.clearAndAddAll(topGoodsShipform);
                }
            }
        });
    }

    /**
     * Fetches the hot categories and rebuilds the tab row, or hides it when the list is empty.
     * Network errors are ignored, and parse exceptions are caught, so on failure the tab row keeps
     * its current state.
     */
    private void getCategory() {
        OkHttpUtils.get().url(Constant.URL_HOT_CATEGORY).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.datas);
                    topGoodsCategories = new Gson().fromJson(jsonObject.getString("hot_category"), new TypeToken<List<HotSaleGoodsCategory>>() {
                    }.getType());
                    if (topGoodsCategories == null || topGoodsCategories.size() == 0) {
                        tabs_top_goods_list.setVisibility(View.GONE);
                    } else {
                        tabs_top_goods_list.setVisibility(View.VISIBLE);
                        // Each hot category becomes a tab labelled with gc_name, in place of the
                        // tabs of an earlier load (a retry). Adding the first tab triggers
                        // onTabSelected.
                        tabs_top_goods_list.removeAllTabs();
                        for (HotSaleGoodsCategory category : topGoodsCategories) {
                            tabs_top_goods_list.addTab(tabs_top_goods_list.newTab().setText(category.gc_name));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Comma-joined ids of the selected ship-from tags, "" when none is selected; sent as
     * logistic_type.
     */
    private String logisticsType = "";

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Requests the next page; because page is above 1, loadData appends the response instead
        // of replacing the rows.
        page++;
        loadData();
    }
}
