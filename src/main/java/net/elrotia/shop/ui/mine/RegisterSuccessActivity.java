/*
 * Post-registration screen that, on entry, reports attribution data, sends a registration call and
 * an Adjust event, and fetches a reward tip to toast. initData runs uploadGpsAdid,
 * KiliUtils.sendRegistrationToServer, the Adjust event and getCashRewardsTips in that order. The
 * isFromPhoneRegister extra decides where fill-now leads: phone sign-ups go to
 * InputReferCodeActivity, and others go to BindPhoneActivity with isSignUp set. Every handled
 * button finishes this activity.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

import org.json.JSONObject;

public class RegisterSuccessActivity extends BaseActivity {

    /**
     * Defaults to false when the extra is missing, which sends fill-now to BindPhoneActivity.
     */
    private boolean isFromPhoneRegister;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register_success);

        TextView tvFillNow = findViewById(R.id.tv_register_success_fill_now);
        TextView tvFillLater = findViewById(R.id.tv_register_success_later);

        KiliUtils.addUnderLine(tvFillNow);
        KiliUtils.addUnderLine(tvFillLater);

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.text_sign_up));

        findViewById(R.id.iv_back).setOnClickListener(this);

        tvFillLater.setOnClickListener(this);

        tvFillNow.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 接参
        isFromPhoneRegister = getIntent().getBooleanExtra("isFromPhoneRegister", false);
        uploadGpsAdid();
        KiliUtils.sendRegistrationToServer("");
        // Reports a fixed Adjust event token each time this screen's data is initialised.
        Adjust.trackEvent(new AdjustEvent("jdqla8"));
        getCashRewardsTips();
    }

    private void getCashRewardsTips() {
        Map<String, String> params = new HashMap<>();
        // The request is keyed by the current login key from the application instance.
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils
                .post()
                .url(Constant.URL_REG_REWARDS_TIPS)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onResponse(ResponseResult datas) {
                        try {
                            // Expects datas.datas to be a JSON object; optString returns "" when
                            // tips is missing, so no toast appears, and a malformed body is caught
                            // below.
                            JSONObject jsonObj = new JSONObject(datas.datas);
                            String tips = jsonObj.optString("tips");
                            if (!KiliUtils.isEmpty(tips))
                                ToastUtil.toast(tips);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }

                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register_success_fill_now:
                // For example, a phone sign-up (true) opens InputReferCodeActivity, and an email
                // sign-up (false) opens BindPhoneActivity; both branches finish this screen
                // afterwards.
                if (isFromPhoneRegister) {
                    // 跳转到填写推荐码界面
                    KiliUtils.startAct(RegisterSuccessActivity.this, InputReferCodeActivity.class);
                    finish();
                } else {
                    // 跳转到绑定手机界面
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    // Passes isSignUp=true as an extra to the bind-phone screen.
                    intent.putExtra("isSignUp", true);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_register_success_later:
                finish();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Posts the Adjust attribution tracker name as adid and the stored gps_adid preference as
     * gpsid, keyed by the login key.
     */
    public void uploadGpsAdid() {
        try {
            // If reading the attribution throws, the outer catch skips the whole upload and only
            // prints the exception.
            String adid = Adjust.getAttribution().trackerName;
            String gps_adid = SpUtil.getString(RegisterSuccessActivity.this, "gps_adid");
            String url = Constant.URL_SAVE_ADID;
            HashMap<String, String> param = new HashMap<>();
            param.put("adid", adid);
            param.put("gpsid", gps_adid);
            param.put("key", myApplication.getLoginKey());
            OkHttpUtils
                    .post()
                    .url(url)
                    .params(param)
                    .build()
                    .execute(new CommonCallback() {

                        @Override
                        public void onError(Call call, Exception e) {
                            // Upload errors are printed only; the user is not told.
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(ResponseResult datas) {

                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
