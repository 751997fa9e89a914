/*
 * Shows a maintenance screen whose button closes it. Unless the intent extra isFromCountrySelect
 * is true, the button first opens CountrySelectActivity. The flag is read once in initView, so the
 * click handler uses the value the activity was started with.
 */
package net.elrotia.shop.ui.maintenance;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.CountrySelectActivity;

public class MaintenanceActivity extends BaseActivity {
    private boolean isFromCountrySelect;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_maintenance);
        isFromCountrySelect = getIntent().getBooleanExtra("isFromCountrySelect", false);
        // finish runs on both paths, so when the flag is true the button only closes this screen
        // and starts nothing.
        findViewById(R.id.btChoiceCountry).setOnClickListener(v -> {
            if (!isFromCountrySelect) {
                Intent selectIntent = new Intent();
                selectIntent.setClass(this, CountrySelectActivity.class);
                startActivity(selectIntent);
            }
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
