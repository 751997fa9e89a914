/*
 * Final step of password recovery: takes a new password and submits it along with the verification
 * data passed in by the previous screen. The previous screen supplies the country code, the phone
 * number or email (metadata), the captcha code and whether it is a phone flow. They arrive as
 * Intent extras in initData and stay in fields until submit. On submit, onClick reads and checks
 * the password, hides the keyboard and calls setPassword. setPassword posts the form and shows a
 * progress dialog for the whole request. The screen finishes on a 200 reply, and the back button
 * closes it after a short delay.
 */
package net.elrotia.shop.ui.mine;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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

import okhttp3.Call;
import okhttp3.Request;

public class FindPwdSetNewPwdActivity extends BaseActivity {
    /**
     * Password field; its input type is switched between masked and visible by the look checkbox.
     */
    private EditText et_find_pwd_set_new;
    private Button bt_find_pwd_set_new_submit;
    /**
     * Trimmed password captured on submit and read later by setPassword for both password fields.
     */
    private String newPwd;
    private String code;
    /**
     * Phone number or email address, depending on isPhone.
     */
    private String metadata;
    private String countryCode;
    private boolean isPhone;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_pwd_set_new);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(getResources().getString(R.string.text_forgot_pwd));
        CheckBox cb_find_pwd_look = (CheckBox) findViewById(R.id.cb_find_pwd_look);
        bt_find_pwd_set_new_submit = (Button) findViewById(R.id.bt_find_pwd_set_new_submit);
        et_find_pwd_set_new = (EditText) findViewById(R.id.et_find_pwd_set_new);
        iv_back.setOnClickListener(this);
        bt_find_pwd_set_new_submit.setOnClickListener(this);
        // Changing the input type in place keeps the typed text and only changes how it is shown:
        // checked shows plain characters, unchecked masks them again.
        cb_find_pwd_look.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_find_pwd_set_new.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    et_find_pwd_set_new.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick (buttonView);
            }
        });
    }

    @Override
    protected void initData() {
        // Each extra is null (or false for isPhone) if the caller did not put it, and that value
        // is sent to the server as is.
        countryCode = getIntent().getStringExtra("countryCode");
        metadata = getIntent().getStringExtra("metadata");
        code = getIntent().getStringExtra("code");
        isPhone = getIntent().getBooleanExtra("isPhone", false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.bt_find_pwd_set_new_submit:
                // Trimming means input of only spaces counts as empty and is rejected below.
                newPwd = et_find_pwd_set_new.getText().toString().trim();
                if (KiliUtils.isEmpty(newPwd)) {
                    ToastUtil.toast(R.string.tips_enter_pwd);
                    // The early return skips the tracking call at the end, so it is made here to
                    // record each click exactly once.
                    SensorsDataAutoTrackHelper.trackViewOnClick (v);
                    return;
                }
                SystemHelper.hideInputMode(this);
                setPassword();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick (v);
    }

    private void setPassword() {
        // The server selects the account by type: "1" looks it up by phone and "2" by email, and
        // metadata goes under the matching key. The confirmation field is filled with the same
        // value because this screen has a single input.
        Map<String, String> params = new HashMap<>(10);
        params.put("country_code", countryCode);
        if (isPhone) {
            params.put("type", "1");
            params.put("phone", metadata);
        } else {
            params.put("type", "2");
            params.put("email", metadata);
        }
        params.put("use", "find_password");
        params.put("captcha", code);
        params.put("password", newPwd);
        params.put("password_confirmation", newPwd);
        OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/v1/siteCode/buyer/find_password")).params(params).build().execute(new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog opened here is closed in onAfter and again in onError, so a
                // failed request also removes it.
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
                    // Transport or parse errors come back through hasError; only a reply with code
                    // 200 counts as success and closes the screen. Any other code shows the server
                    // error text if there is one.
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    if (result.code == 200) {
                        if (!KiliUtils.isEmpty(result.message)) {
                            ToastUtil.toast(result.message);
                        }
                        finish();
                    } else {
                        if (!KiliUtils.isEmpty(result.error)) {
                            ToastUtil.toast(result.error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Hiding the keyboard first and finishing 100 ms later through mHandler gives the keyboard
     * time to close before the window goes away.
     */
    private void back() {
        SystemHelper.hideInputMode(this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }
}
