/*
 * The second step of password recovery or Facebook account binding. It shows where a code was
 * sent, runs a 60-second resend countdown and submits the code the user enters. Extras read in
 * initData pick the mode: isPhone chooses phone or email fields (type 1 or 2), and isFacebook
 * chooses between thirdBind and checkCode. thirdBind may show a cash-reward dialog for new members
 * that moves on to PersonalInfoNewActivity after 5 seconds. checkCode opens
 * FindPwdSetNewPwdActivity with the verified code. isFinish and mDialog are shared by the dialog's
 * close button, the dialog timer and onDestroy to decide which of them opens the profile screen.
 */
package net.elrotia.shop.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.CashRewards;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;
import okhttp3.Request;

public class FindPwdEnterCodeActivity extends BaseActivity {

    private boolean isPhone;
    private TextView tv_find_pwd_enter_code_email;
    private TextView tv_find_by_mail_time;
    private TextView tv_find_by_mail_enter_code_email;
    private Button btn_find_pwd_enter_code_next;
    private EditText et_find_pwd_enter_code;
    private String countryCode;
    private String metadata;// 传回网络的内容, email 或者 phone number
    private boolean isFacebook;
    private TextView tv_dialogsecond;
    private Dialog mDialog;
    private int isNewMember;
    private String isForceLogin;
    private String signUpLoginSource;
    private String goType;

    /**
     * Counts 60 seconds in 1-second ticks and keeps the resend label disabled meanwhile. Integer
     * division truncates, so 59500 ms left shows "(59s)".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        public void onTick(long millisUntilFinished) {
            tv_find_by_mail_time.setEnabled(false);
            tv_find_by_mail_time.setText(getString(R.string.text_resend) + " (" + millisUntilFinished / 1000 + "s)");
        }

        // Re-enables resend. onDestroy also calls this directly, so it must not depend on the
        // timer actually having run.
        public void onFinish() {
            tv_find_by_mail_time.setText(getString(R.string.text_resend));
            tv_find_by_mail_time.setEnabled(true);
        }
    };

    /**
     * tv_dialogsecond is assigned only in showFinishDialog, which starts this timer only after
     * building the dialog.
     */
    private CountDownTimer countDownDialogTimer = new CountDownTimer(5 * 1000, 1000) {
        public void onTick(long millisUntilFinished) {
            tv_dialogsecond.setText("Close and continue (" + millisUntilFinished / 1000 + "s)");
        }

        // When the 5 seconds expire with the dialog still open and the close button untapped, this
        // opens the profile screen. onDestroy nulls mDialog before calling this directly, so that
        // call does nothing.
        public void onFinish() {
            if (mDialog != null) {
                if (!isFinish) {
                    Intent intent = new Intent(FindPwdEnterCodeActivity.this, PersonalInfoNewActivity.class);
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
    /**
     * Set on each next click and read later by thirdBind and checkCode; checkCode also forwards it
     * to the new-password screen.
     */
    private String code;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_pwd_enter_code);
        tv_find_pwd_enter_code_email = (TextView) findViewById(R.id.tv_find_pwd_enter_code_email);
        tv_find_by_mail_time = (TextView) findViewById(R.id.tv_find_pwd_enter_code_time);
        tv_find_by_mail_enter_code_email = (TextView) findViewById(R.id.tv_find_enter_code_email);
        btn_find_pwd_enter_code_next = (Button) findViewById(R.id.btn_find_pwd_enter_code_next);
        et_find_pwd_enter_code = (EditText) findViewById(R.id.et_find_pwd_enter_code);
        btn_find_pwd_enter_code_next.setOnClickListener(this);
        tv_find_by_mail_time.setOnClickListener(this);
        tv_find_pwd_enter_code_email.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        countryCode = getIntent().getStringExtra("countryCode");
        metadata = getIntent().getStringExtra("metadata");
        isPhone = getIntent().getBooleanExtra("isPhone", false);
        isFacebook = getIntent().getBooleanExtra("isFacebook", false);
        isNewMember = getIntent().getIntExtra("isNewMember", 0);
        isForceLogin = getIntent().getStringExtra("isForceLogin");
        goType = getIntent().getStringExtra("goType");
        signUpLoginSource = getIntent().getStringExtra("signUpLoginSource");
        if (isFacebook) {
            KiliUtils.initTitle(this, R.string.text_facebook);
            if (isPhone) {
                tv_find_pwd_enter_code_email.setVisibility(View.VISIBLE);
                tv_find_pwd_enter_code_email.setText(getString(R.string.text_bind_email));
            } else {
                tv_find_pwd_enter_code_email.setVisibility(View.GONE);
            }
            btn_find_pwd_enter_code_next.setText(getString(R.string.text_submit));
        } else {
            KiliUtils.initTitle(this, R.string.text_forgot_pwd);
            btn_find_pwd_enter_code_next.setText(getString(R.string.text_next));
            tv_find_pwd_enter_code_email.setVisibility(View.GONE);
        }
        // Phone targets show with their dial prefix, so country code "254" and number "712000000"
        // display as "+254 712000000". Email targets show as they are.
        tv_find_by_mail_enter_code_email.setText(isPhone ? ("+" + countryCode + " " + metadata) : metadata);
        // The countdown starts on entry because the previous screen has already sent a code.
        countDownTimer.start();
    }


    /**
     * Requests a new code from the same send_captcha endpoint used by the phone screen, choosing
     * the field and type by isPhone. country_code is sent in both cases. On a 200 the countdown
     * restarts; any other code closes this screen.
     */
    private void resendCode() {
        Map<String, String> maps = new HashMap<>();
        maps.put("country_code", countryCode);
        if (isFacebook) {
            maps.put("use", "third_bind");
        } else {
            maps.put("use", "find_password");
        }
        if (isPhone) {
            maps.put("type", "1");
            maps.put("phone", metadata);
        } else {
            maps.put("type", "2");
            maps.put("email", metadata);
        }
        OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/v1/siteCode/buyer/send_captcha")).params(maps).build().execute(new CommonCallback() {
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
                    if (!KiliUtils.isEmpty(result.error)) {
                        ToastUtil.toast(result.error);
                    }
                    if (result.code == 200) {
                        if (!KiliUtils.isEmpty(result.message))
                            ToastUtil.toast(result.message);
                        countDownTimer.start();
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Resets the resend label before cancelling. The dialog is dismissed and mDialog nulled
        // before the dialog timer's onFinish is invoked, so that call skips navigation while the
        // activity is being destroyed.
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
    /**
     * Set to true only by the reward dialog's close button. It tells the dialog timer that the
     * profile screen has already been opened.
     */
    private boolean isFinish;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_find_pwd_enter_code_next:
                code = et_find_pwd_enter_code.getText().toString().trim();
                // An empty code stops here with a tip; checkCode repeats this guard for direct
                // calls.
                if (KiliUtils.isEmpty(code)) {
                    ToastUtil.toast(R.string.tips_enter_code);
                    break;
                }
                // The keyboard is hidden before either request starts, so the progress dialog is
                // not covered.
                SystemHelper.hideInputMode(this);
                if (isFacebook) {
                    thirdBind();
                } else {
                    checkCode();
                }

                break;
            // The resend label receives clicks only while enabled, which is after the 60-second
            // countdown has finished.
            case R.id.tv_find_pwd_enter_code_time:
                resendCode();
                break;
            case R.id.tv_find_pwd_enter_code_email:
                // This link is visible only in Facebook mode when the code went to a phone. It
                // switches the binding to email with the flow extras and closes this screen.
                Intent intent = new Intent(FindPwdEnterCodeActivity.this, FindPwdByMailActivity.class);
                intent.putExtra("isFacebook", true);
                intent.putExtra("isForceLogin", isForceLogin);
                intent.putExtra("signUpLoginSource", signUpLoginSource);
                intent.putExtra("goType", goType);
                startActivity(intent);
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Submits the code to the third_bind endpoint through ApiManager.mPost. On a 200 it parses
     * datas into CashRewards. A new member (isNewMember == 1) gets the reward dialog; anyone else
     * just closes the screen. Other codes only show the error text.
     */
    private void thirdBind() {
        Map<String, String> maps = new HashMap<>(10);
        maps.put("country_code", countryCode);
        if (isPhone) {
            maps.put("type", "1");
            maps.put("phone", metadata);
        } else {
            maps.put("type", "2");
            maps.put("email", metadata);
        }
        maps.put("captcha", code);
        maps.put("use", "third_bind");
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/third_bind"), maps, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (!KiliUtils.isEmpty(result.error)) {
                        ToastUtil.toast(result.error);
                    }
                    if (result.code == 200) {
                        if (!KiliUtils.isEmpty(result.message))
                            ToastUtil.toast(result.message);
                        CashRewards data = JSON.parseObject(result.datas, CashRewards.class);
                        if (isNewMember == 1) {
                            showFinishDialog(data.cash_rewards);
                        } else {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        });
    }

    /**
     * The dialog is built only on the first call; later calls reuse it, restart the 5-second timer
     * and show it again. The amount, shown as "+" followed by cash_rewards, is written only when
     * the dialog is built.
     */
    private void showFinishDialog(String cash_rewards) {
        if (mDialog == null) {
            mDialog = DialogUtil.getUp2DownDialog(this, R.layout.dialog_gaidregister_coins);
            ImageView iv_close = (ImageView) mDialog.findViewById(R.id.iv_close);
            TextView tv_sec = (TextView) mDialog.findViewById(R.id.tv_counttime);
            tv_dialogsecond = (TextView) mDialog.findViewById(R.id.tv_counttime);
            TextView tv_amount = (TextView) mDialog.findViewById(R.id.tv_amount);
            tv_amount.setText("+" + cash_rewards);
            // isFinish is set before navigating so that the still-running dialog timer's onFinish
            // does not open a second profile screen.
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isFinish = true;
                    Intent intent1 = new Intent(FindPwdEnterCodeActivity.this, PersonalInfoNewActivity.class);
                    intent1.putExtra("isFromRegister", true);
                    intent1.putExtra("signUpLoginSource", signUpLoginSource);
                    intent1.putExtra("isForceLogin", isForceLogin);
                    intent1.putExtra("goType", goType);
                    startActivity(intent1);
                    finish();
                    mDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        countDownDialogTimer.start();
        mDialog.show();
    }

    /**
     * 校验验证码
     */
    private void checkCode() {
        if (KiliUtils.isEmpty(code)) {
            ToastUtil.toast(R.string.tips_enter_code);
            return;
        }
        // The map is declared final so the callback could read it; only the send below uses it.
        final Map<String, String> maps = new HashMap<>(10);
        maps.put("country_code", countryCode);
        if (isPhone) {
            maps.put("type", "1");
            maps.put("phone", metadata);
        } else {
            maps.put("type", "2");
            maps.put("email", metadata);
        }
        maps.put("captcha", code);
        maps.put("use", "find_password");
        // Verifies the code against check_captcha with use "find_password" without consuming the
        // recovery step here. The captcha is carried to the next screen.
        OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/v1/siteCode/buyer/check_captcha")).params(maps).build().execute(new CommonCallback() {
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
                    // A response that reports an error is shown and ends handling before the code
                    // is checked.
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    if (result.code == 200) {
                        // The destination, the type flag, the country code and the verified code
                        // are all forwarded, so the new-password step can resend them. This screen
                        // then finishes.
                        Intent intent = new Intent(getApplicationContext(), FindPwdSetNewPwdActivity.class);
                        intent.putExtra("metadata", metadata);
                        intent.putExtra("isPhone", isPhone);
                        intent.putExtra("countryCode", countryCode);
                        intent.putExtra("code", code);
                        startActivity(intent);
                        finish();
                    } else {
                        // A non-200 response without an error flag still shows any error text, and
                        // the user stays here to retry.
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
