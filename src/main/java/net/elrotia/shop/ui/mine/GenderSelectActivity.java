/*
 * Asks for the user's gender once and then moves on to the main screen. Choosing male or female
 * highlights that row, saves the choice as a boolean and opens the main screen. Skip opens the
 * main screen without saving anything.
 */
package net.elrotia.shop.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.ui.BaseActivity;

/**
 * 性别选择
 */
public class GenderSelectActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvSkip;
    private LinearLayout lineMale;
    private LinearLayout lineFemale;
    private TextView tvMale;
    private TextView tvFemale;
    private ImageView ivMaleChoiced;
    private ImageView ivFemaleChoiced;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_genderselect);

        lineMale = (LinearLayout) findViewById(R.id.lineMale);
        lineMale.setOnClickListener(this);
        lineFemale = (LinearLayout) findViewById(R.id.lineFemale);
        lineFemale.setOnClickListener(this);
        tvMale = (TextView) findViewById(R.id.tvMale);
        tvFemale = (TextView) findViewById(R.id.tvFemale);
        ivFemaleChoiced = (ImageView) findViewById(R.id.ivFemaleChoiced);
        ivMaleChoiced = (ImageView) findViewById(R.id.ivMaleChoiced);

        tvSkip = (TextView) findViewById(R.id.tvSkip);
        tvSkip.setOnClickListener(this);

    }

    /**
     * Finishing after starting the main screen removes this screen from the back stack, so Back
     * from the main screen does not return here.
     */
    private void enterMain(){
        KiliUtils.startAct(this,MainV3Activity.class);
        finish();
    }

    /**
     * Resets both rows to the unselected look, so only the row styled right after it shows as
     * chosen.
     */
    private void clearAll(){
        ivMaleChoiced.setVisibility(View.INVISIBLE);
        ivFemaleChoiced.setVisibility(View.INVISIBLE);
        tvFemale.setTextColor(getResources().getColor(R.color.color_font_explain_999));
        tvMale.setTextColor(getResources().getColor(R.color.color_font_explain_999));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lineMale:
                clearAll();
                tvMale.setTextColor(getResources().getColor(R.color.color_180A00));
                ivMaleChoiced.setVisibility(View.VISIBLE);
                // "choicegender" stores false for male and true for female; skipping leaves any
                // earlier value unchanged.
                SpUtil.setBoolean(this,"choicegender",false);
                enterMain();
                break;
            case R.id.lineFemale:
                clearAll();
                tvFemale.setTextColor(getResources().getColor(R.color.color_180A00));
                ivFemaleChoiced.setVisibility(View.VISIBLE);
                SpUtil.setBoolean(this,"choicegender",true);
                enterMain();
                break;
            case R.id.tvSkip:
                enterMain();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick (v);
    }

    @Override
    protected void initData() {

    }
}
