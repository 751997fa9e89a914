package net.elrotia.shop.ui.message;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.ui.BaseActivity;

public class MessageTabActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_message_tab);
        setStatusBarFullTransparent();
        if (getSupportFragmentManager().findFragmentById(R.id.cl_container) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // A new fragment is added only when the container holds none. commitAllowingStateLoss avoids the
            // exception a plain commit throws once the activity state is saved.
            fragmentTransaction.add(R.id.cl_container,new MessageTabFragment());
            fragmentTransaction.commitAllowingStateLoss();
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
