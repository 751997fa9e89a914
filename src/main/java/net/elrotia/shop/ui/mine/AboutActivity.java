/*
 * Shows the app's version on an about screen. On exactly the fifth tap of the logo it opens a
 * dialog with the displayed version, the version code, the saved city channel, the distribution
 * channel and a joined string array. Taps before or after the fifth only raise the counter.
 */
package net.elrotia.shop.ui.mine;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Arrays;

import net.elrotia.shop.R;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.ui.BaseActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private static final int MAX_CLICK_COUNT_GO_DEBUG = 5;

    private TextView tvVersion;
    /**
     * Counts logo taps for the lifetime of the screen and is never reset, so the equality test
     * matches only on the fifth tap.
     */
    private int logoClickCount = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_about);
        tvVersion = findViewById(R.id.txt_version);
        findViewById(R.id.logo).setOnClickListener(this);
        KiliUtils.initTitle(this, R.string.settings_item_about_us);
    }

    @Override
    protected void initData() {
        showAppVersion();
    }

    private void showAppVersion() {
        tvVersion.setText(String.format(getString(R.string.text_version), SystemHelper.getAppVersionName(this)));
    }


    @Override
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (view.getId() == R.id.logo) {
            showOtherInfo();
        }
    }

    private void showOtherInfo() {
        try {
            logoClickCount++;
            // The version is read back from the text view, so it is the formatted label set by
            // showAppVersion and not the raw version name.
            String version = tvVersion.getText().toString();
            String cityId = SpUtil.getString(this, "sel_city_channel");
            if (logoClickCount == MAX_CLICK_COUNT_GO_DEBUG) {
                String[] lovelyArray = getResources().getStringArray(R.array.kili_de_lovely);
                // Arrays.toString gives the form [a, b], and cutting the first and last characters
                // leaves a, b. An empty array leaves an empty string.
                String lovelyString = Arrays.toString(lovelyArray);
                lovelyString = lovelyString.substring(1, lovelyString.length() - 1);
                DialogUtil.showMsgOnlyDialog(AboutActivity.this, String.format(getString(R.string.text_version_other), version, SystemHelper.getAppVersionCode(this), cityId, KiliUtils.getChannel(), lovelyString));
            }
        } catch (Exception e) {
            // Any failure while building the dialog, such as a missing resource, is printed, and
            // the tap then has no visible effect.
            e.printStackTrace();
        }
    }
}
