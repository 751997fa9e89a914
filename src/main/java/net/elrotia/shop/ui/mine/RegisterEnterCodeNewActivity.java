/*
 * Runs a one-step sign-up: the user types the verification code and a password together, and
 * register posts them to create the account. The request also carries the contact, country code,
 * tracking source and device identifiers. On success the returned login is stored, and
 * registration and cart-refresh events are posted on the EventBus. The flow then goes on to
 * PersonalInfoNewActivity, either at once or through a reward dialog that closes itself after five
 * seconds. isFinish is shared between the dialog's close button and its timer, so the timer does
 * not open the next screen a second time after a close click.
 */
package net.elrotia.shop.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.Login;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.DeviceUuidUtil;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.event.RegisterSuccessEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.PsdVisibleChangeListener;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class RegisterEnterCodeNewActivity extends BaseActivity {
    private String metadata;//输入的手机号或者邮箱
    private String countryCode;//输入的手机号的区号
    private boolean isPhone;//是否输入的手机号
    /**
     * Set when the reward dialog's close button is clicked. The dialog timer's onFinish reads it
     * and skips opening the personal info screen again.
     */
    private boolean isFinish;
    private String signUpLoginSource;//注册埋点需要的参数
    private EditText et_register_enter_code;//输入验证码的EditText
    private TextView tv_register_enter_code_time;//重新获取验证码
    private TextView tv_register_enter_code_receiver;//验证码接收联系方式
    private TextView tv_register_enter_code_other;//切换为用邮箱注册
    /**
     * The same 60-second resend lockout as on the plain code screen: 42,700 ms left shows "(42s)".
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
    private EditText et_new_pwd;
    /**
     * Overwritten in initView by the intent extra, which is null when the extra is absent.
     */
    private String isForceLogin = "";
    private String goType;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register_enter_code_new);
        KiliUtils.initTitle(this, R.string.text_register);
        // isForceLogin and goType are not used here. They are only passed on to
        // PersonalInfoNewActivity after sign-up.
        isForceLogin = getIntent().getStringExtra("isForceLogin");
        goType = getIntent().getStringExtra("goType");
        tv_register_enter_code_time = (TextView) findViewById(R.id.tv_register_enter_code_time);
        tv_register_enter_code_receiver = (TextView) findViewById(R.id.tv_register_enter_code_receiver);
        et_register_enter_code = (EditText) findViewById(R.id.et_register_enter_code);
        tv_register_enter_code_time.setOnClickListener(this);

        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        ImageButton pwdVisible = (ImageButton) findViewById(R.id.pwd_visible);
        // The visibility button changes how et_new_pwd shows its text, through
        // PsdVisibleChangeListener.
        pwdVisible.setOnClickListener(new PsdVisibleChangeListener(pwdVisible, et_new_pwd));

        findViewById(R.id.bt_register_enter_code_next).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        signUpLoginSource = getIntent().getStringExtra("signUpLoginSource");
        countryCode = getIntent().getStringExtra("countryCode");
        metadata = getIntent().getStringExtra("metadata");
        isPhone = getIntent().getBooleanExtra("isPhone", false);
        // Phone contacts get a "+" and the country code in front of the number. Emails are shown
        // as they were entered.
        tv_register_enter_code_receiver.setText(isPhone ? "+" + countryCode + " " + metadata : metadata);
        countDownTimer.start();
        Map<String, String> map = new HashMap<>(5);
        map.put("signUpMethod", isPhone ? "mobile" : "email");
        KiliTracker.getInstance().trackEvent("signUpCodeEnter", map);
    }


    @Override
    protected void onDestroy() {
        // Order matters here. mDialog is dismissed and set to null before the dialog timer's
        // onFinish is called, so that call skips its navigation block. The cancel that follows
        // stops any pending ticks.
        countDownTimer.onFinish();
        countDownTimer.cancel();
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = null;
        countDownDialogTimer.onFinish();
        countDownDialogTimer.cancel();
        super.onDestroy();
    }

    //重新获取验证码
    private void resendCode() {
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
                    if (!KiliUtils.isEmpty(result.error))
                        ToastUtil.toast(result.error);
                    // On code 200 the resend countdown restarts. Error text is shown whenever it
                    // is present, even together with 200.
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
                register();
                break;
            case R.id.tv_register_enter_code_other:
                goRegisterByEmail();
                finish();
                break;
        }
        // Each click is reported to the auto-track helper after the switch has handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //跳转至邮箱注册页面
    private void goRegisterByEmail() {
        Intent intent = new Intent(RegisterEnterCodeNewActivity.this, RegisterByEmailNewActivity.class);
        intent.putExtra("signUpLoginSource", signUpLoginSource);
        startActivity(intent);
    }

    private void checkCode() {

    }

    /**
     * Sends the trimmed code and password as typed, with the password repeated as
     * password_confirmation, to code_register.
     */
    private void register() {
        final String code = et_register_enter_code.getText().toString().trim();
        String password = et_new_pwd.getText().toString().trim();
        Map<String, String> map = new HashMap<>(16);
        map.put("country_code", countryCode);
        if (isPhone) {
            map.put("type", "1");
            map.put("phone", metadata);
        } else {
            map.put("type", "2");
            map.put("email", metadata);
        }
        map.put("captcha", code);
        map.put("password", password);
        map.put("client", "android");
        map.put("password_confirmation", password);
        map.put("source", "2");
        map.put("sl_source", signUpLoginSource);// 注册来源
        // The device MAC and device id come from DeviceUuidUtil. KiliUtils.addLoc then adds its
        // own entries to the same map before the post.
        map.put("mac", DeviceUuidUtil.getPhoneMac(getApplicationContext()));
        map.put("device_id", DeviceUuidUtil.getDeviceId(getApplicationContext()));
        KiliUtils.addLoc(getApplicationContext(), map);
        OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/v1/siteCode/buyer/code_register")).params(map).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
                // A network failure shows a generic failure toast as well as dismissing the
                // progress dialog.
                ToastUtil.toast(getString(R.string.text_request_fail));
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
                    // hasError is checked first. With no error and code 200, Gson parses
                    // result.datas into a Login. If that parse gives null, nothing further
                    // happens, and the user stays on this screen.
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    if (result.code == 200) {
                        Gson gson = new Gson();
                        Login logintemp = gson.fromJson(result.datas, Login.class);
                        if (logintemp != null) {
                            // Stores the session key and user id, then the access token, its
                            // expiry and the refresh token, before the two events are posted.
                            KiliUtils.loginSuccess(logintemp.key, logintemp.userid, "");
                            AuthManager.saveUserAuthInfo(logintemp.access_token, logintemp.expires_in, logintemp.refresh_token);
                            EventBus.getDefault().post(new RegisterSuccessEvent());
                            EventBus.getDefault().post(new RefreshCartEvent(true));
                            // A non-empty cash_rewards_register switches to the reward dialog,
                            // which then handles navigation itself. Otherwise the personal info
                            // screen opens at once with isFromRegister true, and this screen
                            // finishes.
                            if (!KiliUtils.isEmpty(logintemp.cash_rewards_register)) {
                                showFinishDialog(logintemp.cash_rewards_register);
                            } else {
                                Intent intent = new Intent(RegisterEnterCodeNewActivity.this, PersonalInfoNewActivity.class);
                                intent.putExtra("isFromRegister", true);
                                intent.putExtra("signUpLoginSource", signUpLoginSource);
                                intent.putExtra("isForceLogin", isForceLogin);
                                intent.putExtra("goType", goType);
                                startActivity(intent);
                                finish();
                            }
                        }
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

    /**
     * Opens MainV3Activity at position 0 and finishes this screen.
     */
    private void enterHomePage() {
        Intent intent = new Intent();
        intent.setClass(RegisterEnterCodeNewActivity.this, MainV3Activity.class);
        intent.putExtra("position", 0);
        startActivity(intent);
        finish();
    }

    private Dialog mDialog;
    private TextView tv_dialogsecond;

    /**
     * The dialog and its views are built only on the first call and reused after that. Each call
     * restarts the 5-second timer and shows the dialog. The amount is shown with a leading plus,
     * so "5" reads "+5".
     */
    private void showFinishDialog(String aomant) {
        if (mDialog == null) {
            mDialog = DialogUtil.getUp2DownDialog(RegisterEnterCodeNewActivity.this,
                    R.layout.dialog_gaidregister_coins);
            ImageView iv_close = (ImageView) mDialog.findViewById(R.id.iv_close);
            // tv_dialogsecond has to be set here, before countDownDialogTimer starts, because the
            // timer's onTick writes to it.
            tv_dialogsecond = (TextView) mDialog.findViewById(R.id.tv_counttime);
            TextView tv_amount = (TextView) mDialog.findViewById(R.id.tv_amount);
            tv_amount.setText("+" + aomant);

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isFinish is set first, so a later onFinish from the dialog timer does not
                    // start PersonalInfoNewActivity a second time.
                    isFinish = true;
                    Intent intent = new Intent(RegisterEnterCodeNewActivity.this, PersonalInfoNewActivity.class);
                    intent.putExtra("isFromRegister", true);
                    intent.putExtra("signUpLoginSource", signUpLoginSource);
                    intent.putExtra("isForceLogin", isForceLogin);
                    intent.putExtra("goType", goType);
                    startActivity(intent);
                    finish();
                    mDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        countDownDialogTimer.start();
        mDialog.show();
    }

    /**
     * Five-second countdown with one-second ticks: 3,400 ms left shows "Close and continue (3s)".
     */
    private CountDownTimer countDownDialogTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_dialogsecond.setText("Close and continue (" + (millisUntilFinished / 1000) + "s)");
        }

        @Override
        public void onFinish() {
            // Does nothing once mDialog is null, as it is after onDestroy. Otherwise it opens the
            // personal info screen unless the close button already did, and then dismisses the
            // dialog.
            if (mDialog != null) {
                if (!isFinish) {
                    Intent intent = new Intent(RegisterEnterCodeNewActivity.this, PersonalInfoNewActivity.class);
                    intent.putExtra("isFromRegister", true);
                    intent.putExtra("signUpLoginSource", signUpLoginSource);
                    intent.putExtra("isForceLogin", isForceLogin);
                    intent.putExtra("goType", goType);
                    startActivity(intent);
                    finish();
                }
                mDialog.dismiss();
            }
        }
    };
}
