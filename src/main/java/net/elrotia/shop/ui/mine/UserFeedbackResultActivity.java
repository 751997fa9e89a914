/*
 * Confirmation screen opened after a feedback is accepted, offering a way back to the main screen
 * or to the feedback menu; each choice starts the next screen and then finishes this one.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.BaseActivity;

public class UserFeedbackResultActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_userfeedbackresult);
        initTitleBar();
        Button btnGoShopping = findViewById(R.id.btn_goshopping);
        TextView tvFeedBack = findViewById(R.id.tv_feedback);
        btnGoShopping.setOnClickListener(this);
        tvFeedBack.setOnClickListener(this);
        KiliUtils.addUnderLine(tvFeedBack);
    }

    private void initTitleBar() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFeedbackResultActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView tv_title = findViewById(R.id.tv_title);
        // The title comes from a string resource, unlike the hard-coded titles of the other
        // feedback screens.
        tv_title.setText(getResources().getString(R.string.title_feedback));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view fall through the switch and are only tracked.
        switch (v.getId()) {
            case R.id.btn_goshopping:
                Intent intent = new Intent();
                intent.setClass(this, MainV3Activity.class);
                // Passes position 0 (home) to MainV3Activity.
                intent.putExtra("position", 0);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_feedback:
                // Opens the feedback menu without the "FEEDBACKSOURCE" extra, so a suggestion sent
                // from there carries no bizSource.
                startActivity(new Intent(this, UserFeedbackHomeActivity.class));
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
