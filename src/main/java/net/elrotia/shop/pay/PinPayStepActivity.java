/*
 * Second step of a PIN payment: it shows the amount and lets the user check the payment, open a
 * help page, call the hotline or choose another payment method. initView copies the intent extras
 * into fields that the requests below reuse. pinCheck asks the server for the status of pay_sn.
 * Status "1" opens PinPaySuccessActivity with pay_status 1, and "0" opens it with pay_status 2;
 * both close this screen. loadingPaymentListData fetches the available payment methods and either
 * hands off to a web payment or shows PaymentDialog.
 */
package net.elrotia.shop.pay;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kili.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.bean.Payment;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.PayUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.PaymentDialog;

import okhttp3.Call;

import org.json.JSONObject;

public class PinPayStepActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private ImageView iv_menu;
    private TextView tv_title;
    private boolean isFromGarsatix = false;
    private boolean isVirtualOrder = false;
    private String pay_code;
    private TextView tv_price;
    private TextView tv_whats_mpesa_pin;
    private TextView tv_usual_menu;
    private Payment mpesaPayment;
    private int pay_type;
    /**
     * Falls back to 1 when the extra is absent.
     */
    private int shop_type;
    private String pay_sn;
    private Button btn_submit;
    private String price;
    private String mp_account;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_mpesa_pin_step);
        isFromGarsatix = getIntent().getBooleanExtra("isFromGarsatix",false);
        isVirtualOrder = getIntent().getBooleanExtra("isVirtualOrder",false);

        if(getIntent().hasExtra("pay_code")){
            pay_code = getIntent().getStringExtra("pay_code");
        }
        if(getIntent().hasExtra("pay_sn")){
            pay_sn = getIntent().getStringExtra("pay_sn");
        }
        if(getIntent().hasExtra("mpesaPayment")){
            mpesaPayment = (Payment) getIntent().getSerializableExtra("mpesaPayment");
        }
        pay_type = getIntent().getIntExtra("pay_type",1);
        shop_type = getIntent().getIntExtra("shop_type",1);
        if(getIntent().hasExtra("price")){
            price = getIntent().getStringExtra("price");
        }
        if(getIntent().hasExtra("mp_account")){
            mp_account = getIntent().getStringExtra("mp_account");
        }
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_menu = (ImageView) findViewById(R.id.iv_menu);
        // The menu icon is made visible here. Tapping it dials the hotline from the area config.
        iv_menu.setVisibility(View.VISIBLE);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.airtel_tips_1));
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_whats_mpesa_pin = (TextView) findViewById(R.id.tv_whats_mpesa_pin);
        tv_usual_menu = (TextView) findViewById(R.id.tv_usual_menu);
        tv_price.setText(KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice(price));
        btn_submit = (Button) findViewById(R.id.btn_submit);
        iv_back.setOnClickListener(this);
        iv_menu.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tv_whats_mpesa_pin.setOnClickListener(this);
        tv_usual_menu.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                pinCheck();
                break;
            case R.id.tv_whats_mpesa_pin:
                Intent intent = new Intent(this, WebViewActivity.class);
                // KiliUtils.getWholeUrl turns the relative page path into a full address for the
                // web view.
                intent.putExtra("data", KiliUtils.getWholeUrl("/html/whats_mpesa_pin.html"));
                intent.putExtra("title", PinPayStepActivity.this.getString(R.string.title_whats_pin));
                startActivity(intent);
                break;
            case R.id.tv_usual_menu:
                // With hasMark false, checkPayType is never consulted, so the payment dialog is
                // shown unless PayUtils.goWebPay takes over.
                loadingPaymentListData(pay_sn,"",price,false);

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                KiliUtils.callPhone(MyShopApplication.mAreaConfig.hotline);
                break;
            default:
                break;

        }
    }

    /**
     * Asks the server for the payment status of pay_sn. Any status other than "1" or "0",
     * including "" when the key is missing, leaves this screen open so the check can be repeated.
     */
    public void pinCheck(){

        String url = Constant.URL_MPESA_PIN_CHECK;
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("pay_sn",pay_sn);
        if(isVirtualOrder){
            // Virtual orders add type "3"; regular orders send no type.
            params.put("type","3");
        }
        OkHttpUtils.post().url(url)
                .params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                // On a network error, the exception's text is shown to the user.
                ToastUtil.toast(e.toString());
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
                            JSONObject jsonObject = new JSONObject(response.datas);
                            String status = jsonObject.optString("status");
                            // The intent is built before the status is known, but it is started
                            // only in the two matching branches.
                            Intent intent = new Intent(PinPayStepActivity.this, PinPaySuccessActivity.class);
                            if (status.equals("1")) {
                                // Status "1" maps to pay_status 1, and status "0" below maps to
                                // pay_status 2. Both carry the same serial, price and order kind.
                                intent.putExtra("pay_status",1);
                                intent.putExtra("pay_sn",pay_sn);
                                intent.putExtra("price",price);
                                intent.putExtra("isVirtualOrder",isVirtualOrder);
                                startActivity(intent);
                                finish();
                            }else if (status.equals("0")){
                                intent.putExtra("pay_status",2);
                                intent.putExtra("pay_sn",pay_sn);
                                intent.putExtra("price",price);
                                intent.putExtra("isVirtualOrder",isVirtualOrder);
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
     * Posts the login key and pay_sn to the virtual or regular payment-list endpoint. pay_mark,
     * pay_amount and hasMark are captured for the reply handler. When hasMark is true, the first
     * method that checkPayType accepts is used and no dialog appears.
     */
    public void loadingPaymentListData(String pay_sn, final String pay_mark, final String pay_amount, final boolean hasMark) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("pay_sn", pay_sn);
        String url;
        // Lets the user dismiss the progress dialog while the list loads.
        setWeixinCancelable(true);//设置加载框可取消
        weixinDialogInit(getString(R.string.wx_dialog_process));
        if(isVirtualOrder){
            url = Constant.URL_VIRTAUL_PAYMENT_LIST;

        }else {
            url = Constant.URL_ORDER_PAYMENT_LIST2;
        }
        OkHttpUtils.post().url(url).params(params)
                .build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onAfter() {
                cancelWeiXinDialog();
            }



            @Override
            public void onResponse(ResponseResult response) {
                // Closing the dialog here, and again in onAfter, hides it before parsing starts.
                cancelWeiXinDialog();
                try {
                    // A null response throws here and is caught below, so nothing is shown.
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        JSONObject jsonObject = new JSONObject(response.datas);
                        // getString throws when pay_info is missing. The catch below then ends the
                        // handler without a dialog.
                        String pay_info = jsonObject.getString("pay_info");
                        JSONObject result = new JSONObject(pay_info);
                        // When goWebPay returns true, it has already started a payment flow from
                        // pay_info. This screen then closes without showing the method list.
                        if(PayUtils.goWebPay(PinPayStepActivity.this,result)){
                            finish();
                            return;
                        }
                        // pay_info is parsed again for each field. payment_list is required, while
                        // pay_code falls back to "" when absent.
                        String payments = new JSONObject(pay_info).getString("payment_list");
                        String pay_code = new JSONObject(pay_info).optString("pay_code");
                        ArrayList<Payment> paymentList = new Gson().fromJson(payments, new TypeToken<List<Payment>>() {
                        }.getType());
                        // A null list is treated like an empty one, so both produce the "no
                        // payment method" message.
                        int size = paymentList == null ? 0 : paymentList.size();
                        if (size == 0) {
                            ToastUtil.toast(getString(R.string.text_no_pay_way));
                            return;
                        }
                        boolean go2pay = false;
                        for (int i = 0; i < size; i++) {
                            Payment payment = paymentList.get(i);
                            // A null entry ends the whole handler, so no dialog is shown even if
                            // other entries are valid.
                            if (payment == null)
                                return;
                            String payment_code = payment.payment_code;
                            if (hasMark && KiliUtils.checkPayType(PinPayStepActivity.this,pay_code,payment_code, payment, pay_sn, pay_amount, pay_mark)) {
                                go2pay = true;
                                break;
                            }
                        }
                        if (!go2pay) {
                            // The dialog cannot be dismissed with Back. It receives the full list,
                            // the serial and the amount.
                            PaymentDialog paymentDialog = new PaymentDialog(PinPayStepActivity.this, paymentList, pay_sn, pay_amount);
                            paymentDialog.setCancelable(false);
                            paymentDialog.show();
                            // An error text sent together with the list is shown as a toast over
                            // the dialog, but only when it is non-empty.
                            String error = jsonObject.optString("error");
                            if (!KiliUtils.isEmpty(error))
                                ToastUtil.toast(error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
