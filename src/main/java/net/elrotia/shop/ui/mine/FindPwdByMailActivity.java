/*
 * Collects an email address to recover a password, or to bind one for a Facebook user, and
 * requests a verification code for it. initData reads the entry flags from the intent and picks
 * the title and tip text. Tapping next validates the email, hides the keyboard and calls
 * resendCode. On a 200 response, enterVerificationCode opens FindPwdEnterCodeActivity with the
 * email and the same flags, then finishes this screen. The SMS link opens FindPwdByPhoneActivity
 * instead and closes this one through back.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.clearedittext.ClearEditText;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 找回密码 通过邮箱
 */

public class FindPwdByMailActivity extends BaseActivity{
    /**
     * Trimmed email captured when next is tapped; resendCode and enterVerificationCode both read
     * it, so it must be set before either runs.
     */
    private String emailStr;
    private TextView tv_find_by_sms,tv_find_pwd_email_tip;
    private Button btn_next;
    private ClearEditText et_email;
    private boolean isFacebook;// 是否是绑定facebook用户
    private int isNewMember;//是否是新会员
    private String isForceLogin;//是否强制使用登录
    /**
     * Both this value and goType are only passed through unchanged to the code-entry screen.
     */
    private String signUpLoginSource;
    private String goType;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_pwd_by_mail);
        ImageView iv_back =(ImageView)findViewById(R.id.iv_back);
        ((TextView)findViewById(R.id.tv_title)).setText(getResources().getString(R.string.text_forgot_pwd));
        tv_find_by_sms= (TextView)findViewById(R.id.tv_find_by_sms);
        tv_find_pwd_email_tip= (TextView)findViewById(R.id.tv_find_pwd_email_tip);
        KiliUtils.addUnderLine(tv_find_by_sms);
        btn_next= (Button)findViewById(R.id.btn_next);
        et_email= (ClearEditText)findViewById(R.id.et_email);
        iv_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        tv_find_by_sms.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        isFacebook = getIntent().getBooleanExtra("isFacebook", false);
        isNewMember = getIntent().getIntExtra("isNewMember",0);
        isForceLogin = getIntent().getStringExtra("isForceLogin");
        signUpLoginSource = getIntent().getStringExtra("signUpLoginSource");
        goType = getIntent().getStringExtra("goType");
        // Facebook users get the bind-email tip and no SMS alternative; everyone else sees the
        // verify-email tip and the SMS link.
        if (isFacebook){
            KiliUtils.initTitle(FindPwdByMailActivity.this,R.string.text_facebook);
            tv_find_pwd_email_tip.setText(getString(R.string.text_bind_email));
            tv_find_by_sms.setVisibility(View.GONE);
        }else {
            tv_find_pwd_email_tip.setText(getString(R.string.text_verify_email));
            KiliUtils.initTitle(FindPwdByMailActivity.this,R.string.text_forgot_pwd);
            tv_find_by_sms.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                back();
                break;
            case R.id.btn_next:
                emailStr = et_email.getText().toString().trim();
                // Empty or malformed input stops here with a toast; the click is tracked before
                // returning because the shared tracking call at the end is skipped.
                if (KiliUtils.isEmpty(emailStr) || !KiliUtils.isEmail(emailStr)){
                    ToastUtil.toast(R.string.text_input_email);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                SystemHelper.hideInputMode(FindPwdByMailActivity.this);
                resendCode();
                break;
            case R.id.tv_find_by_sms:
                // Forwards the Facebook, new-member and force-login flags to the phone screen
                // before this one closes.
                Intent intent = new Intent(this,FindPwdByPhoneActivity.class);
                intent.putExtra("isFacebook", isFacebook);
                intent.putExtra("isNewMember",isNewMember);
                intent.putExtra("isForceLogin",isForceLogin);
                startActivity(intent);
                back();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void enterVerificationCode(){
        // The email travels under the metadata key, together with all five entry values read in
        // initData.
        Intent intent = new Intent(this,FindPwdEnterCodeActivity.class);
        intent.putExtra("metadata",emailStr);
        intent.putExtra("isFacebook",isFacebook);
        intent.putExtra("isNewMember",isNewMember);
        intent.putExtra("isForceLogin",isForceLogin);
        intent.putExtra("signUpLoginSource",signUpLoginSource);
        intent.putExtra("goType",goType);
        startActivity(intent);
        finish();
    }

    /**
     * Hides the keyboard first, then finishes 100 ms later through the inherited mHandler.
     */
    private void back(){
        SystemHelper.hideInputMode(FindPwdByMailActivity.this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },100);
    }

    private void resendCode(){
        Map<String,String> params = new HashMap<>();
        // The area code is sent without its plus sign, so "+12" becomes "12".
        params.put("country_code", KiliUtils.getAreaCode().replace("+",""));
        // The use value sets the purpose of the code: binding for Facebook users, password
        // recovery for everyone else.
        if (isFacebook){
            params.put("use", "third_bind");
        }else {
            params.put("use", "find_password");
        }
        params.put("type", "2");
        params.put("email", emailStr);
        OkHttpUtils.post()
                .url(KiliUtils.getNewApiUrl("/v1/siteCode/buyer/send_captcha"))
                .params(params)
                .build()
                .execute(new CommonCallback() {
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
                            // The error toast and the code check are independent, so an error
                            // message is shown even when code is 200.
                            if (!KiliUtils.isEmpty(result.error)){
                                ToastUtil.toast(result.error);
                            }
                            // Only a 200 code moves on to code entry, and any other code leaves
                            // the user on this screen; a null result throws into the catch and is
                            // only logged.
                            if (result.code == 200){
                                if (!KiliUtils.isEmpty(result.message)){
                                    ToastUtil.toast(result.message);
                                }
                                enterVerificationCode();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }
}
