/*
 * Shows MTN mobile-money payment instructions for one order and submits the confirmation code the
 * user types. initView reads the order serial, price, account and flags from the Intent and fills
 * the labels. onClick handles clipboard copies, help, back, the hotline and submit. submit posts
 * the code, login key and pay_sn to the MTN pay endpoint. On status "1" it posts a PaySuccessEvent
 * on EventBus and reports revenue to Adjust when tracking is needed. It then opens the voucher
 * record for virtual orders or MpesaPaySuccessActivity with pay_type 4, finishing itself. Status
 * "0" toasts the server message, and network errors are only logged.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.kili.okhttp.OkHttpUtils;

import java.util.HashMap;

import net.elrotia.shop.R;
import net.elrotia.shop.common.AdjustUtils;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.PaySuccessEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MtnPayActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_price;
    private TextView tv_acount;
    private TextView tv_amount, tv_copy;
    private TextView tv_merchant_code;// merchant code
    private TextView tv_pay_sn;
    private EditText et_code;
    private Button btn_submit;
    /**
     * Only decides whether garsatix_pay_sn may replace pay_sn; it changes nothing else in the
     * shown flow.
     */
    private boolean isFromGarsatix = false;
    private LinearLayout ll_confirm_code;
    private String pay_sn, pay_code, mp_account, price;
    private int pay_type;//1:mpesa 2:airtel 4:mtn
    private boolean isVirtualOrder = false;
    private ImageView iv_menu;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mtn);
        isFromGarsatix = getIntent().getBooleanExtra("isFromGarsatix", false);
        isVirtualOrder = getIntent().getBooleanExtra("isVirtualOrder", false);
        if (getIntent().hasExtra("pay_code")) {
            pay_code = getIntent().getStringExtra("pay_code");
        }
        if (getIntent().hasExtra("pay_sn")) {
            pay_sn = getIntent().getStringExtra("pay_sn");
        }

        // Must run after the plain pay_sn read, so the garsatix number wins when both extras are
        // present.
        if (isFromGarsatix && getIntent().hasExtra("garsatix_pay_sn")) {
            pay_sn = getIntent().getStringExtra("garsatix_pay_sn");
        }
        if (isFromGarsatix) {
        }
        // Defaults to 1 when absent; the success screen is always told pay_type 4 regardless of
        // this value.
        pay_type = getIntent().getIntExtra("pay_type", 1);

        if (getIntent().hasExtra("price")) {
            price = getIntent().getStringExtra("price");
        }
        if (getIntent().hasExtra("mp_account")) {
            mp_account = getIntent().getStringExtra("mp_account");
        }
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_menu = (ImageView) findViewById(R.id.iv_menu);
        iv_menu.setVisibility(View.VISIBLE);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.airtel_tips_1));

        tv_price = (TextView) findViewById(R.id.tv_price);
        // tv_price and tv_amount receive the same formatted string, but tapping the amount copies
        // the raw price extra rather than this text.
        tv_price.setText(KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice(price));
        tv_acount = (TextView) findViewById(R.id.tv_acount);
        tv_pay_sn = (TextView) findViewById(R.id.tv_pay_sn);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        tv_merchant_code = (TextView) findViewById(R.id.tv_merchant_code);
        try {
            String stepText = getString(R.string.mtn_pay_step4);
            // indexOf returns -1 when the marker word is missing, and setSpan then throws; the
            // catch leaves the layout's text in place. With the marker at index 10, the span
            // covers 10 to 17.
            int startIndex = stepText.indexOf("ELROTIA");
            int endIndex = startIndex + "ELROTIA".length();
            SpannableString msp = new SpannableString(stepText);
            //highlight "ELROTIA" in red
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#e60012")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_merchant_code.setText(msp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_acount.setText(mp_account);
        tv_pay_sn.setText(pay_sn);
        tv_amount.setText(KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice(price));
        et_code = (EditText) findViewById(R.id.et_code);
        ll_confirm_code = (LinearLayout) findViewById(R.id.ll_confirm_code);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        Button btn_help = (Button) findViewById(R.id.btn_help);
        btn_help.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_menu.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        // tv_amount copies the price and tv_copy copies pay_sn, so the user can paste both into
        // the MTN payment prompt.
        tv_amount.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                String mcode = et_code.getText().toString();
                // Only an empty field is rejected; whitespace-only input is sent to the server as
                // is.
                if (TextUtils.isEmpty(mcode)) {
                    ToastUtil.toast(getResources().getString(R.string.tip_fill_code));
                } else {
                    submit(mcode);
                }
                break;
            case R.id.tv_business_no:
                KiliUtils.setClipboard(mp_account);
                break;
            case R.id.tv_amount:
                KiliUtils.setClipboard(price);
                break;
            case R.id.tv_copy:
                KiliUtils.setClipboard(pay_sn);
                break;
            case R.id.btn_help:
                KiliUtils.gotoHelp(this, 1);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                KiliUtils.callPhone(MyShopApplication.getInstance().mAreaConfig.hotline);
                break;
        }
    }


    /**
     * Sends the typed code for the current pay_sn, which is always the value fixed in initView.
     * The result is handled entirely inside the callback, which decides whether to stay on screen
     * or leave.
     */
    public void submit(final String mcode) {
        String url = Constant.URL_MTN_PAY;
        HashMap<String, String> params = new HashMap<>();
        // myApplication comes from BaseActivity; its login key identifies the user to the
        // endpoint.
        params.put("key", myApplication.getLoginKey());
        params.put("pay_sn", pay_sn);
        // pay_mark carries the typed code. The order is identified by pay_sn, which may be the
        // garsatix number.
        params.put("pay_mark", mcode);
        params.put("client", "android");
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult response) {
                // A null response is ignored. A response with an error shows the server's error
                // text and skips parsing datas.
                if (response != null) {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        try {
                            // If datas is not a JSON object, the outer catch logs the failure and
                            // the screen stays unchanged.
                            JSONObject obj = new JSONObject(response.datas);
                            String status = obj.optString("status");
                            String msg = obj.optString("msg");
                            // status is compared as a string. Values other than "1" and "0"
                            // produce no feedback.
                            if ("1".equals(status)) {
                                // Posted before any navigation, for virtual and physical orders
                                // alike, so subscribers hear of the payment whichever screen opens
                                // next.
                                EventBus.getDefault().post(new PaySuccessEvent());
                                try {
                                    if (AdjustUtils.isNeedTrack()) {
                                        AdjustEvent event = new AdjustEvent("gg0j96");
                                        // Double.valueOf throws on a null or non-numeric price.
                                        // The inner catch stops that from blocking the navigation
                                        // that follows.
                                        event.setRevenue(Double.valueOf(price), AdjustUtils.getCurrency());
                                        Adjust.trackEvent(event);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Virtual orders skip the success screen and go straight to the
                                // voucher recharge record.
                                if (isVirtualOrder) {
                                    startActivity(new Intent(MtnPayActivity.this, VoucherRechargeRecordActivity.class));
                                    finish();
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(MtnPayActivity.this, MpesaPaySuccessActivity.class);
                                    intent.putExtra("pay_sn", pay_sn);
                                    intent.putExtra("isVirtualOrder", isVirtualOrder);
                                    intent.putExtra("mp_account", mp_account);
                                    // The typed code becomes mp_code, which the success screen
                                    // shows as the entered code. pay_type 4 selects the MTN labels
                                    // there and makes its re-enter button reopen this activity.
                                    intent.putExtra("mp_code", mcode);
                                    intent.putExtra("price", price);
                                    intent.putExtra("pay_type", 4);//1: mpesa, 2: airtel, 4:mtn
                                    startActivity(intent);
                                    finish();
                                }
                            } else if ("0".equals(status)) {
                                ToastUtil.toast(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
