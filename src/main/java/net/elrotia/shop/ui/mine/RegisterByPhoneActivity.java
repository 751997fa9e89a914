/*
 * First step of phone sign-up. It checks the typed number, asks the server for a captcha using the
 * country code picked in the spinner, and on a 200 reply opens the code entry screen. In initData,
 * CommonCode.initPhoneTip is given the field and the spinner. The screen passes its
 * signUpLoginSource extra on to each screen it starts. It closes itself on a RegisterSuccessEvent
 * from the default EventBus, which it joins in initData and leaves in onDestroy.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.kili.okhttp.OkHttpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.common.CommonCode;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.RegisterSuccessEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterByPhoneActivity extends BaseActivity {

    private Spinner sp_country_no;
    private EditText etRegisterByPhone;
    /**
     * Trimmed number from the last submit tap, read later by sendCode and its callback.
     */
    private String phone;
    private String signUpLoginSource;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register_by_phone);
        sp_country_no = (Spinner) findViewById(R.id.sp_country_no);
        etRegisterByPhone = (EditText) findViewById(R.id.et_register_by_phone);
        Button btnSubmit = (Button) findViewById(R.id.bt_register_by_phone_submit);
        findViewById(R.id.tv_register_by_phone_use_email).setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        signUpLoginSource = getIntent().getStringExtra("signUpLoginSource");

        KiliUtils.initTitle(this, R.string.text_sign_up);
        KiliUtils.setPhoneEgHint(etRegisterByPhone);

        // The guard stops a repeated initData from registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Tracks signUpEnter with signUpMethod "mobile" each time initData runs.
        Map properties = new HashMap<>(5);
        properties.put("signUpMethod", "mobile");
        KiliTracker.getInstance().trackEvent("signUpEnter", properties);

        CommonCode.initPhoneTip(this, etRegisterByPhone, sp_country_no);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterSuccessEvent(RegisterSuccessEvent event) {
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register_by_phone_submit:
                phone = etRegisterByPhone.getText().toString().trim();
                // An invalid number tracks the click here before returning, because the return
                // skips the tracking call at the end.
                if (!KiliUtils.isMobileAfrica(phone)) {
                    ToastUtil.toast(getString(R.string.text_reg_tips_phone));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                sendCode();
                break;
            case R.id.tv_register_by_phone_use_email:
                // Starts email sign-up with the same source, then closes this screen.
                goRegisterByEmail();
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void goRegisterByEmail() {
        Intent intent = new Intent(this, RegisterByEmailActivity.class);
        intent.putExtra("signUpLoginSource", signUpLoginSource);
        startActivity(intent);
    }

    private void sendCode() {
        // The spinner's selected item is used as text with every plus removed, so "+254" gives
        // "254". It is final so the callback can put the same value into the code screen's extras.
        final String countryCode = sp_country_no.getSelectedItem().toString().replace("+", "");
        Map<String, String> params = new HashMap<>(10);
        params.put("sa_event", "signUpEnterContinue");
        params.put("country_code", countryCode);
        // type is "1" and is sent with phone, while the email screen sends "2" with email.
        params.put("type", "1");
        params.put("phone", phone);

        OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/v1/siteCode/buyer/send_captcha")).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Only hides the dialog; a failed request shows no message.
                cancelWeiXinDialog();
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

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // An error message is shown but does not end the handling; the code check
                    // below still decides what happens.
                    if (!KiliUtils.isEmpty(result.error)) {
                        ToastUtil.toast(result.error);
                    }
                    // On code 200 the code screen gets countryCode, the number as metadata and
                    // isPhone as true. Any other code keeps the user on this screen.
                    if (result.code == 200) {
                        if (!KiliUtils.isEmpty(result.message)) {
                            ToastUtil.toast(result.message);
                        }
                        Intent intent = new Intent(getApplicationContext(), RegisterEnterCodeActivity.class);
                        intent.putExtra("countryCode", countryCode);
                        intent.putExtra("metadata", phone);
                        intent.putExtra("isPhone", true);
                        intent.putExtra("signUpLoginSource", signUpLoginSource);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // A failure while handling the reply, such as in starting the next screen,
                    // shows the server-down toast.
                    e.printStackTrace();
                    ToastUtil.toast(getString(R.string.text_server_down));
                }
            }
        });
    }
}
