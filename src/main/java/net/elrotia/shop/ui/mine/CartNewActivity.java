package net.elrotia.shop.ui.mine;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.ui.BaseActivity;

/**
 * Hosts the cart page (part/main/fragment/CartFragment created with newInstance(-1), as
 * ShoppingCartV2Activity hosts it) in rl_container. The activity itself loads no data.
 */
public class CartNewActivity   extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cart_new);
        // set statusbar backcolor 设置写字模式
        setStatusBarFullTransparent();
        setAndroidNativeLightStatusBar(true);
        if (getSupportFragmentManager().findFragmentById(R.id.rl_container) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment fragment = net.elrotia.shop.part.main.fragment.CartFragment.newInstance(-1);
            ft.add(R.id.rl_container, fragment);
            // Allowing state loss lets the add go through even after state has been saved. In that
            // case the transaction may not be restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
