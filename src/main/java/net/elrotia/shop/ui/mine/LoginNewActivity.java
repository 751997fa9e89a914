/*
 * Runs the sign-in screen. A radio group swaps a login fragment and a register fragment in one
 * container, and icons start Facebook, Google or, on the HUAWEI channel only, a Huawei sign-in
 * reached by reflection. Each third-party flow takes what the provider returns in a callback or in
 * onActivityResult and posts it, with sl_source, to the shop's login endpoint. It then stores the
 * returned user and auth data in app state and SharedPreferences, refreshes the cart and profile,
 * and ends in checkAddress, which finishes the activity. initView must run before initData,
 * because initData checks a radio button whose listener commits fragments that initView builds.
 */
package net.elrotia.shop.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.Address;
import net.elrotia.shop.bean.ProfileData;
import net.elrotia.shop.bean.account.LoginViaGoogleBean;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DeviceUuidUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.http.User;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.login.LoginFragment;
import net.elrotia.shop.ui.login.RegisterFragment;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The activity is the click listener for the provider icons, the switch link and the agreement
 * toggle; onClick dispatches on the view id.
 */
public class LoginNewActivity extends BaseActivity {

    private static final String TAG = "LoginNewActivity";
    private static final int LOGIN_FACEBOOK = 1;
    /**
     * Request code passed to startActivityForResult for the reflected Huawei intent and matched
     * again in onActivityResult.
     */
    private static final int LOGIN_HUAWEI = 8888;
    private static final int LOGIN_HUAWEI_AUTH = 8889;
    /**
     * Request code for the Google sign-in intent; onActivityResult routes results with this code
     * to handleSignInResult.
     */
    private static final int LOGIN_GOOGLE = 9100;
    private RadioButton mRadioButtonLogin;
    private RadioButton mRadioButtonRegister;
    private RadioGroup mRadioGroup;
    private TextView mTvLoginOrRegister;
    private TextView mTvLoginRegister;
    private TextView mTvLoginPrivacy;
    /**
     * Created in initView and registered with the LoginButton; onActivityResult forwards every
     * result to it, whatever the request code, so the Facebook SDK sees its own result.
     */
    CallbackManager callbackManager;
    private LoginButton mBtnLoginByFacebook;
    private ImageView mIvLoginFaceBook;
    private ImageView mIvLoginGoogle;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Replaced by the intent extra in initView, so it is null when the extra is absent; only
     * forwarded to FindPwdByPhoneActivity after a Facebook login.
     */
    private String isForceLogin = "";
    private FragmentManager fragmentManager;
    private FragmentTransaction mTransaction;
    private LoginFragment mLoginFragment;
    private RegisterFragment mRegisterFragment;
    /**
     * Fragment currently shown in the container; null until the first switchFragment call, and
     * switchFragment hides it before showing another.
     */
    private Fragment mCurrentFragment;
    private boolean mToRegisterPage = false; //记录跳转页面， 用于判断进入登录还是注册界面
    /**
     * Sent as sl_source in the Facebook, Google and Huawei login requests and exposed through
     * getSignUpLoginSource.
     */
    private String signUpLoginSource;//注册来源
    /**
     * Read from the intent and passed only to LoginFragment.newInstance.
     */
    private boolean needOpe = false;
    /**
     * Passed to both fragments and to KiliUtils.loginSuccess after each third-party login.
     */
    private String mAction;
    private ImageView ivAgreement;//协议是否同意
    /**
     * Starts false and flips on each tap of ivAgreement; the icon is swapped to match in onClick.
     */
    public boolean isAgree = false;//协议

    /**
     * Binds views, reads the launch extras, wires the Facebook callback and the tab listener,
     * builds both fragments and decides whether the Huawei button is shown.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_login_new);
        ImageView huaweiLogin = findViewById(R.id.iv_login_huawei);
        final Intent intent = getIntent();
        // Missing string extras come back null, and the null is sent as is in later requests;
        // isToRegisterPage is only acted on in initData.
        signUpLoginSource = intent.getStringExtra("signUpLoginSource");
        needOpe = intent.getBooleanExtra("needOpe", false);
        isForceLogin = intent.getStringExtra("isForceLogin");
        mToRegisterPage = intent.getBooleanExtra("isToRegisterPage", false);
        mAction = intent.getStringExtra("action");
        mRadioGroup = (RadioGroup) findViewById(R.id.radiogroup_login_top);
        mRadioButtonLogin = (RadioButton) findViewById(R.id.radio_button_login);
        mRadioButtonRegister = (RadioButton) findViewById(R.id.radio_button_register);
        mTvLoginOrRegister = (TextView) findViewById(R.id.tv_login_or_resister);
        mBtnLoginByFacebook = (LoginButton) findViewById(R.id.btn_login_by_facebook);
        callbackManager = CallbackManager.Factory.create();
        ivAgreement = (ImageView) findViewById(R.id.ivAgreement);
        ivAgreement.setOnClickListener(this);
        mTvLoginPrivacy = (TextView) findViewById(R.id.tv_login_privacy);
        mTvLoginRegister = (TextView) findViewById(R.id.tv_login_register);
        mIvLoginFaceBook = (ImageView) findViewById(R.id.iv_login_facebook);
        mIvLoginFaceBook.setOnClickListener(this);
        mIvLoginGoogle = (ImageView) findViewById(R.id.iv_login_google);
        mIvLoginGoogle.setOnClickListener(this);
        mTvLoginRegister.setOnClickListener(this);
        KiliUtils.addUnderLine(mTvLoginRegister);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Labels follow the layout's default checked button. If initData later checks the button
        // that is already checked, RadioGroup fires no change event, so these labels and the login
        // fragment committed by initFragment stay in place.
        if (mRadioButtonLogin.isChecked()) {
            mTvLoginOrRegister.setText("New to Elrotia? ");
            mTvLoginRegister.setText("Register");
            mTvLoginPrivacy.setText(getResources().getString(R.string.text_privacy_policies_login));
        } else {
            mTvLoginOrRegister.setText("Have an account? ");
            mTvLoginRegister.setText(" Login ");
            mTvLoginPrivacy.setText(getResources().getString(R.string.text_privacy_policies_register));
        }
        // Must run after the privacy text is set, because it rebuilds spans from whatever text the
        // view holds at that moment.
        setPrivacyPolicies();

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each tab sets the prompt and link text, shows the agreement icon only for
                // register, swaps the privacy text and commits the matching fragment; both
                // fragments must already exist from initFragment.
                switch (i) {

                    case R.id.radio_button_login:
                        mTvLoginOrRegister.setText("New to Elrotia? ");
                        mTvLoginRegister.setText("Register");
                        ivAgreement.setVisibility(View.GONE);
                        mTvLoginPrivacy.setText(getResources().getString(R.string.text_privacy_policies_login));
                        // switchFragment only builds the transaction, so the commit here is what
                        // applies it.
                        switchFragment(mLoginFragment).commit();
                        break;
                    case R.id.radio_button_register:
                        mTvLoginOrRegister.setText("Have an account? ");
                        mTvLoginRegister.setText(" Login ");
                        ivAgreement.setVisibility(View.VISIBLE);
                        mTvLoginPrivacy.setText(getResources().getString(R.string.text_privacy_policies_register));
                        switchFragment(mRegisterFragment).commit();
                        break;
                }
                // The privacy text was just replaced with a plain string, so the underline and
                // click spans must be rebuilt.
                setPrivacyPolicies();
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
            }
        });

        mBtnLoginByFacebook = (LoginButton) findViewById(R.id.btn_login_by_facebook);
        // public_profile and email are requested so the Graph call in getFBInfo can read names,
        // email and picture.
        mBtnLoginByFacebook.setPermissions(Arrays.asList("public_profile", "email"));
        mBtnLoginByFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                try {
                    AccessToken accessToken = loginResult.getAccessToken();
                    // A successful Facebook login only gives a token; profile fields are fetched
                    // next by a Graph request before the shop login is called.
                    getFBInfo(accessToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                LogUtils.e("facebook", e.toString());
            }
        });

        // Creates both fragments and commits the login one, so the tab listener and initData have
        // fragments to switch between.
        initFragment();


        //设置状态栏颜色
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.color_white), 0);
        } else {
            StatusBarUtil.setTranslucent(this, 255);
        }

        //华为登录需要判断 渠道是否是华为 相关类反射机制调用
        try {
            // The channel comes from the manifest meta-data key KILI_CHANNEL; only the exact value
            // HUAWEI shows the Huawei button.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String kiliChannel = appInfo.metaData.getString("KILI_CHANNEL");
            if ("HUAWEI".equals(kiliChannel)) {
                huaweiLogin.setVisibility(View.VISIBLE);
                // The drawable is looked up by name, so when R.drawable has no such field getResId
                // returns -1 and the image stays as laid out.
                int modeDrawable = getResId("ic_huawei_login", R.drawable.class);
                if (modeDrawable > 0) {
                    huaweiLogin.setImageResource(modeDrawable);
                }
                huaweiLogin.setOnClickListener(this);
                // The Google icon is hidden when Play Services do not report SUCCESS; this check
                // runs only on the HUAWEI channel, so on other channels the icon keeps its layout
                // visibility.
                onCheckGooglePlayServices();
            } else {
                huaweiLogin.setVisibility(View.GONE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the int value of a static field named variableName in class c, or -1 on any
     * reflection error, such as an unknown name.
     */
    public static int getResId(String variableName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(variableName);
            // For a static field the object passed to getInt is ignored, so passing the Field
            // itself still reads the static value.
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Turns the privacy text into a link. The text must contain "Terms", and the span ends one
     * character before the end (setSpan's end is exclusive). Example: for "See Terms." (length
     * 10), "Terms" starts at 4 and the span covers indexes 4 to 8, "Terms", leaving the final
     * period plain.
     */
    private void setPrivacyPolicies() {
        String strRequired = mTvLoginPrivacy.getText().toString();
        SpannableStringBuilder mSpannableBuilder = new SpannableStringBuilder(strRequired);
        UnderlineSpan mUnderlineSpanHelp = new UnderlineSpan();
        mSpannableBuilder.setSpan(mUnderlineSpanHelp, strRequired.indexOf("Terms"), strRequired.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan mClickableSpanHelp = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginNewActivity.this, WebViewActivity.class);
                intent.putExtra("data", KiliUtils.getWholeUrlNew("/policy"));
                intent.putExtra("title", "T&C and Privacy Policy");
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };
        mSpannableBuilder.setSpan(mClickableSpanHelp, strRequired.indexOf("Terms"), strRequired.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvLoginPrivacy.setText(mSpannableBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        mTvLoginPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Lets the hosted fragments read the sign-up/login source passed in the launch intent.
     */
    public String getSignUpLoginSource() {
        return signUpLoginSource;
    }

    /**
     * Commits the login fragment first, so it is the one shown until a tab change asks for the
     * register fragment.
     */
    private void initFragment() {
        mLoginFragment = LoginFragment.newInstance(needOpe, mAction);
        mRegisterFragment = RegisterFragment.newInstance(mAction);
        switchFragment(mLoginFragment).commit();
    }


    /**
     * check play services
     */
    private void onCheckGooglePlayServices() {
        // Sets only the Google icon's visibility; it does not try to resolve a missing or outdated
        // Play Services.
        final int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (available == ConnectionResult.SUCCESS) {
            mIvLoginGoogle.setVisibility(View.VISIBLE);
        } else {
            mIvLoginGoogle.setVisibility(View.GONE);
        }
    }


    /**
     * Ends every third-party login by loading the address list with the stored login key. On a 200
     * response it finishes with result code 900 and a hasAddress extra: 1 when at least one
     * address parses, 0 for an empty or null list.
     */
    public void checkAddress() {
        String url = Constant.URL_ADDRESS_LIST;
        Map<String, String> params = new HashMap<>(10);
        params.put("key", myApplication.getLoginKey());
        CommonCallback commonCallback;

        commonCallback = new CommonCallback() {
            @Override
            public void onError(Call request, Exception error) {
                // A network failure still finishes the activity, but without setting a result.
                finish();
                error.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                // A null response returns without finishing, so the screen stays open.
                if (responseResult == null) {
                    return;
                }
                if (responseResult.hasError()) {
                    ToastUtil.toast(responseResult.error);
                    finish();
                    return;
                }
                try {
                    // Any code other than 200, or a parse failure below, finishes without a
                    // result.
                    if (responseResult.code == 200) {
                        JSONObject jsonObject = new JSONObject(responseResult.datas);
                        String addressListString = jsonObject.getString("address_list");
                        Gson gson = new Gson();
                        ArrayList<Address> addressList = gson.fromJson(addressListString, new TypeToken<ArrayList<Address>>() {
                        }.getType());
                        Intent returnIntent = new Intent();
                        if (addressList != null && addressList.size() > 0) {
                            //设置hasAddress的值
                            returnIntent.putExtra("hasAddress", 1);
                            setResult(900, returnIntent);
                            finish();
                        } else {
                            returnIntent.putExtra("hasAddress", 0);
                            setResult(900, returnIntent);
                            finish();
                        }
                    } else {
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        };
        OkHttpUtils.post().url(url).params(params).build().execute(commonCallback);
    }

    /**
     * Builds, but does not commit, a transaction that shows targetFragment and hides the current
     * one; callers must call commit. The first call finds mCurrentFragment null, so nothing is
     * hidden.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        fragmentManager = getSupportFragmentManager();
        mTransaction = fragmentManager.beginTransaction();
        if (!targetFragment.isAdded()) {//第一次使用switchFragment()时currentFragment为null，所以要判断一下
            if (mCurrentFragment != null) {
                mTransaction.hide(mCurrentFragment);
            }
            // The fragment is added under a tag equal to its class name.
            mTransaction.add(R.id.fl_login_content, targetFragment, targetFragment.getClass().getName());
        } else {
            // An already added fragment is only shown again, so its state is kept rather than
            // recreated.
            mTransaction.hide(mCurrentFragment).show(targetFragment);
        }
        // Updated before the commit, so the next call hides this fragment.
        mCurrentFragment = targetFragment;
        return mTransaction;
    }

    /**
     * Clears any earlier login, prepares the Google client and picks the starting tab from
     * isToRegisterPage.
     */
    @Override
    protected void initData() {
        KiliUtils.initThirdApiKey();
        //登录之前清除登录信息
        MyShopApplication.getInstance().clearLoginKey();

        // Requesting an ID token for the web client id is what makes account.getIdToken non-null
        // in handleSignInResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getResources().getString(R.string.google_web_client))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        if (mToRegisterPage) {
            ivAgreement.setVisibility(View.VISIBLE);
            // Checking the register button fires the tab listener, which commits the register
            // fragment built in initView.
            mRadioButtonRegister.setChecked(true);
        } else {
            ivAgreement.setVisibility(View.GONE);
            mRadioButtonLogin.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_facebook:
                // The Facebook icon only forwards a click to the LoginButton, so the callback
                // registered in initView handles the result.
                mBtnLoginByFacebook.performClick();
                break;
            case R.id.iv_login_google:
                // The result comes back through onActivityResult with LOGIN_GOOGLE.
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, LOGIN_GOOGLE);
                break;
            case R.id.tv_login_register:
                // The link text flips tabs by checking the other radio button; the group listener
                // does the rest.
                if (mRadioButtonLogin.isChecked()) {
                    mRadioButtonRegister.setChecked(true);
                } else {
                    mRadioButtonLogin.setChecked(true);
                }
                break;
            case R.id.tv_login_privacy:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("data", KiliUtils.getWholeUrlNew("/policy"));
                intent.putExtra("title", "Policy");
                startActivity(intent);
                break;
            case R.id.iv_login_huawei:
                // Returns null when the Huawei class or method is not present, and then nothing
                // starts.
                Object huaweiLoginIntent = reflectHuaweiLogin("getHuaweiLoginIntent", Activity.class, this);
                if (huaweiLoginIntent != null) {
                    startActivityForResult((Intent) huaweiLoginIntent, LOGIN_HUAWEI);
                }
                break;
            case R.id.ivAgreement:
                // The icon is chosen from the old value before isAgree is flipped, so it always
                // matches the new state.
                if (isAgree) {
                    ivAgreement.setImageResource(R.drawable.ic_circle_unselect);
                } else {
                    ivAgreement.setImageResource(R.drawable.ic_circle_select);
                }
                isAgree = !isAgree;
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reads first_name, last_name and email (org.json getString throws if a field is missing) plus
     * picture.data.url, then posts them with the Facebook user id to the third-party login
     * endpoint. The progress dialog is shown before parsing and closed in both callbacks.
     */
    private void facebookLogin(final JSONObject object, final AccessToken accessToken) throws Exception {
        weixinDialogInit();
        String firstName = object.getString("first_name");
        String lastName = object.getString("last_name");
        String email = object.getString("email");
        String avatar_url = "";
        JSONObject avatar = object.getJSONObject("picture");
        if (avatar != null) {
            JSONObject data = avatar.getJSONObject("data");
            if (data != null) {
                avatar_url = data.getString("url");
            }
        }

        String url = Constant.URL_THIRD_LOGIN;
        final Map<String, String> params = new HashMap<>(10);
        // openid is the Facebook user id from the access token, not the Graph id field.
        params.put("openid", accessToken.getUserId());
        params.put("type", "1"); // 1：Facebook
        params.put("source", "2"); // 2：Android
        params.put("client", "android");
        params.put("mac", DeviceUuidUtil.getPhoneMac(getApplicationContext()));
        params.put("device_id", DeviceUuidUtil.getDeviceId(getApplicationContext()));
        params.put("sl_source", signUpLoginSource);
        params.put("third_firstname", firstName);
        params.put("third_lastname", lastName);
        params.put("third_email", email);
        params.put("third_avatar", avatar_url);
        KiliUtils.addLoc(getApplicationContext(), params);

        CommonCallback commonCallback;
        commonCallback = new CommonCallback() {
            @Override
            public void onError(Call request, Exception error) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                try {
                    cancelWeiXinDialog();
                    if (responseResult.hasError()) {
                        ToastUtil.toast(responseResult.error);
                        return;
                    }
                    User user = loginSuccess(responseResult);
                    // When both isBindPhone and isEmailPhone are 0, FindPwdByPhoneActivity opens,
                    // but the flow below still runs checkAddress, which finishes this screen.
                    if (user != null && user.isBindPhone == 0 && user.isEmailPhone == 0) {
                        Intent intent = new Intent(getApplicationContext(), FindPwdByPhoneActivity.class);
                        intent.putExtra("isFacebook", true);
                        intent.putExtra("isForceLogin", isForceLogin);
                        startActivity(intent);
                    }
                    // checkAddress runs 700 ms later on the base handler, after loginSuccess has
                    // stored the new login state.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkAddress();
                        }
                    }, 700);
                    // The whole Graph JSON object is sent on, not only the id.
                    uploadFbInfo(object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.toast(getString(R.string.text_server_down));
                }
            }
        };
        OkHttpUtils.post().url(url).params(params).build().execute(commonCallback);
    }


    /**
     * google登录
     */
    private void googleLogin(String googleIdToken, String firstname, String lastname, String avatar_url, String email) {
        // Posts the Google ID token and profile fields to the shared user login endpoint without a
        // login session, then stores the returned account data much as loginSuccess does and
        // checks addresses after 200 ms.
        Map<String, String> params = new HashMap<>(10);
        params.put("googleIdToken", googleIdToken);
        params.put("source", "2");//source 2:android
        params.put("sl_source", signUpLoginSource);
        params.put("third_firstname", firstname);
        params.put("third_lastname", lastname);
        params.put("third_avatar", avatar_url);
        params.put("third_email", email);
        KiliUtils.addLoc(getApplicationContext(), params);

        String url = KiliUtils.getNewApiUrl("/siteCode/v1/user/login");
        // mPostWithoutLogin is used because no login key exists yet; initData cleared it.
        ApiManager.mPostWithoutLogin(url, params, new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The dialog opens in onBefore, so it appears only once the request is about to be
                // sent.
                weixinDialogInit();
            }

            @Override
            public void onError(Call request, Exception error) {
                // The Google client is signed out on both error and response, so each tap starts a
                // new account selection.
                googleSignOut();
                cancelWeiXinDialog();
                ToastUtil.toast(getResources().getString(R.string.text_server_down));
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                cancelWeiXinDialog();
                try {
                    googleSignOut();
                    if (responseResult.hasError()) {
                        ToastUtil.toast(responseResult.message);
                        return;
                    }
                    // A response without an error flag but with a code other than 200 is still
                    // shown as a failure, using the message field.
                    if (responseResult.code != 200) {
                        ToastUtil.toast(responseResult.message);
                        return;
                    }
                    // The data is parsed with fastjson into LoginViaGoogleBean; a null result is
                    // shown as server down.
                    LoginViaGoogleBean loginViaGoogleBean = com.alibaba.fastjson.JSONObject.parseObject(responseResult.datas, LoginViaGoogleBean.class);
                    if (loginViaGoogleBean == null) {
                        ToastUtil.toast(getString(R.string.text_server_down));
                        return;
                    }
                    // An empty username leaves the stored one unchanged.
                    if (!TextUtils.isEmpty(loginViaGoogleBean.getUsername())) {
                        SpUtil.setString(getApplicationContext(), "username", loginViaGoogleBean.getUsername());
                    }
                    MyShopApplication.getInstance().setUserAvatar(loginViaGoogleBean.avatar_url);
                    MyShopApplication.getInstance().setEmail(loginViaGoogleBean.getEmail());
                    AuthManager.saveUserAuthInfo(loginViaGoogleBean.getAccess_token(), loginViaGoogleBean.getExpires_in(), loginViaGoogleBean.getRefresh_token());
                    // The numeric id is turned into a string by concatenation with an empty
                    // string.
                    KiliUtils.loginSuccess(loginViaGoogleBean.token, "" + loginViaGoogleBean.getId(), loginViaGoogleBean.getPhone(), mAction);
                    KiliUtils.sendRegistrationToServer("");
                    KiliUtils.uploadGpsAdid();
                    EventBus.getDefault().post(new RefreshCartEvent(true));
                    getProfileInfo();

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkAddress();
                        }
                    }, 200);

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.toast(getString(R.string.text_server_down));
                }
            }
        });
    }

    //登录成功处理
    private User loginSuccess(ResponseResult responseResult) {
        // Parses the "userinfo" object from the response with Gson, copies voucher price, flags,
        // names, avatar, email and tokens into app state and SharedPreferences, then runs the
        // shared post-login steps. Any exception returns null, so callers must handle a null user.
        try {
            JSONObject jsonObject = new JSONObject(responseResult.datas);
            String resultUserInfo = jsonObject.getString("userinfo");
            Gson gson = new Gson();
            User user = gson.fromJson(resultUserInfo, new TypeToken<User>() {
            }.getType());
            if (user != null) {
                myApplication.setVoucherPrice(user.voucher_price);
                SpUtil.setInt(getApplicationContext(), "isBindPhone", user.isBindPhone);
                SpUtil.setInt(getApplicationContext(), "order_count", user.order_count);
                // The username is stored only when it is non-empty, so a blank value does not
                // overwrite an earlier one.
                if (user != null && !TextUtils.isEmpty(user.username)) {
                    SpUtil.setString(this, "username", user.username);
                }
                MyShopApplication.getInstance().setUserAvatar(user.member_avatar);
                MyShopApplication.getInstance().setFirstName(user.firstname);
                MyShopApplication.getInstance().setLastName(user.lastname);
                MyShopApplication.getInstance().setEmail(user.email);
                // Auth tokens are saved before KiliUtils.loginSuccess, in the same order as the
                // Google and Huawei paths.
                AuthManager.saveUserAuthInfo(user.access_token, user.expires_in, user.refresh_token);
                KiliUtils.loginSuccess(user.key, user.userid, user.phone, mAction);
                KiliUtils.sendRegistrationToServer("");
                KiliUtils.uploadGpsAdid();
                EventBus.getDefault().post(new RefreshCartEvent(true));
                getProfileInfo();
            }
            return user;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /*
     * 获取当前登录用户信息信息
     * */
    public void getProfileInfo() {

        // GETs the buyer profile with no extra parameters, so it depends on the login state just
        // stored; it only ever sets isEnterRealName.
        String url = KiliUtils.getNewApiUrl("/buyer/v1/siteCode/profile");
        Map<String, String> params = new HashMap<>();
        CommonCallback commonCallback = new CommonCallback() {

            @Override
            public void onError(Call request, Exception error) {
                LogUtils.e(error.toString());
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                if (responseResult.code == 200) {
                    ProfileData profiledata = JSON.parseObject(responseResult.datas, ProfileData.class);
                    if (profiledata == null) {
                        return;
                    }
                    String first_name = profiledata.first_name;
                    String last_name = profiledata.last_name;
                    // The flag becomes true when either name is non-empty; it is never reset to
                    // false here.
                    if (!KiliUtils.isEmpty(first_name) || !KiliUtils.isEmpty(last_name)) {
                        SpUtil.setBoolean(getApplicationContext(), "isEnterRealName", true);
                    }

                } else {
                    // Non-200 responses only show the error text; nothing else is rolled back.
                    ToastUtil.toast(responseResult.error);
                }
            }
        };
        ApiManager.mGet(url, params, commonCallback);
    }


    /**
     * 获取账号信息
     */
    private void getFBInfo(final AccessToken accessToken) {
        // Fetches the Facebook profile for the token and hands it to facebookLogin, then logs out
        // of the Facebook SDK. An exception thrown by facebookLogin skips that logOut.
        GraphRequest graphRequest = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                try {
                    if (jsonObject != null) {
                        facebookLogin(jsonObject, accessToken);
                        LogUtils.e("个人信息: " + jsonObject.toString());
                    }

                    LoginManager.getInstance().logOut();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Bundle bundle = new Bundle();
        // These fields match what facebookLogin reads: first_name, last_name, email and picture.
        bundle.putString("fields", "id,name,link,email,picture,first_name,last_name");
        graphRequest.setParameters(bundle);
        graphRequest.executeAsync();
    }

    /**
     * 上传facebook用户信息
     */
    private void uploadFbInfo(String openid) {
        // Posts the given text under type "fb" to the collect endpoint; callers pass the full
        // Graph JSON. The response is ignored and errors are only logged.
        Map<String, String> params = new HashMap<>(10);
        params.put("type", "fb");
        params.put("data", openid);
        String url = KiliUtils.getNewApiUrl("/buyer/v1/siteCode/collect_third");
        ApiManager.mPost(url, params, new CommonCallback() {
            @Override
            public void onError(Call request, Exception error) {
                LogUtils.e(error.getMessage());
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
            }
        });
    }

    /**
     * The Facebook callback manager gets every result first. Google and Huawei results are then
     * routed by request code; other codes do nothing more.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOGIN_GOOGLE) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // getSignedInAccountFromIntent returns a finished Task, so handleSignInResult can read
            // it at once.
            handleSignInResult(task);
        } else if (requestCode == LOGIN_HUAWEI) {//huawei login
            Object huaweiInfo = reflectHuaweiResult("onHuaweiResult", Intent.class, data);
            // The reflected result must be a String[] with a non-empty token at index 0;
            // getNetHuaweiLogin also reads indexes 1 to 4, so the array needs at least five
            // entries.
            if (huaweiInfo != null && !TextUtils.isEmpty(((String[]) huaweiInfo)[0])) {
                getNetHuaweiLogin((String[]) huaweiInfo);
            } else {
                ToastUtil.toast(getResources().getString(R.string.text_server_down));
                LogUtils.e(TAG, "sign in failed : ");
            }
        }
    }

    /**
     * 华为服务器登录，获取用户信息
     */
    private void getNetHuaweiLogin(String[] huaweiInfo) {
        // Posts the Huawei token (index 0) and first name, last name, avatar and email (indexes 1
        // to 4) to the same endpoint as Google login, then stores the account the same way.
        weixinDialogInit();
        Map<String, String> params = new HashMap<>(10);
        params.put("huaweiIdToken", huaweiInfo[0]);
        params.put("source", "2");//source 2:android
        params.put("sl_source", signUpLoginSource);
        params.put("third_firstname", huaweiInfo[1]);
        params.put("third_lastname", huaweiInfo[2]);
        params.put("third_avatar", huaweiInfo[3]);
        params.put("third_email", huaweiInfo[4]);

        String url = KiliUtils.getNewApiUrl("/siteCode/v1/user/login");
        // Unlike the Google path this uses mPost, adds no location via addLoc and skips
        // sendRegistrationToServer.
        ApiManager.mPost(url, params, new CommonCallback() {
            @Override
            public void onError(Call request, Exception error) {
                cancelWeiXinDialog();
                huaweiLogout();
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                try {
                    cancelWeiXinDialog();
                    // The Huawei session is logged out on every response and on error, before the
                    // result is checked.
                    huaweiLogout();
                    if (responseResult.hasError()) {
                        ToastUtil.toast(responseResult.message);
                        return;
                    }
                    if (responseResult.code != 200) {
                        ToastUtil.toast(responseResult.message);
                        return;
                    }
                    LoginViaGoogleBean loginViaGoogleBean = com.alibaba.fastjson.JSONObject.parseObject(responseResult.datas, LoginViaGoogleBean.class);
                    if (loginViaGoogleBean == null) {
                        ToastUtil.toast(getString(R.string.text_server_down));
                        return;
                    }
                    if (!TextUtils.isEmpty(loginViaGoogleBean.getUsername())) {
                        SpUtil.setString(getApplicationContext(), "username", loginViaGoogleBean.getUsername());
                    }
                    MyShopApplication.getInstance().setUserAvatar(loginViaGoogleBean.avatar_url);
                    MyShopApplication.getInstance().setEmail(loginViaGoogleBean.getEmail());
                    AuthManager.saveUserAuthInfo(loginViaGoogleBean.getAccess_token(), loginViaGoogleBean.getExpires_in(), loginViaGoogleBean.getRefresh_token());
                    KiliUtils.loginSuccess(loginViaGoogleBean.token, "" + loginViaGoogleBean.getId(), loginViaGoogleBean.getPhone(), mAction);
                    KiliUtils.uploadGpsAdid();
                    EventBus.getDefault().post(new RefreshCartEvent(true));
                    getProfileInfo();
                    // checkAddress runs at once here, not after a delay as in the Google (200 ms)
                    // and Facebook (700 ms) paths.
                    checkAddress();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.toast(getString(R.string.text_server_down));
                }
            }
        });
    }

    /**
     * Calls the static no-argument huaweiLogOut by reflection; when the class or method is absent
     * it only prints the stack trace.
     */
    private void huaweiLogout() {
        try {
            Class<?> aClass = Class.forName("net.elrotia.shop.common.HuaweiLoginTools");
            Method huaweiLogOutMethod = aClass.getMethod("huaweiLogOut");
            huaweiLogOutMethod.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls a static one-argument method on HuaweiLoginTools by reflection and returns its value,
     * or null if the class or method cannot be found or the call throws.
     */
    private Object reflectHuaweiLogin(String methodName, Class type, Object data) {
        try {
            Class<?> aClass = Class.forName("net.elrotia.shop.common.HuaweiLoginTools");
            Method huaweiLoginMethod = aClass.getMethod(methodName, type);
            return huaweiLoginMethod.invoke(null, data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same reflective call as reflectHuaweiLogin, but the argument is typed as an Intent for the
     * activity result.
     */
    private Object reflectHuaweiResult(String methodName, Class type, Intent data) {
        try {
            Class<?> aClass = Class.forName("net.elrotia.shop.common.HuaweiLoginTools");
            Method huaweiLoginMethod = aClass.getMethod(methodName, type);
            return huaweiLoginMethod.invoke(null, data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * getResult throws ApiException for a failed or cancelled sign-in; that ends the method with
     * no message. A null account also does nothing.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                // This holds the ID token requested in initData, not a server auth code, and
                // googleLogin sends it as googleIdToken.
                String authCode = account.getIdToken();

                Uri googlePhotoURI = account.getPhotoUrl();
                String googlePhotoURL = "";
                if (googlePhotoURI != null) {
                    googlePhotoURL = googlePhotoURI.toString();
                }
                googleLogin(authCode, account.getGivenName(), account.getFamilyName(), googlePhotoURL, account.getEmail());
                LogUtils.d("handleSignInResult", "google sign in succeeded");
            }
        } catch (ApiException e) {
        }
    }

    /**
     * Signs out of the Google client; the completion listener is empty, so nothing waits for the
     * sign-out to finish.
     */
    private void googleSignOut() {
        // Google sign out
        mGoogleSignInClient.signOut().addOnCompleteListener(this, task -> {
        });
    }
}
