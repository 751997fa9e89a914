/*
 * Signs a user up with an email address and a password, and offers links to switch to phone
 * sign-up or to login. signUp checks the two fields and posts them. On a reply it can parse, it
 * records the login, stores the auth tokens, closes this screen and opens the registration success
 * screen. The check box switches the password field between plain and masked input.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kili.okhttp.OkHttpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Login;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;
import okhttp3.Request;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private EditText et_register_name;
    private EditText et_register_pwd;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register);
        et_register_pwd = (EditText) findViewById(R.id.et_register_pwd);
        et_register_name = (EditText) findViewById(R.id.et_register_name);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.bt_register_sign_up).setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_register_mobile = (TextView) findViewById(R.id.tv_register_mobile);
        TextView tv_register_login = (TextView) findViewById(R.id.tv_register_login);
        tv_title.setText(getResources().getString(R.string.text_sign_up));
        CheckBox cb_register_pwd_look = (CheckBox) findViewById(R.id.cb_register_pwd_look);
        cb_register_pwd_look.setOnCheckedChangeListener(this);
        KiliUtils.addUnderLine(tv_register_mobile);
        KiliUtils.addUnderLine(tv_register_login);
        tv_register_mobile.setOnClickListener(this);
        tv_register_login.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Asks SystemHelper to hide the soft keyboard, then finishes 100 ms later through mHandler
     * instead of at once.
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

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register_sign_up:
                signUp();
                break;
            case R.id.iv_back:
                back();
                break;
            // Each link closes this screen before starting its target, so this screen does not
            // stay behind the new one.
            case R.id.tv_register_mobile:
                finish();
                KiliUtils.startAct(this, RegisterByPhoneActivity.class);
                break;
            case R.id.tv_register_login:
                finish();
                KiliUtils.startAct(this, LoginActivity.class);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Both fields are trimmed, so spaces around the password are dropped before sending. The email
     * format check runs first with its own toast, followed by the empty checks for the name and
     * then the password.
     */
    private void signUp() {
        String name = et_register_name.getText().toString().trim();
        String pwd = et_register_pwd.getText().toString().trim();
        if (!KiliUtils.isEmail(name)) {
            ToastUtil.toast(getString(R.string.text_reg_email_error));
            return;
        }
        if (KiliUtils.isEmpty(name)) {
            ToastUtil.toast(getString(R.string.text_reg_email));
            return;
        }
        if (KiliUtils.isEmpty(pwd)) {
            ToastUtil.toast(getString(R.string.text_input_pwd));
            return;
        }
        // The fields email, password and client "android" are posted to the register URL. The
        // progress dialog is shown from onBefore to onAfter.
        String url = Constant.URL_REGISTER;
        HashMap<String, String> map = new HashMap<>();
        map.put("email", name);
        map.put("password", pwd);
        map.put("client", "android");
        OkHttpUtils.post().url(url).params(map).build()
                .execute(new CommonCallback() {
                    @Override
                    public void onResponse(ResponseResult responseResult) {
                        // A null result is ignored. An error string is shown and ends the handling
                        // before any parsing.
                        if (responseResult != null) {
                            if (responseResult.hasError()) {
                                ToastUtil.toast(responseResult.error);
                                return;
                            }
                            try {
                                // datas is mapped into Login with Gson. A body that can't be
                                // mapped, or a null login, throws inside the try, so the load-fail
                                // toast is shown instead of the success screen.
                                Login login = new Gson().fromJson(responseResult.datas, Login.class);
                                // Login state is recorded before the tokens are saved and before
                                // the success screen starts. finish only marks this screen to
                                // close, so the startActivity call below still runs from it.
                                KiliUtils.loginSuccess(login.key, login.userid, "");
                                finish();
                                AuthManager.saveUserAuthInfo(login.access_token, login.expires_in, login.refresh_token);
                                Intent intent = new Intent(getApplicationContext(), RegisterSuccessActivity.class);
                                startActivity(intent);
                            } catch (Exception e) {
                                ToastUtil.toast(R.string.toast_data_load_fail);
                                e.printStackTrace();
                            }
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


                    // Network failures show the same load-fail toast as an unreadable body.
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.toast(R.string.toast_data_load_fail);
                        e.printStackTrace();
                    }
                });
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Checked shows the password as visible text and unchecked masks it again. Both branches
        // keep TYPE_CLASS_TEXT, so the keyboard stays a text keyboard.
        if (isChecked) {
            //设置内容可见
            et_register_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        } else {
            //设置内容不可见
            et_register_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }
}
