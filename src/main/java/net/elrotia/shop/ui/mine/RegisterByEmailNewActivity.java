/*
 * Runs a sign-up screen where the user types an email address, which is checked locally and then
 * posted to a send_captcha endpoint; a 200 reply opens RegisterEnterCodeNewActivity with the email
 * and the source, force-login and goType extras taken from the launching intent. A hidden
 * LoginButton, clicked through btn_fb, drives Facebook login, and its callback passes the Facebook
 * user id to thirdLogin. thirdLogin's reply is parsed by loginSuccess into the shared user field,
 * which also stores auth data and posts a cart refresh. The flow then shows a cash-reward dialog
 * with a five-second countdown, opens FindPwdByPhoneActivity when both phone flags are 0, or
 * closes the screen after 700 ms. After that it sends the Graph profile to a collect endpoint.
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
import java.util.Set;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.common.AuthManager;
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

public class RegisterByEmailNewActivity extends BaseActivity {
    /**
     * Routes activity results from the Facebook login screen to the LoginButton callback; it is
     * created in initView and fed by onActivityResult.
     */
    CallbackManager callbackManager;
    private LoginButton btnLoginByFacebook;
    private TextView tv_dialogsecond;
    /**
     * Reward dialog, built on the first showFinishDialog call and reused afterwards; onDestroy
     * dismisses it and sets it to null, and thirdLogin checks whether it is showing to decide who
     * closes the activity.
     */
    private Dialog mDialog;
    /**
     * Set by the dialog's close icon so the timer's onFinish skips its own navigation and finish;
     * nothing resets it, so once set it stays true for this activity.
     */
    private boolean isFinish;
    /**
     * Reply code from send_captcha that reveals ll_wronghint instead of toasting the error text.
     */
    private static final int WRONG_HINT_DISPLAY = 9;
    /**
     * Values of the type argument: loginSuccess reads the user straight from datas for LOGIN_KILI
     * and from datas.userinfo for any other value; the Facebook callback passes the literal 1.
     */
    private static final int LOGIN_KILI = 0;
    private static final int LOGIN_FACEBOOK = 1;
    Button tvRegisterByEmailUsePhone;
    /**
     * Copied from the launching intent and forwarded unchanged to the activities this screen
     * starts.
     */
    private String isForceLogin;
    private EditText etRegisterByEmail;
    private LinearLayout ll_wronghint;
    private String email;
    private String goType;
    /**
     * Read in initData; sent as sl_source in the login request and forwarded as an extra to later
     * screens.
     */
    private String signUpLoginSource;

    /**
     * Last user parsed by thirdLogin; the countdown timer reads it when it expires to decide
     * whether to open FindPwdByPhoneActivity.
     */
    private User user;
    /**
     * Counts five seconds in one-second ticks while the reward dialog is up; showFinishDialog
     * starts it.
     */
    private CountDownTimer countDownDialogTimer = new CountDownTimer(5000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time is integer-divided, so for example 3999 ms remaining shows 3s.
            tv_dialogsecond.setText("Close and continue (" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Does nothing once onDestroy has cleared mDialog; when the close icon already handled
            // navigation (isFinish true), it only dismisses the dialog.
            if (mDialog != null) {
                if (!isFinish) {
                    // Same rule as in thirdLogin: a user with isBindPhone and isEmailPhone both 0
                    // goes to FindPwdByPhoneActivity before this activity closes.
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

    @Override
    protected void initView() {
        KiliUtils.initThirdApiKey();//初始化各种三方key
        // The force-login and goType extras are read here, while signUpLoginSource is read later
        // in initData.
        isForceLogin = getIntent().getStringExtra("isForceLogin");
        goType = getIntent().getStringExtra("goType");
        setContentView(R.layout.activity_register_by_email_new);
        ll_wronghint = ((LinearLayout) findViewById(R.id.ll_wronghint));
        tvRegisterByEmailUsePhone = (Button) findViewById(R.id.tv_register_by_email_use_phone);
        etRegisterByEmail = ((EditText) findViewById(R.id.et_register_by_email));
        Button bt_register_by_email_next = ((Button) findViewById(R.id.bt_register_by_email_next));
        // The next button, the phone button and btn_fb share this activity's onClick switch; the
        // login, forgot and policy links get their own listeners.
        bt_register_by_email_next.setOnClickListener(this);
        tvRegisterByEmailUsePhone.setOnClickListener(this);
        TextView tvLogin = (TextView) findViewById(R.id.tv_login);
        TextView tvForgot = (TextView) findViewById(R.id.tv_forgot);
        Button btn_fb = ((Button) findViewById(R.id.btn_fb));
        btn_fb.setOnClickListener(this);
        // Html.fromHtml turns markup inside the string resource into styled text.
        tvLogin.setText(Html.fromHtml(getString(R.string.text_email_registered_login)));
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KiliUtils.startAct(RegisterByEmailNewActivity.this, LoginNewActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvForgot.setText(Html.fromHtml(getString(R.string.text_registered_forgot)));
        tvForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KiliUtils.startAct(RegisterByEmailNewActivity.this, FindPwdByMailActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.tv_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterHelp();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Must exist before registerCallback below and before any result reaches onActivityResult,
        // which forwards to it.
        callbackManager = CallbackManager.Factory.create();
        btnLoginByFacebook = ((LoginButton) findViewById(R.id.btn_login_by_facebook));
        // Permissions asked for when the Facebook login dialog opens.
        btnLoginByFacebook.setReadPermissions("public_profile", "user_friends", "email");
        btnLoginByFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // thirdLogin is asynchronous, so the success toast and the SDK logOut run before
                // the server replies; the access token is still handed to thirdLogin for the later
                // profile request.
                try {
                    AccessToken accessToken = loginResult.getAccessToken();
                    String uid = accessToken.getUserId();
                    String applicationId = accessToken.getApplicationId();
                    Set<String> status = loginResult.getRecentlyGrantedPermissions();

                    // status holds the recently granted permissions, logged under the email label.
                    LogUtils.e("uid: " + uid + "---applicationId:" + applicationId + "---email: " + status);
                    thirdLogin(uid, 1, accessToken);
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
            public void onError(FacebookException e) {
                // Facebook errors are only logged; the user sees no message.
                LogUtils.e("facebook", e.toString());
            }
        });
    }

    /**
     * Requests the listed profile fields for the token's user with an asynchronous Graph me
     * request, and hands the JSON text to uploadFbInfo when it has at least one key, so an empty
     * object is dropped.
     */
    private void getFBInfo(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                try {
                    // A null object throws here and the exception is caught, so nothing is
                    // uploaded.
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
     * Posts the raw profile JSON tagged with type fb; errors are only logged and the reply is
     * ignored, so the login flow never waits on this upload.
     */
    private void uploadFbInfo(String data) {
        Map<String, String> param = new HashMap(10);
        param.put("type", "fb");
        param.put("data", data);
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/collect_third"), param, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(ResponseResult response) {

            }
        });
    }

    private void newthirdLogin(String openId, final int type, final AccessToken accessToken) {
        Map<String, String> param = new HashMap(10);
        param.put("facebookid", openId);
        param.put("source", "2");
        param.put("sl_source", signUpLoginSource);
        KiliUtils.addLoc(getApplicationContext(), param);
        ApiManager.mPost(KiliUtils.getNewApiUrl("/v1/siteCode/user/new_login"), param, new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                cancelWeiXinDialog();
                try {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                        return;
                    }
                    if (response.code == 402) {
                        Intent intent = new Intent(RegisterByEmailNewActivity.this, LoginByPhoneActivity.class);
                        intent.putExtra("isFacebook", true);
                        intent.putExtra("FacebookId", openId);
                        intent.putExtra("isForceLogin", isForceLogin);
                        intent.putExtra("signUpLoginSource", signUpLoginSource);
                        startActivity(intent);
                        return;
                    }
                    UserNew mUser = JSON.parseObject(response.datas, UserNew.class);
                    if (response.code == 200) {
                        SpUtil.setInt(getApplicationContext(), "isBindPhone", 1);
                        AuthManager.saveUserAuthInfo(mUser.access_token, 0, "null");
                        KiliUtils.loginSuccess(mUser.key, mUser.userid, mUser.phone);
                        KiliUtils.sendRegistrationToServer("");
                        EventBus.getDefault().post(new RefreshCartEvent(true));
                        if (mUser != null) {
                            getFBInfo(accessToken);
                        }
                    } else {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 700);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts openid, the type as a string, client android, sl_source and whatever addLoc adds to
     * URL_THIRD_LOGIN, then runs the rest of the login on the reply; onError is empty, so a
     * network failure leaves the screen unchanged.
     */
    private void thirdLogin(final String openId, final int type, final AccessToken accessToken) {
        Map map = new HashMap(10);
        map.put("openid", openId);
        map.put("type", type + "");
        map.put("client", "android");
        map.put("sl_source", signUpLoginSource);
        KiliUtils.addLoc(getApplicationContext(), map);
        OkHttpUtils.post().url(Constant.URL_THIRD_LOGIN).params(map).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    // A reply with an error stops here with a toast: no user is stored and the
                    // activity stays open.
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                        return;
                    }
                    // Stores auth state as a side effect and keeps the user in the field for the
                    // countdown timer; it is null when parsing failed.
                    user = loginSuccess(response, type);
                    // Three outcomes: a positive cash_rewards shows the reward dialog; otherwise a
                    // user with both phone flags 0 goes to FindPwdByPhoneActivity; else the screen
                    // closes after 700 ms. For example, cash_rewards "0.00" parses to 0 and skips
                    // the dialog.
                    if (user != null && !KiliUtils.isEmpty(user.cash_rewards)) {
                        // Double.valueOf throws on a non-numeric string, and the catch below then
                        // skips both the profile upload and the closing finish.
                        if (Double.valueOf(user.cash_rewards) > 0) {
                            showFinishDialog(user);
                        } else {
                            if (user != null && user.isBindPhone == 0 && user.isEmailPhone == 0) {
                                Intent intent = new Intent(getApplicationContext(), FindPwdByPhoneActivity.class);
                                intent.putExtra("isFacebook", true);
                                intent.putExtra("isNewMember", user.new_member);
                                intent.putExtra("isForceLogin", isForceLogin);
                                intent.putExtra("signUpLoginSource", signUpLoginSource);
                                startActivity(intent);
                            } else {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 700);
                            }
                        }
                    } else {
                        if (user != null && user.isBindPhone == 0 && user.isEmailPhone == 0) {
                            Intent intent = new Intent(getApplicationContext(), FindPwdByPhoneActivity.class);
                            intent.putExtra("isFacebook", true);
                            intent.putExtra("isNewMember", user.new_member);
                            intent.putExtra("isForceLogin", isForceLogin);
                            intent.putExtra("signUpLoginSource", signUpLoginSource);
                            startActivity(intent);
                        } else {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 700);
                        }
                    }
                    // The profile upload runs for every parsed user, whichever branch above was
                    // taken.
                    if (user != null) {
                        getFBInfo(accessToken);
                    }
                    // This finish runs in every branch except the reward dialog one, whose timer
                    // or close icon finishes instead. The activity is otherwise closed 700 ms
                    // after any reply without an error.
                    if (mDialog == null || !mDialog.isShowing()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 700);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses the user with Gson and, when one is found, saves voucher price, isBindPhone,
     * order_count and the token values, marks the session logged in and posts RefreshCartEvent.
     * Any parse failure is caught and returns null with nothing saved.
     */
    private User loginSuccess(ResponseResult response, int type) {
        try {
            User user = null;
            if (type == LOGIN_KILI) {
                user = new Gson().fromJson(response.datas, new TypeToken<User>() {
                }.getType());
            } else {
                // Third-party replies nest the user under userinfo; getString returns it as text
                // and throws when the key is missing, which leads to the null return.
                JSONObject datas = new JSONObject(response.datas);
                String userInfo = datas.getString("userinfo");
                user = new Gson().fromJson(userInfo, new TypeToken<User>() {
                }.getType());
            }
            if (user != null) {
                //第三方登陆成功
                myApplication.setVoucherPrice(user.voucher_price);
                SpUtil.setInt(getApplicationContext(), "isBindPhone", user.isBindPhone);
                SpUtil.setInt(getApplicationContext(), "order_count", user.order_count);
                AuthManager.saveUserAuthInfo(user.access_token, user.expires_in, user.refresh_token);
                KiliUtils.loginSuccess(user.key, user.userid, user.phone);
                KiliUtils.sendRegistrationToServer("");
                EventBus.getDefault().post(new RefreshCartEvent(true));
            }
            return user;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //进入条款
    private void enterHelp() {
        // Opens the policy page inside WebViewActivity, passing the full URL as the data extra.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("data", KiliUtils.getWholeUrlNew("/policy"));
        intent.putExtra("title", "Policy");
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // Used only later, inside click handlers and network replies, so reading it here is early
        // enough.
        signUpLoginSource = getIntent().getStringExtra("signUpLoginSource");
        KiliUtils.initTitle(this, R.string.text_sign_up);
        // The check avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Map map = new HashMap(5);
        map.put("signUpMethod", "email");
        // Records that the user entered the email sign-up screen.
        KiliTracker.getInstance().trackEvent("signUpEnter", map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and cleared before the timer's onFinish is called directly, so
        // that call finds mDialog null and does nothing; cancel then stops any pending ticks.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = null;
        countDownDialogTimer.onFinish();
        countDownDialogTimer.cancel();
        // Balances the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterSuccessEvent(RegisterSuccessEvent registerSuccessEvent) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_register_by_email_next:
                // Trimmed before validation, so surrounding spaces do not fail the email check;
                // the trimmed value stays in the field for sendCode and the next screen.
                email = etRegisterByEmail.getText().toString().trim();
                if (!KiliUtils.isEmail(email)) {
                    ToastUtil.toast(getString(R.string.hint_input_email));
                } else {
                    sendCode();

                }
                break;
            case R.id.tv_register_by_email_use_phone:
                // The phone sign-up screen replaces this one, and the source and force-login
                // extras carry over.
                goRegisterByPhone();
                finish();
                break;
            case R.id.btn_fb://facebook登陆
                // btn_fb is a plain styled button; clicking the LoginButton starts the SDK flow
                // registered in initView.
                btnLoginByFacebook.performClick();
                break;
            default:
                break;
        }
        // Every click handled by the switch is tracked, including the default case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void goRegisterByPhone() {
        Intent intent = new Intent(this, RegisterByPhoneNewActivity.class);
        intent.putExtra("signUpLoginSource", signUpLoginSource);
        intent.putExtra("isForceLogin", isForceLogin);
        startActivity(intent);
    }

    /**
     * Asks the server to send a code to the email as type 2, with the area code's plus sign
     * removed, so "+44" is sent as "44".
     */
    private void sendCode() {
        Map map = new HashMap(10);
        map.put("sa_event", "signUpEnterContinue");
        map.put("type", "2");
        map.put("country_code", KiliUtils.getAreaCode().replace("+", ""));
        map.put("email", email);
        OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/v1/siteCode/buyer/send_captcha")).params(map).build().execute(new CommonCallback() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog opens before the request; onAfter closes it, and onError
                // closes it too.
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
            public void onResponse(ResponseResult response) {
                // Error text is toasted for every code except WRONG_HINT_DISPLAY, which shows the
                // inline hint instead; for example, code 9 with error text shows only the hint.
                if (!KiliUtils.isEmpty(response.error) && response.code != WRONG_HINT_DISPLAY) {
                    ToastUtil.toast(response.error);
                }
                // Only 200 moves on to the code screen, which gets the email as metadata and
                // isPhone false.
                if (response.code == 200) {
                    if (!KiliUtils.isEmpty(response.message)) {
                        ToastUtil.toast(response.message);
                    }
                    Intent intent = new Intent(getApplicationContext(), RegisterEnterCodeNewActivity.class);
                    intent.putExtra("metadata", email);
                    intent.putExtra("isPhone", false);
                    intent.putExtra("signUpLoginSource", signUpLoginSource);
                    intent.putExtra("isForceLogin", isForceLogin);
                    intent.putExtra("goType", goType);
                    startActivity(intent);
                } else if (response.code == WRONG_HINT_DISPLAY) {//显示wrong hint页面
                    ll_wronghint.setVisibility(View.VISIBLE);
                } else {
                    // Any other code hides a hint left over from an earlier attempt.
                    ll_wronghint.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward the LoginButton callback never receives the Facebook login result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the dialog only on the first call, so its close icon keeps using the user from that
     * first call; every call restarts the countdown and shows the dialog.
     */
    private void showFinishDialog(final User user) {
        if (mDialog == null) {
            mDialog = DialogUtil.getUp2DownDialog(this, R.layout.dialog_gaidpersonal_coins);
            ImageView iv_close = (ImageView) mDialog.findViewById(R.id.iv_close);
            tv_dialogsecond = (TextView) mDialog.findViewById(R.id.tv_counttime);
            TextView tvAcknowledge = (TextView) mDialog.findViewById(R.id.tv_amount);
            // Shows the reward with a plus sign, for example "+5".
            tvAcknowledge.setText("+" + user.cash_rewards);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks navigation as handled, so when the still-running timer expires its
                    // onFinish only dismisses the dialog.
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
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        countDownDialogTimer.start();
        mDialog.show();
    }
}
