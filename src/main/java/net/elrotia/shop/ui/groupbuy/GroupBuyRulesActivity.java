/*
 * Shows the group-buy rules screen and records in preferences that it has been opened. An optional
 * button, visible only when the launching intent carries SHOWBUTTON set to true, opens the
 * group-buy screen and closes this one.
 */
package net.elrotia.shop.ui.groupbuy;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.ui.BaseActivity;

public class GroupBuyRulesActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private Activity ac;
    private Button btnToGroup;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_groupbuy_rules);
        ac = this;
        // Writes true on every open, so once this screen has been shown the stored groupbuyguide
        // value is true.
        SpUtil.setBoolean(this, "groupbuyguide", true);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        btnToGroup = findViewById(R.id.btnToGroup);
        btnToGroup.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (this.getIntent() != null) {
            // The default is false, so an intent without the extra hides the button.
            boolean show = getIntent().getBooleanExtra("SHOWBUTTON", false);
            if (show)
                btnToGroup.setVisibility(View.VISIBLE);
            else
                btnToGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btnToGroup:
                PageControl.toGroupBuyActivity(ac);
                // Finishing after navigating takes the rules screen off the back stack, so going
                // back from the group-buy screen does not return here.
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
