/*
 * Entry menu for feedback: the suggestion row opens UserFeedbackActivity with type
 * FEEDBACK_SUGGESTION and passes on the "FEEDBACKSOURCE" extra this screen received, while the buy
 * row hands off to PageControl. The type constants are read by UserFeedbackActivity's initTitleBar
 * switch.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.ui.BaseActivity;

public class UserFeedbackHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * FEEDBACK_BUY and FEEDBACK_WANT_BUY share the value 3, which UserFeedbackActivity handles in
     * its default branch.
     */
    public static final int FEEDBACK_BUY = 3;
    public static final int FEEDBACK_PROBLEM = 1;
    public static final int FEEDBACK_SUGGESTION = 2;
    public static final int FEEDBACK_WANT_BUY = 3;
    public static final int FEEDBACK_GROUPBUY = 4;

    private String strFeedBackSource = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_userfeedbackhome);
        initTitleBar();
        RelativeLayout rlProblem = findViewById(R.id.rl_feedback_problem);
        RelativeLayout rlSuggestion = findViewById(R.id.rl_feedback_suggestion);
        RelativeLayout rlBuy = findViewById(R.id.rl_feedback_buy);
        // The problem row gets this listener too, but onClick has no branch for it, so a tap there
        // is only tracked.
        rlProblem.setOnClickListener(this);
        rlSuggestion.setOnClickListener(this);
        rlBuy.setOnClickListener(this);
    }

    private void initTitleBar() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFeedbackHomeActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("Suggestion");
    }

    @Override
    protected void initData() {
        // Becomes null if the intent lacks the extra; it is forwarded to UserFeedbackActivity as
        // is.
        strFeedBackSource = getIntent().getStringExtra("FEEDBACKSOURCE");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.rl_feedback_suggestion == id) {
            Intent intent = new Intent(this, UserFeedbackActivity.class);
            intent.putExtra("type", FEEDBACK_SUGGESTION);
            intent.putExtra("FEEDBACKSOURCE", strFeedBackSource);
            startActivity(intent);
        } else if (R.id.rl_feedback_buy == id) {
            PageControl.toFeedbackCategory1Activity(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
