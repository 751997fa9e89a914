/*
 * Shows the details of an Airtel or Garsatix payment and reports its outcome to the server.
 * initView reads the order data from the launching Intent, resolves which pay_sn to use, and fills
 * the screen. The submit button then takes one of two paths, chosen by isFromGarsatix. In the
 * normal path submit posts the typed confirmation code. In the Garsatix path checkGarsatixStatus
 * asks for the status. On success either path posts a PaySuccessEvent on EventBus, may record an
 * Adjust revenue event, opens a result screen and finishes, so this screen never returns to the
 * back stack.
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
 * Payment screen for Airtel or Garsatix. The normal flow sends a user-entered confirmation code,
 * and the Garsatix flow only asks the server for the payment status.
 */
public class AirtelPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the Intent with a default of 2, but every result Intent built below hard-codes
     * pay_type 2 rather than passing this value on.
     */
    private int pay_type;
    private String pay_sn;
    private String pay_code;
    private String price;
    private TextView tv_business_no;
    private TextView tv_pay_sn;
    private TextView tv_price;
    private EditText et_code;
    private TextView tv_copy;
    private TextView tv_amount;
    private TextView tv_acount;
    private Button btn_submit;
    /**
     * Set once in initView. Decides the layout changes, which pay_sn is used and what the submit
     * button does.
     */
    private boolean isFromGarsatix = false;
    private LinearLayout ll_confirm_code;
    /**
     * A virtual order leaves the normal path through VoucherRechargeRecordActivity instead of a
     * success screen.
     */
    private boolean isVirtualOrder = false;

    private String mp_account;
    /**
     * A value of 2 switches submit to the top-up URL and MobileTopUpSuccessActivity. The Garsatix
     * check sends it as "type". It defaults to 1 when the extra is absent.
     */
    private int shop_type;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_airtel);
        isFromGarsatix = getIntent().getBooleanExtra("isFromGarsatix", false);
        isVirtualOrder = getIntent().getBooleanExtra("isVirtualOrder", false);
        // pay_code is only sent by uploadGarsatixItem; nothing else on this screen uses it.
        if (getIntent().hasExtra("pay_code")) pay_code = getIntent().getStringExtra("pay_code");

        if (getIntent().hasExtra("pay_sn")) pay_sn = getIntent().getStringExtra("pay_sn");
        // Order matters: in Garsatix mode garsatix_pay_sn overrides the pay_sn read just above. If
        // the flag is set but that extra is absent, the plain pay_sn is kept.
        if (isFromGarsatix && getIntent().hasExtra("garsatix_pay_sn")) {
            pay_sn = getIntent().getStringExtra("garsatix_pay_sn");
        }

        // A missing extra gives 2 here, while BankPayActivity defaults to 1.
        pay_type = getIntent().getIntExtra("pay_type", 2);
        shop_type = getIntent().getIntExtra("shop_type", 1);

        if (getIntent().hasExtra("price")) price = getIntent().getStringExtra("price");
        if (getIntent().hasExtra("mp_account"))
            mp_account = getIntent().getStringExtra("mp_account");

        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.airtel_tips_1));

        ImageView iv_menu = findViewById(R.id.iv_menu);
        iv_menu.setVisibility(View.VISIBLE);
        iv_menu.setOnClickListener(this);

        tv_price = findViewById(R.id.tv_price);
        tv_price.setText(KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice(price));

        et_code = findViewById(R.id.et_code);
        ll_confirm_code = findViewById(R.id.ll_confirm_code);

        btn_submit = findViewById(R.id.btn_submit);
        tv_copy = findViewById(R.id.tv_copy);
        tv_pay_sn = findViewById(R.id.tv_pay_sn);
        // Runs after the Garsatix override above, so the screen shows the same number that is
        // copied and sent to the server.
        tv_pay_sn.setText(pay_sn);

        tv_business_no = findViewById(R.id.tv_business_no);
        tv_business_no.setText(mp_account);
        tv_amount = findViewById(R.id.tv_amount);
        tv_amount.setText(KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice(price));

        Button btn_help = findViewById(R.id.btn_help);
        // In Garsatix mode there is nothing to type, so the code row and help button are hidden and
        // submit checks the status instead.
        if (isFromGarsatix) {
            ll_confirm_code.setVisibility(View.GONE);
            btn_help.setVisibility(View.GONE);
            btn_submit.setText(getString(R.string.text_ipay_completed));
        }
        // Listeners are still attached to the hidden help button. A view set to GONE cannot be
        // tapped, so in Garsatix mode its listener never fires.
        btn_help.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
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
                    // Only an empty field is rejected. A code made only of spaces passes
                    // TextUtils.isEmpty and is sent as typed.
                    String mcode = et_code.getText().toString();
                    if (TextUtils.isEmpty(mcode)) {
                        ToastUtil.toast(getResources().getString(R.string.tip_fill_code));
                    } else {
                        submit(mcode);
                    }
                }
                break;
            case R.id.tv_copy:
                // Copies the resolved pay_sn, which in Garsatix mode is the garsatix_pay_sn value.
                KiliUtils.setClipboard(pay_sn);
                break;
            case R.id.btn_help:
                KiliUtils.gotoHelp(this,1);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                KiliUtils.callPhone(MyShopApplication.getInstance().mAreaConfig.hotline);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the login key, pay_sn and the user's code as pay_mark. The URL depends on shop_type,
     * so a top-up order and a shop order reach different endpoints with the same fields.
     */
    public void submit(final String mcode) {
        String url = Constant.URL_AIRTELPAY;
        if (shop_type == 2) {
            url = Constant.URL_TOPUP_AIRTELPAY;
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
                ToastUtil.toast(R.string.error_net);
            }

            @Override
            public void onResponse(ResponseResult response) {
                // A null response is ignored without any message, and the screen stays open.
                if (response != null) {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        try {
                            // datas must be a JSON object string. A parse failure lands in the
                            // outer catch and is only logged.
                            JSONObject obj = new JSONObject(response.datas);
                            String status = obj.optString("status");
                            String msg = obj.optString("msg");
                            if ("1".equals(status)) {//支付成功
                                EventBus.getDefault().post(new PaySuccessEvent());
                                try {
                                    // Tracking has its own try so that a bad price cannot block
                                    // navigation. Double.valueOf throws NullPointerException on
                                    // null and NumberFormatException on text like "12,000", and
                                    // either one would otherwise skip the success screen.
                                    if (AdjustUtils.isNeedTrack()) {
                                        AdjustEvent event = new AdjustEvent("gg0j96");
                                        event.setRevenue(Double.valueOf(price), AdjustUtils.getCurrency());
                                        Adjust.trackEvent(event);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A virtual order goes to the recharge record list with no extras.
                                // Any other order gets a success screen filled with the order
                                // details and the code the user entered.
                                if (isVirtualOrder) {
                                    startActivity(new Intent(AirtelPayActivity.this, VoucherRechargeRecordActivity.class));
                                    finish();
                                } else {
                                    Intent intent = new Intent();
                                    if (shop_type == 2) {
                                        intent.setClass(AirtelPayActivity.this, MobileTopUpSuccessActivity.class);
                                    } else {
                                        intent.setClass(AirtelPayActivity.this, MpesaPaySuccessActivity.class);
                                    }
                                    intent.putExtra("pay_sn", pay_sn);
                                    intent.putExtra("isVirtualOrder", isVirtualOrder);
                                    intent.putExtra("mp_account", mp_account);
                                    intent.putExtra("mp_code", mcode);
                                    intent.putExtra("price", price);
                                    intent.putExtra("pay_type", 2);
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
     * Asks the server whether the Garsatix payment for pay_sn has completed, passing shop_type as
     * "type". Both outcomes open OrderSuccessActivity and close this screen.
     */
    public void checkGarsatixStatus() {
        String url = Constant.URL_GARSATIX_CHECK;
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("pay_sn", pay_sn);
        params.put("type", shop_type + "");

        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network error is only logged, and the user gets no toast, unlike in submit.
                // Tapping the button again repeats the check.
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
                            String msg = obj.optString("msg");
                            // optString returns an empty string when the field is absent, so
                            // order_time is never null in the extras.
                            String order_time = obj.optString("order_time");
                            if ("1".equals(status)) {//支付成功
                                EventBus.getDefault().post(new PaySuccessEvent());
                                try {
                                    if (AdjustUtils.isNeedTrack()) {
                                        AdjustEvent event = new AdjustEvent("gg0j96");
                                        event.setRevenue(Double.valueOf(price), AdjustUtils.getCurrency());
                                        Adjust.trackEvent(event);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Intent intent = new Intent();
                                intent.setClass(AirtelPayActivity.this, OrderSuccessActivity.class);
                                intent.putExtra("isSuccess", true);
                                intent.putExtra("isVirtualOrder", isVirtualOrder);
                                // The success branch sends the number under garsatix_pay_sn, while
                                // the failure branch below uses pay_sn, so the receiver must read
                                // the key that matches isSuccess.
                                intent.putExtra("garsatix_pay_sn", pay_sn);
                                intent.putExtra("mp_account", mp_account);
                                intent.putExtra("order_time", order_time);
                                intent.putExtra("shop_type", shop_type);
                                intent.putExtra("pay_type", 2);
                                startActivity(intent);
                                finish();
                            } else {//支付失败
                                Intent intent = new Intent();
                                intent.setClass(AirtelPayActivity.this, OrderSuccessActivity.class);
                                intent.putExtra("isSuccess", false);
                                intent.putExtra("isVirtualOrder", isVirtualOrder);
                                intent.putExtra("pay_sn", pay_sn);
                                intent.putExtra("mp_account", mp_account);
                                intent.putExtra("order_time", order_time);
                                intent.putExtra("shop_type", shop_type);
                                intent.putExtra("pay_type", 2);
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
     * Posts pay_sn and the pay_code taken from the Intent. The reply and any error are only
     * logged, so the caller gets no result back.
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
