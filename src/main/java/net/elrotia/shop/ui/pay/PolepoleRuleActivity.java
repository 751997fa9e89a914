/*
 * Shows the part-payment rule text from the application's payment list config on a titled screen
 * with a back button. initView binds the views and initData then fills in the rule text, so the
 * text view must be bound before initData runs.
 */
package net.elrotia.shop.ui.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.ui.BaseActivity;

public class PolepoleRuleActivity extends BaseActivity {

    private TextView tvRules;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_polepole_rules);
        tvRules = findViewById(R.id.tvRules);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getText(R.string.text_polepole_rules));

        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The config bean and its part_pay entry may both be missing. The rule is set only when
        // both exist and the text is non-empty; otherwise the text from the layout stays.
        if (MyShopApplication.getInstance().paymentListConfigBean != null && MyShopApplication.getInstance().paymentListConfigBean.part_pay != null) {
            if (!TextUtils.isEmpty(MyShopApplication.getInstance().paymentListConfigBean.part_pay.part_pay_rule))
            tvRules.setText(MyShopApplication.getInstance().paymentListConfigBean.part_pay.part_pay_rule);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
