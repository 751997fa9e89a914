/*
 * Collects a bank account's type, name and number, then confirms them with an SMS code sent to the
 * phone stored in the application object. Tapping OK checks that all three fields are non-empty
 * and opens a verification dialog. The dialog's send-code link requests an SMS, and a successful
 * send starts a 60-second countdown that disables the link. Submitting the code posts it together
 * with the three bank fields in one request, and the activity finishes only when the response data
 * equals "1". Dismissing the dialog resets the countdown.
 */
package net.elrotia.shop.ui.aftersale;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.ResponseStatus;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

public class BankAddActivity extends BaseActivity {
    private EditText et_add_bank_number, et_add_bank_name, et_add_bank_type;
    /**
     * Holds the send-code link of the dialog built most recently; the countdown timer writes to
     * whichever view is stored here, and addBank reassigns it each time it builds a dialog.
     */
    private TextView tv_send_code;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_after_sale_add_bank);
        KiliUtils.initTitle(this, R.string.text_bank_wallet_account);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        et_add_bank_type = findViewById(R.id.et_add_bank_type);
        et_add_bank_number = findViewById(R.id.et_add_bank_number);
        et_add_bank_name = findViewById(R.id.et_add_bank_name);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            addBank();
        }
        // Every click is reported to the analytics helper, whether or not it was the OK button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void addBank() {
        String bankType = et_add_bank_type.getText().toString().trim();
        String bankName = et_add_bank_name.getText().toString().trim();
        String bankNo = et_add_bank_number.getText().toString().trim();

        // Values are checked after trimming, so input made only of spaces counts as empty and
        // stops here with a prompt.
        if (KiliUtils.isEmpty(bankType) || KiliUtils.isEmpty(bankName) || KiliUtils.isEmpty(bankNo)) {
            ToastUtil.toast(getString(R.string.text_enter_bank_info));
            return;
        }
        // A new dialog is built on each OK tap, and its child views are looked up on this dialog,
        // not on the activity layout.
        final Dialog dialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_bank_add_verify_phone);
        final Dialog finalDialog = dialog;
        tv_send_code = (TextView) dialog.findViewById(R.id.tv_send_code);
        TextView tv_phone = dialog.findViewById(R.id.tv_phone);
        final EditText et_code = (EditText) dialog.findViewById(R.id.et_code);
        // The phone that is shown and sent comes from the application object; the user does not
        // type it here.
        final String phone = MyShopApplication.getInstance().getPhone();
        tv_phone.setText(phone);

        dialog.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String validCode = et_code.getText().toString().trim();
                // An empty code only records the click and returns, with no request and no
                // message.
                if (KiliUtils.isEmpty(validCode)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The bank strings captured when this dialog was built are passed on, so edits
                // made to the form while the dialog is open are not sent.
                checkCode(phone, validCode, finalDialog, bankType, bankName, bankNo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendValidCode(phone);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Calling onFinish directly restores the link's text, background and clickability
                // at once, and cancel then stops any further ticks.
                countDownTimer.onFinish();
                countDownTimer.cancel();
            }
        });
        dialog.show();
    }

    private void checkCode(final String phone, String captcha, final Dialog dialog, String bankType, String bankName, String bankNo) {
        weixinDialogInit(getString(R.string.wx_dialog_process));
        // Type is sent as "4", the same value sendValidCode uses, and the bank fields go in the
        // same request as the captcha.
        OkHttpUtils.post().addParams("phone", phone).addParams("type", "4").addParams("captcha", captcha)
                .addParams("account_type", bankType)
                .addParams("account_no", bankNo)
                .addParams("account_name", bankName)
                .url(Constant.URL_CHECK_VALID_CODE).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                try {
                    // Success depends only on datas being the string "1"; any other value,
                    // including null, shows the failure toast and leaves the dialog open for
                    // another try.
                    if ("1".equals(result.datas)) {
                        ToastUtil.toast(getString(R.string.text_successful));
                        // Dismissing before finish fires the dismiss listener, which resets the
                        // countdown.
                        dialog.dismiss();
                        finish();
                    } else {
                        ToastUtil.toast(getString(R.string.text_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void sendValidCode(String phone) {
        weixinDialogInit(getString(R.string.wx_dialog_process));
        String url = Constant.URL_SEND_VALID_CODE;
        HashMap<String, String> params = new HashMap();
        params.put("type", "4");
        params.put("phone", phone);
        params.put("client", "android");
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                // A null result or an error reply never starts the countdown, so the link stays
                // clickable.
                if (result == null) return;
                if (result.hasError()) {
                    ToastUtil.toast(result.error);
                    return;
                }
                try {
                    // datas is parsed again as a status object; only status 1 starts the
                    // countdown, and any other status shows the server's error text.
                    ResponseStatus status = new Gson().fromJson(result.datas, ResponseStatus.class);
                    if (status != null) {
                        if (status.status == 1) {
                            countDownTimer.start();
                            ToastUtil.toast(R.string.text_sms_sent);
                        } else {
                            ToastUtil.toast(status.error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts down 60 seconds in 1-second ticks, and each tick shows the whole seconds left; for
     * example, a tick at 42,500 ms remaining shows "42s" because of integer division. It is a
     * single field shared by every dialog, and it is started only from the send-code link, after
     * addBank has assigned tv_send_code.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            tv_send_code.setClickable(false);
            tv_send_code.setText((l / 1000) + "s");
            tv_send_code.setBackgroundResource(R.drawable.shape_gray_aaa);
        }

        @Override
        public void onFinish() {
            tv_send_code.setClickable(true);
            tv_send_code.setText(R.string.forgot_pwd_resend);
            tv_send_code.setBackgroundResource(R.drawable.add_to_cart_button_bg);
        }
    };

    @Override
    protected void initData() {

    }

}
