/*
 * Starts a phone-number sign-up and offers a Facebook sign-in as an alternative. The submit button
 * checks the number with KiliUtils.isMobileAfrica, posts a captcha request and, on code 200, opens
 * the code-entry screen with the number, country code and source extras. The visible Facebook
 * button clicks a hidden LoginButton, whose callback posts the Facebook user id to the third-party
 * login endpoint, stores the returned user and auth data, then fetches the Graph profile and
 * uploads it. A reward dialog driven by a five-second CountDownTimer may follow, and either its
 * close button or the timer's finish decides between the bind-phone screen and closing. The fields
 * user, mDialog, isFinish and tv_dialogsecond are shared between the login callback, the dialog
 * and the timer, and onActivityResult must forward results to callbackManager for the Facebook
 * callback to fire.
 */
package net.elrotia.shop.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.CommonCode;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.event.RegisterSuccessEvent;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.http.User;
import net.elrotia.shop.http.UserNew;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RegisterByPhoneNewActivity extends BaseActivity {
    /**
     * Login kinds passed to thirdLogin and loginSuccess; LOGIN_KILI makes loginSuccess parse datas
     * directly as a User, and any other value makes it read the user from a nested "userinfo" key.
     */
    private final static int LOGIN_KILI = 0; //kili网站注册登录
    private final static int LOGIN_FACEBOOK = 1; //facebook登录注册
    /**
     * Captcha response code for which the error toast is suppressed and ll_wronghint is shown
     * instead.
     */
    private final static int WRONG_HINT_DISPLAY = 6; //显示错误提示的返回码
    private EditText etRegisterByPhone;
    private Dialog mDialog;
    private String phone;
    private LinearLayout ll_wronghint;
    /**
     * Set only when the user closes the reward dialog by hand, so the timer's later onFinish
     * neither opens the bind-phone screen nor finishes again.
     */
    private boolean isFinish;
    private LoginButton btnLoginByFacebook;
    // Facebook Callback registration
    CallbackManager callbackManager;
    private Spinner sp_country_no;
    private String signUpLoginSource;
    private String isForceLogin;
    /**
     * Last user parsed from a Facebook login; the reward dialog timer reads it in onFinish to
     * decide whether to open the bind-phone screen.
     */
    private User user;
    private String goType;

    @Override
    protected void initView() {
        KiliUtils.initThirdApiKey();
        // isForceLogin and goType are only relayed as extras to the screens this activity opens.
        isForceLogin = getIntent().getStringExtra("isForceLogin");
        goType = getIntent().getStringExtra("goType");
        setContentView(R.layout.activity_register_by_phone_new);

        // Must exist before registerCallback below, and onActivityResult forwards login results to
        // it.
        callbackManager = CallbackManager.Factory.create();

        ll_wronghint = (LinearLayout) findViewById(R.id.ll_wronghint);
        sp_country_no = (Spinner) findViewById(R.id.sp_country_no);
        etRegisterByPhone = (EditText) findViewById(R.id.et_register_by_phone);
        Button btnSubmit = (Button) findViewById(R.id.bt_register_by_phone_submit);
        TextView tvRegisterByEmail = (TextView) findViewById(R.id.tv_register_by_phone_use_email);
        TextView tvLogin = (TextView) findViewById(R.id.tv_login);
        TextView tvForgot = (TextView) findViewById(R.id.tv_forgot);
        Button btnFacebook = (Button) findViewById(R.id.btn_fb);
        //使用邮箱注册
        tvRegisterByEmail.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnFacebook.setOnClickListener(this);

        tvLogin.setText(Html.fromHtml(getString(R.string.text_phone_registered_login)));
        //已注册立即登录
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KiliUtils.startAct(RegisterByPhoneNewActivity.this, LoginNewActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvForgot.setText(Html.fromHtml(getString(R.string.text_registered_forgot)));
        //忘记密码
        tvForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KiliUtils.startAct(RegisterByPhoneNewActivity.this, FindPwdByPhoneActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        TextView tv_policy = (TextView) findViewById(R.id.tv_policy);
        tv_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterHelp();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        btnLoginByFacebook = (LoginButton) findViewById(R.id.btn_login_by_facebook);
        // Permissions for the hidden LoginButton, which is clicked from onClick when btn_fb is
        // tapped.
        btnLoginByFacebook.setReadPermissions("public_profile", "user_friends", "email");

        // Callback registration
        btnLoginByFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                try {
                    AccessToken accessToken = loginResult.getAccessToken();
                    // Holds the Facebook user id taken from the token; it is sent to the server as
                    // openid.
                    String accessTokenStr = accessToken.getUserId();
                    String message = "uid: " + accessTokenStr + 
                            "---applicationId:" + accessToken.getApplicationId() + 
                            "---email: " + loginResult.getRecentlyGrantedPermissions();
                    LogUtils.e(message);
                    // LOGIN_FACEBOOK makes loginSuccess read the nested "userinfo" object; the
                    // AccessToken object captured here is still passed on to getFBInfo even though
                    // logOut runs right after.
                    thirdLogin(accessTokenStr, LOGIN_FACEBOOK, accessToken);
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
     * Posts the Facebook id with source "2", sign-up source and location to the new login
     * endpoint. Code 402 opens LoginByPhoneActivity with Facebook extras; code 200 marks the phone
     * as bound, stores the token with expiry 0 and the literal refresh token "null", logs in and
     * fetches the Graph profile; any other non-error code closes the screen after 700 ms.
     */
    private void newthirdLogin(final String accessTokenStr, final int type, final AccessToken accessToken) {
        final Map<String, String> map = new HashMap<>(10);
        map.put("facebookid", accessTokenStr);
        map.put("source", 2 + "");
        map.put("sl_source", signUpLoginSource);
        KiliUtils.addLoc(getApplicationContext(), map);
        String url = KiliUtils.getNewApiUrl("/v1/siteCode/user/new_login");
        ApiManager.mPost(url, map, new CommonCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                // The progress dialog is dismissed before any branch, so it closes on every
                // response.
                cancelWeiXinDialog();
                try {
                    if (result.hasError()) ToastUtil.toast(result.error);
                    else if (result.code == 402) {
                        Intent intent = new Intent(RegisterByPhoneNewActivity.this, LoginByPhoneActivity.class);
                        intent.putExtra("isFacebook", true);
                        intent.putExtra("FacebookId", accessTokenStr);
                        intent.putExtra("isForceLogin", isForceLogin);
                        intent.putExtra("signUpLoginSource", signUpLoginSource);

                        startActivity(intent);
                    } else {
                        UserNew un = JSON.parseObject(result.datas, UserNew.class);
                        if (result.code == 200) {
                            SpUtil.setInt(getApplicationContext(), "isBindPhone", 1);
                            AuthManager.saveUserAuthInfo(un.access_token, 0L, "null");
                            KiliUtils.loginSuccess(un.key, un.userid, un.phone);
                            KiliUtils.sendRegistrationToServer("");
                            EventBus.getDefault().post(new RefreshCartEvent(true));
                            //成功了请求fb用户信息上传服务器
                            if (un != null) getFBInfo(accessToken);
                        } else {
                            // Codes other than 402 and 200 close the screen after 700 ms using the
                            // base class handler mHandler.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 700);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }
        });


    }

    /**
     * 第三方登录
     */
    private void thirdLogin(final String accessTokenStr, final int type, final AccessToken accessToken) {
        // Form fields: openid is the Facebook user id, type the login kind ("1" for Facebook),
        // client is fixed to android, plus the sign-up source and location fields added by
        // KiliUtils.addLoc.
        Map<String, String> map = new HashMap<>(10);
        map.put("openid", accessTokenStr);
        map.put("type", type + "");
        map.put("client", "android");
        map.put("sl_source", signUpLoginSource);
        KiliUtils.addLoc(getApplicationContext(), map);

        OkHttpUtils.post().url(Constant.URL_THIRD_LOGIN).params(map).build().execute(new CommonCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.hasError()) ToastUtil.toast(result.error);
                    else {
                        // Branch order: a positive cash_rewards shows the reward dialog, whose
                        // close button or timer then does the bind-phone check; otherwise a user
                        // with both isBindPhone and isEmailPhone at 0 goes to
                        // FindPwdByPhoneActivity; everything else, including a null user, closes
                        // after 700 ms. Example: cash_rewards "5" gives 5.0 > 0 and shows the
                        // dialog, "0" falls through. A non-numeric value throws in Double.valueOf
                        // and the catch below skips the rest, including getFBInfo.
                        user = loginSuccess(result, type);
                        //领取新人优惠
                        if (user != null && !KiliUtils.isEmpty(user.cash_rewards) && Double.valueOf(user.cash_rewards) > 0) {
                            showFinishDialog(user);
                        } else if (user != null && user.isBindPhone == 0 && user.isEmailPhone == 0) {
                            Intent intent = new Intent(getApplicationContext(), FindPwdByPhoneActivity.class);
                            intent.putExtra("isFacebook", true);
                            intent.putExtra("isNewMember", user.new_member);
                            intent.putExtra("isForceLogin", isForceLogin);
                            intent.putExtra("signUpLoginSource", signUpLoginSource);
                            startActivity(intent);
                        } else mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 700);
                        //成功了请求fb用户信息上传服务器
                        if (user != null) getFBInfo(accessToken);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Counts five seconds in one-second ticks and relabels tv_dialogsecond; integer division
     * turns, for example, 4300 ms left into "4s". The single timer is created with the activity
     * and restarted by each showFinishDialog call.
     */
    private CountDownTimer countDownDialogTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_dialogsecond.setText("Close and continue (" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // onDestroy calls onFinish directly after setting mDialog to null, so this guard makes
            // that call do nothing.
            if (mDialog != null) {
                // After a manual close only the dismiss below runs, because the close listener
                // already navigated and finished.
                if (!isFinish) {
                    if (user != null && user.isBindPhone == 0 && user.isEmailPhone == 0) {
                        Intent intent = new Intent(getApplicationContext(), FindPwdByPhoneActivity.class);
                        intent.putExtra("isFacebook", true);
                        intent.putExtra("isNewMember", user.new_member);
                        intent.putExtra("isForceLogin", isForceLogin);
                        intent.putExtra("signUpLoginSource", signUpLoginSource);
                        startActivity(intent);
                    }
                    finish();
                }
                mDialog.dismiss();
            }
        }
    };
    private TextView tv_dialogsecond;

    /**
     * 展示完成dialog
     */
    private void showFinishDialog(final User user) {
        // The dialog is built and wired only on the first call, and later calls reuse it. The
        // amount text and the close listener therefore keep the User passed the first time.
        if (mDialog == null) {
            mDialog = DialogUtil.getUp2DownDialog(this, R.layout.dialog_gaidpersonal_coins);
            ImageView ivClose = (ImageView) mDialog.findViewById(R.id.iv_close);
            tv_dialogsecond = (TextView) mDialog.findViewById(R.id.tv_counttime);
            TextView tv_amount = (TextView) mDialog.findViewById(R.id.tv_amount);
            tv_amount.setText("+" + user.cash_rewards);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before dismissing because the timer keeps running, so its onFinish will
                    // see isFinish true and skip navigation.
                    isFinish = true;
                    if (user != null && user.isBindPhone == 0 && user.isEmailPhone == 0) {
                        Intent intent = new Intent(getApplicationContext(), FindPwdByPhoneActivity.class);
                        intent.putExtra("isFacebook", true);
                        intent.putExtra("isNewMember", user.new_member);
                        intent.putExtra("isForceLogin", isForceLogin);
                        intent.putExtra("signUpLoginSource", signUpLoginSource);
                        startActivity(intent);
                    }
                    mDialog.dismiss();
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        // The timer starts before the dialog is shown, and its first tick sets the countdown
        // label.
        countDownDialogTimer.start();
        mDialog.show();
    }

    /**
     * 获取用户的信息
     */
    private void getFBInfo(final AccessToken token) {
        // Requests the profile of the token's user. The callback runs only after executeAsync
        // below, and if object is null the resulting exception is caught and printed.
        GraphRequest request = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                try {
                    LogUtils.e("个人信息: " + object.toString());
                    if (object.length() > 0) uploadFbInfo(object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Bundle parameters = new Bundle();
        // Profile fields requested from the Graph API; the returned JSON is uploaded as a raw
        // string only when it has at least one key.
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * 上传用户的信息到服务器
     */
    private void uploadFbInfo(String data) {
        // Sends type "fb" and the raw Graph JSON string. The response is ignored and errors are
        // only logged.
        Map<String, String> map = new HashMap<>(10);
        map.put("type", "fb");
        map.put("data", data);
        String url = KiliUtils.getNewApiUrl("/buyer/v1/siteCode/collect_third");
        ApiManager.mPost(url, map, new CommonCallback() {
            @Override
            public void onResponse(ResponseResult result) {

            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }
        });
    }

    /**
     * 登录成功后解析并保存用户信息
     */
    private User loginSuccess(ResponseResult result, int type) {
        // Returns null when parsing or any storage step throws, so callers treat null as failure
        // even though some storage may already have run. On success it saves the voucher price,
        // bind flag, order count and tokens with expiry, marks the login, sends the push
        // registration and posts a cart refresh.
        User user = null;
        try {
            if (type == LOGIN_KILI) user = new Gson().fromJson(result.datas, new TypeToken<User>() {
            }.getType());
            else {
                // Here the user JSON sits as a string under "userinfo"; getString throws if the
                // key is missing, and the catch below then returns null.
                JSONObject obj = new JSONObject(result.datas);
                user = new Gson().fromJson(obj.getString("userinfo"), new TypeToken<User>() {
                }.getType());
            }
            if (user != null) {
                myApplication.setVoucherPrice(user.voucher_price);
                SpUtil.setInt(getApplicationContext(), "isBindPhone", user.isBindPhone);
                SpUtil.setInt(getApplicationContext(), "order_count", user.order_count);
                AuthManager.saveUserAuthInfo(user.access_token, user.expires_in, user.refresh_token);
                KiliUtils.loginSuccess(user.key, user.userid, user.phone);
                KiliUtils.sendRegistrationToServer("");
                EventBus.getDefault().post(new RefreshCartEvent(true)); //更新购物车图标
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return user;
    }

    private void enterHelp() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // Opens the policy page in WebViewActivity with a fixed title.
        intent.putExtra("data", KiliUtils.getWholeUrlNew("/policy"));
        intent.putExtra("title", "Policy");
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // The sign-up source is sent as sl_source in login requests and forwarded with every next
        // screen's intent.
        signUpLoginSource = getIntent().getStringExtra("signUpLoginSource");
        KiliUtils.initTitle(this, R.string.text_sign_up);
        KiliUtils.setPhoneEgHint(etRegisterByPhone);
        // The guard prevents double registration; registration lets a RegisterSuccessEvent from a
        // later screen close this one.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        Map<String, String> map = new HashMap<>(5);
        map.put("signUpMethod", "mobile");
        KiliTracker.getInstance().trackEvent("signUpEnter", map);
        CommonCode.initPhoneTip(this,etRegisterByPhone,sp_country_no);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is nulled before onFinish is called, so onFinish skips navigation, and cancel
        // then stops any pending ticks.
        if (mDialog != null) mDialog.dismiss();
        mDialog = null;
        countDownDialogTimer.onFinish();
        countDownDialogTimer.cancel();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterSuccessEvent(RegisterSuccessEvent event) {
        // A sign-up completed on a later screen ends this one too.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_by_phone_use_email://使用邮箱注册
                goRegisterByEmail();
                // This screen finishes after starting the email sign-up, so Back does not return
                // here.
                finish();
                break;
            case R.id.btn_fb://facebook登录注册
                // Forwards the tap to the hidden LoginButton, which starts the Facebook flow
                // handled by the callback in initView.
                btnLoginByFacebook.performClick();
                break;
            case R.id.bt_register_by_phone_submit://手机注册
                phone = etRegisterByPhone.getText().toString().trim();
                // The trimmed number is kept in the phone field because sendCode and its response
                // handler read it from there.
                if (!KiliUtils.isMobileAfrica(phone)) ToastUtil.toast(getString(R.string.text_reg_tips_phone)); //验证手机号
                else sendCode();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 使用邮箱注册
     */
    private void goRegisterByEmail() {
        Intent intent = new Intent(this, RegisterByEmailNewActivity.class);
        intent.putExtra("signUpLoginSource", signUpLoginSource);
        intent.putExtra("isForceLogin", isForceLogin);
        intent.putExtra("goType", goType);

        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void sendCode() {
        // The selected spinner entry without its plus sign, e.g. "+234" becomes "234"; it is sent
        // as country_code and forwarded to the code-entry screen.
        final String countryCode = sp_country_no.getSelectedItem().toString().replace("+", "");
        Map<String, String> map = new HashMap<>(10);
        map.put("sa_event", "signUpEnterContinue");
        map.put("country_code", countryCode);
        map.put("type", "1");
        map.put("phone", phone);
        OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/v1/siteCode/buyer/send_captcha")).params(map).build().execute(new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog shown here is dismissed in both onError and onAfter.
                weixinDialogInit(getString(R.string.progress_dialog_process));
            }

            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // Error text is toasted unless the code is WRONG_HINT_DISPLAY. Code 200 opens
                    // RegisterEnterCodeNewActivity with the number as "metadata" and isPhone true,
                    // code 6 shows ll_wronghint, and any other code hides it. Example: code 6 with
                    // an error gives no toast and a visible hint.
                    if (!KiliUtils.isEmpty(result.error) && result.code != WRONG_HINT_DISPLAY)
                        ToastUtil.toast(result.error);
                    if (result.code == 200) {
                        //发送成功后就进入手机注册第二步页面
                        if (!KiliUtils.isEmpty(result.message)) ToastUtil.toast(result.message);
                        Intent intent = new Intent(getApplicationContext(), RegisterEnterCodeNewActivity.class);
                        intent.putExtra("countryCode", countryCode);
                        intent.putExtra("metadata", phone);
                        intent.putExtra("isPhone", true);
                        //记录是从哪个页面进入的
                        intent.putExtra("signUpLoginSource", signUpLoginSource);
                        intent.putExtra("isForceLogin", isForceLogin);
                        intent.putExtra("goType", goType);
                        startActivity(intent);
                    } else if (result.code == WRONG_HINT_DISPLAY) {
                        ll_wronghint.setVisibility(View.VISIBLE);
                    } else {
                        ll_wronghint.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
