package net.elrotia.shop.ui.bargain;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.ui.BaseActivity;

/**
 * The bargain rules as a page of their own (the same rules the bargain result page shows in its
 * dialog); the close mark goes back.
 */
public class BargainRulesActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_dialog_bargain_rules);
        findViewById(R.id.iv_dialog_rules_close).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_dialog_rules_close) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
