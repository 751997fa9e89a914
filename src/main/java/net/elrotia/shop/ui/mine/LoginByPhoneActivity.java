/*
 * Signs a user in with a phone number and an SMS code. getCode checks the number and asks the
 * server to send a code, and only a 200 reply starts a 60-second countdown on the send button.
 * submit checks the number and the code and posts them with the country code from the spinner. If
 * the intent carried a "FacebookId" extra, submit posts to register_user with that id; otherwise
 * it posts to quick_registration. Both paths record the login and store tokens before finishing.
 * initData reads the launch extras that submit sends and that goLogin passes on to the other login
 * screen.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.Login;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.CommonCode;
import net.elrotia.shop.common.DeviceUuidUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.http.UserNew;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 验证码登录
 */
public class LoginByPhoneActivity extends BaseActivity{

    /**
     * Read from intent extras in initData; it is sent as sl_source and, together with
     * isForceLogin, passed on by goLogin.
     */
    private String  signUpLoginSource;
    private String isForceLogin;
    /**
     * An empty or null value selects the quick_registration request in submit; any other value is
     * sent as facebookid to register_user.
     */
    private String openId;
    private Spinner sp_country_no;
    private EditText etLoginByPhone;
    private EditText etLoginByPhoneCode;
    private Button btLoginByPhoneGetCode;

    /**
     * Runs for 60000 ms and ticks every 1000 ms, so the button shows whole seconds left: 59000 ms
     * remaining becomes "59s". The button stays disabled until onFinish restores the resend label,
     * so no second code can be requested while it runs.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btLoginByPhoneGetCode.setEnabled(false);
            btLoginByPhoneGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            btLoginByPhoneGetCode.setEnabled(true);
            btLoginByPhoneGetCode.setText(R.string.forgot_pwd_resend);
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login_by_phone);
        KiliUtils.initTitle(this, R.string.text_login);
        sp_country_no = (Spinner) findViewById(R.id.sp_country_no);
        findViewById(R.id.tv_login_phone_other).setOnClickListener(this);
        findViewById(R.id.bt_login_by_phone_submit).setOnClickListener(this);
        etLoginByPhone = (EditText) findViewById(R.id.et_login_by_phone);
        etLoginByPhoneCode = (EditText) findViewById(R.id.et_login_by_phone_code);
        btLoginByPhoneGetCode = (Button) findViewById(R.id.bt_login_by_phone_get_code);
        btLoginByPhoneGetCode.setOnClickListener(this);
        CommonCode.initPhoneTip(this,etLoginByPhone, sp_country_no);
    }

    @Override
    protected void initData() {
        signUpLoginSource = getIntent().getStringExtra("signUpLoginSource");
        isForceLogin = getIntent().getStringExtra("isForceLogin");
        openId = getIntent().getStringExtra("FacebookId");
    }


    /**
     * The tracking call at the end runs for every click, including the other-login case, which has
     * already called finish.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login_by_phone_get_code://获取验证码
                getCode();
                break;
            case R.id.bt_login_by_phone_submit:
                submit();
                break;
            case R.id.tv_login_phone_other://其他登录
                // goLogin starts the other login screen before finish, so the source and
                // force-login flags reach it and this screen is closed.
                goLogin();
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void goLogin() {
        Intent goLogin = new Intent(this, LoginNewActivity.class);
        goLogin.putExtra("signUpLoginSource", signUpLoginSource);
        goLogin.putExtra("isForceLogin", isForceLogin);
        startActivity(goLogin);
    }

    private void submit() {
        // Trimmed input passes the same African-mobile check as getCode, so a number rejected
        // there is rejected here too.
        String phone = etLoginByPhone.getText().toString().trim();
        if (!KiliUtils.isMobileAfrica(phone)) {
            ToastUtil.toast(getString(R.string.text_reg_tips_phone));
            return;
        }
        String smsCode = etLoginByPhoneCode.getText().toString().trim();
        // A code shorter than four characters is refused before any request; for example "123"
        // shows the SMS-code tip.
        if (KiliUtils.isEmpty(smsCode) || smsCode.length() < 4) {
            ToastUtil.toast(getString(R.string.text_reg_tips_sms_code));
            return;
        }
        if (KiliUtils.isEmpty(openId)){
            Map<String, String> params = new HashMap<>(15);
            // Spinner items carry a leading plus; removing it sends "+254" as "254".
            String origin = sp_country_no.getSelectedItem().toString().replace("+", "");
            params.put("country_code", origin);
            params.put("type", "1");
            params.put("phone", phone);
            params.put("captcha", smsCode);
            params.put("client", "android");
            params.put("use", "quick_registration");
            params.put("source", "2");
            params.put("sl_source", signUpLoginSource);
            params.put("mac", DeviceUuidUtil.getPhoneMac(this.getApplicationContext()));
            params.put("device_id", DeviceUuidUtil.getDeviceId(this.getApplicationContext()));
            KiliUtils.addLoc(getApplicationContext(), params);
            // The progress dialog opens in onBefore and is closed in onAfter and onError, so it
            // closes whether the call succeeds or fails.
            OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/v1/siteCode/buyer/quick_registration")).params(params).build().execute(new CommonCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    cancelWeiXinDialog();
                }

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
                public void onResponse(ResponseResult rr) {
                    try {
                        // A server error ends handling before the code check. A non-200 reply
                        // without that error shows rr.error only when it is non-empty.
                        if (rr.hasError()) {
                            ToastUtil.toast(rr.error);
                            return;
                        }
                        if (rr.code == 200) {
                            // Parsed with Gson. A null result leaves the screen open and shows no
                            // message.
                            Login un = new Gson().fromJson(rr.datas, Login.class);
                            if (un != null) {
                                // The login is recorded with an empty phone. The access token,
                                // expiry and refresh token are saved after it.
                                KiliUtils.loginSuccess(un.key, un.userid, "");
                                if (!KiliUtils.isEmpty(un.msg)) {
                                    ToastUtil.toast(un.msg);
                                }
                                // Kept in a static field on the application class, so the tip
                                // outlives this activity.
                                MyShopApplication.newBuyerNativePayTips = un.tips_track_order;//登录的时候 取一个提示 更新到全局配置
                                AuthManager.saveUserAuthInfo(un.access_token, un.expires_in, un.refresh_token);
                                KiliUtils.uploadGpsAdid();
                                Intent intent = new Intent();
                                intent.putExtra("hasAddress", un.has_address);
                                // Returns result code 812 and the hasAddress flag to the activity
                                // that started this one for a result.
                                setResult(812, intent);
                                finish();
                            }
                        } else {
                            if (!KiliUtils.isEmpty(rr.error))
                                ToastUtil.toast(rr.error);
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or storing is only printed; the dialog is
                        // still closed by onAfter.
                        e.printStackTrace();
                    }
                }
            });
        }else {
            // Same parameters as the quick path, except that type is left out and facebookid is
            // added. The reply is read with fastjson into UserNew.
            Map<String, String> params = new HashMap<>(15);
            String origin = sp_country_no.getSelectedItem().toString().replace("+", "");
            params.put("country_code", origin);
            params.put("facebookid", openId);
            params.put("phone", phone);
            params.put("captcha", smsCode);
            params.put("client", "android");
            params.put("use", "quick_registration");
            params.put("source", "2");
            params.put("sl_source", signUpLoginSource);
            params.put("mac", DeviceUuidUtil.getPhoneMac(this.getApplicationContext()));
            params.put("device_id", DeviceUuidUtil.getDeviceId(this.getApplicationContext()));
            KiliUtils.addLoc(getApplicationContext(), params);
            OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/v1/siteCode/user/register_user")).params(params).build().execute(new CommonCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    cancelWeiXinDialog();
                }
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
                public void onResponse(ResponseResult rr) {
                    // 响应里含有登录凭证，只记录状态码
                    LogUtils.e("elrotia", "code=" + rr.code);
                    try {
                        if (rr.hasError()) {
                            ToastUtil.toast(rr.error);
                            return;
                        }
                        if (rr.code == 200) {
                            UserNew un = JSON.parseObject(rr.datas,UserNew.class);
                            if (un != null) {
                                // Unlike the quick path, this passes the phone from the reply to
                                // loginSuccess and finishes without setting a result.
                                KiliUtils.loginSuccess(un.key, un.userid, un.phone);
                                // Only the access token is kept from this reply: the expiry is
                                // stored as 0 and the refresh token as the literal string "null".
                                AuthManager.saveUserAuthInfo(un.access_token, 0, "null");
                                finish();
                            }
                        } else {
                            if (!KiliUtils.isEmpty(rr.error))
                                ToastUtil.toast(rr.error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    private void getCode() {
        final String phone = etLoginByPhone.getText().toString().trim();
        if (!KiliUtils.isMobileAfrica(phone)) {
            ToastUtil.toast(getString(R.string.text_reg_tips_phone));
            return;
        }
        Map<String, String> params = new HashMap<>(10);
        // country_code, type and use match what submit sends, so the code is requested for the
        // same quick_registration purpose.
        params.put("country_code", sp_country_no.getSelectedItem().toString().replace("+", ""));
        params.put("type", "1");
        params.put("use", "quick_registration");
        params.put("phone", phone);
        KiliUtils.addLoc(getApplicationContext(), params);
        OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/v1/siteCode/buyer/send_captcha")).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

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
            public void onResponse(ResponseResult rr) {
                LogUtils.e("elrotia", rr.toString());
                try {
                    // An error message is shown but does not stop the 200 check, so a reply that
                    // carries both still starts the countdown.
                    if (!KiliUtils.isEmpty(rr.error)) {
                        ToastUtil.toast(rr.error);
                    }
                    if (rr.code == 200) {
                        countDownTimer.start();
                        ToastUtil.toast(R.string.text_sms_sent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // onFinish is called directly to re-enable the button and reset its label, then cancel
        // stops any further ticks.
        countDownTimer.onFinish();
        countDownTimer.cancel();
        super.onDestroy();
    }
}
