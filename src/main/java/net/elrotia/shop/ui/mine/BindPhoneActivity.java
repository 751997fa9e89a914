/*
 * Lets the user attach a phone number to the account in two server calls. sendCode posts the
 * number and country code to request an SMS captcha, and bindPhone posts the number with the typed
 * captcha to complete the binding. A 60-second CountDownTimer locks the send button; it starts
 * only after a send request returns code 200, and it is reset before binding and on destroy. When
 * opened with the isSignUp extra, the page also shows a skip link and uploads Adjust attribution.
 * After binding or skipping it then continues to InputReferCodeActivity instead of just closing.
 */
package net.elrotia.shop.ui.mine;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.common.CommonCode;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;
import okhttp3.Request;

public class BindPhoneActivity extends BaseActivity {
    private Spinner sp_country_no;
    private EditText et_bind_phone_mobile;
    private EditText et_bind_phone_code;
    private TextView tv_bind_phone_send_code;
    private TextView tv_bind_phone_tip;
    private TextView tv_bind_phone_skip;
    /**
     * Read once in initData from the intent. Decides whether a successful bind (and the skip link)
     * leads on to InputReferCodeActivity or simply finishes this page.
     */
    private boolean isSignUp;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bind_phone);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.settings_item_bind_phone));
        sp_country_no = (Spinner) findViewById(R.id.sp_country_no);
        et_bind_phone_mobile = (EditText) findViewById(R.id.et_bind_phone_mobile);
        et_bind_phone_code = (EditText) findViewById(R.id.et_bind_phone_code);
        tv_bind_phone_send_code = (TextView) findViewById(R.id.tv_bind_phone_send_code);
        tv_bind_phone_tip = (TextView) findViewById(R.id.tv_bind_phone_tip);
        tv_bind_phone_skip = (TextView) findViewById(R.id.tv_bind_phone_skip);
        tv_bind_phone_send_code.setOnClickListener(this);
        tv_bind_phone_skip.setOnClickListener(this);
        findViewById(R.id.bt_bind_phone_ok).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra counts as false, so the skip link and tip stay hidden.
        isSignUp = getIntent().getBooleanExtra("isSignUp", false);
        if (isSignUp) {
            tv_bind_phone_tip.setVisibility(View.VISIBLE);
            tv_bind_phone_skip.setVisibility(View.VISIBLE);
            KiliUtils.addUnderLine(tv_bind_phone_skip);
            // Only the sign-up path reports attribution; uploadGpsAdid returns without sending
            // anything while Adjust has no attribution.
            uploadGpsAdid();
        } else {
            tv_bind_phone_tip.setVisibility(View.GONE);
            tv_bind_phone_skip.setVisibility(View.GONE);
        }
        CommonCode.initPhoneTip(this, et_bind_phone_mobile, sp_country_no);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bind_phone_send_code:
                String phone = et_bind_phone_mobile.getText().toString().trim();
                if (KiliUtils.isEmpty(phone)) {
                    ToastUtil.toast(R.string.tips_enter_phone_number);
                    // Tracked here because the early return skips the shared tracking call at the
                    // end of onClick; every exit path records the click exactly once.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                sendCode(phone);
                break;
            case R.id.bt_bind_phone_ok:
                String phoneStr = et_bind_phone_mobile.getText().toString().trim();
                String code = et_bind_phone_code.getText().toString().trim();
                if (KiliUtils.isEmpty(phoneStr)) {
                    ToastUtil.toast(R.string.tips_enter_phone_number);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (KiliUtils.isEmpty(code)) {
                    ToastUtil.toast(R.string.tips_enter_code);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Calling onFinish directly puts the send button back into its clickable resend
                // state at once, and cancel stops further ticks. A countdown still running when
                // binding starts therefore cannot relabel the button afterwards.
                countDownTimer.onFinish();
                countDownTimer.cancel();
                bindPhone(phoneStr, code);
                break;
            case R.id.tv_bind_phone_skip:
                enterNextPage();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void enterNextPage() {
        KiliUtils.startAct(BindPhoneActivity.this, InputReferCodeActivity.class);
        finish();
    }

    /**
     * Posts the number, captcha and selected country code under use phone_bind and type 1. A
     * progress dialog is shown before the request and closed afterwards.
     */
    private void bindPhone(final String phoneStr, String captcha) {
        Map<String, String> map = new HashMap<>(10);
        map.put("phone", phoneStr);
        map.put("captcha", captcha);
        map.put("use", "phone_bind");
        // The spinner item text has its plus sign stripped, so a selected "+12" is sent as "12".
        map.put("country_code", sp_country_no.getSelectedItem().toString().replace("+", ""));
        map.put("type", "1");
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/phone_bind"), map, new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                weixinDialogInit(getString(R.string.progress_dialog_process));
            }

            @Override
            public void onAfter() {
                super.onAfter();
                cancelWeiXinDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                // The dialog is closed on failure as well as in onAfter, so a failed request never
                // leaves it on screen.
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // A non-empty error is the only toast shown. Otherwise any message is shown,
                    // and only code 200 counts as a successful bind.
                    if (!KiliUtils.isEmpty(result.error)) {
                        ToastUtil.toast(result.error);
                    } else {
                        if (!KiliUtils.isEmpty(result.message)) {
                            ToastUtil.toast(result.message);
                        }
                        if (result.code == 200) {
                            // Stores the bound flag as 1 in preferences and the number on the
                            // application object before leaving the page.
                            SpUtil.setInt(getApplicationContext(),"isBindPhone",1);
                            MyShopApplication.getInstance().setPhone(phoneStr);
                            if (isSignUp) {
                                enterNextPage();
                            } else {
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the same parameters as bindPhone, minus the captcha. The countdown starts only on a 200
     * response, so an error or failed request leaves the send button clickable for another try.
     */
    private void sendCode(String phone) {
        Map<String, String> map = new HashMap<>(10);
        map.put("phone", phone);
        map.put("country_code", sp_country_no.getSelectedItem().toString().replace("+", ""));
        map.put("type", "1");
        map.put("use", "phone_bind");
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/send_captcha"), map, new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                weixinDialogInit(getString(R.string.progress_dialog_process));
            }

            @Override
            public void onAfter() {
                super.onAfter();
                cancelWeiXinDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (!KiliUtils.isEmpty(result.error)) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    if (result.code == 200) {
                        countDownTimer.start();
                        ToastUtil.toast(R.string.text_sms_sent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts down 60 s in 1 s ticks. Ticks only reach the views after initView has run, because
     * the timer is started from a network callback.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_bind_phone_send_code.setClickable(false);
            // The label shows whole seconds left, rounded down: a tick at 45300 ms displays "45s".
            tv_bind_phone_send_code.setText(millisUntilFinished / 1000 + "s");
            tv_bind_phone_send_code.setBackgroundResource(R.drawable.shape_gray_aaa);
        }

        @Override
        public void onFinish() {
            tv_bind_phone_send_code.setClickable(true);
            tv_bind_phone_send_code.setText(R.string.forgot_pwd_resend);
            tv_bind_phone_send_code.setBackgroundResource(R.drawable.add_to_cart_button_bg);
        }
    };

    @Override
    protected void onDestroy() {
        // Resets the button and stops the timer so no tick runs against the views after the
        // activity is gone.
        countDownTimer.onFinish();
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Reports the Adjust attribution together with the stored gps_adid preference and the login
     * key. It is called only from initData on the sign-up path.
     */
    public void uploadGpsAdid() {
        AdjustAttribution attribution = Adjust.getAttribution();
        if (attribution == null) {
            return;
        }
        LogUtils.e("adjust==" + attribution.trackerName + "+++" + attribution.trackerToken);
        // The value sent under adid is the attribution's tracker name, not its token.
        final String adid = attribution.trackerName;
        final String gpsid = SpUtil.getString(BindPhoneActivity.this, "gps_adid");
        String url = Constant.URL_SAVE_ADID;
        HashMap<String, String> tmpparams = new HashMap();
        tmpparams.put("adid", adid);
        tmpparams.put("gpsid", gpsid);
        tmpparams.put("key", myApplication.getLoginKey());
        // The response is ignored and errors are only printed, so this upload never affects the
        // page.
        OkHttpUtils.post().url(url).params(tmpparams).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult result) {
            }
        });
    }
}
