/*
 * Shows one store's goods list in a single reused fragment and re-sorts it from four header tabs.
 * initView reads the store, category and keyword extras from the launching intent, then initViews
 * wires the tabs and title and loads the default list through In("0"). Each tab tap in onClick
 * updates sortKey, the price direction and the tab colours, then calls In with a key string; In
 * copies the extras and key onto the fragment and has it reload. sortKey and order persist across
 * taps, so each tap's effect depends on the previous one.
 */
package net.elrotia.shop.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.BaseActivity;

public class StoreGoodsListNewFragmentManager extends BaseActivity implements View.OnClickListener {

    /**
     * Price direction, sent to the fragment only with key "3". It starts at "1", so the first
     * price tap switches it to "0" and shows the up arrow.
     */
    private String order = "1";
    private boolean orderFlag = true;

    private RadioButton btnPriceID;
    private RadioButton btnManID;
    private RadioButton btnNumID;
    private RadioButton btnNewID;
    private StoreGoodsListNewFragment storeGoodsListFragment;
    private FragmentManager fragmentManager; // 提供与Fragment交互的接口
    /**
     * In receives these sort keys as strings, for example TOPSALES as "1". Price taps pass the
     * literal "3" rather than PRICE.
     */
    private static final int TOPSALES = 1;
    private static final int PRICE = 3;
    private static final int LATEST = 2;
    private static final int POP = 0;
    private String store_id, store_name, stc_id, keyword, stc_name;

    private static final int SORT_NO = 0;
    private TextView tv_goods_manager_pop, tv_goods_list_sort_sales, tv_goods_list_sort_price, tv_goods_list_sort_latest;
    private ImageView iv_goods_list_sort_price_state;
    /**
     * -1 means no tab has been tapped yet, so the first pop tap takes the highlighting branch.
     */
    private int sortKey = -1;
    private boolean isRefresh;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_goods_list_store_new);
        // Must be set before initViews, because initViews ends by calling In, which begins a
        // transaction.
        fragmentManager = getSupportFragmentManager();
        store_name = getIntent().getStringExtra("store_name");
        keyword = getIntent().getStringExtra("keyword");
        store_id = getIntent().getStringExtra("store_id");
        stc_id = getIntent().getStringExtra("stc_id");
        stc_name = getIntent().getStringExtra("stc_name");
        initViews();
    }

    @Override
    protected void initData() {

    }

    // 将所有的Fragment都置为隐藏状态。用于对Fragment执行操作的事务
    private void hideFragments(FragmentTransaction transaction) {
        if (storeGoodsListFragment != null) {
            transaction.hide(storeGoodsListFragment);
        }
    }

    /*
     * 按排序键显示商品列表Fragment；已存在时更新参数并重新加载
     * */
    public void In(String tabId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // The first call fills the new fragment's fields before adding it. Later calls only update
        // those fields, reset pageno to 1 and call loadingGoodsListData directly.
        if (storeGoodsListFragment == null) {
            storeGoodsListFragment = new StoreGoodsListNewFragment();
            storeGoodsListFragment.key = tabId;
            storeGoodsListFragment.store_name = store_name;
            storeGoodsListFragment.keyword = keyword;
            storeGoodsListFragment.store_id = store_id;
            storeGoodsListFragment.stc_id = stc_id;
            storeGoodsListFragment.stc_name = stc_name;
            storeGoodsListFragment.pageno = 1;
            // Only the price key carries a direction. Other keys clear order to null, so a
            // direction from an earlier price tap is not sent with them.
            if (tabId.equals("3")) {
                storeGoodsListFragment.order = order;
            } else {
                storeGoodsListFragment.order = null;
            }
            transaction.add(R.id.content, storeGoodsListFragment);
        } else {
            transaction.show(storeGoodsListFragment);
            storeGoodsListFragment.key = tabId;
            storeGoodsListFragment.stc_name = stc_name;
            storeGoodsListFragment.store_name = store_name;
            storeGoodsListFragment.keyword = keyword;
            storeGoodsListFragment.store_id = store_id;
            storeGoodsListFragment.stc_id = stc_id;
            storeGoodsListFragment.pageno = 1;
            if (tabId.equals("3")) {
                storeGoodsListFragment.order = order;
            } else {
                storeGoodsListFragment.order = null;
            }
            storeGoodsListFragment.loadingGoodsListData();
        }
        // Commits even after the activity state is saved, at the cost that this change can be lost
        // on restore.
        transaction.commitAllowingStateLoss();
    }

    // 初始化View
    private void initViews() {

        tv_goods_manager_pop = findViewById(R.id.tv_goods_manager_pop);
        tv_goods_list_sort_sales = findViewById(R.id.tv_goods_list_sort_sales);
        tv_goods_list_sort_price = (TextView) findViewById(R.id.tv_goods_list_sort_price);
        tv_goods_list_sort_latest = (TextView) findViewById(R.id.tv_goods_list_sort_latest);
        iv_goods_list_sort_price_state = (ImageView) findViewById(R.id.iv_goods_list_sort_price_state);

        findViewById(R.id.rl_goods_manager_latest).setOnClickListener(this);
        findViewById(R.id.rl_goods_manager_sales).setOnClickListener(this);
        findViewById(R.id.rl_goods_manager_price).setOnClickListener(this);
        findViewById(R.id.rl_goods_manager_pop).setOnClickListener(this);


        ImageView back = findViewById(R.id.iv_back);
        TextView title = findViewById(R.id.tv_title);
        // A keyword overrides the category title, and a category overrides the plain store name.
        // With a null store_name, every branch gives an empty title. Example: stc_name "Shoes",
        // store_name "A" and no keyword give "Shoes in store A".
        title.setText(store_name == null ? "" : store_name);
        if (!KiliUtils.isEmpty(stc_name)) {
            title.setText(store_name == null ? "" : stc_name + " in store " + store_name);
        }
        if (!KiliUtils.isEmpty(keyword)) {
            title.setText(store_name == null ? "" : "Search in store " + store_name);
        }
        back.setOnClickListener(this);
        In("0");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_goods_manager_latest:
                isRefresh = true;
                // A second tap on an active latest tab turns it off. sortKey drops to SORT_NO,
                // only the latest text turns black, and In("0") reloads without highlighting pop.
                if (sortKey == LATEST) {
                    sortKey = SORT_NO;
                    tv_goods_list_sort_latest.setTextColor(getResources().getColor(R.color.black));
                } else {
                    sortKey = LATEST;
                    tv_goods_manager_pop.setTextColor(getResources().getColor(R.color.black));
                    tv_goods_list_sort_sales.setTextColor(getResources().getColor(R.color.black));
                    iv_goods_list_sort_price_state.setImageResource(R.drawable.ic_price_gray);
                    tv_goods_list_sort_price.setTextColor(getResources().getColor(R.color.black));
                    tv_goods_list_sort_latest.setTextColor(getResources().getColor(R.color.color_money));
                }
                In("" + sortKey);
                break;
            case R.id.rl_goods_manager_pop:
                isRefresh = true;
                // Both branches end at SORT_NO. If pop was already active, the tap blackens its
                // text instead of highlighting it, and the list reloads with "0" either way.
                if (sortKey == SORT_NO) {
                    sortKey = SORT_NO;
                    tv_goods_manager_pop.setTextColor(getResources().getColor(R.color.black));
                } else {
                    sortKey = SORT_NO;
                    tv_goods_list_sort_latest.setTextColor(getResources().getColor(R.color.black));
                    tv_goods_list_sort_sales.setTextColor(getResources().getColor(R.color.black));
                    iv_goods_list_sort_price_state.setImageResource(R.drawable.ic_price_gray);
                    tv_goods_list_sort_price.setTextColor(getResources().getColor(R.color.black));
                    tv_goods_manager_pop.setTextColor(getResources().getColor(R.color.color_money));
                }
                In("" + sortKey);
                break;
            case R.id.rl_goods_manager_price:
                isRefresh = true;
                tv_goods_manager_pop.setTextColor(getResources().getColor(R.color.black));
                tv_goods_list_sort_latest.setTextColor(getResources().getColor(R.color.black));
                tv_goods_list_sort_sales.setTextColor(getResources().getColor(R.color.black));
                tv_goods_list_sort_price.setTextColor(getResources().getColor(R.color.color_money));
                // Price taps set sortKey to PRICE, so the next tap on another tab highlights that
                // tab.
                sortKey = PRICE;
                // Each price tap flips order and reloads, and this tab never toggles off. Other
                // tabs leave order unchanged, so the next price tap continues from the last
                // direction, even though they gray the arrow.
                if (order.equals("1")) {
                    order = "0";
                    iv_goods_list_sort_price_state.setImageResource(R.drawable.ic_price_up_yellow);
                } else {
                    order = "1";
                    iv_goods_list_sort_price_state.setImageResource(R.drawable.ic_price_down_yellow);
                }
                In("3");
                break;
            case R.id.rl_goods_manager_sales:
                isRefresh = true;
                // Same toggle as latest. A repeat tap on sales returns to SORT_NO and In("0");
                // otherwise sales becomes key "1" and the other tabs and the price arrow are
                // reset.
                if (sortKey == TOPSALES) {
                    sortKey = SORT_NO;
                    tv_goods_list_sort_sales.setTextColor(getResources().getColor(R.color.black));
                } else {
                    sortKey = TOPSALES;
                    tv_goods_manager_pop.setTextColor(getResources().getColor(R.color.black));
                    tv_goods_list_sort_latest.setTextColor(getResources().getColor(R.color.black));
                    tv_goods_list_sort_price.setTextColor(getResources().getColor(R.color.black));
                    iv_goods_list_sort_price_state.setImageResource(R.drawable.ic_price_gray);
                    tv_goods_list_sort_sales.setTextColor(getResources().getColor(R.color.color_money));
                }
                In("" + sortKey);
                break;

        }
        // Runs after every branch, including back, because finish() does not return from onClick.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
