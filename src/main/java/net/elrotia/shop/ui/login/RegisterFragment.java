/*
 * Lets a user create an account with either a phone number or an email address, plus a password
 * and a one-time code, on one screen whose mode is switched by a checkbox. The user first asks for
 * a code, which needs a password of at least six characters and then starts a 60-second resend
 * lockout on the button; the register request then sends the same contact data together with the
 * code, password and device details. On success the returned tokens are saved and events are
 * posted, and if the response carries a cash reward, a dialog counts down five seconds before
 * opening the personal-info screen. While the email field is edited, a popup offers the typed name
 * joined to common mail domains. Two CountDownTimer fields and the lazily built popup and dialog
 * are shared across callbacks, and onDestroyView stops the timers and removes the popup.
 */
package net.elrotia.shop.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.search.EmailRegisterAdapter;
import net.elrotia.shop.bean.Login;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.DeviceUuidUtil;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.event.RegisterSuccessEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.mine.LoginNewActivity;
import net.elrotia.shop.ui.mine.PersonalInfoNewActivity;
import com.elrotia.widgets.clearedittext.ClearEditText;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class RegisterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Resend lockout for the send-code button, started only after a 200 response to the code
     * request: it ticks each second over 60 s, and integer division turns, e.g., 42500 ms left
     * into "Wait 42s".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            mBtnSendCode.setEnabled(false);
            mBtnSendCode.setText("Wait " + millisUntilFinished / 1000 + "s");
        }

        public void onFinish() {
            // When the 60 s run out, the button is enabled again and shows the resend label.
            mBtnSendCode.setEnabled(true);
            mBtnSendCode.setText(R.string.forgot_pwd_resend);
        }
    };

    private CheckBox mCheckBoxPhone2Email;
    private CheckBox mCheckBoxShowPwd;
    private Spinner mSpinnerCountryCode;
    /**
     * Value passed in through newInstance and handed to KiliUtils.loginSuccess after a successful
     * registration.
     */
    private String mAction;
    private LinearLayout mLlPhoneRegister;
    private LinearLayout mLlEmailRegister;
    private ClearEditText mEditValidationCode;
    private ClearEditText mEditPassword;
    private ClearEditText mEditPhone;
    private ClearEditText mEditEmail;
    private TextView mValidPhoneEmailDes;
    private TextView mValidPasswordDes;
    private Button mBtnSendCode;
    private Button mBtnCommitRegister;
    private PopupWindow mSuggetWordPopupWindow;
    private View mAssociationalWordView;
    private RecyclerView mWordRecyclerView;
    private EmailRegisterAdapter mEmailRegisterAdapter;
    /**
     * Set when a suggestion is picked so that the setText it causes does not reopen the popup. It
     * stays set until the email field loses focus, so typing in the meantime shows no suggestions.
     */
    private boolean isFromItemClick = false;


    /**
     * Puts the action into the arguments Bundle under "action", which Android restores when it
     * recreates the fragment; onCreate reads it back from there.
     */
    public static RegisterFragment newInstance(String action) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putString("action", action);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAction = getArguments().getString("action");
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed before the view goes away so its window is not left attached to a
        // destroyed view, and it is nulled so the next view rebuilds it.
        if (null != mSuggetWordPopupWindow) {
            if (mSuggetWordPopupWindow.isShowing()) {
                mSuggetWordPopupWindow.dismiss();
            }
            mSuggetWordPopupWindow = null;
        }
        // Both timers are cancelled because their ticks write to views of this layout, and the
        // dialog timer also starts an activity through getActivity().
        countDownTimer.cancel();
        countDownDialogTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks up every view, wires the click and focus handlers, and sets the underline on the
        // mode checkbox; the checkbox starts unchecked, which means phone mode.
        mCheckBoxPhone2Email = view.findViewById(R.id.checkbox_register_fragment_via_email);
        KiliUtils.addUnderLine(mCheckBoxPhone2Email);
        mLlPhoneRegister = view.findViewById(R.id.ll_register_via_phone);
        mLlEmailRegister = view.findViewById(R.id.ll_register_via_email);
        mEditValidationCode = view.findViewById(R.id.edit_register_validation_code);
        mEditPassword = view.findViewById(R.id.edit_register_password);
        mEditPhone = view.findViewById(R.id.edit_register_phone);
        mEditEmail = view.findViewById(R.id.edit_register_email);
        mValidPhoneEmailDes = view.findViewById(R.id.tv_register_valid_phone_or_email_des);
        mValidPasswordDes = view.findViewById(R.id.tv_register_valid_password_des);
        mBtnSendCode = view.findViewById(R.id.btn_register_send_code);
        mBtnCommitRegister = view.findViewById(R.id.btn_register_commit);
        mBtnSendCode.setOnClickListener(this);
        mBtnCommitRegister.setOnClickListener(this);
        mSpinnerCountryCode = view.findViewById(R.id.spinner_country_number);
        // Focusing the phone field hides the contact error hint so the user can correct the
        // number.
        mEditPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mValidPhoneEmailDes.setVisibility(View.INVISIBLE);
                }
            }
        });
        mEditEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mValidPhoneEmailDes.setVisibility(View.INVISIBLE);
                } else {
                    // Losing focus clears isFromItemClick, so suggestions come back the next time
                    // the user types in the email field.
                    isFromItemClick = false;
                }
            }
        });
        mEditEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before suggestions are built, so leading or trailing spaces
                // never appear in them.
                final String trim = mEditEmail.getText().toString().trim();
                if (!isFromItemClick) {
                    // The popup is shown through post, which runs it later on the main thread's
                    // queue, after the text change has finished.
                    mEditEmail.post(new Runnable() {
                        @Override
                        public void run() {

                            showAssociationalWordPopupWindow(getSuggestEmails(trim));
                        }
                    });
                }
            }
        });
        mEditPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mValidPasswordDes.setVisibility(View.INVISIBLE);
                    // Moving to the password field checks the phone or email that was just typed
                    // and shows the hint if it is invalid.
                    checkPhoneOrEmail();
                }
            }
        });
        mEditValidationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    checkPhoneOrEmail();
                    // Reaching the code field checks the contact field and also the password
                    // length, with six trimmed characters as the minimum used everywhere here.
                    if (mEditPassword.getText().toString().trim().length() < 6) {
                        mValidPasswordDes.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Toggling the mode changes the layout and sends the page event again, so the tracked
        // signUpMethod matches the new mode.
        mCheckBoxPhone2Email.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPhoneOrEmailView(isChecked);
                trackPageType();
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        mCheckBoxShowPwd = view.findViewById(R.id.cb_find_pwd_look);
        mCheckBoxShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked uses the masked password type; unchecked uses the visible password type.
                // TYPE_CLASS_TEXT must be combined with either variation for it to take effect.
                if (isChecked) {
                    mEditPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    mEditPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    /**
     * Page tracking
     */
    @Override
    public void onResume() {
        super.onResume();
        trackPageType();
    }

    /**
     * Sends a signUpEnter event tagged "email" or "mobile" from the checkbox state. It is called
     * on resume and on every mode toggle.
     */
    private void trackPageType() {
        Map<String, String> map = new HashMap<>(5);
        map.put("signUpMethod", mCheckBoxPhone2Email.isChecked() ? "email" : "mobile");
        map.put("pageType", "registerPage");
        KiliTracker.getInstance().trackEvent("signUpEnter", map);
    }

    /**
     * The hidden group is set INVISIBLE, not GONE, so it keeps its space and the layout does not
     * jump. Focus goes to the field that is now shown.
     */
    private void setPhoneOrEmailView(boolean isChecked) {
        if (isChecked) {
            mCheckBoxPhone2Email.setText("Register via Phone number");
            mLlPhoneRegister.setVisibility(View.INVISIBLE);
            mLlEmailRegister.setVisibility(View.VISIBLE);
            mEditValidationCode.setHint("Enter Email code");
            mValidPhoneEmailDes.setText("Please input a valid email address.");
            mEditEmail.requestFocus();
        } else {
            mLlPhoneRegister.setVisibility(View.VISIBLE);
            mLlEmailRegister.setVisibility(View.INVISIBLE);
            mCheckBoxPhone2Email.setText("Register via Email");
            mEditValidationCode.setHint("Enter SMS code");
            mValidPhoneEmailDes.setText("Please input a valid phone number. (9 digits required)");
            mEditPhone.requestFocus();
        }
        // Both hints are hidden after the switch, because requesting focus only hides the contact
        // hint.
        mValidPhoneEmailDes.setVisibility(View.INVISIBLE);
        mValidPasswordDes.setVisibility(View.INVISIBLE);
    }

    /**
     * Only shows or hides the contact error hint and returns nothing, so callers are not blocked
     * by it. Email mode checks with KiliUtils.isEmail, and phone mode checks with
     * KiliUtils.isMobileAfrica, on the trimmed text.
     */
    private void checkPhoneOrEmail() {
        if (mCheckBoxPhone2Email.isChecked()) {
            boolean isEmail = KiliUtils.isEmail(mEditEmail.getText().toString().trim());
            if (!isEmail) {
                mValidPhoneEmailDes.setVisibility(View.VISIBLE);
            } else {
                mValidPhoneEmailDes.setVisibility(View.INVISIBLE);
            }
        } else {
            boolean isMobileAfrica = KiliUtils.isMobileAfrica(mEditPhone.getText().toString().trim());
            if (!isMobileAfrica) {
                mValidPhoneEmailDes.setVisibility(View.VISIBLE);
            } else {
                mValidPhoneEmailDes.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Sends the click for one of the two buttons to its handler, then records the view click for
     * analytics whatever the id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register_send_code:
                sendValidationCode();
                break;
            case R.id.btn_register_commit:
                registerCommit();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void registerCommit() {
        // The privacy-agreement check runs only when the host is a LoginNewActivity; with any
        // other host, only checkRegisterData stands in the way of register().
        if (getActivity() instanceof LoginNewActivity && !((LoginNewActivity) getActivity()).isAgree) {
            ToastUtil.toast("Please select the 《Privacy Policy》 below");
            return;
        }
        if (checkRegisterData()) {
            register();
        }
    }

    private void sendValidationCode() {
        // The contact check here only shows the hint. Only a password shorter than six characters
        // after trimming stops the code request.
        checkPhoneOrEmail();
        if (mEditPassword.getText().toString().trim().length() < 6) {
            mValidPasswordDes.setVisibility(View.VISIBLE);
            ToastUtil.toast("Please enter a valid password");
            return;
        }
        resendCode();
    }

    private void resendCode() {
        Map<String, String> params = new HashMap<>(10);
        // The spinner item text has its "+" removed, so "+123" is sent as "123"; this needs a
        // selected item, or getSelectedItem() returns null.
        params.put("country_code", mSpinnerCountryCode.getSelectedItem().toString().replace("+", ""));
        // type "1" pairs with phone and type "2" with email, which is the same mapping register()
        // uses, so both requests describe the contact the same way.
        if (!mCheckBoxPhone2Email.isChecked()) {
            params.put("type", "1");
            params.put("phone", mEditPhone.getText().toString().trim());
        } else {
            params.put("type", "2");
            params.put("email", mEditEmail.getText().toString().trim());
        }
        params.put("sa_event", "signUpCodeSendCode");
        OkHttpUtils.post()
                .url(KiliUtils.getNewApiUrl("/v1/siteCode/buyer/send_captcha"))
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    // On error the progress dialog is closed and no toast is shown, so the button
                    // stays enabled and can be tapped again.
                    @Override
                    public void onError(Call call, Exception e) {
                        cancelWeiXinDialog();
                    }

                    // onBefore opens the progress dialog before the request is sent, and onAfter
                    // closes it after the request ends.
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
                    public void onResponse(ResponseResult response) {
                        try {
                            // A non-empty error is shown even when the code is 200, so a single
                            // response can produce two toasts.
                            if (!KiliUtils.isEmpty(response.error)) {
                                ToastUtil.toast(response.error);
                            }
                            if (response.code == 200) {
                                if (!KiliUtils.isEmpty(response.message)) {
                                    ToastUtil.toast(response.message);
                                }
                                // The lockout starts only on code 200, so a failed send leaves the
                                // button enabled.
                                countDownTimer.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The current phone is selected by default unless selected to choose the mailbox
     *
     * @return true: Register by phone, false: Register by email
     */
    private boolean isPhone() {
        return !mCheckBoxPhone2Email.isChecked();
    }

    /**
     * Builds the registration form from the current mode's contact field plus code, password and
     * device data. The host must be a LoginNewActivity, because the cast that reads sl_source
     * throws otherwise.
     */
    private void register() {
        String captcha = mEditValidationCode.getText().toString().trim();
        String psw = mEditPassword.getText().toString().trim();
        HashMap<String, String> param = new HashMap<>(16);
        param.put("country_code", mSpinnerCountryCode.getSelectedItem().toString().replace("+", ""));
        if (isPhone()) {
            param.put("type", "1");
            param.put("phone", mEditPhone.getText().toString().trim());
        } else {
            param.put("type", "2");
            param.put("email", mEditEmail.getText().toString().trim());
        }
        param.put("captcha", captcha);
        param.put("password", psw);
        param.put("client", "android");
        // password_confirmation gets the same string as password, because this screen has only one
        // password field.
        param.put("password_confirmation", psw);
        param.put("source", "2");
        param.put("sl_source", ((LoginNewActivity) getActivity()).getSignUpLoginSource());
        // The mac address and device id are read through the application context from FacebookSdk,
        // not the fragment's context.
        param.put("mac", DeviceUuidUtil.getPhoneMac(FacebookSdk.getApplicationContext()));
        param.put("device_id", DeviceUuidUtil.getDeviceId(FacebookSdk.getApplicationContext()));
        // addLoc is given the map itself, so anything it adds goes into the same form that is
        // posted.
        KiliUtils.addLoc(FacebookSdk.getApplicationContext(), param);
        OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/v1/siteCode/buyer/code_register")).params(param)
                .build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
                ToastUtil.toast(getString(R.string.text_request_fail));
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
            public void onResponse(ResponseResult response) {
                try {
                    // The order matters: hasError() is tested first, then code 200, and only then
                    // a leftover error string, so an error response never reaches the parsing
                    // step.
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else if (response.code == 200) {
                        // Gson turns datas into a Login; if it gives null, nothing is saved and no
                        // event is posted.
                        Login login = new Gson().fromJson(response.datas, Login.class);
                        if (login != null) {
                            // The tokens are saved before loginSuccess and before the events, so
                            // anything reacting to RegisterSuccessEvent or RefreshCartEvent sees
                            // the new session.
                            AuthManager.saveUserAuthInfo(login.access_token, login.expires_in, login.refresh_token);
                            KiliUtils.loginSuccess(login.key, login.userid, "", mAction);
                            EventBus.getDefault().post(new RegisterSuccessEvent());
                            EventBus.getDefault().post(new RefreshCartEvent(true));
                            // The reward dialog opens only when cash_rewards_register is
                            // non-empty; its timer or close button then opens the personal-info
                            // screen.
                            if (!KiliUtils.isEmpty(login.cash_rewards_register)) {
                                //open dialog
                                showFinishDialog(login.cash_rewards_register);
                            }
                        }
                    } else if (!KiliUtils.isEmpty(response.error)) {
                        ToastUtil.toast(response.error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Label inside the reward dialog that the dialog timer rewrites each second; it is null until
     * showFinishDialog has run.
     */
    private TextView tv_dialogsecond;
    /**
     * Set by the close button so that the timer's onFinish does not start PersonalInfoNewActivity
     * a second time.
     */
    private boolean isFinish;
    /**
     * Auto-close timer for the reward dialog: it runs for 5 s with 1 s ticks, so 3400 ms left
     * shows "Close and continue (3s)".
     */
    private CountDownTimer countDownDialogTimer = new CountDownTimer(5000, 1000) {
        public void onTick(long millisUntilFinished) {
            tv_dialogsecond.setText("Close and continue (" + millisUntilFinished / 1000 + "s)");
        }

        public void onFinish() {
            if (mDialog != null) {
                // The screen is opened only if the user has not already closed the dialog. Either
                // way, the dialog is dismissed.
                if (!isFinish) {
                    Intent intent = new Intent(getActivity(), PersonalInfoNewActivity.class);
                    intent.putExtra("isFromRegister", true);
                    intent.putExtra("signUpLoginSource", ((LoginNewActivity) getActivity()).getSignUpLoginSource());
                    startActivity(intent);
                    getActivity().finish();
                }
                mDialog.dismiss();
            }
        }

    };
    private Dialog mDialog;

    /**
     * Builds the dialog on the first call only, so a later call keeps the first amount text, then
     * restarts the countdown and shows it.
     */
    private void showFinishDialog(String amount) {

        if (mDialog == null) {
            mDialog = DialogUtil.getUp2DownDialog(getActivity(), R.layout.dialog_gaidregister_coins);
            ImageView iv_close = mDialog.findViewById(R.id.iv_close);
            TextView tv_counttime = mDialog.findViewById(R.id.tv_counttime);
            // tv_dialogsecond points at the same tv_counttime view, which is the label the timer
            // updates.
            tv_dialogsecond = mDialog.findViewById(R.id.tv_counttime);
            TextView tv_amount = mDialog.findViewById(R.id.tv_amount);
            tv_amount.setText("+" + amount);

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFinish is set before the dialog is dismissed; the timer keeps running, and
                    // at its end it only dismisses the dialog.
                    isFinish = true;
                    Intent intent = new Intent(getActivity(), PersonalInfoNewActivity.class);
                    intent.putExtra("isFromRegister", true);
                    intent.putExtra("signUpLoginSource", ((LoginNewActivity) getActivity()).getSignUpLoginSource());
                    startActivity(intent);
                    getActivity().finish();
                    mDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        countDownDialogTimer.start();
        mDialog.show();

    }

    /**
     * Returns false on the first failed rule and shows the contact hint or a toast. It tests the
     * contact field for the current mode and a non-empty trimmed code; password length is not
     * tested here.
     */
    private boolean checkRegisterData() {
        if (mCheckBoxPhone2Email.isChecked()) {
            boolean isEmail = KiliUtils.isEmail(mEditEmail.getText().toString().trim());
            if (!isEmail) {
                mValidPhoneEmailDes.setVisibility(View.VISIBLE);
                return false;
            }
        } else {
            boolean isMobileAfrica = KiliUtils.isMobileAfrica(mEditPhone.getText().toString().trim());
            if (!isMobileAfrica) {
                mValidPhoneEmailDes.setVisibility(View.VISIBLE);
                return false;
            }
        }

        if (mEditValidationCode.getText().toString().trim().length() < 1) {
            ToastUtil.toast("Please enter the validation code");
            return false;
        }
        return true;
    }

    /**
     * Builds the view, list and popup on the first call and reuses them afterward. Each call
     * pushes the new list to the adapter, then shows or dismisses the popup depending on whether
     * the list is empty.
     */
    private void showAssociationalWordPopupWindow(List<String> associationalWords) {
        if (mAssociationalWordView == null) {
            mAssociationalWordView = View.inflate(getActivity(), R.layout.layout_email_register_advice_popupwindow, null);
            mAssociationalWordView.setBackgroundResource(R.drawable.shape_register_email_suggest);
        }
        if (mWordRecyclerView == null) {
            mWordRecyclerView = mAssociationalWordView.findViewById(R.id.rv_register_email_advice);
            mWordRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter is created with the list from the first call; later lists reach it
            // through notifyData.
            mEmailRegisterAdapter = new EmailRegisterAdapter(associationalWords);
            mWordRecyclerView.setAdapter(mEmailRegisterAdapter);
            mEmailRegisterAdapter.setOnWordItemClickListener(new EmailRegisterAdapter.OnWordItemClickListener() {
                @Override
                public void onWordItemClick(String word) {
                    if (mSuggetWordPopupWindow != null) {
                        mSuggetWordPopupWindow.dismiss();
                    }
                    // The flag is set before setText so that the watcher, which fires on setText,
                    // skips opening the popup again.
                    isFromItemClick = true;
                    if (!TextUtils.isEmpty(word)) {
                        mEditEmail.setText(word);
                        mEditEmail.setSelection(word.length());
                        // Focus moves to the password field, and its focus handler then checks the
                        // chosen email.
                        mEditPassword.requestFocus();
                    }
                }
            });
        }
        if (mSuggetWordPopupWindow == null) {
            int screenWidth = SystemHelper.getScreenWidth(FacebookSdk.getApplicationContext());
            // The width is the screen width minus 90 dp; if 90 dp converts to 270 px on a 1080 px
            // wide screen, the popup is 810 px wide.
            int width = screenWidth - KiliUtils.dip2px(FacebookSdk.getApplicationContext(), 90.0F);
            mSuggetWordPopupWindow = new PopupWindow(mAssociationalWordView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // INPUT_METHOD_NEEDED keeps the keyboard up while the popup is showing, so typing can
            // go on.
            mSuggetWordPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mSuggetWordPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // Outside touches close the popup, and setting a background drawable lets older
            // Android versions honour that setting.
            mSuggetWordPopupWindow.setOutsideTouchable(true);
            mSuggetWordPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        if (mEmailRegisterAdapter != null) {
            mEmailRegisterAdapter.notifyData(associationalWords);
        }
        // An empty list, as from an empty field, dismisses the popup; dismiss does nothing if it
        // is not showing.
        if (associationalWords.isEmpty()) {
            mSuggetWordPopupWindow.dismiss();
        } else {
            // The popup is shown only while the activity is present and not finishing, because a
            // popup cannot be attached to a finishing window.
            if (null != getActivity() && !getActivity().isFinishing()) {
                if (!mSuggetWordPopupWindow.isShowing()) {
                    // On API level 24 the popup is placed by absolute screen coordinates just
                    // below the email field; every other level uses showAsDropDown.
                    if (Build.VERSION.SDK_INT == 24) {
                        int[] location = new int[2];
                        mEditEmail.getLocationOnScreen(location);
                        int popupHeight = mSuggetWordPopupWindow.getHeight();
                        // A height of MATCH_PARENT (-1), or one that reaches the screen height, is
                        // cut to the space below the field: a 1920 px screen with the field top at
                        // 400 and the field 120 tall gives 1400.
                        if (popupHeight == -1 || SystemHelper.getScreenHeight(MyShopApplication.getInstance()) <= popupHeight) {
                            mSuggetWordPopupWindow.setHeight(SystemHelper.getScreenHeight(MyShopApplication.getInstance()) - location[1] - mEditEmail.getHeight());
                        }
                        mSuggetWordPopupWindow.showAtLocation(mEditEmail, Gravity.NO_GRAVITY, location[0], location[1] + mEditEmail.getHeight());
                        mSuggetWordPopupWindow.update();
                    } else {
                        mSuggetWordPopupWindow.showAsDropDown(mEditEmail);
                    }
                }
            }

        }
    }

    /**
     * Returns an empty list for empty input, which the caller treats as "dismiss"; otherwise it
     * returns seven addresses in a fixed order.
     */
    private List<String> getSuggestEmails(String input) {
        List<String> suggestWords = new ArrayList<>();
        if (TextUtils.isEmpty(input)) {
            return suggestWords;
        }
        String[] split = input.split("@", -1);
        String name = split[0];
        suggestWords.add(name + "@gmail.com");
        suggestWords.add(name + "@yahoo.com");
        suggestWords.add(name + "@hotmail.com");
        suggestWords.add(name + "@outlook.com");
        suggestWords.add(name + "@ymail.com");
        suggestWords.add(name + "@icloud.com");
        suggestWords.add(name + "@live.com");
        return suggestWords;
    }
}
