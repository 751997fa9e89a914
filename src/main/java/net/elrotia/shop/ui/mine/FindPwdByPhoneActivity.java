/*
 * Collects a phone number either for password recovery or, when the launching intent sets
 * isFacebook, for binding a phone to a Facebook sign-in, and asks the server to send a
 * verification code to it. initData reads the intent extras that choose the title, the labels and
 * the "use" value sent to the server. Tapping next validates the number and calls resendCode,
 * whose success opens FindPwdEnterCodeActivity with the phone, the country code and the forwarded
 * flow extras, then finishes this screen. The email link switches to FindPwdByMailActivity
 * instead.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.common.CommonCode;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.clearedittext.ClearEditText;

import okhttp3.Call;
import okhttp3.Request;

public class FindPwdByPhoneActivity extends BaseActivity {

    Button btn_find_pwd_phone_next;
    ClearEditText et_find_pwd_by_phone;
    private Spinner sp_country_no;
    /**
     * Trimmed input captured on each next click; resendCode reads it both for the request body and
     * for the next screen's "metadata" extra, so it must be set before resendCode runs.
     */
    private String phone;
    private TextView tv_find_by_email;
    /**
     * Chooses the bind texts over the forgot-password texts, sends "third_bind" rather than
     * "find_password", and decides whether flow extras are forwarded to the email screen.
     */
    private boolean isFacebook;
    private TextView tv_find_pwd_verify_phone;
    /**
     * The extras from here to goType are only carried through to the next screen; nothing in this
     * file reads them otherwise, and isNewMember defaults to 0 when absent.
     */
    private int isNewMember;
    private String isForceLogin;
    private String signUpLoginSource;
    private String goType;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_pwd_by_phone);
        goType=getIntent().getStringExtra("goType");
        sp_country_no = (Spinner) findViewById(R.id.sp_country_no);
        et_find_pwd_by_phone = (ClearEditText) findViewById(R.id.et_find_pwd_by_phone);
        btn_find_pwd_phone_next = (Button) findViewById(R.id.btn_find_pwd_phone_next);
        tv_find_pwd_verify_phone = (TextView) findViewById(R.id.tv_find_pwd_verify_phone);
        tv_find_by_email = (TextView) findViewById(R.id.tv_find_by_email);
        findViewById(R.id.tv_find_by_email).setOnClickListener(this);
        btn_find_pwd_phone_next.setOnClickListener(this);
        CommonCode.initPhoneTip(this, et_find_pwd_by_phone, sp_country_no);
        KiliUtils.addUnderLine(tv_find_by_email);
    }

    @Override
    protected void initData() {
        isFacebook = getIntent().getBooleanExtra("isFacebook", false);
        isNewMember = getIntent().getIntExtra("isNewMember", 0);
        isForceLogin = getIntent().getStringExtra("isForceLogin");
        signUpLoginSource = getIntent().getStringExtra("signUpLoginSource");
        if (isFacebook) {
            KiliUtils.initTitle(this, R.string.text_facebook);
            tv_find_pwd_verify_phone.setText(getString(R.string.text_bind_phone));
            tv_find_by_email.setText(getString(R.string.text_bind_email));
        } else {
            KiliUtils.initTitle(this, R.string.text_forgot_pwd);
            tv_find_pwd_verify_phone.setText(getString(R.string.text_verify_phone_number));
            tv_find_by_email.setText(getString(R.string.text_reset_pwd_by_email));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_find_pwd_phone_next:
                phone = et_find_pwd_by_phone.getText().toString().trim();
                // An empty number, or one isMobileAfrica rejects, only shows the phone tip and
                // sends no request.
                if (KiliUtils.isEmpty(phone) || !KiliUtils.isMobileAfrica(phone)) {
                    ToastUtil.toast(getString(R.string.text_reg_tips_phone));
                } else {
                    resendCode();
                }
                break;
            case R.id.tv_find_by_email:
                Intent intent = new Intent(FindPwdByPhoneActivity.this, FindPwdByMailActivity.class);
                // Flow extras are forwarded only in Facebook mode; in the forgot-password flow the
                // email screen gets an intent with no extras.
                if (isFacebook) {
                    intent.putExtra("isFacebook", true);
                    intent.putExtra("isNewMember", isNewMember);
                    intent.putExtra("isForceLogin", isForceLogin);
                    intent.putExtra("signUpLoginSource", signUpLoginSource);
                    intent.putExtra("goType", goType);
                }
                startActivity(intent);
                // Closes this screen after the email screen starts, so going back skips it.
                back();
                break;
        }
        // Runs for every click, including one on a view that matches no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void resendCode() {
        Map<String, String> maps = new HashMap<>(10);
        // The spinner entry text loses its plus sign, so "+254" is sent as "254". It is final
        // because the callback below also forwards it to the next screen.
        final String countryCode = sp_country_no.getSelectedItem().toString().replace("+", "");
        maps.put("country_code", countryCode);
        if (isFacebook) {
            maps.put("use", "third_bind");
        } else {
            maps.put("use", "find_password");
        }
        // Type "1" marks a phone request; the code-entry screen sends "2" together with an "email"
        // field for email requests.
        maps.put("type", "1");
        maps.put("phone", phone);
        // onBefore shows the progress dialog, and both onAfter and onError dismiss it.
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
                    // A non-empty error is shown even when the code is 200. Any other code only
                    // shows that error and leaves the user on this screen.
                    if (!KiliUtils.isEmpty(result.error)) {
                        ToastUtil.toast(result.error);
                    }
                    if (result.code == 200) {
                        if (!KiliUtils.isEmpty(result.message))
                            ToastUtil.toast(result.message);
                        // isPhone is always true from this screen, so the code-entry screen takes
                        // its phone branches. finish() keeps this screen out of the back stack.
                        Intent intent = new Intent(getApplicationContext(), FindPwdEnterCodeActivity.class);
                        intent.putExtra("isPhone", true);
                        intent.putExtra("metadata", phone);
                        intent.putExtra("isFacebook", isFacebook);
                        intent.putExtra("countryCode", countryCode);
                        intent.putExtra("isNewMember", isNewMember);
                        intent.putExtra("isForceLogin", isForceLogin);
                        intent.putExtra("signUpLoginSource", signUpLoginSource);
                        intent.putExtra("goType", goType);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Hides the keyboard first, then finishes after a 100 ms delay through the inherited mHandler
     * rather than immediately.
     */
    private void back() {
        SystemHelper.hideInputMode(FindPwdByPhoneActivity.this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }
}
