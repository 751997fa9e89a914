/*
 * Collects the password for a phone or email sign-up and posts it to the register endpoint,
 * together with the country code, account value and verification code that arrive as intent
 * extras. initData must run before a submit, because register reads the fields it fills from the
 * intent. On a 200 response with a parsed login, the session key and tokens are stored,
 * registration and cart-refresh events are posted on EventBus, and an invitation-code dialog
 * appears. Confirming that dialog with text sends the code to a check endpoint, and dismissing the
 * dialog finishes the activity.
 */
package net.elrotia.shop.ui.mine;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.Login;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.DeviceUuidUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.event.RegisterSuccessEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.dialog.CommonCenterDialog;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class RegisterSetPwdActivity extends BaseActivity {

    /**
     * Trimmed password from the last submit; register sends it as both password and
     * password_confirmation, so the two values sent always match.
     */
    private String newPwd;
    private EditText etRegisterSetPwd;
    private String countryCode;
    /**
     * Phone number or email address, depending on isPhone; register sends it under the key phone
     * or email.
     */
    private String metadata;
    /**
     * Defaults to false when the extra is absent, so a missing flag means the email flow (type 2).
     */
    private boolean isPhone;
    /**
     * Verification code from the previous step, sent as captcha.
     */
    private String code;
    /**
     * Passed through unchanged as sl_source in the register request.
     */
    private String signUpLoginSource;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register_set_pwd);

        KiliUtils.initTitle(this, R.string.text_register);

        Button btRegisterSetPwdSubmit = findViewById(R.id.bt_register_set_pwd_submit);
        etRegisterSetPwd = findViewById(R.id.et_register_set_pwd);

        btRegisterSetPwdSubmit.setOnClickListener(this);

        CheckBox cbRegisterPwdLook = findViewById(R.id.cb_register_pwd_look);
        // Toggles the field between visible and masked text; checking the box sets TYPE_CLASS_TEXT
        // | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, so the typed characters show, and unchecking
        // restores the masked variation.
        cbRegisterPwdLook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean look) {
                if (look) {
                    etRegisterSetPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etRegisterSetPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    @Override
    protected void initData() {
        // 接参
        signUpLoginSource = getIntent().getStringExtra("signUpLoginSource");
        countryCode = getIntent().getStringExtra("countryCode");
        metadata = getIntent().getStringExtra("metadata");
        isPhone = getIntent().getBooleanExtra("isPhone", false);
        code = getIntent().getStringExtra("code");
        //track-进入填写密码，上报手机号邮箱注册方式-开始
        Map<String, String> metaMap = new HashMap<>(5);
        metaMap.put("signUpMethod", isPhone ? "mobile" : "email");
        KiliTracker.getInstance().trackEvent("signUpInfoEnter", metaMap);
        //track-进入填写密码，上报手机号-结束
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register_set_pwd_submit:
                // Surrounding spaces are stripped, so "  abc " registers as "abc" and an entry of
                // only spaces counts as empty.
                newPwd = etRegisterSetPwd.getText().toString().trim();
                if (KiliUtils.isEmpty(newPwd)) {
                    ToastUtil.toast(R.string.tips_enter_pwd);
                    // Tracked here as well because the early return skips the tracking call after
                    // the switch.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                register();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //注册
    private void register() {
        Map<String, String> params = new HashMap<>(16);
        params.put("country_code", countryCode);
        // Phone flow sends type 1 with the number under phone; email flow sends type 2 with the
        // address under email, so only one of those two keys is ever present.
        if (isPhone) {//手机号注册
            params.put("type", "1");
            params.put("phone", metadata);
        } else {//邮箱注册
            params.put("type", "2");
            params.put("email", metadata);
        }
        params.put("captcha", code);
        params.put("password", newPwd);
        params.put("client", "android");
        params.put("password_confirmation", newPwd);
        params.put("source", "2");
        params.put("mac", DeviceUuidUtil.getPhoneMac(getApplicationContext()));
        params.put("device_id", DeviceUuidUtil.getDeviceId(getApplicationContext()));
        params.put("sl_source", signUpLoginSource);
        // Called after all fixed fields are set, so whatever it adds goes into the same request
        // map.
        KiliUtils.addLoc(getApplicationContext(), params);
        OkHttpUtils
                .post()
                .url(KiliUtils.getNewApiUrl("/v1/siteCode/buyer/register"))
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancelWeiXinDialog();
                        ToastUtil.toast(getString(R.string.text_request_fail));
                    }


                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // Shows a progress dialog before the request; both onError and onAfter
                        // cancel it.
                        weixinDialogInit(getString(R.string.progress_dialog_process));
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        cancelWeiXinDialog();
                    }

                    @Override
                    public void onResponse(ResponseResult datas) {
                        try {
                            // Server error text takes precedence; code 200 is checked only when no
                            // error is reported.
                            if (datas.hasError()) {
                                ToastUtil.toast(datas.error);
                                return;
                            }
                            if (datas.code == 200) {
                                // datas.datas is parsed as a Login; if the parse yields null,
                                // nothing is shown and the user stays on this screen.
                                Login login = new Gson().fromJson(datas.datas, Login.class);
                                if (login != null) {
                                    KiliUtils.loginSuccess(login.key, login.userid, "");
                                    ToastUtil.toast(login.msg);
                                    // Stores the access token, its expiry and the refresh token
                                    // after the login key and user id are recorded.
                                    AuthManager.saveUserAuthInfo(login.access_token, login.expires_in, login.refresh_token);
                                    EventBus.getDefault().post(new RegisterSuccessEvent());
                                    EventBus.getDefault().post(new RefreshCartEvent(true));

                                    //邀请码弹窗
                                    showInvitationCodeDialog();
                                }
                            } else {
                                // A non-200 code without error text gives no feedback at all.
                                if (!KiliUtils.isEmpty(datas.error)) {
                                    ToastUtil.toast(datas.error);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from parsing or from the success steps is printed and
                            // swallowed, leaving the user on this screen.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 输入邀请码弹窗
     */
    private void showInvitationCodeDialog() {
        CommonCenterDialog dialog = new CommonCenterDialog(RegisterSetPwdActivity.this);
        // Title, body and hint are fixed English strings, not string resources.
        dialog.setTitle("Registered successfully");
        dialog.setContent("If you have an invitation code recommended by a friend, please fill in here or fill it in.");

        dialog.setEditTextVisible(true);
        dialog.setEditTextHint("Please enter your Invitation code.");
        dialog.setOnConfirmListener(new CommonCenterDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                String enterContent = dialog.getEnterContent();
                // Empty input means skip: the dialog closes and the activity finishes without a
                // request.
                if (KiliUtils.isEmpty(enterContent)) {
                    dialog.dismiss();
                    finish();
                } else {
                    checkInvitationCode(enterContent, dialog);
                }
            }
        });
        // Any dismissal finishes the activity, including the ones made in onConfirm and in
        // checkInvitationCode's onAfter.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }


    /**
     * 提交输入的邀请码
     */
    private void checkInvitationCode(String invitationCode, CommonCenterDialog dialog) {
        Map<String, String> params = new HashMap<>(10);
        params.put("member_invitation_code", invitationCode);
        // The response body of the check is not read; the user gets no message about whether the
        // code was accepted.
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/check_invite_code"), params, new CommonCallback() {
            @Override
            public void onResponse(ResponseResult datas) {
            }

            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged, and the user sees nothing.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                weixinDialogInit(getString(R.string.progress_dialog_process));
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Closes the progress dialog and the invitation dialog and finishes, whatever the
                // outcome; the try keeps an exception from these calls from propagating out of the
                // callback.
                try {
                    cancelWeiXinDialog();
                    dialog.dismiss();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
