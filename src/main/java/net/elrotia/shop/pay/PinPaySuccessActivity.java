/*
 * Shows the result of a payment from intent extras and sends the user on from there. initView
 * copies the extras into fields, then sets the status text, icon and left-button label from
 * pay_status (1 success, 2 failure; any other value leaves the layout defaults). onClick reads the
 * same fields: shop_type 2 goes home, a success opens the voucher record or order list, and a
 * failure calls loadingPaymentListData to fetch payment methods for pay_sn. That response either
 * goes to web pay or opens a PaymentDialog. Every navigation path finishes this activity.
 */
package net.elrotia.shop.pay;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kili.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.shop.MainFragmentManager;
import net.elrotia.shop.R;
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
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.ui.mine.VoucherRechargeRecordActivity;
import net.elrotia.shop.view.PaymentDialog;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 支付成功失败的页面
 */
public class PinPaySuccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 1 means success and 2 failure, read both by initView and onClick; any other value shows no
     * status text and makes the left button do nothing unless shopType is 2.
     */
    private int pay_status;
    private boolean isVirtualOrder = false;//是否是虚拟订单支付

    private TextView tv_bill_no, tv_order_time;
    private TextView tv_pay_status, tv_status_desc, tv_left, tv_shipping, tv_order_success_buy_more_error;
    private LinearLayout ll_pay_success, ll_pay_error;

    /**
     * pay_sn stays null unless the "pay_sn" extra is present, and it is the only order key sent
     * when retrying payment.
     */
    private String order_time, bill_no, pay_sn, price;
    private int paymentType;
    private boolean isSuccess;
    private boolean isMobileTopUp;
    /**
     * Read from "shop_type"; the value 2 makes the left button go to the home page whatever
     * pay_status is.
     */
    private int shopType;

    /**
     * Extras are read before the views are set up because the label branch below depends on
     * pay_status.
     */
    @Override protected void initView() {
        setContentView(R.layout.activity_pin_pay_success);
        isMobileTopUp = this.getIntent().getBooleanExtra("isMobileTopUp", false);
        pay_status = getIntent().getIntExtra("pay_status", 0);
        price = getIntent().getStringExtra("price");
        shopType = getIntent().getIntExtra("shop_type", 0);
        paymentType = getIntent().getIntExtra("pay_type", 0);
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        isVirtualOrder = getIntent().getBooleanExtra("isVirtualOrder", false);
        if (getIntent().hasExtra("pay_sn")) {
            pay_sn = getIntent().getStringExtra("pay_sn");
        }
        if (getIntent().hasExtra("mp_account")) {
            bill_no = getIntent().getStringExtra("mp_account");
        }
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.pin_pay_status));
        ImageView iv_menu = (ImageView) findViewById(R.id.iv_menu);
        iv_menu.setVisibility(View.VISIBLE);
        iv_menu.setOnClickListener(this);
        ll_pay_error = (LinearLayout) findViewById(R.id.ll_pay_error);
        ll_pay_success = (LinearLayout) findViewById(R.id.ll_pay_success);
        tv_pay_status = (TextView) findViewById(R.id.tv_pay_status);
        tv_status_desc = (TextView) findViewById(R.id.tv_status_desc);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_shipping = (TextView) findViewById(R.id.tv_shipping);
        tv_order_success_buy_more_error = (TextView) findViewById(R.id.tv_order_success_buy_more_error);
        tv_bill_no = (TextView) findViewById(R.id.tv_bill_no);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        // The icon is drawn as the left compound drawable of the status text, so text and icon
        // change together.
        if (pay_status == 1) {//支付成功
            tv_pay_status.setText(getString(R.string.pin_pay_success));
            tv_pay_status.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_pay_success), null, null, null);
            KiliUtils.setTextUnline(tv_left, getString(R.string.pin_pay_check_order));
        } else if (pay_status == 2) {//支付失败
            tv_pay_status.setText(getString(R.string.pin_pay_failed));
            tv_pay_status.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_pay_error), null, null, null);
            KiliUtils.setTextUnline(tv_left, getString(R.string.pin_pay_pay_again));
        }
        // The shopping link gets its label for every status, unlike tv_left.
        KiliUtils.setTextUnline(tv_shipping, getString(R.string.pin_pay_shopping));
        iv_back.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        tv_shipping.setOnClickListener(this);
        tv_order_success_buy_more_error.setOnClickListener(this);
    }

    @Override protected void initData() {

    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                // Checked before pay_status, so for shop type 2 a success or a failure both lead
                // home.
                if (shopType == 2) {
                    enterHomePage();
                    return;
                }
                if (pay_status == 1) {
                    // A virtual order opens the voucher recharge record instead of the order list.
                    if (isVirtualOrder) {
                        startActivity(new Intent(this, VoucherRechargeRecordActivity.class));
                        finish();
                    } else {
                        enterOrderList();
                    }
                } else if (pay_status == 2) {
                    // Retry is sent with an empty mark and hasMark false, so checkPayType is never
                    // called and the dialog lists every method.
                    loadingPaymentListData(pay_sn, "", price, false);
                }
                break;
            case R.id.tv_shipping:
            // Both shopping links share the same home route.
            case R.id.tv_order_success_buy_more_error:
                enterHomePage();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                // Dials the hotline held in the application's area config.
                KiliUtils.callPhone(MyShopApplication.getInstance().mAreaConfig.hotline);
                break;
        }
    }

    private void enterOrderList() {
        Intent it = new Intent();
        it.setClass(this, OrderListActivity.class);
        startActivity(it);
        finish();
    }

    private void enterHomePage() {
        Intent it = new Intent();
        it.setClass(this, MainFragmentManager.class);
        // MainFragmentManager gets index 1 as an extra, and this page closes.
        it.putExtra("index", 1);
        startActivity(it);
        finish();
    }

    /**
     * Posts the login key and pay_sn to the virtual or regular payment-list URL behind a
     * cancelable progress dialog. An error response is shown as a toast. Otherwise pay_info is
     * parsed to choose between web pay and a PaymentDialog.
     */
    public void loadingPaymentListData(final String pay_sn, final String pay_mark, final String pay_amount, final boolean hasMark) {
        HashMap<String, String> kParam = new HashMap<>();
        kParam.put("key", MyShopApplication.getInstance().getLoginKey());
        kParam.put("pay_sn", pay_sn);
        setWeixinCancelable(true);
        weixinDialogInit(getString(R.string.wx_dialog_process));
        // Uses the same isVirtualOrder flag that picks the success route in onClick.
        String url = isVirtualOrder ? Constant.URL_VIRTAUL_PAYMENT_LIST : Constant.URL_ORDER_PAYMENT_LIST2;
        OkHttpUtils.post().url(url).params(kParam).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onAfter() {
                cancelWeiXinDialog();
            }

            @Override public void onResponse(ResponseResult response) {
                // The progress dialog is dismissed in onError, onAfter and here, so it closes on
                // every outcome.
                cancelWeiXinDialog();
                try {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        // pay_info is read as text and parsed again as its own JSON object.
                        JSONObject jsonObject = new JSONObject(response.datas);
                        String pay_info = jsonObject.getString("pay_info");
                        JSONObject result = new JSONObject(pay_info);
                        // When goWebPay returns true it has taken over the payment, so this page
                        // closes and no dialog is shown.
                        if (PayUtils.goWebPay(PinPaySuccessActivity.this, result)) {
                            finish();
                            return;
                        }
                        // payment_list is also read as text and turned into Payment objects with
                        // Gson. pay_code uses optString, so a missing key gives an empty string
                        // instead of an exception.
                        String payments = new JSONObject(pay_info).getString("payment_list");
                        String pay_code = new JSONObject(pay_info).optString("pay_code");
                        ArrayList<Payment> paymentList = new Gson().fromJson(payments, new TypeToken<List<Payment>>() {
                        }.getType());
                        // A null or empty list only shows the no-payment-method toast, and no
                        // dialog opens.
                        int size = (paymentList == null ? 0 : paymentList.size());//防止空指针
                        if (size == 0) {
                            ToastUtil.toast(getString(R.string.text_no_pay_way));
                        } else {
                            for (int i = 0; i < size; i++) {
                                Payment payment = paymentList.get(i);
                                // A null entry ends the method at once, so no dialog appears even
                                // if other entries are valid.
                                if (payment == null) {
                                    return;
                                }
                                String payment_code = payment.payment_code;
                                if (hasMark) {
                                    // With hasMark set, a true result from checkPayType for any
                                    // entry returns before the dialog is built.
                                    if (KiliUtils.checkPayType(PinPaySuccessActivity.this, pay_code, payment_code, payment, pay_sn, pay_amount, pay_mark)){
                                        return;
                                    }
                                }
                            }

                            // If the loop finishes, a non-cancelable dialog offers the whole list
                            // for pay_sn and pay_amount. For example, three non-null entries with
                            // hasMark false give a dialog with three methods.
                            PaymentDialog paymentDialog = new PaymentDialog(PinPaySuccessActivity.this, paymentList, pay_sn, pay_amount);
                            paymentDialog.setCancelable(false);
                            paymentDialog.show();
                            // A top-level error string in the data is toasted after the dialog is
                            // already shown.
                            String error = jsonObject.optString("error");
                            if (!KiliUtils.isEmpty(error)) {
                                ToastUtil.toast(error);
                            }
                        }
                    }

                } catch (Exception e) {
                    // A missing pay_info or payment_list throws a JSONException, which is only
                    // printed, so the page stays as it is.
                    e.printStackTrace();
                }
            }
        });
    }
}
