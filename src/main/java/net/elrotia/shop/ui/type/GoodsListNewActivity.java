/*
 * Shows a product list for a keyword or category, with a sort popup, two quick-filter checkboxes
 * and a right-hand filter drawer whose choices are held in fields on this activity. initView finds
 * and wires the views. initData then reads the launch extras, requests the filter options from the
 * server and adds a GoodsListNewFragment to show the results. Every filter or sort change goes
 * through applyFilter or sortOperation to changeData, which shows the fragment and asks it to
 * reload. The drawer is built once, from the first successful filter-info response, so its
 * listeners work on the shared lists mDlTags, mDlTagsService, mBrands, mFilterCategory and
 * mGoodsAttrs, which later responses may refill or replace. The ship-from tag "1" and the service
 * tag "2" are mirrored by the two checkboxes above the list, and each side updates the other.
 */
package net.elrotia.shop.ui.type;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BrandNewAdapter;
import net.elrotia.shop.adapter.CategoryGoodsFilterAdapter;
import net.elrotia.shop.adapter.TagGoodsFilterAdapter;
import net.elrotia.shop.bean.Brand;
import net.elrotia.shop.bean.Cart;
import net.elrotia.shop.bean.Category;
import net.elrotia.shop.bean.GoodsAttr;
import net.elrotia.shop.bean.GoodsAttrValue;
import net.elrotia.shop.bean.TagGoodsShipForm;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DeviceUuidUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.home.SearchActivity;
import net.elrotia.shop.ui.mine.CartNewActivity;
import com.elrotia.widgets.flow.FlowLayout;
import net.elrotia.shop.view.FlowTagLayout;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyGridView;
import net.elrotia.shop.view.OnTagClickListener;

import okhttp3.Call;

import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class GoodsListNewActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Order codes passed to sortOperation and stored in priceOrder or salesOrder. A value of 0
     * means no ordering on that key, which is what the DEFAULT sort sets on both.
     */
    private static final int SORT_NO = 0;
    private static final int SORT_DESC = 1;
    private static final int SORT_ASCE = 2;
    public String track_gc_name;
    /**
     * isFeeshipping and isHavegift are 1 while the matching service tag is selected and 0
     * otherwise. The gift flag is also set from the gift checkbox in onClick.
     */
    public int isFeeshipping;
    public int isHavegift;
    /**
     * Overwritten only when the intent carries "bind_cid", so an onNewIntent without that extra
     * keeps the earlier value.
     */
    public String bindCid;
    /**
     * Id of the single selected brand, or null when none is selected. It comes from the "brand_id"
     * extra or from a tap on the brand grid, and the clear-all action resets it to null.
     */
    public String brandSelectId;
    public String mIconName;
    public LoadPage mLoadPage;
    public String mPageFrom;
    public String gc_id;
    public String barcode;
    public String gc_name;
    public String keyword;
    public boolean isHotKey;
    public boolean isRecommend;
    /**
     * Comma-joined gc_id values of the selected drawer categories, for example "12,15". After a
     * tap that leaves nothing selected it becomes an empty string.
     */
    public String mFilterCategoryId;

    /**
     * The current choice is held in mSortType, and sortOperation turns it into priceOrder and
     * salesOrder.
     */
    public static enum SortType {DEFAULT, SALES, POP, PRICE, LATEST}

    private GoodsListNewFragment goodsListFragment;
    /**
     * Comma-joined ids of the selected ship-from tags, for example "1,3", or "" after clearing.
     * The delivery checkbox sets it to exactly "1" or "".
     */
    public String logisticsType;
    private ImageView iv_goods_filter_brand_selected;
    private DrawerLayout mDrawerLayout;
    /**
     * Set to true after initFilterView has built the drawer. It stops the drawer being built
     * again, and the filter button opens the drawer only once this is true.
     */
    private boolean isDrawerShowed;
    private EditText et_goods_filter_price_from;
    private EditText et_goods_filter_price_to;
    private MyGridView gv_goods_list_filter_brand;
    private BrandNewAdapter mBrandAdapter;
    private CardView mCardSortContainer;
    private LinearLayout ll_goods_list_filter_brand;
    private Button btn_apply;
    private TextView mTvSortType;
    private PopupWindow mSortTypePopupWindow;
    private AutoCompleteTextView actv_goods_list;
    private FlowTagLayout tag_shipfrom;
    private FlowTagLayout tag_service;
    private TagGoodsFilterAdapter tagGoodsFilterAdapter;
    private TagGoodsFilterAdapter tagGoodsFilterServiceAdapter;
    private List<Category> mFilterCategory;
    private FlowTagLayout fl_goods_filter_category;
    private CategoryGoodsFilterAdapter tagGoodsFilterCategoryAdapter;
    private List<Category> mFilterTempCategory = new ArrayList<>();
    private LinearLayout ll_goods_list_filter_attr;
    private LinearLayout ll_goods_filter_category;
    private TextView tv_goods_list_sort_latest;
    private RelativeLayout mRlCartContainer;
    private TextView mTvSearchFilter;
    private TextView mTvCartNumber;
    /**
     * Written by sortOperation. For every sort type except DEFAULT, one of these fields gets the
     * order code and the other gets 0, while DEFAULT sets both to 0.
     */
    public int priceOrder;
    public int salesOrder;
    public int promotionType;
    private LinearLayout mLlFilterContainer;
    private ImageView ivCart;
    private QBadgeView cartBadgeView;
    private MySearchDoneReceiver mSearchDoneReceiver;
    private CheckBox mCheckBoxGrid;
    private CheckBox mCheckBoxDelivery;
    private CheckBox mCheckboxHaveGift;
    private FragmentManager fragmentManager;
    /**
     * Search-type label forwarded to the fragment. It comes from the "search_type_forphp" extra,
     * becomes "correction_search" in setKeyword and becomes "filter_search" in applyFilter when a
     * keyword exists; changeData forwards it only when it is non-empty.
     */
    private String searchTypeForPhp;

    //filter
    public String priceFrom;
    /**
     * priceFrom and priceTo hold the trimmed text of the two price boxes, written only by
     * onPriceEnterOk. Both are reset to "" when the range is invalid or the drawer is cleared.
     */
    public String priceTo;
    public int onlyInStock;

    /**
     * Replaces the keyword, shows it in the search box, marks the search as a correction and
     * reloads the list straight away.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        actv_goods_list.setText(keyword);
        searchTypeForPhp = "correction_search";
        changeData();
    }

    /**
     * Unlike setKeyword, this only updates the field and the search box: it does not change the
     * search type and does not reload.
     */
    public void updateKeyword(String keyword) {
        this.keyword = keyword;
        actv_goods_list.setText(keyword);
    }

    public SortType mSortType = SortType.DEFAULT;
    /**
     * Ship-from tags. The list starts empty and is replaced by the server list in
     * getFilterShipForm. The drawer listener, the delivery checkbox and checkTagSelectStatus all
     * read the isSelect flags on these objects.
     */
    private ArrayList<TagGoodsShipForm> mDlTags = new ArrayList<>();
    /**
     * Holds the two fixed service tags built in getFilterService: id "1" is free shipping and id
     * "2" is gift.
     */
    private ArrayList<TagGoodsShipForm> mDlTagsService = new ArrayList<>();
    /**
     * Refilled in place rather than reassigned, so the BrandNewAdapter created on this list keeps
     * seeing the current brands.
     */
    private ArrayList<Brand> mBrands = new ArrayList<>();
    private ArrayList<GoodsAttr> mGoodsAttrs;
    /**
     * Maps attr_id to the one chosen value of that attribute, so each attribute has at most one
     * selected value.
     */
    public Map<String, GoodsAttrValue> mSelectedAttrs = new HashMap<>();
    /**
     * When true, both the back button and the back key open MainV3Activity before this screen
     * closes.
     */
    private boolean isFromDeepLink;
    /**
     * Reassigned in initView from the "bind_type" extra, so it ends up null when that extra is
     * missing.
     */
    public String bindType = "";

    /**
     * Finds and wires every view. It must run before initData, because initIntentData writes to
     * actv_goods_list and initData sets mCheckBoxGrid.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_goods_list_new);
        isFromDeepLink = getIntent().getBooleanExtra("isFromDeepLink", false);
        mPageFrom = getIntent().getStringExtra("goods_list_page_track_from_key");
        mIconName = getIntent().getStringExtra("icon_name");
        bindType = getIntent().getStringExtra("bind_type");
        //set status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light-status-bar flag exists only from API 23 on, so below that the status bar
            // keeps its default look.
            StatusBarUtil.setColor(this, getResources().getColor(R.color.color_white), 0);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ImageView iv_back = (ImageView) findViewById(R.id.imageBack);
        actv_goods_list = (AutoCompleteTextView) findViewById(R.id.actv_goods_list);
        ivCart = (ImageView) findViewById(R.id.iv_cart);
        // The badge is bound to the cart icon once here; onResume sets its text and visibility
        // each time the screen comes back.
        cartBadgeView = new QBadgeView(this);
        cartBadgeView.bindTarget(ivCart)
                .setBadgeBackgroundColor(getResources().getColor(R.color.color_orange_F76900))
                .setBadgeTextColor(getResources().getColor(R.color.White))
                .setBadgeTextSize(7, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(2, 3, true);
        mTvSearchFilter = (TextView) findViewById(R.id.tv_search_filter);
        mTvSearchFilter.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        actv_goods_list.setOnClickListener(this);
        mTvSortType = (TextView) findViewById(R.id.tv_sort_type);
        mTvCartNumber = (TextView) findViewById(R.id.cart_num);
        mRlCartContainer = (RelativeLayout) findViewById(R.id.rl_search_cart_container);
        mRlCartContainer.setOnClickListener(this);
        mTvSortType.setOnClickListener(this);
        mCheckBoxGrid = findViewById(R.id.check_box_grid_line);
        // Checked means the line layout. The state goes to the fragment if it already exists and
        // is saved under "showSearchResultLine" in the "unclearable" prefs, which initData reads
        // back on the next launch.
        mCheckBoxGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsListFragment != null) {
                    goodsListFragment.changeLayoutStyle(mCheckBoxGrid.isChecked());
                }
                SpUtil.setBoolean(MyShopApplication.getInstance(), "unclearable", "showSearchResultLine", mCheckBoxGrid.isChecked());
                KiliTracker.getInstance().trackGoodsClick("search", "search_page",
                        "seach_view_type", mCheckBoxGrid.isChecked() ? "line" : "grid", "search_page");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The delivery and gift checkboxes are handled in onClick and kept in step with the
        // drawer's ship-from tag "1" and service tag "2".
        mCheckBoxDelivery = (CheckBox) findViewById(R.id.cb_search_delivery);
        mCheckBoxDelivery.setOnClickListener(this);
        mCheckboxHaveGift = (CheckBox) findViewById(R.id.cb_search_have_gift);
        mCheckboxHaveGift.setOnClickListener(this);
        mLlFilterContainer = (LinearLayout) findViewById(R.id.ll_search_filter_container);
        initFilterSlide();
        initLoadPage();
        mCardSortContainer = findViewById(R.id.card_sort_container);

    }

    /**
     * Copies the launch extras into fields. search_type_forphp, bind_cid and brand_id are
     * overwritten only when present. gc_id, gc_name, track_gc_name, barcode and keyword are always
     * replaced, and become null when their extra is absent.
     */
    private void initIntentData(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("search_type_forphp")) {
                searchTypeForPhp = intent.getStringExtra("search_type_forphp");
            }
            gc_id = intent.getStringExtra("gc_id");
            if (intent.hasExtra("bind_cid")) {
                bindCid = intent.getStringExtra("bind_cid");
            }
            if (intent.hasExtra("brand_id")) {
                brandSelectId = intent.getStringExtra("brand_id");
            }
            isRecommend = intent.getBooleanExtra("isRecommend", false);
            gc_name = intent.getStringExtra("gc_name");
            track_gc_name = intent.getStringExtra("track_gc_name");
            barcode = intent.getStringExtra("barcode");
            keyword = intent.getStringExtra("keyword");
            isHotKey = intent.getBooleanExtra("isHotKey", false);
            // The search box shows gc_name first, then keyword, then "". For example, gc_name
            // "Phones" with keyword "case" shows "Phones"; an empty gc_name with keyword "case"
            // shows "case".
            actv_goods_list.setText(TextUtils.isEmpty(gc_name) ? (TextUtils.isEmpty(keyword) ? "" : keyword) : gc_name);
        }
    }

    /**
     * The drawer starts locked closed, so a swipe cannot open it and only openDrawer from the
     * filter button can. Once open it is unlocked so the user can swipe it shut, and it is locked
     * again on close.
     */
    private void initFilterSlide() {
        mDrawerLayout = findViewById(R.id.drawer_goods_list_manager_filter);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
                SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
                SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * The retry callback switches the load page back to page 0 and reloads the list through
     * changeData.
     */
    private void initLoadPage() {
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                changeData();
            }
        });
        mLoadPage.showNoDataTitle();
    }

    /**
     * Builds the filter drawer; getFilterInfo calls it only after its first successful response.
     * It wires the price boxes, ship-from and service tags, brand grid, categories, attribute rows
     * and the clear-all action, and each change updates a field and calls applyFilter. With
     * isCategoryChange true, the category section is left as it is and the brand "more" box is
     * unchecked instead.
     */
    private void initFilterView(boolean isCategoryChange) {
        TextView tv_goods_filter_clear_all = (TextView) findViewById(R.id.tv_goods_filter_clear_all);
        //价格
        et_goods_filter_price_from = (EditText) findViewById(R.id.et_goods_filter_price_from);
        et_goods_filter_price_to = (EditText) findViewById(R.id.et_goods_filter_price_to);
        et_goods_filter_price_from.setHint("Min");
        et_goods_filter_price_to.setHint("Max");
        //品牌
        gv_goods_list_filter_brand = (MyGridView) findViewById(R.id.gv_goods_list_filter_brand);
        ll_goods_list_filter_brand = (LinearLayout) findViewById(R.id.ll_goods_list_filter_brand);
        //属性
        ll_goods_list_filter_attr = (LinearLayout) findViewById(R.id.ll_goods_filter_attr);
        //分类
        ll_goods_filter_category = (LinearLayout) findViewById(R.id.ll_goods_filter_category);
        //已选择品牌
        iv_goods_filter_brand_selected = (ImageView) findViewById(R.id.iv_goods_filter_brand_selected);
        //分类
        fl_goods_filter_category = findViewById(R.id.fl_goods_filter_category);
        //apply
        btn_apply = (Button) findViewById(R.id.btn_apply);
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer closes first. The typed price is applied only if both boxes hold a
                // valid range; otherwise nothing reloads.
                mDrawerLayout.closeDrawers();
                onPriceEnterOk();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //发货地
        getFilterShipForm();
        //服务
        getFilterService();
        // tag_shipfrom and tag_service are assigned inside getFilterShipForm and getFilterService
        // just above, so those two calls must come before these listeners are set.
        tag_shipfrom.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The tapped tag is toggled, then logisticsType is rebuilt from every selected tag
                // in mDlTags, and the delivery checkbox is set to match tag "1". For example,
                // selected tags "1" and "3" build "1,3," and then "1,3".
                TagGoodsShipForm tag = (TagGoodsShipForm) parent.getAdapter().getItem(position);
                tag.isSelect = !tag.isSelect;
                StringBuffer sb = new StringBuffer();
                for (TagGoodsShipForm dl : mDlTags) {
                    if (dl.isSelect) {
                        sb.append(dl.id + ",");
                    }
                    if ("1".equals(dl.id)) {
                        mCheckBoxDelivery.setChecked(dl.isSelect);
                    }
                }
                if (tag.isSelect) {//选中
                    KiliTracker.getInstance().trackFilterBarClick("shippedfrom", tag.title, "select");
                } else {
                    KiliTracker.getInstance().trackFilterBarClick("shippedfrom", tag.title, "unselect");
                }
                logisticsType = sb.toString();
                // The trailing comma is cut only when the length is above 1. A single id "2,"
                // becomes "2", and an empty result stays "".
                if (logisticsType.length() > 1)
                    logisticsType = logisticsType.substring(0, logisticsType.length() - 1);
                applyFilter();
                tagGoodsFilterAdapter.notifyDataSetChanged();
            }
        });
        tag_service.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Tag "1" maps to isFeeshipping. Tag "2" maps to isHavegift and is mirrored onto
                // the gift checkbox; setChecked does not fire that checkbox's click listener, so
                // this does not loop back into onClick.
                TagGoodsShipForm tag = (TagGoodsShipForm) parent.getAdapter().getItem(position);
                tag.isSelect = !tag.isSelect;
                if (tag.id.equals("1")) {
                    if (tag.isSelect) {
                        KiliTracker.getInstance().trackFilterBarClick("service", "freeshipping", "select");
                        isFeeshipping = 1;
                    } else {
                        KiliTracker.getInstance().trackFilterBarClick("service", "freeshipping", "unselect");
                        isFeeshipping = 0;
                    }
                }
                if (tag.id.equals("2")) {
                    if (tag.isSelect) {
                        KiliTracker.getInstance().trackFilterBarClick("service", "gift", "select");
                        isHavegift = 1;
                        mCheckboxHaveGift.setChecked(true);
                    } else {
                        KiliTracker.getInstance().trackFilterBarClick("service", "gift", "unselect");
                        isHavegift = 0;
                        mCheckboxHaveGift.setChecked(false);
                    }
                }
                applyFilter();
                tagGoodsFilterServiceAdapter.notifyDataSetChanged();
            }
        });
        final CheckBox cb_goods_filter_brand_more = (CheckBox) findViewById(R.id.cb_goods_filter_brand_more);
        // The brand adapter is created only when mBrands already holds brands at this point;
        // getFilterInfo fills mBrands before calling this method.
        if (null == mBrands || 0 == mBrands.size()) {
            ll_goods_list_filter_brand.setVisibility(View.GONE);
        } else {
            ll_goods_list_filter_brand.setVisibility(View.VISIBLE);
            mBrandAdapter = new BrandNewAdapter(this, mBrands);
            gv_goods_list_filter_brand.setAdapter(mBrandAdapter);
        }
        // false comes from the first build and fills the category section. true keeps the existing
        // category views and only collapses the brand list.
        if (!isCategoryChange) {
            initFilterCategory();
        } else {
            cb_goods_filter_brand_more.setChecked(false);
        }
        initFilterAttrItem();

        // Passes the checked state to showAllBrand, switching the grid between the full brand list
        // and the shorter view.
        cb_goods_filter_brand_more.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBrandAdapter.showAllBrand(true);
                } else {
                    //取消全选
                    mBrandAdapter.showAllBrand(false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        //recover
        tv_goods_filter_clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear all resets, in order: the price text and fields, the brand selection, the
                // category flags and tags, the attribute selections and rows, and the ship-from
                // and service tags with both checkboxes. It then reloads once through applyFilter.
                et_goods_filter_price_from.setText("");
                et_goods_filter_price_to.setText("");
                priceFrom = "";
                priceTo = "";
                brandSelectId = null;
                if (mBrands != null) {
                    for (Brand brand : mBrands) {
                        brand.isSelected = false;
                    }
                }
                if (mBrandAdapter != null) {
                    mBrandAdapter.notifyDataSetChanged();
                }
                // The old category tags are removed before initFilterCategory builds a new adapter
                // from the now-unselected list.
                fl_goods_filter_category.removeAllViews();
                if (mFilterCategory != null && mFilterCategory.size() > 0) {
                    for (Category cate : mFilterCategory
                    ) {
                        if (cate != null)
                            cate.isSelect = false;
                    }
                }
                initFilterCategory();
                //属性重置
                if (mSelectedAttrs != null) {
                    // The flags are cleared on the value objects before the map is emptied,
                    // because checkTagSelectStatus reads the flags through mGoodsAttrs, not
                    // through this map.
                    for (GoodsAttrValue val : mSelectedAttrs.values()) {
                        val.isSelected = false;
                    }
                    mSelectedAttrs.clear();
                }
                ll_goods_list_filter_attr.removeAllViews();
                clearTagShipForm();
                clearTagService();
                initFilterAttrItem();
                applyFilter();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Each price box shows the yellow background while focused and the gray one otherwise.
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
        // The Done key on either price box records the event and applies the range. Returning
        // false leaves the keyboard's default Done handling in place.
        et_goods_filter_price_from.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KiliTracker.getInstance().trackFilterBarClick("price", "pricefrom", "select");
                    onPriceEnterOk();
                }
                return false;
            }
        });
        et_goods_filter_price_to.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KiliTracker.getInstance().trackFilterBarClick("price", "priceto", "select");
                    onPriceEnterOk();
                }
                return false;
            }
        });
        // Brand choice is single-select. Tapping the selected brand clears brandSelectId and its
        // flag; any other tap clears every flag and selects the tapped brand. For example, with
        // "7" selected, tapping "7" gives null and tapping "9" gives "9". Exceptions are printed
        // and the tap is otherwise ignored.
        gv_goods_list_filter_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Brand brand = mBrands.get(position);
                    String selectId = mBrands.get(position).getBrand_id();
                    // A brand with an empty id never matches here, so tapping it always takes the
                    // select branch.
                    if (!KiliUtils.isEmpty(selectId) && selectId.equals(brandSelectId)) {
                        brandSelectId = null;
                        iv_goods_filter_brand_selected.setImageDrawable(null);
                        KiliTracker.getInstance().trackFilterBarClick("brand", brand.brand_name, "unselect");
                        brand.isSelected = false;
                    } else {
                        for (Brand other : mBrands) {
                            other.isSelected = false;
                        }
                        brandSelectId = selectId;
                        KiliTracker.getInstance().trackFilterBarClick("brand", brand.brand_name, "select");
                        brand.isSelected = true;
                    }
                    mBrandAdapter.notifyDataSetChanged();
                    applyFilter();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge picks up a count changed in the cart screen opened
        // from this one. A count of "0" hides the badge.
        String cartNum = Cart.getCartNum(this);
        if ("0".equals(cartNum)) {
            cartBadgeView.setVisibility(View.GONE);
        } else {
            cartBadgeView.setVisibility(View.VISIBLE);
            cartBadgeView.setBadgeText(cartNum);
        }
    }

    /**
     * 清除发货地标签
     */
    private void clearTagShipForm() {
        // Clears every ship-from flag, empties logisticsType, refills the adapter and unchecks the
        // delivery box. It does not reload; the clear-all action calls applyFilter afterwards.
        for (TagGoodsShipForm tag : this.mDlTags
        ) {
            tag.isSelect = false;
        }
        logisticsType = "";
        tagGoodsFilterAdapter.clearAndAddAll(this.mDlTags);
        mCheckBoxDelivery.setChecked(false);
    }

    /**
     * Does the same for the service tags, resetting both isFeeshipping and isHavegift to 0 and
     * unchecking the gift box.
     */
    private void clearTagService() {
        for (TagGoodsShipForm tag : this.mDlTagsService
        ) {
            tag.isSelect = false;
        }
        isFeeshipping = 0;
        isHavegift = 0;
        tagGoodsFilterServiceAdapter.clearAndAddAll(this.mDlTagsService);
        mCheckboxHaveGift.setChecked(false);
    }

    //发货地
    private void getFilterShipForm() {
        // The adapter is attached first with the current list, which may be empty. The server list
        // then replaces mDlTags on a 200 response with data. Request errors are ignored, and parse
        // errors leave the old list in place.
        tag_shipfrom = (FlowTagLayout) findViewById(R.id.fl_goods_filter_shipfrom);
        tagGoodsFilterAdapter = new TagGoodsFilterAdapter(this);
        tagGoodsFilterAdapter.clearAndAddAll(this.mDlTags);
        tag_shipfrom.setAdapter(tagGoodsFilterAdapter);
        OkHttpUtils.get().url(Constant.URL_SHIPFORM).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result.code == 200 && !TextUtils.isEmpty(result.datas)) {
                    try {
                        JSONObject json = new JSONObject(result.datas);
                        // mDlTags is reassigned rather than refilled, and the tag listener and
                        // checkTagSelectStatus iterate the field, so they see the new list.
                        mDlTags = new Gson().fromJson(json.getString("list"), new TypeToken<List<TagGoodsShipForm>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This also runs when the code is not 200, in which case the adapter is refilled
                // with whatever mDlTags already held.
                if (mDlTags != null && mDlTags.size() != 0) {
                    tagGoodsFilterAdapter.clearAndAddAll(mDlTags);
                    for (TagGoodsShipForm dl : mDlTags) {
                        // The "from Elrotia" shortcut checkbox is shown only when the server list
                        // contains the ship-from tag with id "1".
                        if ("1".equals(dl.id)) {//from elrotia 字首次显示
                            mCheckBoxDelivery.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    //服务
    private void getFilterService() {
        // Builds the two fixed service tags locally, with no request. Each call appends two more
        // entries to mDlTagsService. The gift checkbox is always shown because tag "2" always
        // exists, while the delivery box depends on the server list.
        tag_service = (FlowTagLayout) findViewById(R.id.fl_goods_filter_service);
        tagGoodsFilterServiceAdapter = new TagGoodsFilterAdapter(this);
        tag_service.setAdapter(tagGoodsFilterServiceAdapter);
        TagGoodsShipForm tag = new TagGoodsShipForm();
        tag.title = "Free Shipping";
        tag.id = "1";
        tag.day_tips = "";
        TagGoodsShipForm taghave = new TagGoodsShipForm();
        taghave.title = "Have Gift";
        taghave.id = "2";
        taghave.day_tips = "";
        mDlTagsService.add(tag);
        mDlTagsService.add(taghave);
        tagGoodsFilterServiceAdapter.clearAndAddAll(mDlTagsService);
        mCheckboxHaveGift.setVisibility(View.VISIBLE);
    }

    private void onPriceEnterOk() {
        // Both fields are assigned before any check, so with only one box filled they keep that
        // text but nothing reloads.
        priceFrom = et_goods_filter_price_from.getText().toString().trim();
        priceTo = et_goods_filter_price_to.getText().toString().trim();
        // Both values are parsed as long integers. For example, "50" to "100" applies, "100" to
        // "50" is rejected, and "10.5" throws and is also rejected. A rejected range clears both
        // fields, shows the error toast and does not reload.
        if (!KiliUtils.isEmpty(priceFrom) && !KiliUtils.isEmpty(priceTo)) {
            try {
                if (Long.parseLong(priceFrom) > Long.parseLong(priceTo)) {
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
        } else {
            return;
        }
        applyFilter();
    }


    /**
     * Rebuilds the attribute section from mGoodsAttrs: one inflated row per attribute, each with a
     * flow of value chips. When the list is null or empty, the section is just left empty.
     */
    private void initFilterAttrItem() {
        ll_goods_list_filter_attr.removeAllViews();
        if (null == mGoodsAttrs || mGoodsAttrs.size() == 0)
            return;
        for (GoodsAttr gAttr : mGoodsAttrs) {
            final String attrId = gAttr.attr_id;
            String attr_name = gAttr.attr_name;
            ArrayList<GoodsAttrValue> attr_values = gAttr.attr_values;
            // Inflated with attachToRoot false, so each row is added explicitly once all its chips
            // are in place.
            final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_goods_filter_attr, ll_goods_list_filter_attr, false);
            TextView tv_item_goods_filter_attr = (TextView) view.findViewById(R.id.tv_item_goods_filter_attr);
            FlowLayout fl_item_goods_filter_attr = view.findViewById(R.id.fl_item_goods_filter_attr);
            tv_item_goods_filter_attr.setText(attr_name);
            for (final GoodsAttrValue attrValue : attr_values) {
                View inflater = View.inflate(this, R.layout.item_goods_filter_category, null);
                final TextView tv_item_goods_filter_category = (TextView) inflater
                        .findViewById(R.id.tv_item_goods_filter_category);
                final ImageView iv_item_goods_filter_category = (ImageView) inflater
                        .findViewById(R.id.iv_item_goods_filter_category);
                tv_item_goods_filter_category.setText(attrValue.attr_value_name);

                // Each attribute has at most one selected value. Any stored value for this
                // attribute is unhighlighted through its saved views and removed. If the tapped
                // chip is a different value, it is then highlighted and stored. For example, with
                // "Red" stored, tapping "Blue" moves the selection to Blue, and tapping Blue again
                // leaves nothing selected.
                inflater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //选择之后为橘色
                        if (mSelectedAttrs != null && mSelectedAttrs.containsKey(attrId)) {//属性选择过
                            GoodsAttrValue attrValueTemp = mSelectedAttrs.get(attrId);
                            // attrValueSelectImg and attrValueSelectTv are always set just before
                            // a value is put into mSelectedAttrs, so they point at the stored
                            // chip's views.
                            attrValueTemp.attrValueSelectImg.setVisibility(View.INVISIBLE);
                            attrValueTemp.attrValueSelectTv.setTextColor(getResources().getColor(R.color.color_item_content_black));
                            attrValueTemp.attrValueSelectTv.setBackgroundResource(R.drawable.shape_promotion_gray_bg_corner_solid);
                            mSelectedAttrs.remove(attrId);
                            attrValueTemp.isSelected = false;
                            KiliTracker.getInstance().trackFilterBarClick(("attributes_" + gAttr.attr_name), attrValue.attr_value_name, "unselect");
                            if (!attrValueTemp.attr_value_id.equals(attrValue.attr_value_id)) {
                                tv_item_goods_filter_category.setTextColor(getResources().getColor(R.color.color_money));
                                tv_item_goods_filter_category.setBackgroundResource(R.drawable.shape_fbk_explain_bg_corner);
                                iv_item_goods_filter_category.setVisibility(View.VISIBLE);
                                // The chip's views are kept on the value object so a later tap on
                                // another chip of the same attribute can reset this one.
                                attrValue.attrValueSelectImg = iv_item_goods_filter_category;
                                attrValue.attrValueSelectTv = tv_item_goods_filter_category;
                                attrValue.isSelected = true;
                                mSelectedAttrs.put(attrId, attrValue);
                                KiliTracker.getInstance().trackFilterBarClick(("attributes_" + gAttr.attr_name), attrValue.attr_value_name, "select");
                            }
                        } else {//未选择过
                            tv_item_goods_filter_category.setTextColor(getResources().getColor(R.color.color_money));
                            tv_item_goods_filter_category.setBackgroundResource(R.drawable.shape_fbk_explain_bg_corner);
                            iv_item_goods_filter_category.setVisibility(View.VISIBLE);
                            attrValue.attrValueSelectImg = iv_item_goods_filter_category;
                            attrValue.attrValueSelectTv = tv_item_goods_filter_category;
                            attrValue.isSelected = true;
                            mSelectedAttrs.put(attrId, attrValue);
                            KiliTracker.getInstance().trackFilterBarClick(("attributes_" + gAttr.attr_name), attrValue.attr_value_name, "select");
                        }
                        applyFilter();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                fl_item_goods_filter_attr.addView(inflater);
            }
            ll_goods_list_filter_attr.addView(view);
        }
    }

    /**
     * Hides the category section when there are no categories; otherwise it creates a new adapter
     * filled from mFilterCategory. The tap listener and the "more" box are wired in both cases.
     */
    private void initFilterCategory() {
        //分类
        if (null == mFilterCategory || mFilterCategory.size() == 0)
            ll_goods_filter_category.setVisibility(View.GONE);
        else {
            ll_goods_filter_category.setVisibility(View.VISIBLE);
            tagGoodsFilterCategoryAdapter = new CategoryGoodsFilterAdapter(this);
            fl_goods_filter_category.setAdapter(tagGoodsFilterCategoryAdapter);
            tagGoodsFilterCategoryAdapter.clearAndAddAll(mFilterCategory);
        }
        //分类设置点击
        fl_goods_filter_category.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The tapped category is toggled, then mFilterCategoryId is rebuilt from every
                // selected adapter item. For example, selected gc_id values 12 and 15 give
                // "12,15".
                Category cat = (Category) parent.getAdapter().getItem(position);
                cat.isSelect = !cat.isSelect;
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < parent.getAdapter().getCount(); i++) {
                    Category dl = (Category) parent.getAdapter().getItem(i);
                    if (dl.isSelect) {
                        sb.append(dl.gc_id + ",");
                    }
                }
                if (cat.isSelect) {//选中
                    KiliTracker.getInstance().trackFilterBarClick("category", cat.gc_name, "select");
                } else {
                    KiliTracker.getInstance().trackFilterBarClick("category", cat.gc_name, "unselect");
                }
                mFilterCategoryId = sb.toString();
                if (mFilterCategoryId.length() > 1)
                    mFilterCategoryId = mFilterCategoryId.substring(0, mFilterCategoryId.length() - 1);
                applyFilter();
                tagGoodsFilterCategoryAdapter.notifyDataSetChanged();
            }
        });
        //更多
        CheckBox cb_goods_filter_catergory_more = (CheckBox) findViewById(R.id.cb_goods_filter_catergory_more);
        cb_goods_filter_catergory_more.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tagGoodsFilterCategoryAdapter.showAllBrand(true);
                } else {
                    //取消全选
                    tagGoodsFilterCategoryAdapter.showAllBrand(false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Set after the listener is attached, so a box left checked from an earlier build fires
        // the listener and collapses the list; an unchecked box fires nothing.
        cb_goods_filter_catergory_more.setChecked(false);
    }

    /**
     * Starts the filter-info request for the current gc_id or keyword, then reloads the list
     * without waiting for that response.
     */
    private void setDataByIntent() {
        getFilterInfo(gc_id, keyword, false);
        changeData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extras are re-read into the same fields, then the list and filter info are requested
        // again for the new search.
        initIntentData(intent);
        setDataByIntent();
    }

    @Override
    protected void initData() {
        // fragmentManager must be set before setDataByIntent, because changeData starts a
        // transaction on it.
        fragmentManager = getSupportFragmentManager();
        initIntentData(getIntent());
        setDataByIntent();
        mSearchDoneReceiver = new MySearchDoneReceiver();
        // The receiver registered here is unregistered in onDestroy and finishes this screen when
        // its action arrives.
        registerReceiver(mSearchDoneReceiver, new IntentFilter("80012"));
        boolean hasLineFlag = SpUtil.getBoolean(this, "unclearable", "showSearchResultLine");
        // setChecked does not fire the checkbox's click listener, so restoring the saved layout
        // flag here does not call changeLayoutStyle.
        mCheckBoxGrid.setChecked(hasLineFlag);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mSearchDoneReceiver);
        super.onDestroy();
    }

    /**
     * Picks the query from the arguments. With isCategoryChange false and an empty categoryId, the
     * keyword is appended URL-encoded when present, so "red shoes" becomes "&keyword=red%20shoes";
     * otherwise gc_id is appended as given, for example "&gc_id=12". The login key is sent as the
     * "key" parameter.
     */
    private void getFilterInfo(final String categoryId, String keyword, final boolean isCategoryChange) {
        String url;
        if (!isCategoryChange && KiliUtils.isEmpty(categoryId)) {
            if (!KiliUtils.isEmpty(keyword)) {
                url = Constant.URL_GET_GOODS_FILTER_INFO;
                url = url + "&keyword=" + Uri.encode(keyword);
            } else {
                url = Constant.URL_GET_GOODS_FILTER_INFO;
            }
        } else {
            url = Constant.URL_GET_GOODS_FILTER_INFO;
            url = url + "&gc_id=" + categoryId;
        }
        Map<String, String> map = new HashMap<>();
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.get().params(map).url(url).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request makes the filter button clickable again.
                mTvSearchFilter.setClickable(true);
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // An error response only shows a toast: the drawer is not built and the filter
                    // button is not made clickable again.
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                    } else {
                        JSONObject json = new JSONObject(result.datas);
                        String brandsStr = json.optString("brands");
                        String attrsStr = json.optString("attributes");
                        Gson gson = new GsonBuilder()
                                .excludeFieldsWithoutExposeAnnotation().create();
                        // Attributes and brands are replaced only when the response carries them,
                        // so empty fields keep the previous values.
                        if (!KiliUtils.isEmpty(attrsStr)) {
                            mGoodsAttrs = gson.fromJson(attrsStr, new TypeToken<ArrayList<GoodsAttr>>() {
                            }.getType());
                        }
                        if (!KiliUtils.isEmpty(brandsStr)) {
                            // Refilled in place: the brand grid built earlier shows and taps this list.
                            ArrayList<Brand> brands = new Gson().fromJson(brandsStr, new TypeToken<ArrayList<Brand>>() {
                            }.getType());
                            mBrands.clear();
                            mBrands.addAll(brands);
                            if (mBrandAdapter != null) mBrandAdapter.notifyDataSetChanged();
                        }
                        // Categories are taken from the response only when this is not a category
                        // change.
                        if (!isCategoryChange) {
                            String catStr = json.optString("category");
                            if (!KiliUtils.isEmpty(catStr)) {
                                mFilterCategory = new Gson().fromJson(catStr, new TypeToken<ArrayList<Category>>() {
                                }.getType());
                            }

                        }
                        // The filter drawer is built only once, from the first successful
                        // response. Later responses (for example after onNewIntent) replace
                        // mGoodsAttrs and mFilterCategory and refill mBrands, but do not rebuild
                        // the drawer views.
                        if (!isDrawerShowed) {
                            initFilterView(isCategoryChange);
                            isDrawerShowed = true;
                        }
                        //设置可以点击了
                        mTvSearchFilter.setClickable(true);
                    }
                } catch (Exception e) {
                    // Any parse failure is printed and also skips making the filter button
                    // clickable.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the fragment inside the caller's transaction, which changeData then shows again.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (goodsListFragment != null) {
            transaction.hide(goodsListFragment);
        }
    }

    /**
     * The first call creates the fragment, hands it the keyword, gc_name and search type, and adds
     * it to R.id.content. Later calls pass only the search type, show the fragment and call
     * loadingGoodsListData(true, ""). All filter and sort changes reach the list through this
     * method.
     */
    public void changeData() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (goodsListFragment == null) {
            goodsListFragment = new GoodsListNewFragment();
            if (!KiliUtils.isEmpty(keyword)) {
                goodsListFragment.setSearch_keyword(keyword);
            }
            if (!KiliUtils.isEmpty(gc_name)) {
                goodsListFragment.setCategory_name(gc_name);
            }
            if (!KiliUtils.isEmpty(searchTypeForPhp)) {
                goodsListFragment.setSearchTypeForPhp(searchTypeForPhp);
            }
            transaction.add(R.id.content, goodsListFragment);
        } else {
            if (!KiliUtils.isEmpty(searchTypeForPhp)) {
                goodsListFragment.setSearchTypeForPhp(searchTypeForPhp);
            }
            transaction.show(goodsListFragment);
            goodsListFragment.loadingGoodsListData(true, "");
        }
        // commit() would throw after the state is saved, so this variant lets calls from network
        // callbacks still go through.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // One handler serves the header views, both checkboxes and the sort popup's options. The
        // analytics call after the switch runs for every click.
        switch (v.getId()) {
            case R.id.actv_goods_list://跳到搜索框
                // Opens the search screen with the current box text passed as "preSearchContent"
                // when that text is non-empty.
                String preKeyWord = actv_goods_list.getText().toString().trim();
                Intent intent = new Intent(this, SearchActivity.class);
                if (!KiliUtils.isEmpty(preKeyWord)) intent.putExtra("preSearchContent", preKeyWord);
                startActivity(intent);
                break;
            case R.id.imageBack:
                //从deep link跳转而来需要回到主界面
                if (isFromDeepLink) {
                    startActivity(new Intent(this, MainV3Activity.class));
                    finish();
                }
                this.finish();
                break;
            case R.id.cb_search_delivery:
                // Sets tag "1" to match the checkbox and sets logisticsType to exactly "1" or "",
                // whatever other ship-from ids it held before.
                try {
                    if (null != mDlTags) {
                        for (TagGoodsShipForm dl : mDlTags) {
                            if ("1".equals(dl.id)) {
                                if (mCheckBoxDelivery.isChecked()) {
                                    dl.isSelect = true;
                                    logisticsType = "1";
                                } else {
                                    dl.isSelect = false;
                                    logisticsType = "";
                                }
                            }
                        }
                    }

                    applyFilter();
                    tagGoodsFilterAdapter.notifyDataSetChanged();
                    if (mCheckBoxDelivery.isChecked()) {
                        KiliTracker.getInstance().trackGoodsClick("search", "search_page", "from_elrotia",
                                keyword, "search_page");
                    }

                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                break;
            case R.id.cb_search_have_gift:
                // Sets service tag "2" and isHavegift to match the checkbox, then reloads and
                // refreshes the drawer tags.
                try {
                    if (null != mDlTagsService) {
                        for (TagGoodsShipForm dl : mDlTagsService) {
                            if ("2".equals(dl.id)) {
                                if (mCheckboxHaveGift.isChecked()) {
                                    dl.isSelect = true;
                                    isHavegift = 1;
                                } else {
                                    dl.isSelect = false;
                                    isHavegift = 0;
                                }
                            }
                        }
                    }
                    applyFilter();
                    tagGoodsFilterServiceAdapter.notifyDataSetChanged();
                    if (mCheckboxHaveGift.isChecked()) {
                        KiliTracker.getInstance().trackGoodsClick("search", "search_page", "have_gift",
                                keyword, "search_page");
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                break;
            case R.id.tv_search_filter://筛选
                // Does nothing without a category or keyword, and opens the drawer only once it
                // has been built.
                if (KiliUtils.isEmpty(gc_id) && KiliUtils.isEmpty(keyword)) {
                    break;
                }
                if (isDrawerShowed) {
                    mDrawerLayout.openDrawer(Gravity.END);
                }
                break;
            case R.id.rl_search_cart_container://购物车
                Intent intentCart = new Intent(this, CartNewActivity.class);
                startActivity(intentCart);
                break;
            // 弹出popWindow
            case R.id.tv_sort_type:
                // The arrow turns up while the popup is open; the dismiss listener turns it back
                // down.
                Drawable upDrawable = getResources().getDrawable(R.drawable.ic_sort_arrow_up);
                mTvSortType.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                popupSortType();
                break;
            // 默认排序
            case R.id.rb_search_popular:
                // DEFAULT ignores the order argument and clears both orders. Each option then
                // updates the label under the sort button.
                sortOperation(SortType.DEFAULT, SORT_ASCE);
                mTvSortType.setText(R.string.search_sort_popular);
                break;
            // 较新排序
            case R.id.rb_search_latest:
                sortOperation(SortType.LATEST, SORT_ASCE);
                mTvSortType.setText(R.string.search_sort_latest);
                break;
            // 销量排序
            case R.id.rb_search_topsales:
                sortOperation(SortType.SALES, SORT_ASCE);
                mTvSortType.setText(R.string.search_sort_top_sales);
                break;
            // 顺序价格
            case R.id.rb_search_price_low:
                sortOperation(SortType.PRICE, SORT_ASCE);
                mTvSortType.setText(R.string.search_sort_low_2_high);
                break;
            // 逆序价格
            case R.id.rb_search_price_high:
                sortOperation(SortType.PRICE, SORT_DESC);
                mTvSortType.setText(R.string.search_sort_high_to_low);
                break;
            // This view is part of the popup layout, so tapping it closes the popup.
            case R.id.tv_sort_background:
                if (null != mSortTypePopupWindow) {
                    mSortTypePopupWindow.dismiss();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Inflated once in popupSortType and reused for every later opening.
     */
    private View mSortTypeView;

    /**
     * 弹出排序选择界面
     */
    private void popupSortType() {
        // The popup view and window are each created on the first opening only, and their
        // listeners point at onClick and the arrow reset.
        if (mSortTypeView == null) {
            mSortTypeView = View.inflate(this, R.layout.layout_search_sort_type_popwindow, null);
            mSortTypeView.findViewById(R.id.rb_search_popular).setOnClickListener(this);
            mSortTypeView.findViewById(R.id.rb_search_latest).setOnClickListener(this);
            mSortTypeView.findViewById(R.id.rb_search_topsales).setOnClickListener(this);
            mSortTypeView.findViewById(R.id.rb_search_price_low).setOnClickListener(this);
            mSortTypeView.findViewById(R.id.rb_search_price_high).setOnClickListener(this);
            mSortTypeView.findViewById(R.id.tv_sort_background).setOnClickListener(this);
        }
        if (mSortTypePopupWindow == null) {
            //避免高度问题，因此要明确指定popwindow的高度，此处通过控件大小确定
            mSortTypePopupWindow = new PopupWindow(mSortTypeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mSortTypePopupWindow.setFocusable(true);
            // Focusable, outside-touchable and a background drawable are set together so a tap
            // outside or the back key closes the popup.
            mSortTypePopupWindow.setOutsideTouchable(true);
            mSortTypePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mSortTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable downDrawable = getResources().getDrawable(R.drawable.ic_sort_arrow_down);
                    mTvSortType.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
                }
            });
        }
        // 7.0 及以上显示在筛选栏下方，并占满剩余高度
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mSortTypePopupWindow.showAsDropDown(mLlFilterContainer);
            } else {
                int[] location = new int[2];
                mLlFilterContainer.getLocationInWindow(location);
                // The height fills the screen below the filter bar. For example, with a screen
                // height of 1920, the bar's top at 300 and its height at 120, the popup is 1500
                // tall and placed at y = 420. Any exception falls back to a plain drop-down.
                mSortTypePopupWindow.setHeight(SystemHelper.getScreenHeight(MyShopApplication.getInstance()) - location[1] - mLlFilterContainer.getHeight());
                mSortTypePopupWindow.showAtLocation(mLlFilterContainer, Gravity.NO_GRAVITY, location[0], location[1] + mLlFilterContainer.getHeight());
                mSortTypePopupWindow.update();
            }
        } catch (Exception e) {
            mSortTypePopupWindow.showAsDropDown(mLlFilterContainer);
        }
    }

    public String getKeyword() {
        // Returns the box text, which may differ from the keyword field, for example when the box
        // shows gc_name.
        return actv_goods_list.getText().toString().trim();
    }

    /**
     * 应用过滤条件进行搜索
     */
    private void applyFilter() {
        // While a keyword exists, every filter change marks the search as "filter_search" before
        // the reload. The filter button's look is refreshed afterwards.
        if (!TextUtils.isEmpty(keyword)) {
            searchTypeForPhp = "filter_search";
        }
        changeData();
        updateFilterStatus();
    }

    /**
     * 进行排序操作
     */
    private void sortOperation(SortType sortType, int order) {
        // Maps the sort type to priceOrder and salesOrder, for example PRICE with SORT_DESC giving
        // priceOrder 1 and salesOrder 0. It then closes the popup, reloads the list and records
        // the event. For PRICE with an order other than SORT_DESC or SORT_ASCE, trackStr stays "".
        mSortType = sortType;
        String trackStr = "";
        switch (sortType) {
            case DEFAULT:
                salesOrder = 0;
                priceOrder = 0;
                trackStr = "popular_sort";
                break;
            case SALES:
                salesOrder = order;
                priceOrder = 0;
                trackStr = "top_sale_sort";
                break;
            case PRICE:
                priceOrder = order;
                salesOrder = 0;
                if (order == SORT_DESC) {
                    trackStr = "price_high_sort";
                } else if (order == SORT_ASCE) {
                    trackStr = "price_low_sort";
                }
                break;
            case LATEST:
                priceOrder = order;
                salesOrder = 0;
                trackStr = "latest_sort";
                break;
        }
        if (null != mSortTypePopupWindow) {
            mSortTypePopupWindow.dismiss();
        }
        changeData();
        KiliTracker.getInstance().trackGoodsClick("search", "search_page", trackStr, keyword, "search_page");
    }

    /*
        重写onKeyDown方法，当其从Deep-link推送而来时，点击返回键需要返回到有底bar的主界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When opened from a deep link, a back key press starts MainActivity and finishes this
        // screen instead of using the default handling.
        if (isFromDeepLink && keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, MainV3Activity.class));
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 更新筛选状态
     */
    private void updateFilterStatus() {
        // setCompoundDrawables uses the drawable's own bounds, so a 22 dp square is set on each
        // icon before it is applied.
        if (checkTagSelectStatus()) {
            mTvSearchFilter.setTextColor(getResources().getColor(R.color.color_f87622));
            Drawable drawableUp = getResources().getDrawable(R.drawable.ic_filter_selected);
            drawableUp.setBounds(0, 0, KiliUtils.dip2px(getApplicationContext(), 22), KiliUtils.dip2px(getApplicationContext(), 22));
            mTvSearchFilter.setCompoundDrawables(drawableUp, null, null, null);
        } else {
            mTvSearchFilter.setTextColor(getResources().getColor(R.color.color_font_title));
            Drawable drawableDown = getResources().getDrawable(R.drawable.ic_filter_normal);
            drawableDown.setBounds(0, 0, KiliUtils.dip2px(getApplicationContext(), 22), KiliUtils.dip2px(getApplicationContext(), 22));
            mTvSearchFilter.setCompoundDrawables(drawableDown, null, null, null);
        }
    }

    /**
     * 检测tag是否已被选中
     */
    private boolean checkTagSelectStatus() {
        // Returns true on the first selected flag, checking service tags, ship-from tags, brands,
        // categories and attribute values in that order. The price range is not checked, so a
        // price-only filter leaves the button unhighlighted. Any exception gives false.
        try {
            if (null != mDlTagsService) {
                for (TagGoodsShipForm dl : mDlTagsService) {
                    if (dl.isSelect) {
                        return true;
                    }
                }
            }
            if (null != mDlTags) {
                for (TagGoodsShipForm dl : mDlTags) {
                    if (dl.isSelect) {
                        return true;
                    }
                }
            }
            if (null != mBrands) {
                for (Brand brand : mBrands) {
                    if (brand.isSelected) {
                        return true;
                    }
                }
            }
            if (null != mFilterCategory) {
                for (Category cat : mFilterCategory) {
                    if (cat.isSelect) {
                        return true;
                    }
                }
            }
            if (null != mGoodsAttrs && mGoodsAttrs.size() > 0) {
                for (GoodsAttr attr : mGoodsAttrs) {
                    if (null == attr)
                        return false;
                    for (GoodsAttrValue val : attr.attr_values) {
                        if(val.isSelected)
                            return true;
                    }
                }
            }

            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private void updateCartNum() {
        Map<String, String> params = new HashMap<>(5);
        // Sends the device uuid and login key. The count is capped for display, so 150 shows "99+"
        // and 7 shows "7"; an error response changes nothing.
        params.put("uuid", DeviceUuidUtil.getRandomUuid(this));
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().url(Constant.URL_CART_NUM).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.hasError()) {
                        return;
                    }
                    JSONObject json = new JSONObject(result.datas);
                    int cartNum = json.optInt("cart_count");
                    if (cartNum > 99) {
                        mTvCartNumber.setText("99+");
                    } else {
                        mTvCartNumber.setText("" + cartNum);
                    }
                    mTvCartNumber.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void hideSort(int position) {
        // Moving the card up by its own height hides it above its place, and showSort brings it
        // back to 0. Both animations use a decelerating curve.
        mCardSortContainer.animate().translationY(-mCardSortContainer.getHeight()).setInterpolator(new DecelerateInterpolator(2));
    }

    public void showSort(int position) {
        mCardSortContainer.animate().translationY(0).setInterpolator(new DecelerateInterpolator(3));
    }

    public void setLoadPageMarginTop(int marginTop) {
        try {
            // The load page gets new match-parent frame params whose top margin is the given value
            // plus the sort card's height, so 48 and a 120-pixel card give 168. Failures are only
            // logged.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, marginTop + mCardSortContainer.getHeight(), 0, 0);
            mLoadPage.setLayoutParams(layoutParams);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * Finishes this activity when the action registered in initData arrives. The action is checked
     * again inside onReceive.
     */
    public class MySearchDoneReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("80012".equals(intent.getAction())) {
                GoodsListNewActivity.this.finish();
            }
        }
    }
}
