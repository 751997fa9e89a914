/*
 * Binds an email address to the signed-in account in two steps. sendCode asks the server to mail a
 * captcha and then locks the send button for 60 seconds. bindEmail submits the email together with
 * the captcha. A successful bind marks the account as email-bound in preferences and on the
 * application object, then either shows a coin reward dialog that closes the screen after a 5
 * second countdown or closes the screen at once. When opened with isSignUp set to true, the screen
 * also shows a tip and a skip link and uploads Adjust attribution data. Every click goes through
 * onClick, which also reports it to analytics.
 */
package net.elrotia.shop.ui.mine;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.CashRewards;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;
import okhttp3.Request;

public class BindEmailActivity extends BaseActivity {
    private Spinner sp_country_no;
    private EditText et_bind_phone_mobile;
    private EditText et_bind_phone_code;
    private TextView tv_bind_phone_send_code;
    private TextView tv_bind_phone_tip;
    private TextView tv_bind_phone_skip;
    private boolean isSignUp;
    private Dialog mDialog;
    private TextView tv_dialogsecond;

    /**
     * Resend lock for the send-code button. Each tick disables the button and shows the whole
     * seconds left, so 59000 ms remaining reads 59s. onFinish restores the clickable resend label
     * and background. The timer is started only after a send succeeds.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_bind_phone_send_code.setClickable(false);
            tv_bind_phone_send_code.setText((millisUntilFinished / 1000) + "s");
            tv_bind_phone_send_code.setBackgroundResource(R.drawable.shape_gray_aaa);
        }

        @Override
        public void onFinish() {
            tv_bind_phone_send_code.setClickable(true);
            tv_bind_phone_send_code.setText(R.string.forgot_pwd_resend);
            tv_bind_phone_send_code.setBackgroundResource(R.drawable.add_to_cart_button_bg);
        }
    };
    /**
     * Set in bindEmail's response: 1 when the bind returned a non-zero reward, otherwise 0.
     */
    private int isNewMember;
    /**
     * Auto-close countdown for the reward dialog; a tick at 3500 ms left shows 3s. When it
     * finishes it closes the activity and the dialog, but only if the dialog has been built.
     */
    private CountDownTimer countDownDialogTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_dialogsecond.setText("Close and continue (" + (millisUntilFinished / 1000) + "s)");
        }

        @Override
        public void onFinish() {
            if (mDialog != null) {
                finish();
                mDialog.dismiss();
            }
        }
    };

    /**
     * Builds the reward dialog on first use and reuses it afterwards, so the amount text, prefixed
     * with a plus sign, comes only from the first call's value. Each call restarts the auto-close
     * countdown before showing the dialog. The close icon ends the screen in the same way the
     * countdown does.
     */
    private void showFinishDialog(String cash_rewards) {
        if (mDialog == null) {
            mDialog = DialogUtil.getUp2DownDialog(this, R.layout.dialog_gaidregister_coins);

            ImageView iv_close = mDialog.findViewById(R.id.iv_close);
            TextView tv_counttime = mDialog.findViewById(R.id.tv_counttime);
            // The countdown writes into this same view through tv_dialogsecond, so this assignment
            // must happen before countDownDialogTimer is started below.
            tv_dialogsecond = mDialog.findViewById(R.id.tv_counttime);
            TextView tv_amount = mDialog.findViewById(R.id.tv_amount);

            tv_amount.setText("+" + cash_rewards);

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    mDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        countDownDialogTimer.start();
        mDialog.show();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bind_email);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.text_bind_email));

        sp_country_no = findViewById(R.id.sp_country_no);
        et_bind_phone_mobile = findViewById(R.id.et_bind_phone_mobile);
        et_bind_phone_code = findViewById(R.id.et_bind_phone_code);
        tv_bind_phone_send_code = findViewById(R.id.tv_bind_phone_send_code);
        tv_bind_phone_tip = findViewById(R.id.tv_bind_phone_tip);
        tv_bind_phone_skip = findViewById(R.id.tv_bind_phone_skip);
        tv_bind_phone_send_code.setOnClickListener(this);
        tv_bind_phone_skip.setOnClickListener(this);
        findViewById(R.id.bt_bind_phone_ok).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The extra defaults to false, so an intent without it gets the plain bind screen, with no
        // skip link and no attribution upload.
        isSignUp = getIntent().getBooleanExtra("isSignUp", false);
        if (isSignUp) {
            tv_bind_phone_tip.setVisibility(View.VISIBLE);
            tv_bind_phone_skip.setVisibility(View.VISIBLE);
            KiliUtils.addUnderLine(tv_bind_phone_skip);
            uploadGpsAdid();
        } else {
            tv_bind_phone_tip.setVisibility(View.GONE);
            tv_bind_phone_skip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // emailStr holds the email input; it is sent as "email". Each early return records the
            // click itself, because the tracking call at the end of onClick is skipped.
            case R.id.bt_bind_phone_ok:
                String emailStr = et_bind_phone_mobile.getText().toString().trim();
                String codeStr = et_bind_phone_code.getText().toString().trim();
                if (KiliUtils.isEmpty(emailStr)) {
                    ToastUtil.toast(R.string.tips_enter_email);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (KiliUtils.isEmpty(codeStr)) {
                    ToastUtil.toast(R.string.tips_enter_code);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // onFinish is called directly to put the send button back into its resend state at
                // once. cancel then stops later ticks from disabling the button again.
                countDownTimer.onFinish();
                countDownTimer.cancel();
                bindEmail(emailStr, codeStr);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bind_phone_send_code:
                // Reuses emailStr from the first case, which stays in scope across the whole
                // switch.
                emailStr = et_bind_phone_mobile.getText().toString().trim();
                if (KiliUtils.isEmpty(emailStr)) {
                    ToastUtil.toast(R.string.tips_enter_email);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                sendCode(emailStr);
                break;
            case R.id.tv_bind_phone_skip:
                // Skipping only closes this screen.
                enterNextPage();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void enterNextPage() {
        finish();
    }

    private void bindEmail(String emailStr, String codeStr) {
        Map<String, String> map = new HashMap<>(10);
        map.put("type", "2");
        map.put("email", emailStr);
        map.put("captcha", codeStr);
        map.put("use", "third_bind");
        // The progress dialog opens in onBefore and closes in onAfter. onError also closes it and
        // shows the exception message as a toast when there is one.
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/third_bind"), map, new CommonCallback() {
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
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
                if (e != null && !KiliUtils.isEmpty(e.getMessage())) {
                    ToastUtil.toast(e.getMessage());
                }
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // Unlike sendCode, this shows the server's error text without returning, and
                    // the code 200 branch is still checked on its own.
                    if (!KiliUtils.isEmpty(result.error)) {
                        ToastUtil.toast(result.error);
                    }
                    if (result.code == 200) {
                        if (!KiliUtils.isEmpty(result.message))
                            ToastUtil.toast(result.message);

                        // datas is parsed into CashRewards. If parsing throws, the catch below
                        // takes over, so the bind flags are not saved and the screen stays open.
                        CashRewards cashRewards = JSON.parseObject(result.datas, CashRewards.class);

                        // Marks the account as email-bound in preferences and keeps the email on
                        // the application object.
                        SpUtil.setInt(getApplicationContext(), "isBindEmail", 1);
                        MyShopApplication.getInstance().setEmail(emailStr);

                        // isNewMember is 1 when the bind earned coins (cash_rewards neither empty nor
                        // "0"), and the reward dialog shows them; otherwise the screen closes at once.
                        isNewMember = cashRewards != null && !KiliUtils.isEmpty(cashRewards.cash_rewards)
                                && !"0".equals(cashRewards.cash_rewards) ? 1 : 0;
                        if (isNewMember == 1) {
                            showFinishDialog(cashRewards.cash_rewards);
                        } else {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void thirdBind() {

    }

    private void sendCode(String emailStr) {
        Map<String, String> map = new HashMap<>(10);
        map.put("email", emailStr);
        // The spinner's selected code is sent without its plus sign, so +12 becomes 12. The
        // spinner needs a selected item here, or the toString call fails.
        map.put("country_code", sp_country_no.getSelectedItem().toString().replace("+", ""));
        map.put("type", "2");
        map.put("use", "email_bind");
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/send_captcha"), map, new CommonCallback() {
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
            public void onError(Call call, Exception e) {
                // On failure only the progress dialog is closed: no message is shown and the
                // resend lock is not started.
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // An error text is shown as a toast and ends handling. Only code 200 with no
                    // error starts the 60 second lock and confirms the send.
                    if (!KiliUtils.isEmpty(result.error)) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    if (result.code == 200) {
                        countDownTimer.start();
                        ToastUtil.toast(R.string.text_sent_code);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Restores the button and cancels the resend timer so that no tick touches the views after
        // the screen is gone.
        countDownTimer.onFinish();
        countDownTimer.cancel();
        super.onDestroy();
    }


    //上传adid,GpsAdid
    public void uploadGpsAdid() {
        // Sends the Adjust attribution's tracker name as adid, the gps_adid value stored in
        // preferences as gpsid, and the login key. Nothing is sent while Adjust has no
        // attribution. The response is ignored and errors are only printed.
        AdjustAttribution attribution = Adjust.getAttribution();
        if (attribution == null) {
            return;
        }
        LogUtils.e("adjust==" + attribution.trackerName + "+++" + attribution.trackerToken);

        String adid = attribution.trackerName;
        String gps_adid = SpUtil.getString(this, "gps_adid");
        String url = Constant.URL_SAVE_ADID;
        HashMap<String, String> map = new HashMap<>();
        map.put("adid", adid);
        map.put("gpsid", gps_adid);
        map.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(map).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult result) {

            }
        });
    }


}
