/*
 * Lets a user type the verification code that was sent to the phone number or email entered
 * earlier, and asks the server to check it before moving on to password setup. initData reads the
 * contact, country code, phone flag and tracking source from the launching intent, and it starts a
 * 60-second countdown that keeps the resend label disabled. resendCode and checkCode send the same
 * contact fields, with type "1" for phone and "2" for email, and each waits behind a progress
 * dialog. A correct code opens RegisterSetPwdActivity with those values plus the code, and this
 * screen finishes.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;
import okhttp3.Request;

public class RegisterEnterCodeActivity extends BaseActivity {
    private String metadata;//输入的手机号或者邮箱
    private String countryCode;//输入的手机号的区号
    private boolean isPhone;//是否输入的手机号
    private String signUpLoginSource;//注册埋点需要的参数
    private EditText et_register_enter_code;//输入验证码的EditText
    private TextView tv_register_enter_code_time;//重新获取验证码
    private TextView tv_register_enter_code_receiver;//验证码接收联系方式
    private TextView tv_register_enter_code_other;//切换为用邮箱注册
    /**
     * Counts down 60 seconds in 1-second steps. Each tick disables the resend label and shows the
     * whole seconds left, found by integer division, so 42,700 ms left reads "(42s)" after the
     * resend text. onFinish restores the plain text and enables the label again, so resend clicks
     * are ignored while a countdown runs.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_register_enter_code_time.setEnabled(false);
            tv_register_enter_code_time.setText(getString(R.string.text_resend) + " (" + (millisUntilFinished / 1000) + "s)");
        }

        @Override
        public void onFinish() {
            tv_register_enter_code_time.setText(getString(R.string.text_resend));
            tv_register_enter_code_time.setEnabled(true);
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register_enter_code);
        KiliUtils.initTitle(this, R.string.text_register);
        tv_register_enter_code_time = (TextView) findViewById(R.id.tv_register_enter_code_time);
        tv_register_enter_code_receiver = (TextView) findViewById(R.id.tv_register_enter_code_receiver);
        et_register_enter_code = (EditText) findViewById(R.id.et_register_enter_code);
        tv_register_enter_code_time.setOnClickListener(this);
        tv_register_enter_code_other = (TextView) findViewById(R.id.tv_register_enter_code_other);
        findViewById(R.id.bt_register_enter_code_next).setOnClickListener(this);
        tv_register_enter_code_other.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        signUpLoginSource = getIntent().getStringExtra("signUpLoginSource");
        countryCode = getIntent().getStringExtra("countryCode");
        metadata = getIntent().getStringExtra("metadata");
        isPhone = getIntent().getBooleanExtra("isPhone", false);
        // The switch-to-email option is shown only when a phone number was entered.
        if (!isPhone) {
            tv_register_enter_code_other.setVisibility(View.GONE);
        }
        // A phone contact is shown with the country code first, so countryCode "86" and metadata
        // "12345" read "+86 12345". An email is shown as it was entered.
        tv_register_enter_code_receiver.setText(isPhone ? "+" + countryCode + " " + metadata : metadata);
        // The countdown starts as soon as the screen opens, so resend stays disabled for the first
        // 60 seconds.
        countDownTimer.start();
        Map<String, String> map = new HashMap<>(5);
        // The code-entry tracking event carries signUpMethod "mobile" or "email", chosen by
        // isPhone.
        map.put("signUpMethod", isPhone ? "mobile" : "email");
        KiliTracker.getInstance().trackEvent("signUpCodeEnter", map);
    }


    @Override
    protected void onDestroy() {
        // Calling onFinish directly resets the label text and enables it. cancel then stops any
        // further ticks from a running countdown.
        countDownTimer.onFinish();
        countDownTimer.cancel();
        super.onDestroy();
    }

    //重新获取验证码
    private void resendCode() {
        // country_code is sent on every request, even for email. It goes with either phone or
        // email, chosen by isPhone.
        Map<String, String> map = new HashMap<>(10);
        map.put("country_code", countryCode);
        if (isPhone) {
            map.put("type", "1");
            map.put("phone", metadata);
        } else {
            map.put("type", "2");
            map.put("email", metadata);
        }
        map.put("sa_event", "signUpCodeSendCode");
        OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/v1/siteCode/buyer/send_captcha")).params(map).build().execute(new CommonCallback() {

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
            public void onResponse(ResponseResult result) {
                try {
                    // Any error text is shown first. With code 200 the server message is also
                    // shown and the countdown restarts, which locks resend for another 60 seconds.
                    // Error text that comes with code 200 still lets the countdown restart.
                    if (!KiliUtils.isEmpty(result.error))
                        ToastUtil.toast(result.error);
                    if (result.code == 200) {
                        if (!KiliUtils.isEmpty(result.message))
                            ToastUtil.toast(result.message);
                        countDownTimer.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_enter_code_time:
                resendCode();
                break;
            case R.id.bt_register_enter_code_next:
                checkCode();
                break;
            case R.id.tv_register_enter_code_other:
                // Opens email registration, passing on only the tracking source, then finishes
                // this screen.
                goRegisterByEmail();
                finish();
                break;
        }
        // Every click is reported to the auto-track helper after it is handled, whichever branch
        // ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //跳转至邮箱注册页面
    private void goRegisterByEmail() {
        Intent intent = new Intent(RegisterEnterCodeActivity.this, RegisterByEmailNewActivity.class);
        intent.putExtra("signUpLoginSource", signUpLoginSource);
        startActivity(intent);
    }

    // check captcha
    private void checkCode() {
        final String code = et_register_enter_code.getText().toString().trim();
        // A code that is empty after trimming gets a prompt, and no request is sent.
        if (KiliUtils.isEmpty(code)) {
            ToastUtil.toast(R.string.tips_enter_code);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("country_code", countryCode);
        if (isPhone) {
            map.put("type", "1");
            map.put("phone", metadata);
        } else {
            map.put("type", "2");
            map.put("email", metadata);
        }
        map.put("captcha", code);
        map.put("sa_event", "signUpCodeContinue");
        OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/v1/siteCode/buyer/check_captcha")).params(map).build().execute(new CommonCallback() {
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
            public void onResponse(ResponseResult result) {
                try {
                    // hasError is checked first; when it reports an error, the error is shown and
                    // nothing else runs. With no error and code 200 the password screen opens. Any
                    // other code only shows error text, if there is any.
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    if (result.code == 200) {
                        Intent intent = new Intent(getApplicationContext(), RegisterSetPwdActivity.class);
                        intent.putExtra("metadata", metadata);
                        intent.putExtra("isPhone", isPhone);
                        intent.putExtra("countryCode", countryCode);
                        // The checked code is passed on together with the contact details and the
                        // tracking source.
                        intent.putExtra("code", code);
                        intent.putExtra("signUpLoginSource", signUpLoginSource);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack once the password
                        // screen has been started.
                        finish();
                    } else {
                        if (!KiliUtils.isEmpty(result.error))
                            ToastUtil.toast(result.error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
