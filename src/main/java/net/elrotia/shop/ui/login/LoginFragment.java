/*
 * Runs a login screen with two modes, password and SMS code, switched by a checkbox that swaps
 * which of two input layouts is visible. Taps arrive at onClick. The commit button validates the
 * fields of the visible mode and posts either phone plus code or username plus password. The
 * send-code button posts a captcha request and, on code 200, starts a 60-second countdown that
 * blocks resending. A successful login stores keys and auth tokens through helpers, then calls
 * checkFinish, which hands off to LoginNewActivity.checkAddress or finishes the host; the
 * arguments from newInstance are read in onCreate before onViewCreated uses needOpe.
 */
package net.elrotia.shop.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.Login;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DeviceUuidUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.http.User;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.mine.FindPwdByPhoneActivity;
import net.elrotia.shop.ui.mine.LoginNewActivity;
import com.elrotia.widgets.clearedittext.ClearEditText;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * One listener instance serves the commit button, the forgot-password link, the SMS toggle and the
 * send-code button, told apart by view id in onClick.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {
    private CheckBox mCheckboxLoginViaSMS;
    private Spinner mSpinnerCountryNum;
    private LinearLayout mLlLoginViaAccount;
    private LinearLayout mLlLoginViaSms;
    private ClearEditText mEditLoginAccount;
    private ClearEditText mEditLoginPwd;
    private Button mMBtnLogin;
    private ClearEditText mEditLoginPhone;
    private ClearEditText mEditLoginSMSCode;
    private Button mBtnSendSMS;
    private CheckBox mCheckBoxShowPwd;
    private TextView mTvTryOtherDes;
    /**
     * Read from the arguments and passed unchanged to KiliUtils.loginSuccess by both login paths;
     * it stays null when there are no arguments.
     */
    private String mAction;
    /**
     * Ticks once a second for 60 s. Each tick disables the send button and shows whole seconds
     * left, truncated by integer division, e.g. 42500 ms left gives "Wait 42s". onFinish
     * re-enables the button with the resend label and reveals the hint text. It is started only
     * after a code-200 captcha response and cancelled in onDestroyView.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnSendSMS.setEnabled(false);
            mBtnSendSMS.setText("Wait " + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            mBtnSendSMS.setEnabled(true);
            mBtnSendSMS.setText(R.string.forgot_pwd_resend);
            mTvTryOtherDes.setVisibility(View.VISIBLE);
        }
    };
    /**
     * When true, onViewCreated simulates a tap on the SMS toggle so the screen opens in SMS mode;
     * without arguments it stays false and password mode shows.
     */
    private boolean needOpe = false;
    /**
     * The keys "needOpe" and "action" must match the ones read back in onCreate, or both values
     * silently fall back to defaults.
     */
    public static LoginFragment newInstance(boolean needOpe,String action){
        LoginFragment fragment=new LoginFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("needOpe",needOpe);
        bundle.putString("action",action);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, so it keeps password mode and a
        // null action.
        if(getArguments()!=null){
            needOpe=getArguments().getBoolean("needOpe");
            mAction=getArguments().getString("action");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvForgetPassword = (TextView) view.findViewById(R.id.tv_login_fragment_forget_password);
        mCheckboxLoginViaSMS = (CheckBox) view.findViewById(R.id.checkbox_login_fragment_via_sms);
        mLlLoginViaAccount = (LinearLayout) view.findViewById(R.id.ll_login_via_account);
        mLlLoginViaSms = (LinearLayout) view.findViewById(R.id.ll_login_via_sms);
        mMBtnLogin = (Button) view.findViewById(R.id.btn_login_commit);
        mCheckBoxShowPwd = (CheckBox) view.findViewById(R.id.cb_find_pwd_look);
        mTvTryOtherDes = (TextView) view.findViewById(R.id.tv_cant_get_code_des);
        mSpinnerCountryNum = (Spinner) view.findViewById(R.id.spinner_country_number);
        mBtnSendSMS = (Button) view.findViewById(R.id.btn_login_send_sms_code);
        mBtnSendSMS.setOnClickListener(this);
        KiliUtils.addUnderLine(tvForgetPassword);
        KiliUtils.addUnderLine(mCheckboxLoginViaSMS);
        tvForgetPassword.setOnClickListener(this);
        // A tap on the toggle also reaches onClick, where no case matches and only the analytics
        // call runs; the mode switch itself happens in the checked-change listener below.
        mCheckboxLoginViaSMS.setOnClickListener(this);
        mMBtnLogin.setOnClickListener(this);
        // Checked means SMS mode. The hidden layout is set INVISIBLE, not GONE, so it keeps its
        // space. trackPageType runs after the visibility change, so signUpMethod reports the newly
        // chosen mode.
        mCheckboxLoginViaSMS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheckboxLoginViaSMS.setText("Login via password");
                    mLlLoginViaAccount.setVisibility(View.INVISIBLE);
                    mLlLoginViaSms.setVisibility(View.VISIBLE);
                } else {
                    mCheckboxLoginViaSMS.setText("Login via SMS");
                    mLlLoginViaAccount.setVisibility(View.VISIBLE);
                    mLlLoginViaSms.setVisibility(View.INVISIBLE);

                }
                trackPageType();
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        mEditLoginAccount = (ClearEditText) view.findViewById(R.id.edit_login_account);
        mEditLoginPwd = (ClearEditText) view.findViewById(R.id.edit_login_password);
        mEditLoginPhone = (ClearEditText) view.findViewById(R.id.edit_login_phone);
        mEditLoginSMSCode = (ClearEditText) view.findViewById(R.id.edit_login_sms_code);
        // A checked box applies the masked password variation and an unchecked one the visible
        // variation. setInputType replaces the whole type, so both branches repeat
        // TYPE_CLASS_TEXT.
        mCheckBoxShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEditLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mEditLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // performClick flips the toggle to checked, which fires the checked-change listener
        // registered above, so it must come after that registration; it also runs the click
        // listener and its tracking.
        if (needOpe) {
            mCheckboxLoginViaSMS.performClick();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onClick(View v) {
        // The tracking call after the switch runs for every click, including ids the switch
        // ignores.
        switch (v.getId()) {
            case R.id.btn_login_commit:
                goToLogin();
                break;
            case R.id.tv_login_fragment_forget_password:
                Intent intent = new Intent();
                intent.setClass(getActivity(), FindPwdByPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login_send_sms_code:
                getCode();
                break;
            default:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only the fields of the mode now shown are checked, chosen by the toggle's state; a failed
     * check shows a toast and sends no request.
     */
    private void goToLogin() {
        if (mCheckboxLoginViaSMS.isChecked()) {
            String phone = mEditLoginPhone.getText().toString().trim();
            String code = mEditLoginSMSCode.getText().toString().trim();
            if (!KiliUtils.isMobileAfrica(phone)) {
                ToastUtil.toast(getString(R.string.text_reg_tips_phone));
                return;
            }
            // Codes under 4 characters after trimming are refused before any request, e.g. "123"
            // fails and "1234" passes; no upper length is enforced here.
            if (KiliUtils.isEmpty(code) || code.length() < 4) {
                ToastUtil.toast(getString(R.string.text_reg_tips_sms_code));
                return;
            }
            loginByPhone(phone, code);
        } else {
            String account = mEditLoginAccount.getText().toString().trim();
            String password = mEditLoginPwd.getText().toString().trim();

            // The account is checked before the password, so when both are empty only the username
            // prompt appears.
            if (KiliUtils.isEmpty(account))
                ToastUtil.toast(R.string.text_input_user_name);
            else if (KiliUtils.isEmpty(password))
                ToastUtil.toast(R.string.text_input_pwd);
            else {
                loginByPwd(account, password);
            }
        }
    }

    /**
     * Sends use "quick_registration" and the same country code derivation as getCode, so the code
     * requested there is checked here under matching fields.
     */
    private void loginByPhone(String phone, String captcha) {
        final String url = KiliUtils.getNewApiUrl("/v1/siteCode/buyer/quick_registration");
        Map<String, String> map = new HashMap<>(15);
        // Takes the spinner's selected entry and strips every "+", e.g. "+123" becomes "123".
        map.put("country_code", mSpinnerCountryNum.getSelectedItem().toString().replace("+", ""));
        map.put("type", "1");
        map.put("phone", phone);
        map.put("captcha", captcha);
        map.put("client", "android");
        map.put("use", "quick_registration");
        map.put("source", "2");
        // Casts the host to LoginNewActivity, so this path requires that host; another host throws
        // ClassCastException here, before any request is sent.
        map.put("sl_source", ((LoginNewActivity) getActivity()).getSignUpLoginSource());
        map.put("mac", DeviceUuidUtil.getPhoneMac(FacebookSdk.getApplicationContext()));
        map.put("device_id", DeviceUuidUtil.getDeviceId(FacebookSdk.getApplicationContext()));
        KiliUtils.addLoc(FacebookSdk.getApplicationContext(), map);
        // onBefore shows the progress dialog and onAfter dismisses it. The error and failure
        // branches also dismiss it, so the dialog closes whichever path runs.
        OkHttpUtils.post().url(url).params(map).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                loadDialogInit(getString(R.string.progress_dialog_process));
            }

            @Override
            public void onAfter() {
                super.onAfter();
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // hasError is tested before the code, so an error wins even alongside code
                    // 200.
                    if (result.hasError()) {
                        cancelWeiXinDialog();
                        ToastUtil.toast(result.error);
                        return;
                    }
                    if (result.code == 200) {
                        // If datas parses to null, nothing happens: no toast, no stored login and
                        // no finish.
                        Login login = new Gson().fromJson(result.datas, Login.class);
                        if (login != null) {
                            KiliUtils.loginSuccess(login.key, login.userid, "", mAction);
                            if (!KiliUtils.isEmpty(login.msg)) ToastUtil.toast(login.msg);
                            MyShopApplication.newBuyerNativePayTips = login.tips_track_order;
                            AuthManager.saveUserAuthInfo(login.access_token, login.expires_in, login.refresh_token);
                            KiliUtils.uploadGpsAdid();
                            Intent intent = new Intent();
                            intent.putExtra("hasAddress", login.has_address);
                            // Result code 812 with the hasAddress extra is set before checkFinish,
                            // so it is already in place if the host finishes.
                            getActivity().setResult(812, intent);
                            checkFinish();
                        }
                    } else {
                        cancelWeiXinDialog();
                        ToastUtil.toast(result.msg);
                    }
                } catch (Exception e) {
                    // A failure while parsing or storing only prints the trace and closes the
                    // dialog; the user sees no toast.
                    e.printStackTrace();
                    cancelWeiXinDialog();
                }

            }
        });

    }

    /**
     * Unlike the phone path, the dialog opens before the request instead of in onBefore, and there
     * is no onAfter. onError or the start of onResponse closes it.
     */
    private void loginByPwd(String account, String password) {
        final String url = Constant.URL_LOGIN;
        HashMap<String, String> map = new HashMap<>(10);
        map.put("username", account);
        map.put("password", password);
        map.put("client", "android");
        map.put("sl_source", ((LoginNewActivity) getActivity()).getSignUpLoginSource());
        map.put("mac", DeviceUuidUtil.getPhoneMac(FacebookSdk.getApplicationContext()));
        map.put("device_id", DeviceUuidUtil.getDeviceId(FacebookSdk.getApplicationContext()));
        loadDialogInit(getString(R.string.wx_dialog_process));
        KiliUtils.addLoc(FacebookSdk.getApplicationContext(), map);
        OkHttpUtils.post().url(url).params(map).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // Dismissing first means every response, even a null one, leaves the dialog
                    // closed before any early return.
                    cancelWeiXinDialog();
                    if (result != null) {
                        if (result.hasError()) {
                            ToastUtil.toast(result.error);
                            return;
                        }
                        // Any other code than 200 is a refusal too: its msg is shown and nothing
                        // is stored.
                        if (result.code != 200) {
                            ToastUtil.toast(result.msg);
                            return;
                        }
                        // checkFinish runs only when a User was parsed and stored.
                        if (loginSuccess(result) != null) {
                            checkFinish();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        });

    }

    /**
     * A LoginNewActivity host decides what follows through checkAddress; any other host is simply
     * finished.
     */
    private void checkFinish() {
        if (getActivity() instanceof LoginNewActivity) {
            ((LoginNewActivity) getActivity()).checkAddress();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Parses datas into a User and, when it is non-null, copies profile fields into the
     * application object and preferences, stores auth tokens and the login key, and notifies the
     * cart. Returns the user, or null when parsing yields null or any step throws. A throw midway
     * can leave earlier values stored while null comes back.
     */
    private User loginSuccess(ResponseResult result) {
        try {
            User user = new Gson().fromJson(result.datas, new TypeToken<User>() {
            }.getType());
            if (user != null) {
                MyShopApplication.getInstance().setVoucherPrice(user.voucher_price);
                SpUtil.setInt(FacebookSdk.getApplicationContext(), "isBindPhone", user.isBindPhone);
                SpUtil.setInt(FacebookSdk.getApplicationContext(), "order_count", user.order_count);
                // The username is written only when non-empty, so an empty one keeps whatever
                // value was stored before.
                if (user != null && !TextUtils.isEmpty(user.username)) {
                    SpUtil.setString(FacebookSdk.getApplicationContext(), "username", user.username);
                }
                MyShopApplication.getInstance().setUserAvatar(user.member_avatar);
                MyShopApplication.getInstance().setFirstName(user.firstname);
                MyShopApplication.getInstance().setLastName(user.lastname);
                MyShopApplication.getInstance().setEmail(user.email);
                //store Auth token information
                AuthManager.saveUserAuthInfo(user.access_token, user.expires_in, user.refresh_token);
                KiliUtils.loginSuccess(user.key, user.userid, user.phone, mAction);
                KiliUtils.sendRegistrationToServer("");
                KiliUtils.uploadGpsAdid();
                // Posted on the default EventBus with true so cart subscribers can reload for the
                // newly logged-in user.
                EventBus.getDefault().post(new RefreshCartEvent(true));
                ((LoginNewActivity) getActivity()).getProfileInfo();
            }
            return user;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackPageType();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onTick and onFinish from touching views of a destroyed hierarchy.
        // The timer lives with the fragment and can run again once onViewCreated rebinds the
        // button.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    /**
     * Reports "mobile" in SMS mode and "email" otherwise. It runs on every resume and on every
     * mode change, so a toggle followed by a resume sends two events.
     */
    private void trackPageType() {
        Map map = new HashMap<>(5);
        map.put("signUpMethod", mCheckboxLoginViaSMS.isChecked() ? "mobile" : "email");
        map.put("pageType", "loginPage");
        KiliTracker.getInstance().trackEvent("signUpEnter", map);
    }

    /**
     * Validates the phone the same way as the SMS login path, but sends a smaller map with no
     * client or device fields.
     */
    private void getCode() {
        final String phone = mEditLoginPhone.getText().toString().trim();
        if (!KiliUtils.isMobileAfrica(phone)) {
            ToastUtil.toast(getString(R.string.text_reg_tips_phone));
            return;
        }
        Map<String, String> map = new HashMap<>(10);
        map.put("country_code", mSpinnerCountryNum.getSelectedItem().toString().replace("+", ""));
        map.put("type", "1");
        map.put("use", "quick_registration");
        map.put("phone", phone);
        KiliUtils.addLoc(FacebookSdk.getApplicationContext(), map);
        final String url = KiliUtils.getNewApiUrl("/v1/siteCode/buyer/send_captcha");
        OkHttpUtils.post().url(url).params(map).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                loadDialogInit(getString(R.string.progress_dialog_process));
            }

            @Override
            public void onAfter() {
                super.onAfter();
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // An error is toasted whatever the code, and on code 200 the countdown still
                    // starts after it. msg appears only for a non-200 code with no error, so an
                    // error and msg are never both shown.
                    if (!KiliUtils.isEmpty(result.error)) {
                        ToastUtil.toast(result.error);
                    }
                    if (result.code == 200) {
                        countDownTimer.start();
                        ToastUtil.toast(R.string.text_sms_sent);
                    } else if (KiliUtils.isEmpty(result.error) && !KiliUtils.isEmpty(result.msg)) {
                        ToastUtil.toast(result.msg);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }

            }
        });

    }


}
