/*
 * Shows bill-payment instructions for an order and confirms the payment with the server. initView
 * reads the order serial, amount, account text and flags from the launching Intent, then fills in
 * the instruction views. Tapping the serial, the amount or the business number copies it to the
 * clipboard. Submit takes one of two routes: the normal flow posts the typed confirmation code
 * through submit, while the Garsatix flow calls checkGarsatixStatus. On a status of "1" both
 * routes post PaySuccessEvent, report revenue, open a result screen and finish this activity.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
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

/**
 * Mpesa payment
 *
 */
public class MpesaPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The top-right icon. Tapping it dials the hotline from the area configuration.
     */
    private ImageView iv_menu;
    private EditText et_code;
    private Button btn_submit;
    private LinearLayout ll_confirm_code;
    /**
     * Replaced by the garsatix_pay_sn extra when isFromGarsatix is set.
     */
    private String pay_sn;
    /**
     * Read from the pay_code extra, and sent only by uploadGarsatixItem.
     */
    private String pay_code;
    /**
     * Defaults to 1. The value 2 switches submit to the top-up URL and the top-up success screen,
     * and is sent as type in the Garsatix check.
     */
    private int shop_type;//2=mobile top-up
    /**
     * After a successful submit, a virtual order goes to the voucher recharge record screen
     * instead of a payment-success screen.
     */
    private boolean isVirtualOrder = false;
    /**
     * Kept as the raw string from the Intent. It is shown formatted, copied as is, and parsed with
     * Double.valueOf for the revenue event, where a parse failure is caught and only logged.
     */
    private String price;
    /**
     * Selects the Garsatix flow, which hides the code entry and makes submit check status instead
     * of posting a code.
     */
    private boolean isFromGarsatix = false;
    private TextView tv_price, tv_business_no, tv_acount_number, tv_amount, tv_acount, tv_mpesa_type, tv_mpesa_pay_step6;
    /**
     * Shown in full in tv_acount, and copied in full when the business number is tapped.
     */
    private String mp_account;
    /**
     * Defaults to 1. The value 7 changes the step text and makes submit use URL_BONGAPOINT.
     */
    private int pay_type;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mpesa);
        // All extras are read before the views are built, because the labels, hidden views and
        // button text depend on them.
        isFromGarsatix = getIntent().getBooleanExtra("isFromGarsatix", false);
        isVirtualOrder = getIntent().getBooleanExtra("isVirtualOrder", false);
        if (getIntent().hasExtra("pay_code"))
            pay_code = getIntent().getStringExtra("pay_code");
        if (getIntent().hasExtra("pay_sn"))
            pay_sn = getIntent().getStringExtra("pay_sn");
        // This runs after pay_sn is read, so for Garsatix, garsatix_pay_sn wins when both extras are
        // present.
        if (isFromGarsatix) {
            if (getIntent().hasExtra("garsatix_pay_sn")) {
                pay_sn = getIntent().getStringExtra("garsatix_pay_sn");
            }
        }
        if (isFromGarsatix) {

        }
        // Missing extras fall back to 1 for both pay_type and shop_type.
        pay_type = getIntent().getIntExtra("pay_type", 1);
        shop_type = getIntent().getIntExtra("shop_type", 1);
        if (getIntent().hasExtra("price"))
            price = getIntent().getStringExtra("price");
        if (getIntent().hasExtra("mp_account"))
            mp_account = getIntent().getStringExtra("mp_account");
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_menu = (ImageView) findViewById(R.id.iv_menu);
        iv_menu.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.airtel_tips_1));
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_mpesa_type = (TextView) findViewById(R.id.tv_mpesa_type);
        tv_mpesa_pay_step6 = (TextView) findViewById(R.id.tv_mpesa_pay_step6);
        if (pay_type == 7) {
            tv_mpesa_type.setText(getString(R.string.mpesa_pay_point_step2));
        }
        // The amount appears twice, here and in tv_amount, both as the currency sign, a space and
        // the formatted price.
        tv_price.setText(KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice(price));
        tv_acount = (TextView) findViewById(R.id.tv_acount);
        tv_business_no = (TextView) findViewById(R.id.tv_business_no);
        tv_acount_number = (TextView) findViewById(R.id.tv_acount_number);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_acount.setText(mp_account);
        // Strips the label prefix to leave only the number. For example, "Mpesa Pay Bill: 123456"
        // shows 123456, and a null or empty account shows empty text.
        tv_business_no.setText(KiliUtils.isEmpty(mp_account) ? "" : mp_account.replace("Mpesa Pay Bill: ", ""));
        tv_acount_number.setText(pay_sn);
        tv_amount.setText(KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice(price));
        et_code = (EditText) findViewById(R.id.et_code);
        ll_confirm_code = (LinearLayout) findViewById(R.id.ll_confirm_code);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        Button btn_help = (Button) findViewById(R.id.btn_help);
        // The Garsatix flow has no confirmation code to type. The code field and help button are
        // hidden, and submit checks payment status instead.
        if (isFromGarsatix) {
            ll_confirm_code.setVisibility(View.GONE);
            btn_help.setVisibility(View.GONE);
            btn_submit.setText(getString(R.string.text_ipay_completed));
            tv_mpesa_pay_step6.setText(getString(R.string.mpesa_pay_step6_garsatix));
        }

        // Listeners are set even on views hidden in the Garsatix flow. Hidden views do not receive
        // taps.
        btn_help.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_menu.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tv_business_no.setOnClickListener(this);
        tv_acount_number.setOnClickListener(this);
        tv_amount.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (isFromGarsatix) {
                    checkGarsatixStatus();
                } else {
                    // An empty confirmation code stops here with a toast, and no request is sent.
                    String mcode = et_code.getText().toString();
                    if (TextUtils.isEmpty(mcode)) {
                        ToastUtil.toast(getResources().getString(R.string.tip_fill_code));
                        return;
                    }
                    submit(mcode);
                }
                break;
            case R.id.tv_business_no:
                KiliUtils.setClipboard(mp_account);
                break;
            case R.id.tv_amount:
                KiliUtils.setClipboard(price);
                break;
            case R.id.btn_help:
                KiliUtils.gotoHelp(this, 1);
                break;
            case R.id.tv_acount_number:
                KiliUtils.setClipboard(pay_sn);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                MyShopApplication.getInstance();
                // The hotline number is read from the static mAreaConfig field.
                KiliUtils.callPhone(MyShopApplication.mAreaConfig.hotline);
                break;

        }
    }

    /**
     * Sends the entered confirmation code for pay_sn. On success it posts PaySuccessEvent and
     * leaves for a result screen; network errors are shown as a toast.
     */
    public void submit(final String mcode) {
        String url = Constant.URL_MPESAPAY;
        // pay_type is checked after shop_type, so it overrides it. For example, shop_type 2 with
        // pay_type 7 posts to URL_BONGAPOINT, not the top-up URL.
        if (shop_type == 2) {
            url = Constant.URL_TOPUP_MPESAPAY;
        }
        if (pay_type == 7) {
            url = Constant.URL_BONGAPOINT;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("pay_sn", pay_sn);
        params.put("pay_mark", mcode);
        params.put("client", "android");
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                String errMsg = e.getMessage();
                // Falls back to the exception's toString when it has no message, so the toast is
                // never blank.
                ToastUtil.toast(TextUtils.isEmpty(errMsg) ? e.toString() : errMsg);
            }

            @Override
            public void onResponse(ResponseResult response) {
                if (response != null) {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        try {
                            JSONObject obj = new JSONObject(response.datas);
                            String status = obj.optString("status");
                            String msg = obj.optString("msg");
                            // Status "1" means success and "0" shows the server's msg. Any other
                            // status, including a missing one, does nothing, and the user stays on
                            // this screen.
                            if ("1".equals(status)) {
                                EventBus.getDefault().post(new PaySuccessEvent());
                                // Tracking has its own try, so a price that cannot be parsed does
                                // not stop the navigation below.
                                try{
                                    if (AdjustUtils.isNeedTrack()){
                                        AdjustEvent event = new AdjustEvent("gg0j96");
                                        event.setRevenue(Double.valueOf(price), AdjustUtils.getCurrency());
                                        Adjust.trackEvent(event);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                if (isVirtualOrder) {
                                    // The voucher record screen is opened without extras.
                                    startActivity(new Intent(MpesaPayActivity.this, VoucherRechargeRecordActivity.class));
                                    finish();
                                } else {
                                    Intent intent = new Intent();
                                    // shop_type 2 leads to the top-up success screen, and every
                                    // other value to the payment-success screen.
                                    if (shop_type == 2) {
                                        intent.setClass(MpesaPayActivity.this, MobileTopUpSuccessActivity.class);
                                    } else {
                                        intent.setClass(MpesaPayActivity.this, MpesaPaySuccessActivity.class);
                                    }
                                    intent.putExtra("pay_sn", pay_sn);
                                    intent.putExtra("isVirtualOrder", isVirtualOrder);
                                    intent.putExtra("mp_account", mp_account);
                                    // The typed confirmation code is forwarded to the result
                                    // screen as mp_code.
                                    intent.putExtra("mp_code", mcode);
                                    intent.putExtra("price", price);
                                    intent.putExtra("pay_type",pay_type);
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

    /**
     * Asks the server whether the Garsatix payment for pay_sn went through. Both outcomes open
     * OrderSuccessActivity and finish this screen; only isSuccess and the serial's key differ.
     */
    public void checkGarsatixStatus() {
        String url = Constant.URL_GARSATIX_CHECK;
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("pay_sn", pay_sn);
        // shop_type is sent as a decimal string, for example "2".
        params.put("type", shop_type + "");
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Network failures are only logged. The screen stays open so the user can tap the
                // button again.
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult response) {
                if (response != null) {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        try {
                            JSONObject obj = new JSONObject(response.datas);
                            String status = obj.optString("status");
                            obj.optString("msg");
                            String order_time = obj.optString("order_time");
                            // Any status other than "1", including an empty one when the field is
                            // absent, takes the failure branch and still leaves this screen.
                            if ("1".equals(status)) {
                                EventBus.getDefault().post(new PaySuccessEvent());
                                try{
                                    if (AdjustUtils.isNeedTrack()){
                                        AdjustEvent event = new AdjustEvent("gg0j96");
                                        event.setRevenue(Double.valueOf(price), AdjustUtils.getCurrency());
                                        Adjust.trackEvent(event);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                Intent intent = new Intent();
                                intent.setClass(MpesaPayActivity.this, OrderSuccessActivity.class);
                                intent.putExtra("isSuccess", true);
                                intent.putExtra("isVirtualOrder", isVirtualOrder);
                                // On success the serial goes under garsatix_pay_sn, while the
                                // failure branch uses pay_sn. Keep each branch's key as it is.
                                intent.putExtra("garsatix_pay_sn", pay_sn);
                                intent.putExtra("mp_account", mp_account);
                                intent.putExtra("order_time", order_time);
                                // Both branches send pay_type 1 whatever the pay_type field holds.
                                intent.putExtra("pay_type", 1);
                                intent.putExtra("shop_type", shop_type);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(MpesaPayActivity.this, OrderSuccessActivity.class);
                                intent.putExtra("isSuccess", false);
                                intent.putExtra("isVirtualOrder", isVirtualOrder);
                                intent.putExtra("pay_sn", pay_sn);
                                intent.putExtra("mp_account", mp_account);
                                intent.putExtra("order_time", order_time);
                                intent.putExtra("pay_type", 1);
                                intent.putExtra("shop_type", shop_type);
                                startActivity(intent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
    }

    /**
     * Posts pay_sn and pay_code. The response is ignored and network errors are only logged, so
     * callers get no result back.
     */
    public void uploadGarsatixItem() {
        String url = Constant.URL_UPLOAD_GARSATIX_ITEM;
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("pay_sn", pay_sn);
        params.put("pay_code", pay_code);
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {


            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult response) {
            }
        });
    }
}
