/*
 * Screen that collects a mobile number for a PIN payment, posts it to the server and, on success,
 * replaces itself with PinPayStepActivity. initView copies the intent extras into fields, which
 * the click handler and both request methods later read. Tapping pay picks one of three requests.
 * A virtual order without a pay_sn first has an order created from the voucher. Otherwise the
 * existing pay_sn is paid through the voucher PIN endpoint or the regular PIN endpoint. Each
 * request opens a progress dialog that onAfter closes, and the screen finishes only after a
 * successful reply.
 */
package net.elrotia.shop.pay;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kili.okhttp.OkHttpUtils;

import java.util.HashMap;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Payment;
import net.elrotia.shop.bean.VirtualGoodsOrder;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

import org.json.JSONObject;

public class MpesaPinPayActivity extends BaseActivity implements View.OnClickListener {
    private boolean isFromGarsatix = false;
    /**
     * Chooses the voucher endpoints in onClick and is forwarded to the next screen.
     */
    private boolean isVirtualOrder = false;
    private String pay_code;
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_country_no;
    private EditText et_phone;
    private TextView tv_pay;
    /**
     * Country prefix: it is sent as pre_phone and shown with a leading "+ ".
     */
    private String pre_phone;
    private Payment mpesaPayment;
    private int pay_type;
    /**
     * Payment serial. When a virtual order arrives without one, onClick creates the order first
     * instead of paying.
     */
    private String pay_sn;
    private String price;
    private String mp_account;
    /**
     * Only virtualOrderPay sends this value.
     */
    private String voucher;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_mpesa_pin);
        isFromGarsatix = getIntent().getBooleanExtra("isFromGarsatix",false);
        isVirtualOrder = getIntent().getBooleanExtra("isVirtualOrder",false);

        if(getIntent().hasExtra("pay_code")){
            pay_code = getIntent().getStringExtra("pay_code");
        }
        if(getIntent().hasExtra("pay_sn")){
            pay_sn = getIntent().getStringExtra("pay_sn");
        }
        if(getIntent().hasExtra("voucher")){
            voucher = getIntent().getStringExtra("voucher");
        }
        if(getIntent().hasExtra("pre_phone")){
            pre_phone = getIntent().getStringExtra("pre_phone");
        }
        if(getIntent().hasExtra("mpesaPayment")){
            mpesaPayment = (Payment) getIntent().getSerializableExtra("mpesaPayment");
        }
        // Falls back to 1 when the extra is absent.
        pay_type = getIntent().getIntExtra("pay_type",1);

        if(getIntent().hasExtra("price")){
            price = getIntent().getStringExtra("price");
        }
        if(getIntent().hasExtra("mp_account")){
            mp_account = getIntent().getStringExtra("mp_account");
        }
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.airtel_tips_1));
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_country_no = (TextView) findViewById(R.id.tv_country_no);
        // The price string from the intent is formatted and prefixed with the currency sign and a
        // space.
        tv_price.setText(KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice(price));
        // The prefix label is set only for a non-empty pre_phone. Otherwise the layout's default
        // text stays.
        if(!KiliUtils.isEmpty(pre_phone)){
            tv_country_no.setText("+ "+pre_phone);
        }
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        iv_back.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_pay:
                // The number is trimmed before the check, so a blank or whitespace-only entry
                // makes the tap do nothing, with no message.
                if(!KiliUtils.isEmpty(et_phone.getText().toString().trim())){
                    if(isVirtualOrder){
                        // No serial yet means no order exists, so one is created from the voucher
                        // before payment.
                        if(KiliUtils.isEmpty(pay_sn)){
                            virtualOrderPay();
                        } else {
                            pay(Constant.URL_BUY_VOUCHER_PAY_PIN);
                        }
                    } else {
                        pay(Constant.URL_MPESA_PIN);
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * Posts the login key, pay_sn, pre_phone and the trimmed number to the given PIN endpoint. The
     * flow moves on only when datas is exactly "1". Any other value leaves the user here with no
     * message.
     */
    public void pay(String url){
        // The dialog opens before the request and is closed in onAfter, which runs after both
        // success and error.
        weixinDialogInit(getString(R.string.wx_dialog_process));
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("pay_sn",pay_sn);
        params.put("pre_phone",pre_phone);
        params.put("mobile", et_phone.getText().toString().trim());

        OkHttpUtils.post().url(url)
                .params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // Errors are logged and a message is shown; the user stays on this screen.
                e.printStackTrace();
                ToastUtil.toast("Network error, please try again");
            }

            @Override
            public void onAfter() {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                if (response != null) {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        try {
                            // If datas is null, equals throws inside the try, and the exception is
                            // only printed.
                            if (response.datas.equals("1")) {
                                Intent intent = new Intent();
                                intent.setClass(MpesaPinPayActivity.this, PinPayStepActivity.class);
                                // Payment details, serial, order kind, account and price are
                                // passed on so the next screen can show the amount and check
                                // status.
                                intent.putExtra("mpesaPayment",mpesaPayment);
                                intent.putExtra("pay_sn",pay_sn);
                                intent.putExtra("isVirtualOrder",isVirtualOrder);
                                intent.putExtra("mp_account",mp_account);
                                intent.putExtra("price",price);
                                startActivity(intent);
                                // Finishing removes this screen, so Back from the next step does
                                // not return to number entry.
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
     * Creates a voucher order from the voucher, prefix and number. It then reads order_info from
     * the reply to get the new order's pay_sn. Unlike pay, it does not forward mpesaPayment.
     */
    public void virtualOrderPay(){
        weixinDialogInit(getString(R.string.wx_dialog_process));

        String url = Constant.URL_BUY_VOUCHER_ORDER_PIN;

        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("voucher",voucher);
        params.put("pre_phone",pre_phone);
        params.put("mobile", et_phone.getText().toString().trim());

        OkHttpUtils.post().url(url)
                .params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                ToastUtil.toast("Network error, please try again");
            }

            @Override
            public void onAfter() {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                if (response != null) {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        try {
                            // datas must be a JSON object text. Otherwise the parse throws and is
                            // only printed.
                            JSONObject result = new JSONObject(response.datas);
                            // optString yields "" when order_info is missing, and Gson returns
                            // null for empty input. In that case the null check below skips
                            // navigation.
                            VirtualGoodsOrder mOrderInfo = new Gson().fromJson(result.optString("order_info"), new TypeToken<VirtualGoodsOrder>() {
                            }.getType());
                            if (mOrderInfo != null) {
                                Intent intent = new Intent();
                                intent.setClass(MpesaPinPayActivity.this, PinPayStepActivity.class);
                                // The serial comes from the newly created order, not from the
                                // pay_sn field, which is still empty here.
                                intent.putExtra("pay_sn",mOrderInfo.pay_sn);
                                intent.putExtra("isVirtualOrder",isVirtualOrder);
                                intent.putExtra("mp_account",mp_account);
                                intent.putExtra("price",price);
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
}
