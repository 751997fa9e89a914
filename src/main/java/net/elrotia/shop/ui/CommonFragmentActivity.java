/*
 * Hosts one reusable fragment, chosen by the integer "target" intent extra, inside
 * fl_common_fragment. initView first reads the optional serializable "category" extra, then maps
 * the target through a switch to a fragment instance, and adds it in a single transaction. Only
 * the top goods list fragment receives the category. An unknown target leaves the container empty,
 * and a fragment restored into the container is kept instead of being replaced.
 */
package net.elrotia.shop.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.TopGoodsCategory;
import net.elrotia.shop.ui.home.LifeStyleFragment;
import net.elrotia.shop.ui.selective.SelectiveGoodsExchangePayFragment;
import net.elrotia.shop.ui.selective.SelectiveGoodsFragment;
import net.elrotia.shop.ui.store.StoreGoodsAllFragment;
import net.elrotia.shop.ui.topgoods.TopGoodsFragment;
import net.elrotia.shop.ui.topgoods.TopGoodsListFragment;
import net.elrotia.shop.ui.type.CategoryFragment;

/**
 * 用来管理容易复用的Fragment
 */

public class CommonFragmentActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    /**
     * These are the accepted values of the "target" extra. No constant uses 2, so a target of 2,
     * like any other unmatched value, matches no case and no fragment is added.
     */
    public static final int FRAGMENT_CATEGORY = 1;
    public static final int FRAGMENT_LIFESTYLE = 3;
    public static final int FRAGMENT_SELECTIVE_GOODS = 4;
    public static final int FRAGMENT_SELECTIVE_GOODS_EXCHANGE_PAY = 5;
    public static final int FRAGMENT_STORE_GOODS_ALL = 6;
    public static final int FRAGMENT_TOP_GOODS = 7;
    public static final int FRAGMENT_TOP_GOODS_LIST = 8;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_common_fragment);
        fragmentManager = getSupportFragmentManager();
        BaseFragment fragment = null;
        // A missing extra yields -1. finish() does not return from this method, so execution goes
        // on, but a negative target matches no case and the fragment stays null.
        int target = getIntent().getIntExtra("target", -1);
        if (target < 0) finish();
        // The category is read before the switch because FRAGMENT_TOP_GOODS_LIST passes it to
        // newInstance. Without the extra it stays null.
        if (getIntent().hasExtra("category")) {
            category = (TopGoodsCategory) getIntent().getSerializableExtra("category");
        }

        // The transaction is begun for every target but committed only when a fragment is actually
        // added.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (target) {
            case FRAGMENT_CATEGORY:
                fragment = new CategoryFragment();
                break;
            case FRAGMENT_LIFESTYLE:
                fragment = new LifeStyleFragment();
                break;
            case FRAGMENT_SELECTIVE_GOODS:
                fragment = new SelectiveGoodsFragment();
                break;
            case FRAGMENT_SELECTIVE_GOODS_EXCHANGE_PAY:
                fragment = new SelectiveGoodsExchangePayFragment();
                break;
            case FRAGMENT_STORE_GOODS_ALL:
                fragment = new StoreGoodsAllFragment();
                break;
            case FRAGMENT_TOP_GOODS:
                fragment = new TopGoodsFragment();
                break;
            case FRAGMENT_TOP_GOODS_LIST:
                fragment = TopGoodsListFragment.newInstance(category);
                break;
        }
        // no fragment for a missing or unknown target, nor a second one over the restored one
        if (fragment != null && fragmentManager.findFragmentById(R.id.fl_common_fragment) == null) {
            transaction.add(R.id.fl_common_fragment, fragment);
            transaction.commit();
        }
    }

    /**
     * Assigned in initView only when the "category" extra is present, and read only for the top
     * goods list target.
     */
    private TopGoodsCategory category;

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Clicks here are only reported to analytics; no view is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
