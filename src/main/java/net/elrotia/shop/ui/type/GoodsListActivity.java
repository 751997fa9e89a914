/*
 * Hosts one goods-list fragment under a top bar of sort, shipping-type and filter controls, and
 * keeps the chosen sort order, price range, brand, category, attribute values and logistics type
 * in fields of the activity. initView wires the views and the right-side drawer, then initData
 * reads the intent extras, adds the fragment through changeData and registers a receiver that
 * closes the screen. Opening the filter the first time fetches filter info from the server, which
 * fills the brand, attribute and category lists before showFilterView builds the drawer content.
 * Sort, filter and shipping changes end in changeData, which shows the existing fragment and asks
 * it to reload.
 */
package net.elrotia.shop.ui.type;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BrandAdapter;
import net.elrotia.shop.bean.Brand;
import net.elrotia.shop.bean.Category;
import net.elrotia.shop.bean.GoodsAttr;
import net.elrotia.shop.bean.GoodsAttrValue;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.home.SearchActivity;
import com.elrotia.widgets.flow.FlowLayout;
import net.elrotia.shop.view.FunctionPopWindow;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyGridView;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Acts as the click listener for the top bar views registered in initView, and onClick dispatches
 * on the view id.
 */
public class GoodsListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null means no brand filter. It is set from the "brand_id" extra or by tapping a brand in the
     * drawer grid, and tapping the same brand again sets it back to null.
     */
    public String brandSelectId;
    /**
     * salesOrder and priceOrder take the SORT_NO, SORT_DESC or SORT_ASCE codes, and sortOperation
     * keeps at most one of them nonzero at a time.
     */
    public int salesOrder, priceOrder,onlyInStock,promotionType;
    /**
     * priceFrom and priceTo hold the trimmed text of the price boxes, with an empty string meaning
     * no bound. mFilterCategoryId is the gc_id of the highlighted category chip, or null when none
     * is chosen.
     */
    public String priceFrom, priceTo,mFilterCategoryId;
    /**
     * Its retry callback reloads the list through changeData.
     */
    public LoadPage mLoadPage;
    public boolean isRecommend, isHotKey;
    /**
     * Set from the "keyword" extra; together with gc_id it decides whether the filter button does
     * anything.
     */
    public String keyword;
    public String gc_id;
    public String gc_name;
    public String barcode;
    /**
     * -1 means every shipping type; 1, 2 and 3 are set by the FBK, GS and DS radio buttons in the
     * shipping popup.
     */
    public int logisticsType = -1;
    public CheckBox cb_goods_list_style;
    /**
     * onClick never selects POPULAR, and changeSortUi leaves the bar unhighlighted for it as for
     * DEFAULT.
     */
    public enum SortType{
        DEFAULT,SALES,POPULAR,PRICE
    }
    /**
     * Only SORT_ASCE and SORT_DESC are used by name, from the price button; the sales button
     * passes the literals 0 and 1, which carry the same meanings.
     */
    private static final int SORT_NO = 0;
    private static final int SORT_DESC = 1;
    private static final int SORT_ASCE = 2;

    /**
     * Registered in initData and unregistered in onDestroy, so it lives for the whole visible life
     * of the screen.
     */
    private MySearchDoneReceiver mSearchDoneReceiver;
    private RelativeLayout rl_goods_manager_ship_type;
    private EditText et_goods_filter_price_from, et_goods_filter_price_to;
    private DrawerLayout mDrawerLayout;
    private MyGridView gv_goods_list_filter_brand;
    private LinearLayout ll_goods_list_filter_brand;
    private LinearLayout ll_goods_list_filter_attr;
    private BrandAdapter mBrandAdapter;
    private TextView tv_goods_manager_ship_type;
    private AutoCompleteTextView actv_goods_list;
    private TextView tv_goods_list_sort_sales;
    private TextView tv_goods_list_sort_price;
    private ImageView bar_right_button_more;
    private View pop_view_goods_sort;
    private ImageView iv_goods_sort_sales_high_selected;
    private ImageView iv_goods_sort_sales_low_selected;
    private ImageView iv_goods_sort_recommend_selected;
    private ImageView iv_goods_sort_price_high_selected;
    private ImageView iv_goods_sort_price_low_selected;
    private ImageView iv_goods_list_sort_price_state;
    private FunctionPopWindow functionPopWindow;
    private LinearLayout ll_goods_filter_category;
    private FlowLayout fl_goods_filter_category;
    private FragmentManager fragmentManager;
    private GoodsListFragment goodsListFragment;
    /**
     * Becomes true in onDrawerOpened and nothing resets it, so after the first open the filter
     * button just reopens the drawer instead of refetching.
     */
    private boolean isDrawerShowed;
    /**
     * Starts empty so the brand section hides until the server sends brands; getFilterInfo
     * replaces the whole list.
     */
    private ArrayList<Brand> mBrands = new ArrayList<>();
    /**
     * Filled only by a getFilterInfo call made with isCategoryChange false, so the category chips
     * keep listing the same categories after one of them is picked.
     */
    private List<Category> mFilterCategory;
    private ArrayList<GoodsAttr> mGoodsAttrs;
    /**
     * selectFilterCategoryTv and selectFilterCategoryImg point at the views of the highlighted
     * category chip. A null image means no category is chosen, and the clear-all button uses that
     * null as its "no category" test.
     */
    private TextView selectFilterCategoryTv;
    private ImageView selectFilterCategoryImg;
    /**
     * Keyed by attr_id, so each attribute holds at most one chosen value. The stored value carries
     * references to its own chip views, which lets a later tap un-highlight that chip.
     */
    public Map<String,GoodsAttrValue> mSelectedAttrs =  new HashMap<>();
    private ImageView iv_goods_filter_brand_selected;
    /**
     * Tells the sales and price buttons which sort is active; sortOperation is the only place that
     * changes it.
     */
    public SortType mSortType =SortType.DEFAULT;
    /**
     * Read once in initView; both the back arrow and the hardware back key send the user to
     * MainV3Activity when it is true.
     */
    private boolean isFromDeepLink;

    @Override
    protected void initView() {
        // The layout must be set before any findViewById call below, which would otherwise return
        // null.
        setContentView(R.layout.activity_goods_list);
        // Defaults to false, so a plain launch finishes normally on back.
        isFromDeepLink = getIntent().getBooleanExtra("isFromDeepLink", false);
        ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
        actv_goods_list = (AutoCompleteTextView) findViewById(R.id.actv_goods_list);
        cb_goods_list_style = (CheckBox) findViewById(R.id.cb_goods_list_style);
        tv_goods_manager_ship_type = (TextView) findViewById(R.id.tv_goods_manager_ship_type);
        tv_goods_list_sort_sales = (TextView) findViewById(R.id.tv_goods_list_sort_sales);
        tv_goods_list_sort_price = (TextView) findViewById(R.id.tv_goods_list_sort_price);
        iv_goods_list_sort_price_state = (ImageView) findViewById(R.id.iv_goods_list_sort_price_state);
        bar_right_button_more = (ImageView) findViewById(R.id.bar_right_button_more);
        rl_goods_manager_ship_type = (RelativeLayout) findViewById(R.id.rl_goods_manager_ship_type);
        bar_right_button_more.setOnClickListener(this);
        imageBack.setOnClickListener(this);
        actv_goods_list.setOnClickListener(this);
        rl_goods_manager_ship_type.setOnClickListener(this);
        findViewById(R.id.rl_goods_manager_filter).setOnClickListener(this);
        findViewById(R.id.rl_goods_manager_sales).setOnClickListener(this);
        findViewById(R.id.rl_goods_manager_price).setOnClickListener(this);
        // The drawer and the load page are set up here, but the filter content inside the drawer
        // is built later, after filter info arrives.
        initFilterSlide();
        initLoadPage();
    }
    private void initFilterSlide() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_goods_list_manager_filter);
        // Locked closed, the drawer cannot be swiped open from the edge; the only way in is the
        // openDrawer call in showFilterView.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open so the user can swipe it shut; onDrawerClosed locks it
                // again.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
                // Set only once the open animation completes, so showFilterView keeps rebuilding
                // the filter views until the drawer has actually been seen.
                isDrawerShowed = true;
                SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Relocking restores the state from initFilterSlide, so a swipe from the edge
                // still cannot open the drawer.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
                SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private void initLoadPage() {
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                // A retry goes through the same changeData path as a filter change, so it reloads
                // with the current sort and filter fields.
                changeData();
            }
        });
        mLoadPage.showNoDataTitle();
    }

    private void showFilterView(boolean isCategoryChange) {
        // The filter views are built until the drawer has opened once, and rebuilt on every
        // category change. Other later calls just reopen the drawer.
        if (!isDrawerShowed || isCategoryChange) {
            initFilterView(isCategoryChange);
        }
        // Runs on every call, whether or not the views were rebuilt.
        mDrawerLayout.openDrawer(Gravity.END);
    }

    /**
     * Looks every view up again on each call and reattaches all listeners, so repeated builds
     * replace the previous listeners rather than stacking them.
     */
    private void initFilterView(boolean isCategoryChange) {
        TextView tv = (TextView) findViewById(R.id.tv_goods_filter_clear_all);
        et_goods_filter_price_from = (EditText) findViewById(R.id.et_goods_filter_price_from);
        et_goods_filter_price_to = (EditText) findViewById(R.id.et_goods_filter_price_to);
        // The hints prefix sample amounts with the currency sign from KiliUtils; they are not
        // values and do not set priceFrom or priceTo.
        et_goods_filter_price_from.setHint(KiliUtils.getCurrencySign() + "10");
        et_goods_filter_price_to.setHint(KiliUtils.getCurrencySign() + "109999");
        gv_goods_list_filter_brand = (MyGridView) findViewById(R.id.gv_goods_list_filter_brand);
        ll_goods_list_filter_brand = (LinearLayout) findViewById(R.id.ll_goods_list_filter_brand);
        ll_goods_list_filter_attr = (LinearLayout) findViewById(R.id.ll_goods_filter_attr);
        ll_goods_filter_category = (LinearLayout) findViewById(R.id.ll_goods_filter_category);
        iv_goods_filter_brand_selected = (ImageView) findViewById(R.id.iv_goods_filter_brand_selected);
        fl_goods_filter_category = (FlowLayout) findViewById(R.id.fl_goods_filter_category);
        CheckBox cb_goods_filter_brand_more = (CheckBox) findViewById(R.id.cb_goods_filter_brand_more);
        // The brand section is hidden for a null or empty list. Otherwise a new BrandAdapter is
        // made on every build so the grid shows the latest mBrands.
        if (mBrands == null || mBrands.size() == 0) {
            ll_goods_list_filter_brand.setVisibility(View.GONE);
        } else {
            ll_goods_list_filter_brand.setVisibility(View.VISIBLE);
            mBrandAdapter = new BrandAdapter(this, mBrands);
            gv_goods_list_filter_brand.setAdapter(mBrandAdapter);
        }
        // initFilterCategory appends chips without clearing the flow layout, so it only runs on a
        // fresh build; on a category change the existing chips and their highlight stay, and the
        // "more" box is unchecked so the new brand list starts collapsed.
        if (!isCategoryChange) {
            initFilterCategory();
        } else {
            cb_goods_filter_brand_more.setChecked(false);
        }
        // Runs on both paths; initFilterAttrItem clears the attribute section first, so the
        // attributes of the newly fetched category replace the old ones.
        initFilterAttrItem();
        cb_goods_filter_brand_more.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBrandAdapter.showAllBrand(true);
                } else {
                    mBrandAdapter.showAllBrand(false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no price, brand, category or attribute set there is nothing to clear, so
                // the tap is tracked and the list is not reloaded.
                if (KiliUtils.isEmpty(priceFrom) && KiliUtils.isEmpty(priceTo)
                        && brandSelectId == null && selectFilterCategoryImg == null && mSelectedAttrs.size() == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Both the boxes and the stored bounds are emptied, since onPriceEnterOk would
                // otherwise read the old text back on the next Done.
                et_goods_filter_price_from.setText("");
                et_goods_filter_price_to.setText("");
                priceFrom = "";
                priceTo = "";
                brandSelectId = null;
                // Clearing the header image and refreshing the adapter removes every visible trace
                // of the brand choice.
                iv_goods_filter_brand_selected.setImageDrawable(null);
                if (mBrandAdapter != null)
                    mBrandAdapter.notifyDataSetChanged();

                selectFilterCategoryImg = null;
                selectFilterCategoryTv = null;
                mFilterCategoryId = null;
                // The flow layout is emptied first because initFilterCategory appends, and
                // rebuilding without this would list every category twice.
                fl_goods_filter_category.removeAllViews();
                initFilterCategory();

                // initFilterAttrItem clears the attribute views itself, so the removeAllViews
                // before it only repeats that step.
                if (mSelectedAttrs != null) mSelectedAttrs.clear();
                ll_goods_list_filter_attr.removeAllViews();
                initFilterAttrItem();

                // A single reload after every part is reset, rather than one reload per part.
                applyFilter();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        et_goods_filter_price_from.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_goods_filter_price_from.setBackgroundResource(R.drawable.shape_promotion_yellow_bg);
                } else {
                    et_goods_filter_price_from.setBackgroundResource(R.drawable.shape_promotion_gray_bg);
                }
            }
        });
        et_goods_filter_price_to.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_goods_filter_price_to.setBackgroundResource(R.drawable.shape_promotion_yellow_bg);
                } else {
                    et_goods_filter_price_to.setBackgroundResource(R.drawable.shape_promotion_gray_bg);
                }
            }
        });
        // Both boxes run the same check on the keyboard Done action; returning false leaves the
        // action unconsumed so the normal Done handling still happens.
        et_goods_filter_price_from.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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
        gv_goods_list_filter_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    // The catch below also covers a position past the end of mBrands, which leaves
                    // the selection unchanged.
                    String brand_id = mBrands.get(position).getBrand_id();
                    // A matching id deselects the brand. A brand with an empty id never matches,
                    // so tapping it always takes the select branch.
                    if (!KiliUtils.isEmpty(brand_id) && brand_id.equals(brandSelectId)) {
                        brandSelectId = null;
                        iv_goods_filter_brand_selected.setImageDrawable(null);
                    } else {
                        brandSelectId = brand_id;
                        // The chosen brand's picture is loaded into the header image, so the
                        // selection shows while the grid stays scrolled.
                        ImageManager.load(GoodsListActivity.this, mBrands.get(position).getBrand_pic(), iv_goods_filter_brand_selected);
                    }
                    mBrandAdapter.notifyDataSetChanged();
                    applyFilter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView,view,position);
            }
        });
    }

    /**
     * The typed bounds are copied into priceFrom/priceTo before they are checked. The list reloads
     * only when both bounds are present, parse as long, and from <= to. For example, 50..100
     * applies, while 100..50, "abc" or a value beyond the long range shows the price error toast
     * and clears the stored bounds.
     */
    private void onPriceEnterOk() {
        priceFrom = et_goods_filter_price_from.getText().toString().trim();
        priceTo = et_goods_filter_price_to.getText().toString().trim();
        // When only one bound is filled in, both stay stored but nothing is checked or reloaded
        // until the other is entered.
        if (!KiliUtils.isEmpty(priceFrom) && !KiliUtils.isEmpty(priceTo)) {
            try {
                long price_from = Long.parseLong(priceFrom);
                long price_to = Long.parseLong(priceTo);
                if (price_from > price_to) {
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
    }

    private void initFilterAttrItem() {
        // Cleared before the empty check, so a category without attributes also empties the
        // section.
        ll_goods_list_filter_attr.removeAllViews();
        if (mGoodsAttrs == null || mGoodsAttrs.size() == 0) return;
        for (GoodsAttr goodsAttr : mGoodsAttrs) {
            final String attrId = goodsAttr.attr_id;
            String attr_name = goodsAttr.attr_name;
            ArrayList<GoodsAttrValue> attr_values = goodsAttr.attr_values;

            // Inflated with the parent but not attached, so the layout params of the container
            // apply while the view is added after its chips are filled.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_goods_filter_attr, ll_goods_list_filter_attr, false);
            TextView tv_item_goods_filter_attr = (TextView) view.findViewById(R.id.tv_item_goods_filter_attr);
            FlowLayout fl_item_goods_filter_attr = (FlowLayout) view.findViewById(R.id.fl_item_goods_filter_attr);
            tv_item_goods_filter_attr.setText(attr_name);
            // One chip per value; each click handler closes over its own attrId, value and chip
            // views.
            for (final GoodsAttrValue goodsAttrValue : attr_values) {
                View category_item = View.inflate(this, R.layout.item_goods_filter_category, null);
                final TextView tv_item_goods_filter_category = (TextView) category_item.findViewById(R.id.tv_item_goods_filter_category);
                final ImageView iv_item_goods_filter_category = (ImageView) category_item.findViewById(R.id.iv_item_goods_filter_category);
                tv_item_goods_filter_category.setText(goodsAttrValue.attr_value_name);
                category_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For example, with Red chosen for an attribute, tapping Blue greys Red,
                        // removes it, then highlights Blue and stores it under the same attrId;
                        // tapping Blue again greys and removes it and stores nothing, clearing
                        // that attribute.
                        if (mSelectedAttrs != null && mSelectedAttrs.containsKey(attrId)) {
                            GoodsAttrValue selectedAttr = mSelectedAttrs.get(attrId);
                            selectedAttr.attrValueSelectImg.setVisibility(View.INVISIBLE);
                            selectedAttr.attrValueSelectTv.setTextColor(getResources().getColor(R.color.color_font_explain_999));
                            selectedAttr.attrValueSelectTv.setBackgroundResource(R.drawable.shape_promotion_gray_bg_corner_solid);
                            mSelectedAttrs.remove(attrId);
                            // Values are compared by attr_value_id, so only a tap on the chosen
                            // chip itself acts as a deselect.
                            if (!selectedAttr.attr_value_id.equals(goodsAttrValue.attr_value_id)) {
                                tv_item_goods_filter_category.setTextColor(getResources().getColor(R.color.app_head_bg));
                                tv_item_goods_filter_category.setBackgroundResource(R.drawable.shape_fbk_explain_bg_corner);
                                iv_item_goods_filter_category.setVisibility(View.VISIBLE);
                                goodsAttrValue.attrValueSelectImg = iv_item_goods_filter_category;
                                goodsAttrValue.attrValueSelectTv = tv_item_goods_filter_category;
                                mSelectedAttrs.put(attrId, goodsAttrValue);
                            }
                        } else {
                            tv_item_goods_filter_category.setTextColor(getResources().getColor(R.color.app_head_bg));
                            tv_item_goods_filter_category.setBackgroundResource(R.drawable.shape_fbk_explain_bg_corner);
                            iv_item_goods_filter_category.setVisibility(View.VISIBLE);
                            goodsAttrValue.attrValueSelectImg = iv_item_goods_filter_category;
                            goodsAttrValue.attrValueSelectTv = tv_item_goods_filter_category;
                            mSelectedAttrs.put(attrId, goodsAttrValue);
                        }
                        // Every tap reloads the list, including a tap that only deselects.
                        applyFilter();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                fl_item_goods_filter_attr.addView(category_item);
            }
            ll_goods_list_filter_attr.addView(view);
        }

    }

    private void initFilterCategory() {
        // A null or empty list hides the whole category section.
        if (mFilterCategory == null || mFilterCategory.size() == 0) {
            ll_goods_filter_category.setVisibility(View.GONE);
            return;
        }
        ll_goods_filter_category.setVisibility(View.VISIBLE);
        for (int i = 0; i < mFilterCategory.size(); i++) {
            final String gc_name = mFilterCategory.get(i).gc_name;
            final String gc_id = mFilterCategory.get(i).gc_id;
            View category_item = View.inflate(this, R.layout.item_goods_filter_category, null);
            final TextView tv_item_goods_filter_category = (TextView) category_item.findViewById(R.id.tv_item_goods_filter_category);
            final ImageView iv_item_goods_filter_category = (ImageView) category_item.findViewById(R.id.iv_item_goods_filter_category);
            // Chip text passes through KiliUtils.formatTitle, while the click keeps the raw gc_id.
            tv_item_goods_filter_category.setText(KiliUtils.formatTitle(gc_name));
            // Appends to whatever chips already exist; callers must clear the flow layout first
            // when rebuilding.
            fl_goods_filter_category.addView(category_item);
            category_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a category resets the brand and attribute choices and fetches filter
                    // info for that category with isCategoryChange true, which rebuilds the brand
                    // and attribute sections but leaves these chips.
                    brandSelectId = null;
                    mSelectedAttrs.clear();
                    getFilterInfo(gc_id, "", true);
                    // Whenever a chip is highlighted, it is greyed first. For example, with A
                    // highlighted, tapping B greys A, then highlights B and stores it; tapping A
                    // again greys A, skips the highlight and clears the stored category.
                    if (selectFilterCategoryImg != null || selectFilterCategoryImg == iv_item_goods_filter_category) {
                        selectFilterCategoryTv.setTextColor(getResources().getColor(R.color.color_font_explain_999));
                        selectFilterCategoryTv.setBackgroundResource(R.drawable.shape_promotion_gray_bg_corner_solid);
                        selectFilterCategoryImg.setVisibility(View.INVISIBLE);
                    }
                    // Runs only for a chip that was not already highlighted, so tapping the
                    // highlighted chip leaves it grey.
                    if (selectFilterCategoryImg == null || selectFilterCategoryImg != iv_item_goods_filter_category) {
                        tv_item_goods_filter_category.setTextColor(getResources().getColor(R.color.app_head_bg));
                        tv_item_goods_filter_category.setBackgroundResource(R.drawable.shape_fbk_explain_bg_corner);
                        iv_item_goods_filter_category.setVisibility(View.VISIBLE);
                    }
                    if (selectFilterCategoryImg != null && selectFilterCategoryImg == iv_item_goods_filter_category) {
                        selectFilterCategoryImg = null;
                        selectFilterCategoryTv = null;
                        mFilterCategoryId = null;
                    } else {
                        selectFilterCategoryImg = iv_item_goods_filter_category;
                        selectFilterCategoryTv = tv_item_goods_filter_category;
                        mFilterCategoryId = gc_id;
                    }
                    // Runs right away, before the filter info request from getFilterInfo above
                    // returns.
                    applyFilter();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    @Override
    protected void initData() {
        // Must be set before changeData below, which begins its transaction from it.
        fragmentManager = getSupportFragmentManager();
        gc_id = getIntent().getStringExtra("gc_id");
        // Checked with hasExtra so a launch without a brand keeps brandSelectId null.
        if (getIntent().hasExtra("brand_id")) {
            brandSelectId = getIntent().getStringExtra("brand_id");
        }
        isRecommend = getIntent().getBooleanExtra("isRecommend", false);
        gc_name = getIntent().getStringExtra("gc_name");
        barcode = getIntent().getStringExtra("barcode");
        keyword = getIntent().getStringExtra("keyword");
        isHotKey = getIntent().getBooleanExtra("isHotKey", false);
        // The search box shows the category name, not the keyword extra, and getKeyword returns
        // this text.
        actv_goods_list.setText(gc_name == null ? "" : gc_name);
        // The first call adds the fragment, since goodsListFragment is still null here.
        changeData();

        //注册监听
        mSearchDoneReceiver = new MySearchDoneReceiver();
        // The action string here has to match the one MySearchDoneReceiver checks, or the
        // broadcast would never close this screen.
        this.registerReceiver(mSearchDoneReceiver, new IntentFilter("80012"));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver in initData; initData always registers, so the receiver
        // is set by the time onDestroy runs.
        unregisterReceiver(mSearchDoneReceiver);
        super.onDestroy();
    }

    /**
     * The URL is built from the base filter-info address. A category change always uses gc_id;
     * otherwise gc_id wins over the keyword, the keyword is passed through Uri.encode, and with
     * neither the bare address is used. For example, no gc_id and the keyword "red shoes" give
     * "&keyword=red%20shoes".
     */
    private void getFilterInfo(String categoryId, String searchKeyword, final boolean isCategoryChange) {
        String url = "";

        if (isCategoryChange) {
            url = Constant.URL_GET_GOODS_FILTER_INFO + "&gc_id=" + categoryId;
        } else {
            if (KiliUtils.isEmpty(categoryId)) {
                if (!KiliUtils.isEmpty(searchKeyword)) {
                    url = Constant.URL_GET_GOODS_FILTER_INFO + "&keyword=" + Uri.encode(searchKeyword);
                } else {
                    url = Constant.URL_GET_GOODS_FILTER_INFO;
                }

            } else {
                url = Constant.URL_GET_GOODS_FILTER_INFO + "&gc_id=" + categoryId;
            }
        }


        // The progress dialog is shown before the request, and both callbacks cancel it.
        weixinDialogInit(getString(R.string.wx_dialog_process));
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancelWeiXinDialog();
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        try {
                            cancelWeiXinDialog();
                            // On a server error only a toast is shown, the lists stay as they were
                            // and the drawer does not open.
                            if (result.hasError()) {
                                ToastUtil.toast(result.error);
                                return;
                            }
                            JSONObject object = new JSONObject(result.datas);
                            String brandsJsonStr = object.optString("brands");
                            String goodsAttrJsonStr = object.optString("attributes");
                            // Attributes are parsed with a Gson that reads only fields marked with
                            // @Expose, while brands and categories use a default Gson.
                            Gson gson = new GsonBuilder()
                                    .excludeFieldsWithoutExposeAnnotation()
                                    .create();
                            // optString returns an empty string for a missing key, so a missing
                            // section keeps the previous list instead of clearing it.
                            if (!KiliUtils.isEmpty(goodsAttrJsonStr)) {
                                mGoodsAttrs = gson.fromJson(goodsAttrJsonStr,
                                        new TypeToken<ArrayList<GoodsAttr>>() {
                                        }.getType());
                            }

                            if (!KiliUtils.isEmpty(brandsJsonStr)) {
                                mBrands = (ArrayList<Brand>) new Gson().fromJson(brandsJsonStr, new TypeToken<ArrayList<Brand>>() {
                                }.getType());
                            }
                            // Categories are refreshed only on the first fetch, which keeps the
                            // chip list fixed while the user switches between categories.
                            if (!isCategoryChange) {
                                String categoryJson = object.optString("category");
                                if (!KiliUtils.isEmpty(categoryJson)) {
                                    mFilterCategory = new Gson().fromJson(categoryJson, new TypeToken<ArrayList<Category>>() {
                                    }.getType());
                                }
                            }
                            // Runs only after all lists are updated, so the drawer is built from
                            // this response.
                            showFilterView(isCategoryChange);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

    }

    /**
     * A no-op until the fragment exists; changeData shows it again in the same transaction.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (goodsListFragment != null) {
            transaction.hide(goodsListFragment);
        }
    }

    /**
     * The first call creates the fragment, passes it any keyword and category name, and adds it to
     * the content container. Later calls show it and call loadingGoodsListData(true, ""), which is
     * how every sort, filter or shipping change reaches the list.
     */
    public void changeData() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        if (goodsListFragment == null) {
            goodsListFragment = new GoodsListFragment();
            if(!KiliUtils.isEmpty(keyword)) goodsListFragment.setSearch_keyword(keyword);
            if(!KiliUtils.isEmpty(gc_name)) goodsListFragment.setCategory_name(gc_name);
            transaction.add(R.id.content, goodsListFragment);
        } else {
            transaction.show(goodsListFragment);
            goodsListFragment.loadingGoodsListData(true, "");
        }
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, where commit would throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                // On a deep link the main screen is started before this one finishes, so back does
                // not leave the app.
                if (isFromDeepLink) {
                    Intent intent = new Intent(this, MainV3Activity.class);
                    startActivity(intent);
                    finish();
                }
                this.finish();
                break;
            case R.id.rl_goods_manager_ship_type:
                showShipTypeSelect();
                break;
            case R.id.rl_goods_manager_sales:
                // The sales button toggles: from SALES it goes back to DEFAULT, otherwise it
                // selects SALES with order 1.
                if (mSortType == SortType.SALES) {
                    this.sortOperation(SortType.DEFAULT, 0);
                }else{
                    this.sortOperation(SortType.SALES,1);
                }
                break;
            case R.id.rl_goods_manager_price:
                // The price button starts descending and then alternates. For example, priceOrder
                // 0 gives SORT_DESC, 1 gives SORT_ASCE, and 2 gives SORT_DESC again.
                if (this.priceOrder == 1) {
                    this.sortOperation(SortType.PRICE,SORT_ASCE);
                } else {
                    this.sortOperation(SortType.PRICE,SORT_DESC);
                }
                break;
            case R.id.actv_goods_list:
                // The current search box text is passed on so SearchActivity can open with it
                // filled in; empty text is left out.
                String preSearchContent = actv_goods_list.getText().toString().trim();
                Intent intent = new Intent(this, SearchActivity.class);
                if (!KiliUtils.isEmpty(preSearchContent)) {
                    intent.putExtra("preSearchContent", preSearchContent);
                }
                startActivity(intent);
                break;
            case R.id.rl_goods_manager_filter:
                // With neither a category nor a keyword there is nothing to fetch filter info for,
                // so the button does nothing.
                if(KiliUtils.isEmpty(gc_id) && KiliUtils.isEmpty(keyword)) break;
                // Until the drawer has opened once, each tap fetches filter info again; after that
                // the drawer reopens from the data it already holds.
                if (!isDrawerShowed) {
                    getFilterInfo(gc_id, keyword, false);
                } else {
                    showFilterView(false);
                }
                break;
            case R.id.bar_right_button_more:
                // Created on first use and reused for later taps.
                if (functionPopWindow == null) {
                    functionPopWindow = new FunctionPopWindow(this, null);
                }
                functionPopWindow.showPopWindow(bar_right_button_more);
                break;
        }
        // Every click is tracked, including the filter tap that does nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public String getKeyword() {
        // Returns the text in the search box, which initData fills with gc_name rather than the
        // keyword extra.
        return actv_goods_list.getText().toString().trim();
    }

    private void showShipTypeSelect() {
        // A new popup is inflated on each tap, so the radio group shows its layout defaults, not
        // the current logisticsType.
        View popAddCollection = View.inflate(this, R.layout.pop_ship_type_select, null);
        final PopupWindow popShipTypeSelect = new PopupWindow(popAddCollection, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and with a background drawable set, the popup is dismissed
        // by a tap outside it.
        popShipTypeSelect.setFocusable(true);
        popShipTypeSelect.setOutsideTouchable(true);
        popShipTypeSelect.setBackgroundDrawable(new BitmapDrawable());
        popShipTypeSelect.showAsDropDown(rl_goods_manager_ship_type, 0, KiliUtils.dip2px(getApplicationContext(), 4.0F));
        RadioGroup radioGroup = (RadioGroup) popAddCollection.findViewById(R.id.rg_goods_list_filter_shipping);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The popup closes on any choice, even one that keeps the current type.
                popShipTypeSelect.dismiss();
                switch (checkedId) {
                    case R.id.rb_goods_list_filter_shipping_all:
                        // Choosing the type already in effect returns before changeData, so the
                        // list does not reload. The same check is repeated in each case below.
                        if (logisticsType == -1) {
                            SensorsDataAutoTrackHelper.trackRadioGroup(group,checkedId);
                            return;
                        }
                        logisticsType = -1;
                        // Only the "all" choice clears the bold label; the three specific types
                        // show their short label in bold.
                        tv_goods_manager_ship_type.setText(getText(R.string.text_ship_type_all));
                        KiliUtils.setTextBold(tv_goods_manager_ship_type, false);
                        break;
                    case R.id.rb_goods_list_filter_shipping_fbk:
                        if (logisticsType == 1) {
                            SensorsDataAutoTrackHelper.trackRadioGroup(group,checkedId);
                            return;
                        }
                        logisticsType = 1;
                        tv_goods_manager_ship_type.setText("FBK");
                        KiliUtils.setTextBold(tv_goods_manager_ship_type, true);
                        break;
                    case R.id.rb_goods_list_filter_shipping_global:
                        if (logisticsType == 2) {
                            SensorsDataAutoTrackHelper.trackRadioGroup(group,checkedId);
                            return;
                        }
                        logisticsType = 2;
                        tv_goods_manager_ship_type.setText("GS");
                        KiliUtils.setTextBold(tv_goods_manager_ship_type, true);
                        break;
                    case R.id.rb_goods_list_filter_shipping_drop:
                        if (logisticsType == 3) {
                            SensorsDataAutoTrackHelper.trackRadioGroup(group,checkedId);
                            return;
                        }
                        logisticsType = 3;
                        tv_goods_manager_ship_type.setText("DS");
                        KiliUtils.setTextBold(tv_goods_manager_ship_type, true);
                        break;
                }
                // Reached only when logisticsType actually changed.
                changeData();
                SensorsDataAutoTrackHelper.trackRadioGroup(group,checkedId);
            }
        });
    }

    private void applyFilter() {
        // Filter changes go straight to changeData; there is no separate filter request.
        changeData();
    }

    /**
     * 0:默认排序 1:倒序 2:正序
     */
    private void sortOperation(SortType sortType,int order) {

        // mSortType must be set first, since the switch below and changeSortUi both read the
        // field.
        this.mSortType = sortType;
        switch (mSortType) {
            case DEFAULT:
                // DEFAULT ignores order and zeroes both fields, so a sales tap from SALES passing
                // 0 leaves no sort at all.
                salesOrder = 0;
                priceOrder = 0;
                break;
            case PRICE:
                salesOrder = 0;
                priceOrder = order;
                break;
            case SALES:
                salesOrder = order;
                priceOrder = 0;
                break;
        }

        // The header is updated before the reload starts, so the new state shows while the list
        // loads.
        changeSortUi(order);
        changeData();
    }

    private void changeSortUi(int newOrder) {
        // Both labels and the price arrow are reset first, so the active sort is the only one
        // highlighted. For example, PRICE with 2 bolds the price label and shows the ascending
        // arrow, and SALES with 1 bolds only the sales label, since sales has no arrow.
        KiliUtils.setTextBold(tv_goods_list_sort_sales,false);
        KiliUtils.setTextBold(tv_goods_list_sort_price,false);
        iv_goods_list_sort_price_state.setImageResource(R.drawable.ic_sort_no);
        switch (mSortType){
            case DEFAULT:
                break;
            case PRICE:
                if(newOrder == 1){
                    KiliUtils.setTextBold(tv_goods_list_sort_price,true);
                    iv_goods_list_sort_price_state.setImageResource(R.drawable.ic_sort_desc);
                }else if(newOrder == 2){
                    KiliUtils.setTextBold(tv_goods_list_sort_price,true);
                    iv_goods_list_sort_price_state.setImageResource(R.drawable.ic_sort_asce);
                }
                break;
            case SALES:
                if(newOrder == 1){
                    KiliUtils.setTextBold(tv_goods_list_sort_sales,true);
                }
                break;
            case POPULAR:
                break;
        }
    }

    /**
     * Finishes the activity when a broadcast with the action registered in initData arrives. The
     * action is checked again here, though the filter only admits that action.
     */
    public class MySearchDoneReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("80012".equals(intent.getAction())) {
                GoodsListActivity.this.finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is consumed here when the screen came from a deep link, and it opens
        // MainActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFromDeepLink) {
            Intent intent = new Intent(this, MainV3Activity.class);
            startActivity(intent);
            finish();
            return true;
        }
        // Other keys, and back without a deep link, keep the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
