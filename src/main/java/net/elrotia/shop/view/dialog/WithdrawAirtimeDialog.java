/*
 * Runs a two-step dialog for withdrawing airtime balance to the user's phone. The current balance
 * and the minimum top-up come in through the fragment arguments as strings. They are parsed each
 * time the user taps next to check the entered amount, and a valid amount reveals the
 * verification-code panel. getCode asks the server to send an SMS code and starts the 60-second
 * resend countdown. withDraw then posts the amount, phone and code, and on code 200 it broadcasts
 * TopupSucceedEvent and dismisses the dialog.
 */
package net.elrotia.shop.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.TopupSucceedEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.GetFreeAirtimeActivity;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class WithdrawAirtimeDialog extends DialogFragment implements View.OnClickListener {
    private Button mBtnWithdrawNext;
    private Button mBtnGetCode;
    private EditText mEtEnterCode;
    private EditText mEtEnterPhone;
    private EditText mEtEnterAirtimeValue;
    private LinearLayout mLlWithdraw;
    private LinearLayout mLlEnterWithdrawValue;
    private ImageView mIvClose;
    /**
     * Both values keep the raw argument strings and are parsed only inside onClick, so a missing
     * or non-numeric argument shows up there as the generic invalid-amount toast.
     */
    private String mCurrentBalanceAirtime;
    private String mMobileFeeTopUpMin;
    private TextView mTvEnterCodeTips;
    private TextView mTvCountryCode;
    private TextView mTvWithdrawTips;
    private Button mBtnWithdraw;

    // 60 second countdown before the verification code can be requested again
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // Integer division truncates the remaining time, e.g. 45300 ms shows "45s". The button
            // is disabled on every tick, so it stays locked for the whole countdown.
            mBtnGetCode.setEnabled(false);
            mBtnGetCode.setText((l / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // This is the only place the code button is re-enabled after a successful send, and it
            // now reads as resend.
            mBtnGetCode.setEnabled(true);
            mBtnGetCode.setText(R.string.text_resend);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be present. If a key is absent, getString yields null, and
        // Integer.parseInt(null) later throws into the onClick catch.
        Bundle bundle = getArguments();
        mCurrentBalanceAirtime = bundle.getString("current_balance_airtime");
        mMobileFeeTopUpMin = bundle.getString("mobile_fee_top_up_min");
        // Theme 0 keeps the default dialog theme and only drops the title bar.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent ignores the root layout params from XML, so the dialog size
        // is set explicitly in onStart.
        return inflater.inflate(R.layout.dialog_airtime_withdraw, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBtnWithdrawNext = view.findViewById(R.id.btn_withdraw_next);
        mBtnGetCode = view.findViewById(R.id.btn_get_code);
        mEtEnterCode = view.findViewById(R.id.et_enter_code);
        mEtEnterPhone = view.findViewById(R.id.et_enter_phone);
        mEtEnterAirtimeValue = view.findViewById(R.id.et_enter_airtime_value);
        mLlWithdraw = view.findViewById(R.id.ll_withdraw);
        mLlEnterWithdrawValue = view.findViewById(R.id.ll_enter_withdraw_value);
        mIvClose = view.findViewById(R.id.iv_close);
        mTvEnterCodeTips = view.findViewById(R.id.tv_enter_code_tips);
        mTvCountryCode = view.findViewById(R.id.tv_country_code);
        mTvWithdrawTips = view.findViewById(R.id.tv_withdraw_tips);
        mBtnWithdraw = view.findViewById(R.id.btn_withdraw);
        // The span starts 15 characters from the end and stops one short of it. That colours
        // exactly the 14 characters "Safaricom Only" and leaves the closing parenthesis in the
        // default colour.
        SpannableString ss = new SpannableString("Please fill in your mobile number for withdrawal (Safaricom Only)");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.bg_home_off));
        ss.setSpan(colorSpan, ss.length() - 1 - 14, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvWithdrawTips.setText(ss);
        // The phone field is filled from the application and made non-focusable, so the user
        // cannot type a different number; getCode and withDraw read whatever value is shown here.
        mEtEnterPhone.setText(MyShopApplication.getInstance().getPhone());
        mEtEnterPhone.setFocusable(false);
        mBtnWithdrawNext.setOnClickListener(this);
        mBtnGetCode.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mBtnWithdraw.setOnClickListener(this);
	    // This is an analytics hook that records the fragment view, with no effect on the dialog's
	    // behaviour.
	    SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
	    super.onResume();
	    // The field is refreshed on every resume, so a phone number changed elsewhere in the app
	    // appears when the dialog comes back.
	    mEtEnterPhone.setText(MyShopApplication.getInstance().getPhone());
	    SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view goes away because onTick and onFinish write to
        // mBtnGetCode.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog, and sizing is skipped
        // in that case.
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 85% of the screen, e.g. 1080 px gives 918 px. The height is fixed at
            // 320 dp, converted through dp2px.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), dp2px(320));
        }
    }

    private int dp2px(float dpValues) {
        DisplayMetrics dm = MyShopApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 320 dp at density 1.5
        // gives 480.5, which becomes 480, and 0.7 dp at density 3 gives 2.6, which becomes 2.
        return (int) (dpValues * dm.density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This is step one, which validates the amount against the minimum, the balance and
            // the multiple-of-5 rule, in that order. With minimum "50" and balance "120": 45 gives
            // "Minimum 50", 130 gives the maximum toast, 62 gives the multiple-of-5 toast, and 60
            // moves on to the code panel.
            case R.id.btn_withdraw_next:
                try {
                    String entryValue = mEtEnterAirtimeValue.getText().toString().trim();
                    // The balance is parsed before the empty-input check. Any
                    // NumberFormatException here or below lands in the catch at the end, which
                    // logs it and shows a toast.
                    int currentBalanceAirtime = Integer.parseInt(mCurrentBalanceAirtime);
                    if (KiliUtils.isEmpty(entryValue)) {
                        ToastUtil.toast("Please enter withdraw amount.");
                        // Each break here leaves only the switch, so the analytics call after it
                        // still runs.
                        break;
                    }
                    int inputAirtimeValue = Integer.parseInt(entryValue);
                    int mobileFeeTopUpMinValue = Integer.parseInt(mMobileFeeTopUpMin);
                    if (inputAirtimeValue < mobileFeeTopUpMinValue) {
                        ToastUtil.toast("Minimum " + mobileFeeTopUpMinValue);
                        break;
                    }
                    if (inputAirtimeValue > currentBalanceAirtime) {
                        ToastUtil.toast("Maximum withdrawal amount: " + KiliUtils.getCurrencySign() + " " + mCurrentBalanceAirtime);
                        break;
                    }
                    // When the amount passes, the entry panel is hidden and the code panel is
                    // shown. The actual submission happens through btn_withdraw, not through this
                    // button.
                    if (inputAirtimeValue % 5 == 0) {
                        mLlEnterWithdrawValue.setVisibility(View.GONE);
                        mLlWithdraw.setVisibility(View.VISIBLE);
                        // Passing false to makeInAnimation slides the panel in from the right.
                        mLlWithdraw.setAnimation(AnimationUtils.makeInAnimation(MyShopApplication.getInstance(), false));
                        mBtnWithdrawNext.setText("Submit");
                    } else {
                        ToastUtil.toast("Value should be a multiple of 5.");
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    ToastUtil.toast("Please enter a valid amount.");
                }
                break;
            case R.id.btn_get_code:
                getCode();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_withdraw:
                withDraw();
                break;
        }
	    // This runs after every branch, including the early breaks in the validation steps.
	    SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * It requires an amount of at least 50 that is a multiple of 5, calls withDraw when both hold
     * and returns true only in that case. Integer.parseInt here is outside any try, so non-numeric
     * text throws to the caller.
     */
    private boolean checkEnterValue() {
        String airtimeValue = mEtEnterAirtimeValue.getText().toString().trim();
        if (TextUtils.isEmpty(airtimeValue)) {
            ToastUtil.toast("Please enter the phone number");
            return false;
        }
        int airtime = Integer.parseInt(airtimeValue);
        if (airtime >= 50 && airtime % 5 == 0) {
            withDraw();
            return true;
        }
        ToastUtil.toast("Please enter amount which is 5 times");
        return false;
    }

    /**
     * withdraw
     */
    private void withDraw() {
        String enterPhone = mEtEnterPhone.getText().toString().trim();
        String enterCode = mEtEnterCode.getText().toString().trim();
        // Both the phone and the code must be non-empty. The amount is sent as the field's current
        // text, since its checks ran when next was tapped.
        if (KiliUtils.isEmpty(enterPhone) || KiliUtils.isEmpty(enterCode)) {
            ToastUtil.toast("Please enter phone number and code");
            return;
        }
        Map<String, String> map = new HashMap<>(10);
        map.put("amount", mEtEnterAirtimeValue.getText().toString().trim()); // amount
        map.put("phone", enterPhone); // phone
        map.put("captcha", enterCode); // code
        String url = KiliUtils.getNewApiUrl("/buyer/v1/siteCode/top_up");
        // onBefore shows the host's progress dialog, and onAfter and onError hide it. Each one
        // first checks getActivity, because the request can finish after the fragment is detached.
        ApiManager.mPost(url, map, new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).weixinDialogInit(getString(R.string.progress_dialog_process));
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).cancelWeiXinDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).cancelWeiXinDialog();
                }
            }

            @Override
            public void onResponse(ResponseResult rs) {
                try {
                    // This cast expects the host to be GetFreeAirtimeActivity. Any exception in
                    // the block is caught and printed, which skips the toasts and the dismiss that
                    // follow.
                    if (getActivity() != null) {
                        ((GetFreeAirtimeActivity) getActivity()).cancelWeiXinDialog();
                        // TopupSucceedEvent is posted only on code 200 while the fragment is
                        // attached.
                        if (rs.code == 200) {
                            EventBus.getDefault().post(new TopupSucceedEvent());
                        }
                    }
                    // Both error and message are toasted when both are present, so the user may
                    // see two toasts in a row.
                    if (!KiliUtils.isEmpty(rs.error)) {
                        ToastUtil.toast(rs.error);
                    }
                    if (!KiliUtils.isEmpty(rs.message)) {
                        ToastUtil.toast(rs.message);
                    }
                    // The dialog closes only on code 200. On any other code it stays open so the
                    // user can correct the input and retry.
                    if (rs.code == 200) {
                        dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void getCode() {
        String enterPhone = mEtEnterPhone.getText().toString().trim();
        // The request is not sent unless KiliUtils.isMobileAfrica accepts the prefilled phone.
        if (!KiliUtils.isMobileAfrica(enterPhone)) {
            ToastUtil.toast(getString(R.string.text_reg_tips_phone));
            return;
        }

        // The host is captured once here. The callbacks below use this reference, but only after
        // getActivity confirms the fragment is still attached.
        BaseActivity activity = (BaseActivity) getActivity();
        Map<String, String> map = new HashMap<>(10);
        // The leading plus is removed from the displayed country code, e.g. "+12" is sent as "12".
        map.put("country_code", mTvCountryCode.getText().toString().replace("+", ""));
        map.put("type", "1");
        map.put("use", "get_captcha");
        map.put("phone", enterPhone);
        KiliUtils.addLoc(MyShopApplication.getInstance().getApplicationContext(), map);
        OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/v1/siteCode/buyer/send_captcha")).params(map).build()
                .execute(new CommonCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            activity.cancelWeiXinDialog();
                        }
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        if (getActivity() != null) {
                            activity.weixinDialogInit(getString(R.string.progress_dialog_process));
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (getActivity() != null) {
                            activity.cancelWeiXinDialog();
                        }
                    }

                    @Override
                    public void onResponse(ResponseResult rs) {
                        try {
                            if (!KiliUtils.isEmpty(rs.error)) {
                                ToastUtil.toast(rs.error);
                            }
                            // The countdown starts only on code 200. On failure, rs.msg is shown
                            // only when there is no error text, so the user gets a single failure
                            // toast. This reads rs.msg, whereas withDraw reads rs.message.
                            if (rs.code == 200) {
                                countDownTimer.start();
                                ToastUtil.toast(R.string.text_sms_sent);
                            } else if (KiliUtils.isEmpty(rs.error) && !KiliUtils.isEmpty(rs.msg)) {
                                ToastUtil.toast(rs.msg);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

	@Override
	public void onHiddenChanged ( boolean hidden ) {
		super.onHiddenChanged( hidden );
		// Forwards visibility changes to the analytics SDK. The same applies to setUserVisibleHint
		// below.
		SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
	}

	@Override
	public void setUserVisibleHint ( boolean isVisibleToUser ) {
		super.setUserVisibleHint( isVisibleToUser );
		SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
	}
}
