/*
 * Signs the user in either with a username and password or through a Facebook login button,
 * posting to the shop's login endpoints. Both paths pass the server reply to loginSuccess. It
 * parses the User directly for password login, or from a userinfo field for Facebook login. It
 * then stores keys, tokens and counters and posts a cart refresh event. After a Facebook sign-in
 * the screen may open a phone-binding screen, uploads the Graph profile, and closes after a short
 * delay. The signUpLoginSource extra is sent with both login requests and passed on to the
 * register and phone-login screens. A RegisterSuccessEvent closes this screen.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kili.okhttp.OkHttpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.event.RegisterSuccessEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.http.User;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    /**
     * Receives the activity result forwarded in onActivityResult. It is created in initView and
     * must exist before that callback arrives.
     */
    CallbackManager callbackManager;
    private EditText loginNameID, loginPassWordID;
    private boolean isShowPwd = false;
    private LoginButton btnLoginByFacebook;
    /**
     * Sent as the "type" parameter; for example, LOGIN_FACEBOOK becomes "1". loginSuccess also
     * uses it to choose how to parse the reply.
     */
    private static final int LOGIN_FACEBOOK = 1;
    private static final int LOGIN_KILI = 0;
    /**
     * Read from the launching intent and null when that extra is absent. It is sent as sl_source
     * and forwarded to the register and phone-login screens.
     */
    private String signUpLoginSource;

    @Override
    protected void initView() {
        KiliUtils.initThirdApiKey();
        setContentView(R.layout.activity_login);
        callbackManager = CallbackManager.Factory.create();
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.text_login));
        TextView findPassByEmailTV = findViewById(R.id.tv_forgot_pwd);
        Button loginButton = findViewById(R.id.submitID);
        TextView createAcount = findViewById(R.id.tv_create_account);
        Button fb_button = findViewById(R.id.btn_fb);
        loginNameID = findViewById(R.id.loginNameID);
        loginPassWordID = findViewById(R.id.loginPassWordID);

        iv_back.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        createAcount.setOnClickListener(this);
        findPassByEmailTV.setOnClickListener(this);
        // The visible fb_button only forwards its click to the SDK's LoginButton, which carries
        // the permissions and the callback.
        fb_button.setOnClickListener(this);

        findViewById(R.id.tv_login_sms).setOnClickListener(this);//短信登录
        btnLoginByFacebook = findViewById(R.id.btn_login_by_facebook);
        btnLoginByFacebook.setReadPermissions("public_profile", "user_friends", "email");
        btnLoginByFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                try {
                    AccessToken accessToken = loginResult.getAccessToken();
                    String uid = accessToken.getUserId();
                    LogUtils.e("uid: " + uid + "---applicationId:" + accessToken.getApplicationId() + "---email: " + loginResult.getRecentlyGrantedPermissions());
                    // thirdLogin is asynchronous. The success toast and the SDK logout happen
                    // right after the request is queued, before the server answers. accessToken is
                    // kept for the later Graph request.
                    thirdLogin(uid, LOGIN_FACEBOOK, accessToken);
                    ToastUtil.toast(getString(R.string.text_auth_success));
                    LoginManager.getInstance().logOut();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                LogUtils.e("facebook", exception.toString());
            }
        });
    }

    /**
     * Asks the Graph API for the listed profile fields with the given token. A non-empty result is
     * uploaded as JSON text. A null object throws and is caught.
     */
    private void getFBInfo(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        try {
                            LogUtils.e("个人信息: " + object.toString());
                            if (object.length() > 0) {
                                uploadFbInfo(object.toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Posts the profile JSON with type "fb". The response is ignored and failures are only logged,
     * so login never waits on this call.
     */
    private void uploadFbInfo(String info) {
        Map<String, String> params = new HashMap<>(10);
        params.put("type", "fb");
        params.put("data", info);
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/ke/collect_third"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(ResponseResult result) {
            }
        });
    }

    /**
     * openid is the Facebook user id taken from the access token. On success the profile upload
     * starts and the screen finishes 700 ms later, whether or not the binding screen was opened.
     */
    private void thirdLogin(String openid, final int type, final AccessToken accessToken) {
        Map params = new HashMap(10);
        params.put("openid", openid);
        params.put("type", type + "");
        params.put("client", "android");
        params.put("sl_source", signUpLoginSource);
        KiliUtils.addLoc(getApplicationContext(), params);
        OkHttpUtils.post().url(Constant.URL_THIRD_LOGIN).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                ToastUtil.toast(getString(R.string.text_server_down));
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.hasError()) {
                        Toast.makeText(getApplicationContext(), result.error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A null User means parsing or saving failed. It is reported as server down,
                    // and no navigation happens.
                    User u = loginSuccess(result, type);
                    if (u == null) {
                        ToastUtil.toast(getString(R.string.text_server_down));
                        return;
                    }
                    // When both isBindPhone and isEmailPhone are 0, FindPwdByPhoneActivity opens
                    // with isFacebook set to true.
                    if (u.isBindPhone == 0 && u.isEmailPhone == 0) {
                        Intent faceBookIntent = new Intent(getApplicationContext(), FindPwdByPhoneActivity.class);
                        faceBookIntent.putExtra("isFacebook", true);
                        startActivity(faceBookIntent);
                    }
                    getFBInfo(accessToken);
                    // finish is posted on mHandler after 700 ms rather than called at once, so the
                    // started screen and toasts come first.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 700);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.toast(getString(R.string.text_server_down));
                }
            }
        });
    }

    @Override
    protected void initData() {
        signUpLoginSource = getIntent().getStringExtra("signUpLoginSource");
        // The guard keeps a second initData call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy so the bus stops holding and notifying this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and closes the login screen once a registration reports success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterSuccessEvent(RegisterSuccessEvent event) {
        finish();
    }

    /**
     * Shows a cancelable progress dialog before sending. login closes it on both error and
     * response.
     */
    public void infoLoginCheck(String user, String password) {
        String url = Constant.URL_LOGIN;
        HashMap<String, String> params = new HashMap<>(10);
        params.put("username", user);
        params.put("password", password);
        params.put("client", "android");
        params.put("sl_source", signUpLoginSource);
        this.setWeixinCancelable(true);
        weixinDialogInit(getString(R.string.wx_dialog_process));
        KiliUtils.addLoc(getApplicationContext(), params);
        login(url, params);
    }

    private void login(String url, HashMap<String, String> params) {
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                // The dialog is closed before any check, so every response path leaves it
                // dismissed.
                cancelWeiXinDialog();
                if (result == null)
                    return;

                if (result.hasError()) {
                    ToastUtil.toast(result.error);
                    return;
                }
                // Once error flags are clear, any code other than 200 shows the server's msg and
                // keeps the screen open.
                if (result.code != 200) {
                    ToastUtil.toast(result.msg);
                    return;
                }
                // The screen finishes only when a User was parsed and stored.
                if (loginSuccess(result, LOGIN_KILI) == null) {
                    ToastUtil.toast(getString(R.string.text_server_down));
                    return;
                }
                finish();
            }
        });
    }

    /**
     * For password login, datas is the user object itself. For Facebook login, datas is an object
     * whose userinfo string holds the user. For a non-null user it stores the voucher price,
     * isBindPhone and order_count, the login key, id and phone, and the auth tokens. It then
     * registers with the server and posts RefreshCartEvent(true). Any exception returns null, even
     * if some values were already saved.
     */
    private User loginSuccess(ResponseResult result, int type) {
        //保存返回的用户信息，存本地
        User user = null;
        try {
            if (type == LOGIN_KILI) {
                user = new Gson().fromJson(result.datas,
                        new TypeToken<User>() {
                        }.getType()
                );
            } else {
                JSONObject jObject = new JSONObject(result.datas);
                String userJson = jObject.getString("userinfo");
                user = new Gson().fromJson(userJson,
                        new TypeToken<User>() {
                        }.getType()
                );
            }

            // Gson returns null for empty input, in which case nothing is saved and null is
            // returned.
            if (user != null) {
                myApplication.setVoucherPrice(user.voucher_price);
                SpUtil.setInt(getApplicationContext(), "isBindPhone", user.isBindPhone);
                SpUtil.setInt(getApplicationContext(), "order_count", user.order_count);
                KiliUtils.loginSuccess(user.key, user.userid, user.phone);
                //保存授权Token,刷新Token等信息，存本地
                AuthManager.saveUserAuthInfo(user.access_token, user.expires_in, user.refresh_token);
                KiliUtils.sendRegistrationToServer();
                //eventbus 通知控制中心修改cart个数
                EventBus.getDefault().post(new RefreshCartEvent(true));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return user;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.submitID:
                // Both fields are trimmed, so input made only of spaces counts as empty and no
                // request is sent.
                String name = loginNameID.getText().toString().trim();
                String pwd = loginPassWordID.getText().toString().trim();
                if (KiliUtils.isEmpty(name)) {
                    Toast.makeText(this, R.string.text_input_user_name, Toast.LENGTH_SHORT).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (KiliUtils.isEmpty(pwd)) {
                    Toast.makeText(this, R.string.text_input_pwd, Toast.LENGTH_SHORT).show();
                    return;
                }
                infoLoginCheck(name, pwd);
                break;
            case R.id.tv_create_account:
                goRegister();
                break;
            case R.id.tv_forgot_pwd:
                startActivity(new Intent(this, FindPwdByPhoneActivity.class));
                break;
            case R.id.tv_login_sms:
                // SMS login opens the phone-login screen and closes this one.
                goPhoneLogin();
                this.finish();
                break;
            case R.id.btn_fb:
                // Starts the SDK login flow through the hidden button, whose callback was
                // registered in initView.
                btnLoginByFacebook.performClick();
                break;
            default:
                break;
        }
    }

    private void goRegister() {
        Intent phoneRegister = new Intent(this, RegisterByPhoneActivity.class);
        phoneRegister.putExtra("signUpLoginSource", signUpLoginSource);
        startActivity(phoneRegister);
    }

    private void goPhoneLogin() {
        Intent phoneLogin = new Intent(this, LoginByPhoneActivity.class);
        phoneLogin.putExtra("signUpLoginSource", signUpLoginSource);
        startActivity(phoneLogin);
    }

    /**
     * Toggles the password field. The hidden state combines the text class with the password
     * variation, and the visible state sets only the visible-password variation.
     */
    private void showPwd() {
        if (isShowPwd) {
            isShowPwd = false;
            loginPassWordID.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            isShowPwd = true;
            loginPassWordID.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }

    private void back() {
        // Hides the keyboard first, then finishes 100 ms later.
        SystemHelper.hideInputMode(this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the Facebook SDK deliver its login result to the callback registered on
        // btnLoginByFacebook.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
