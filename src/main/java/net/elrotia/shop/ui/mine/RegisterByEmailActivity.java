/*
 * First step of email sign-up. It checks the typed address, asks the server to send a captcha to
 * it, and on a 200 reply opens the code entry screen with that address. The signUpLoginSource
 * extra is read once in initData and passed to each screen started from here. While it is open,
 * the screen listens on the default EventBus and closes itself when a RegisterSuccessEvent
 * arrives, so a completed sign-up later in the flow also clears this step.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.kili.okhttp.OkHttpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.shop.R;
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

public class RegisterByEmailActivity extends BaseActivity {

    TextView tvRegisterByEmailUsePhone;
    private EditText etRegisterByEmail;
    /**
     * Trimmed address from the last Next tap. sendCode and its callback read it from here.
     */
    private String email;
    private String signUpLoginSource;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register_by_email);
        tvRegisterByEmailUsePhone = (TextView) findViewById(R.id.tv_register_by_email_use_phone);
        etRegisterByEmail = (EditText) findViewById(R.id.et_register_by_email);
        Button btRegisterByEmailNext = (Button) findViewById(R.id.bt_register_by_email_next);
        btRegisterByEmailNext.setOnClickListener(this);
        tvRegisterByEmailUsePhone.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        signUpLoginSource = getIntent().getStringExtra("signUpLoginSource");

        KiliUtils.initTitle(this, R.string.text_sign_up);

        // The guard avoids a second registration, which EventBus rejects with an exception. The
        // subscriber is removed again in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reports a signUpEnter event with signUpMethod "email" each time initData runs.
        Map properties = new HashMap<>(5);
        properties.put("signUpMethod", "email");
        KiliTracker.getInstance().trackEvent("signUpEnter", properties);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish is called from the UI thread even when the event is
     * posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterSuccessEvent(RegisterSuccessEvent event) {
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register_by_email_next:
                email = etRegisterByEmail.getText().toString().trim();
                if (!KiliUtils.isEmail(email)) {
                    ToastUtil.toast(getString(R.string.hint_input_email));
                } else {
                    sendCode();
                }
                break;
            // Starts phone sign-up with the same source, then closes this screen.
            case R.id.tv_register_by_email_use_phone:
                goRegisterByPhone();
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void goRegisterByPhone() {
        Intent intent = new Intent(this, RegisterByPhoneActivity.class);
        intent.putExtra("signUpLoginSource", signUpLoginSource);
        startActivity(intent);
    }

    /**
     * type is "2" here, while the phone screen sends "1". The area code loses its plus sign, so
     * "+234" becomes "234".
     */
    private void sendCode() {
        Map<String, String> params = new HashMap<>(10);
        params.put("sa_event", "signUpEnterContinue");
        params.put("type", "2");
        params.put("country_code", KiliUtils.getAreaCode().replace("+", ""));
        params.put("email", email);

        OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/v1/siteCode/buyer/send_captcha")).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Only hides the dialog; a failed request shows no toast.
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
                    // An error toast does not stop the handling, so a reply with both an error and
                    // code 200 still moves on.
                    if (!KiliUtils.isEmpty(result.error)) {
                        ToastUtil.toast(result.error);
                    }
                    // Only code 200 opens the code screen, passing the address as metadata and
                    // isPhone as false. Any other code leaves the user here.
                    if (result.code == 200) {
                        if (!KiliUtils.isEmpty(result.message)) {
                            ToastUtil.toast(result.message);
                        }
                        Intent intent = new Intent(getApplicationContext(), RegisterEnterCodeActivity.class);
                        intent.putExtra("metadata", email);
                        intent.putExtra("isPhone", false);
                        intent.putExtra("signUpLoginSource", signUpLoginSource);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.toast(getString(R.string.text_server_down));
                }
            }
        });
    }
}
