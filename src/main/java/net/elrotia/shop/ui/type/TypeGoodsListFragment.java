/*
 * Shows a paged two-column grid of goods for one listing kind taken from the GoodsListType
 * argument (new arrivals, free shipping, today's deals, special, with new arrivals as the
 * fallback), plus a category tab row and a right-side filter drawer. Every reload goes through
 * loadData, which reads the shared filter state (page, categoryId, logisticsType, priceFrom,
 * priceTo). On a code 200 response it replaces mGoodsList when page is 1 and appends to it
 * otherwise. Tab selection, ship-from tags, the price fields and clear-all change that state and
 * reset page to 1, while load-more raises page. Categories, ship-from options and goods arrive
 * through separate asynchronous requests whose callbacks update the views.
 */
package net.elrotia.shop.ui.type;

import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.GoodsListRecyleAdapter;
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
 * Implements XListView.IXListViewListener, but paging here is driven by the adapter's load-more
 * listener on a RecyclerView; onLoadMore below does the same thing.
 */
public class TypeGoodsListFragment extends BaseFragment implements XListView.IXListViewListener {
    public static final String ARG_CATEGORY = "arg_category";
    /**
     * Filled by getCategory with an "All" entry prepended at index 0, so tab position i maps to
     * element i. It stays null until that request succeeds, and the load-page retry uses that to
     * decide whether to refetch categories.
     */
    private List<HotSaleGoodsCategory> topGoodsCategories;
    private List<GoodsSelective> mSelectiveGoodzz = new ArrayList<GoodsSelective>();
    private TopGoodsListAdapter mSelectiveGoodsAdapter;
    private TabLayout tabs_top_goods_list;
    private RecyclerView mXListView;
    private GoodsListRecyleAdapter mAdapter;
    private List<GoodsList> mGoodsList = new ArrayList<GoodsList>();
    /**
     * One-based page sent as curpage. Every filter or tab change resets it to 1, which also makes
     * the next successful response replace the list rather than append to it.
     */
    private int page = 1;
    /**
     * Read from the arguments in onCreate. initView and loadData dereference its title and type,
     * so the fragment must be created with this argument.
     */
    private GoodsListType category;
    private String goodsId;
    private TextView tv_common_tips;
    private LinearLayout ll_common_tips, ll_headerparent;
    private View viewDivider;
    /**
     * Sent as gc_id; an empty value is sent as "0" instead.
     */
    private String categoryId = "0";
    private boolean isAll = true;
    private LoadPage mLoadPage;
    private DrawerLayout mDrawerLayout;
    private LinearLayout ll_goods_filter_ship;
    private EditText et_goods_filter_price_from;
    private EditText et_goods_filter_price_to;
    private Button btn_apply;
    private FlowTagLayout tag_shipfrom;
    private TextView tv_Tips;
    /**
     * Price bounds as typed, sent as price_from and price_to on every request; an empty string
     * means no bound.
     */
    private String priceFrom = "";
    private String priceTo = "";
    /**
     * Ship-from options. getFilterShipForm replaces this list wholesale with the parsed response,
     * and the tag click handler reads selection state from it.
     */
    private ArrayList<TagGoodsShipForm> topGoodsShipform = new ArrayList<TagGoodsShipForm>();
    private TagGoodsFilterAdapter tagGoodsFilterAdapter;
    /**
     * Comma-joined ids of the selected ship-from tags, for example "2,5", or empty when none is
     * selected.
     */
    private String logisticsType = "";
    private View viewLayout;
    /**
     * Set on the first drawer open, so the filter views and their listeners are wired only once.
     */
    private boolean isDrawerShowed;
    /**
     * Lets onTabSelected skip the automatic selection that happens while getCategory adds tabs.
     */
    private boolean isFirstSelect = true;

    public TypeGoodsListFragment() {
    }

    public static TypeGoodsListFragment newInstance(GoodsListType category) {
        TypeGoodsListFragment fragment = new TypeGoodsListFragment();
        Bundle args = new Bundle();
        // Stored under ARG_CATEGORY for onCreate to read back.
        args.putSerializable(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    public static TypeGoodsListFragment newInstance() {
        return new TypeGoodsListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = (GoodsListType) getArguments().getSerializable(ARG_CATEGORY);
            // goods_id is optional; when present, loadData forwards it with each request.
            goodsId = getArguments().getString("goods_id");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because initFilterView looks up the drawer's views later, on the first
        // open.
        viewLayout = inflater.inflate(R.layout.fragment_type_goods_list, container, false);

        // initView must run first: it creates the adapters, the LoadPage and the tab listener that
        // the request callbacks started by getUiData use.
        initView(viewLayout);

        initFilterSlide(viewLayout);

        getUiData();
        return viewLayout;
    }

    private void initFilterSlide(View viewLayout) {
        //侧滑菜单;
        mDrawerLayout = (DrawerLayout) viewLayout.findViewById(R.id.drawer_goods_list_manager_filter);
        // Locked closed at the end edge so a swipe cannot open the filter; it opens only from the
        // select button.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open so the user can swipe it shut, then locked again on close.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
                isDrawerShowed = true;
                SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
                SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
            }
        });
    }

    private void showFilterView(boolean isShowTips) {
        if (!isDrawerShowed) {
            // The filter views are wired only before the first open; later opens reuse them.
            initFilterView(isShowTips);
        }
        mDrawerLayout.openDrawer(Gravity.END);
    }

    private void initFilterView(boolean isShowTips) {
        TextView tv_goods_filter_clear_all = (TextView) viewLayout.findViewById(R.id.tv_goods_filter_clear_all);
        et_goods_filter_price_from = (EditText) viewLayout.findViewById(R.id.et_goods_filter_price_from);
        et_goods_filter_price_to = (EditText) viewLayout.findViewById(R.id.et_goods_filter_price_to);
        // The hints show sample bounds prefixed with the current currency sign.
        et_goods_filter_price_from.setHint(KiliUtils.getCurrencySign() + "10");
        et_goods_filter_price_to.setHint(KiliUtils.getCurrencySign() + "109999");

        btn_apply = (Button) viewLayout.findViewById(R.id.btn_apply);
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply only closes the drawer, because the tags and price fields already reload
                // on their own events.
                mDrawerLayout.closeDrawers();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ll_goods_filter_ship = (LinearLayout) viewLayout.findViewById(R.id.ll_goods_filter_shipfrom);
        // Must run before the tag listener is set, because it assigns tag_shipfrom.
        getFilterShipForm(viewLayout);
        tag_shipfrom.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                ((TagGoodsShipForm) parent.getAdapter().getItem(position)).isSelect ^= true;

                // The tapped tag has just been toggled by XOR. The ids of all selected tags are
                // then rebuilt from topGoodsShipform, so the tapped item must be reflected in that
                // list.
                StringBuffer sb = new StringBuffer();
                for (TagGoodsShipForm lp : topGoodsShipform) {
                    if (lp.isSelect) {
                        sb.append(lp.id + ",");
                    }
                }
                logisticsType = sb.toString();
                // Drops the trailing comma: with ids 2 and 5 selected, "2,5," becomes "2,5". With
                // none selected the buffer is empty and the value stays "".
                if (logisticsType.length() > 1) {
                    logisticsType = logisticsType.substring(0, logisticsType.length() - 1);
                }
                // Each tap reloads from page 1 before the tags redraw.
                applyFilter();
                tagGoodsFilterAdapter.notifyDataSetChanged();
            }
        });
        tv_goods_filter_clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the fields and the stored bounds together, so the reload sends no price
                // filter.
                et_goods_filter_price_from.setText("");
                et_goods_filter_price_to.setText("");
                priceFrom = "";
                priceTo = "";
                clearTagShipForm();
                applyFilter();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        et_goods_filter_price_from.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Swaps the background to show which price field has focus.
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

        et_goods_filter_price_from.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both fields apply through onPriceEnterOk on the Done key. Returning false leaves
                // the action unconsumed, so the editor's default Done handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onPriceEnterOk();
                }
                return false;
            }
        });
        et_goods_filter_price_to.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onPriceEnterOk();
                }
                return false;
            }
        });
    }

    private void clearTagShipForm() {
        // Deselects every option and empties logisticsType, then refills the adapter so the tags
        // redraw unselected.
        Iterator iterator = topGoodsShipform.iterator();
        while (iterator.hasNext()) {
            ((TagGoodsShipForm) iterator.next()).isSelect = false;
        }
        logisticsType = "";
        tagGoodsFilterAdapter.clearAndAddAll(topGoodsShipform);
    }

    private void onPriceEnterOk() {
        // The trimmed texts are stored before validation. When only one bound is filled, nothing
        // reloads here, but that lone bound is still sent by the next reload from a tag, tab or
        // load-more.
        priceFrom = et_goods_filter_price_from.getText().toString().trim();
        priceTo = et_goods_filter_price_to.getText().toString().trim();
        // Both bounds are needed to apply the price filter.
        if (KiliUtils.isEmpty(priceFrom) || KiliUtils.isEmpty(priceTo)) {
            return;
        }
        try {
            // Parsed as whole numbers, so "12.5" or any non-digit text throws and is rejected like
            // an inverted range. Equal bounds, such as 100 to 100, pass.
            long from = Long.parseLong(priceFrom);
            long to = Long.parseLong(priceTo);
            // For example, 500 to 100 is rejected: both bounds are cleared and a toast is shown,
            // with no reload.
            if (from > to) {
                priceFrom = "";
                priceTo = "";
                ToastUtil.toast(getString(R.string.text_goods_filter_price_error));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            priceFrom = "";
            priceTo = "";
            ToastUtil.toast(getString(R.string.text_goods_filter_price_error));
            return;
        }
        applyFilter();
    }

    private void applyFilter() {
        // Page 1 makes the next successful response replace the current list.
        page = 1;
        loadData();
    }

    private void initView(View view) {
        ImageView rightView = (ImageView) view.findViewById(R.id.iv_back);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        ImageView iv_menu = (ImageView) view.findViewById(R.id.iv_menu);
        TextView tv_select = (TextView) view.findViewById(R.id.tv_select);
        tv_Tips = (TextView) view.findViewById(R.id.tv_tips);
        tv_select.setVisibility(View.VISIBLE);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterView(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The title comes from the category argument.
        textView.setText(category.title);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity.
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tabs_top_goods_list = (TabLayout) view.findViewById(R.id.tabs_top_goods_list);

        tabs_top_goods_list.setTabGravity(TabLayout.GRAVITY_FILL);
        // Scrollable mode lets any number of category tabs fit in the row.
        tabs_top_goods_list.setTabMode(TabLayout.MODE_SCROLLABLE);

        tabs_top_goods_list.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match topGoodsCategories indexes because getCategory adds one tab
                // per element, in list order.
                HotSaleGoodsCategory data = topGoodsCategories.get(tab.getPosition());
                if (data != null) {
                    page = 1;
                    // page is reset so the reload replaces the grid with the chosen category.
                    categoryId = data.gc_id;
                    isAll = "All".equals(data.gc_name);
                    // the first selection happens while tabs are being added; data is already loading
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
        mXListView = (RecyclerView) view.findViewById(R.id.mXListView);
        //筛选条件适配器;
        tagGoodsFilterAdapter = new TagGoodsFilterAdapter(getActivity());
        // Two vertical columns of unequal-height goods cards.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mXListView.setLayoutManager(staggeredGridLayoutManager);
        mLoadPage = (LoadPage) view.findViewById(R.id.mLoadPage);
        //load failed refresh;
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // Retrying from the load page reloads the goods, and the categories too if they
                // have not been loaded yet.
                mLoadPage.switchPage(0);
                if (topGoodsCategories != null) {
                    loadData();
                } else {
                    getUiData();
                }
            }
        });
        // Shows state 0 before the first requests; the callbacks later switch to 1 on failure or 3
        // on success.
        mLoadPage.switchPage(0);

        // Header holding the server prompt and a divider; loadData toggles which of them is
        // visible.
        View cateTips = LayoutInflater.from(getContext()).inflate(R.layout.header_type_goods_list_tips, mXListView, false);
        tv_common_tips = (TextView) cateTips.findViewById(R.id.tv_common_tips);
        ll_common_tips = (LinearLayout) cateTips.findViewById(R.id.ll_common_tips);
        ll_headerparent = (LinearLayout) cateTips.findViewById(R.id.header_parent);
        viewDivider = cateTips.findViewById(R.id.view_divider);
        // The adapter renders mGoodsList, which loadData clears or extends before notifying it.
        mAdapter = new GoodsListRecyleAdapter(R.layout.item_newgoods_grid, mGoodsList);
        mAdapter.addHeaderView(cateTips);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Because page is now above 1, loadData appends the next page instead of replacing
                // the list.
                page += 1;
                loadData();
            }
        });
        // Page type passed to the adapter; special pages add the title, and any other type sets
        // none.
        if (category.type.equals("newarrivals")) {
            mAdapter.setCurrentPageType("new_arrivals");
        } else if (category.type.equals("freeshipping")) {
            mAdapter.setCurrentPageType("free_shipping");
        } else if (category.type.equals("todaysdeal")) {
            mAdapter.setCurrentPageType("todays_deals");
        } else if (category.type.equals("special")) {
            mAdapter.setCurrentPageType("normal_activity_" + category.title);
        }
        mXListView.setAdapter(mAdapter);
    }

    private void getUiData() {
        //更改为tab栏分类;
        getCategory();
        loadData();
    }

    public void loadData() {
        String url = "";
        // Unknown types fall back to the new-arrivals endpoint. Page size is fixed at 10: page 3
        // appends "&curpage=3&page=10".
        if (category.type.equals("newarrivals")) {
            url = Constant.URL_GET_GOODS_NEWARRIVAL_INFO + "&curpage=" + page + "&page=10";

        } else if (category.type.equals("freeshipping")) {
            url = Constant.URL_GET_GOODS_FREESHIPPING_INFO + "&curpage=" + page + "&page=10";
        } else if (category.type.equals("todaysdeal")) {
            url = Constant.URL_GET_GOODS_TODAYDEAL_INFO + "&curpage=" + page + "&page=10";
        } else if (category.type.equals("special")) {
            url = Constant.URL_GET_GOODS_SPECIAL_INFO + "&curpage=" + page + "&page=10";
        } else {
            url = Constant.URL_GET_GOODS_NEWARRIVAL_INFO + "&curpage=" + page + "&page=10";

        }
        HashMap<String, String> params = new HashMap<>();
        // Each request carries the current login key.
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        if (KiliUtils.isEmpty(categoryId)) {
            params.put("gc_id", "0");
        } else {
            params.put("gc_id", categoryId);
        }
        // goods_id and special_id are added only when set.
        if (!TextUtils.isEmpty(goodsId)) {
            params.put("goods_id", goodsId);
        }
        if (!KiliUtils.isEmpty(category.id)) {
            params.put("special_id", category.id);
        }
        // Filter params are always sent, as empty strings when unset.
        params.put("logistic_type", logisticsType);
        params.put("price_from", priceFrom);
        params.put("price_to", priceTo);
        OkHttpUtils.get().url(url).params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // Any transport failure, including one on a load-more page, switches the load page
                // to state 1.
                mLoadPage.switchPage(1);
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult ret) {
                // A null result is ignored, leaving the load page as it was.
                if (ret != null) {
                    if (ret.hasError()) {
                        mLoadPage.switchPage(1);
                        ToastUtil.toast(ret.error);
                    } else {
                        try {
                            // Only code 200 counts as success; any other code shows state 1.
                            if (ret.code == 200) {
                                mLoadPage.switchPage(3);
                                // On page 1 the old items are dropped, so a new tab or filter
                                // replaces the grid.
                                if (page == 1) {
                                    mGoodsList.clear();
                                }
                                // If datas is not a JSON object, date stays null and the getString
                                // call below throws a NullPointerException, which the outer catch
                                // handles.
                                JSONObject date = null;
                                try {
                                    date = new JSONObject(ret.datas);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                String data = null;
                                String prompt = null;
                                // A missing prompt leaves data set and prompt null, which hides
                                // the tip header. A missing goods_list leaves both null.
                                try {
                                    data = date.getString("goods_list");
                                    prompt = date.getString("prompt");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // A prompt shows the tip header in place of the divider.
                                if (!KiliUtils.isEmpty(prompt)) {
                                    tv_common_tips.setText(prompt);
                                    ll_headerparent.setVisibility(View.VISIBLE);
                                    ll_common_tips.setVisibility(View.VISIBLE);
                                    viewDivider.setVisibility(View.GONE);

                                } else {
                                    ll_headerparent.setVisibility(View.GONE);
                                    ll_common_tips.setVisibility(View.GONE);
                                    viewDivider.setVisibility(View.VISIBLE);
                                }
                                // If goods_list is absent, data stays null, Gson returns null for
                                // a null string and addAll throws; the outer catch then ends the
                                // load-more spinner and, when page is 1, shows the error state.
                                List<GoodsList> newData = new Gson().fromJson(data,
                                        new TypeToken<ArrayList<GoodsList>>() {
                                        }.getType());

                                mGoodsList.addAll(newData);
                                // The load-more spinner is stopped before the list redraws.
                                mAdapter.loadMoreComplete();
                                mAdapter.notifyDataSetChanged();
                                // When the server reports no more pages, loadMoreEnd stops further
                                // load-more requests.
                                if (!ret.hasmore) {
                                    mAdapter.loadMoreEnd(false);
                                }
                            } else {
                                mLoadPage.switchPage(1);
                            }
                        } catch (Exception e) {
                            // On a parse or list failure the spinner is stopped. Only a failed
                            // first page switches to state 1, so a failed later page keeps the
                            // items already loaded.
                            mAdapter.loadMoreComplete();
                            if (page == 1) {
                                mLoadPage.switchPage(1);
                            }
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void getFilterShipForm(View rootView) {
        tag_shipfrom = (FlowTagLayout) rootView.findViewById(R.id.fl_goods_filter_shipfrom);
        // Binds the adapter to the current list first, so the tag layout has an adapter before the
        // request returns.
        tagGoodsFilterAdapter.clearAndAddAll(topGoodsShipform);
        tag_shipfrom.setAdapter(tagGoodsFilterAdapter);
        OkHttpUtils.get().url(Constant.URL_SHIPFORM).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult ret) {
                try {
                    // Gson builds an ArrayList for a List target, which the cast below relies on.
                    JSONObject data = new JSONObject(ret.datas);
                    List<TagGoodsShipForm> logistics = new Gson().fromJson(
                            data.getString("list"), new TypeToken<List<TagGoodsShipForm>>() {
                            }.getType());
                    topGoodsShipform = (ArrayList<TagGoodsShipForm>) logistics;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A null or empty list hides the whole ship-from section. onError does nothing,
                // leaving the section shown with no tags.
                if (topGoodsShipform == null || topGoodsShipform.size() == 0) {
                    ll_goods_filter_ship.setVisibility(View.GONE);
                } else {
                    tagGoodsFilterAdapter.clearAndAddAll(topGoodsShipform);
                }
            }
        });
    }

    private void getCategory() {
        OkHttpUtils.get().url(Constant.URL_HOT_CATEGORY).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult ret) {
                try {
                    JSONObject data = new JSONObject(ret.datas);
                    // Categories are parsed from the hot_category field of datas.
                    topGoodsCategories = new Gson().fromJson(data.getString("hot_category"), new TypeToken<List<HotSaleGoodsCategory>>() {
                    }.getType());
                    // With no categories the tab row is hidden and no tabs are added.
                    if (topGoodsCategories == null || topGoodsCategories.size() == 0) {
                        tabs_top_goods_list.setVisibility(View.GONE);
                    } else {
                        // The row is visible only for freeshipping; for the other types the tabs
                        // are still added, just hidden.
                        if (category.type.equals("newarrivals")) {
                            tabs_top_goods_list.setVisibility(View.GONE);
                        } else if (category.type.equals("freeshipping")) {
                            tabs_top_goods_list.setVisibility(View.VISIBLE);
                        } else if (category.type.equals("todaysdeal")) {
                            tabs_top_goods_list.setVisibility(View.GONE);
                        } else if (category.type.equals("special")) {
                            tabs_top_goods_list.setVisibility(View.GONE);
                        } else {
                            tabs_top_goods_list.setVisibility(View.GONE);
                        }

                        // This "All" entry at index 0 is what the first tab selects.
                        HotSaleGoodsCategory entity = new HotSaleGoodsCategory();
                        entity.gc_name = "All";
                        entity.id = "0";
                        topGoodsCategories.add(0, entity);
                        for (HotSaleGoodsCategory e : topGoodsCategories) {
                            // Adding the first tab selects it, firing onTabSelected while
                            // isFirstSelect is still true.
                            tabs_top_goods_list.addTab(tabs_top_goods_list.newTab().setText(e.gc_name));
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including a null response, is only logged and leaves the tab
                    // row as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Mirrors the adapter's load-more listener: the next page is fetched and appended.
        page += 1;
        loadData();
    }

}
