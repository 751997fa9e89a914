/*
 * Lets a logged-in user redeem an invite code for free mobile top-up airtime. The screen shows an
 * optional share panel and a step asking the user to bind a phone. onResume repaints that step as
 * done whenever a phone is bound, so returning from BindPhoneActivity updates it. The get button
 * checks the code and the binding, then getFreeRecharge posts the code with the login key. The
 * screen closes only when the parsed status is 1.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.MobileTopUpInfo;
import net.elrotia.shop.bean.ResponseStatus;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.ShareMobileTopUp;

import okhttp3.Call;

/**
 * 领取免费充值
 */
public class FreeRechargeActivity extends BaseActivity {
    /**
     * Views of the bind-phone step, repainted in onResume once a phone is bound.
     */
    private View line_free_recharge_step2_line;
    private TextView tv_free_recharge_step2;
    private ImageView iv_free_recharge_step2_status_arrow;
    private TextView tv_free_recharge_step2_phone;
    private EditText et_free_recharge_code;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_free_recharge);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.text_get_top_up_amount));
        Button bt_get = (Button) findViewById(R.id.bt_free_recharge_get);

        // The share panel is hidden when no top-up info was passed, so setData is only called with
        // a non-null object.
        MobileTopUpInfo mobileTopUpInfo = (MobileTopUpInfo) getIntent().getSerializableExtra("mobileTopUpInfo");
        ShareMobileTopUp shareMobileTopUp = (ShareMobileTopUp) findViewById(R.id.smtu_mobile_topup_free_airtime_share);
        if (mobileTopUpInfo == null) {
            shareMobileTopUp.setVisibility(View.GONE);
        } else {
            shareMobileTopUp.setData(this, mobileTopUpInfo);
        }

        line_free_recharge_step2_line = findViewById(R.id.line_free_recharge_step2_line);
        tv_free_recharge_step2 = (TextView) findViewById(R.id.tv_free_recharge_step2);
        iv_free_recharge_step2_status_arrow = (ImageView) findViewById(R.id.iv_free_recharge_step2_status_arrow);
        tv_free_recharge_step2_phone = (TextView) findViewById(R.id.tv_free_recharge_step2_phone);
        et_free_recharge_code = (EditText) findViewById(R.id.et_free_recharge_code);

        bt_get.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Tapping the bind-phone step opens the bind screen only while no phone is bound; once
        // bound the tap does nothing.
        findViewById(R.id.rl_free_recharge_step2_1).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_free_recharge_get:
                // Three checks run in order and each stops at the first failure with its own
                // toast: empty code, code shorter than 5 characters, then no bound phone. For
                // example, "abcd" is rejected at the second check, while "abcde" passes it.
                String code = et_free_recharge_code.getText().toString().trim();
                if (KiliUtils.isEmpty(code)) {
                    ToastUtil.toast("Please enter invite code");
                    // Each early return records the click itself, because the tracking call at the
                    // end of the method is skipped.
                    SensorsDataAutoTrackHelper.trackViewOnClick (v);
                    return;
                }
                if (code.length() < 5) {
                    ToastUtil.toast("Please enter the correct invitation code");
                    SensorsDataAutoTrackHelper.trackViewOnClick (v);
                    return;
                }
                if (!KiliUtils.isBindPhone()) {
                    ToastUtil.toast("Please verify your mobile");
                    SensorsDataAutoTrackHelper.trackViewOnClick (v);
                    return;
                }
                getFreeRecharge(code);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_free_recharge_step2_1:
                if (!KiliUtils.isBindPhone()) {//未绑定手机
                    startActivity(new Intent(this, BindPhoneActivity.class));
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick (v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (KiliUtils.isBindPhone()) {
            tv_free_recharge_step2.setBackgroundResource(R.drawable.shape_free_recharge_bg_green);
            tv_free_recharge_step2_phone.setText("Bound: " + MyShopApplication.getInstance().getPhone());
            iv_free_recharge_step2_status_arrow.setImageResource(R.drawable.ic_select_gray);
            line_free_recharge_step2_line.setBackgroundColor(Color.parseColor("#e0e0e0"));
        }
    }

    private void getFreeRecharge(String code) {
        // The login key identifies the user to the server; the invite code is sent exactly as
        // trimmed in onClick.
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("code", code);
        OkHttpUtils.post().url(Constant.URL_TOP_UP_FREE_RECHARGE).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.toast(getString(R.string.text_request_fail));
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    // The payload in datas is parsed separately into ResponseStatus, and status 1
                    // means success. A malformed payload throws and is caught below, leaving the
                    // screen open with no toast.
                    ResponseStatus responseStatus = new Gson().fromJson(result.datas, ResponseStatus.class);
                    if (responseStatus.status == 1) {
                        // Stores the current login key under "isGotFreeRecharge", which tells
                        // which logged-in account has redeemed.
                        SpUtil.setString(myApplication, "isGotFreeRecharge", myApplication.getLoginKey());
                        ToastUtil.toast("Receive Successful");
                        finish();
                    } else {
                        ToastUtil.toast("Receive failed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }
}
