/*
 * Loads the price and payment methods for one voucher purchase, lets the user pick a method, then
 * places the order and opens the matching payment screen. initView builds the views and a retry
 * hook, and initData starts loadDatas when a voucher_key extra was given. loadDatas fills
 * pay_amount, garsatix_status and payments, then showPayment binds the grid and preselects the
 * first entry. Tapping pay shows a confirmation dialog whose submit calls pay(). The fields
 * payment_code, pay_type and mp_account are written by showPayment and by grid taps and read by
 * pay(), so pay() relies on a finished load.
 */
package net.elrotia.shop.ui.type;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kili.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.PaymentAdapter;
import net.elrotia.shop.bean.Payment;
import net.elrotia.shop.bean.PaymentEnum;
import net.elrotia.shop.bean.VirtualGoods;
import net.elrotia.shop.bean.VirtualGoodsOrder;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.AirtelPayActivity;
import net.elrotia.shop.ui.mine.BankPayActivity;
import net.elrotia.shop.ui.mine.MpesaPayActivity;
import net.elrotia.shop.ui.mine.MtnPayActivity;
import net.elrotia.shop.view.CancelDialog;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.ReceivedTipDialog;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class VirtualGoodsBuyActivity extends BaseActivity {
    /**
     * Set from the load response: 1 sends the order to the garsatix endpoint and allows only
     * M-Pesa or Airtel afterwards, and 0 uses the regular endpoint with all four methods.
     */
    private int garsatix_status;
    private String voucher_key;
    private String mp_account;
    /**
     * Payment screen code, with 1 M-Pesa, 2 Airtel, 3 bank and 4 MTN; it stays 1 until a method
     * sets it.
     */
    private int pay_type = 1;
    private LoadPage mLoadPage;
    private String pay_amount;
    private TextView tv_amount;
    private GridView mGridView;
    /**
     * Account of the chosen method, read from a different Payment field per method (mp_account,
     * airtel_account or account).
     */
    private TextView tv_pay;
    PaymentAdapter mAdapter;
    private String payment_code;
    /**
     * Null until a load succeeds; pay() returns early while it is null.
     */
    ArrayList<Payment> payments = null;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_virtual_goods_buy);
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.text_title_virtual_buy));
        // Without this extra voucher_key stays null, so neither initData nor the retry hook loads
        // anything and the page stays in its loading state.
        if (getIntent().hasExtra("voucher_key"))
            voucher_key = getIntent().getStringExtra("voucher_key");

        // page states: 0 loading, 1 error, 3 content
        mLoadPage = findViewById(R.id.mLoadPage);
        // Retry hook: shows loading again and repeats the same request for the stored voucher_key.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                if (!KiliUtils.isEmpty(voucher_key))
                    loadDatas(voucher_key);
            }
        });
        mLoadPage.switchPage(0);

        tv_amount = findViewById(R.id.tv_amount);
        mGridView = findViewById(R.id.mGridView);
        tv_pay = findViewById(R.id.tv_pay);
        iv_back.setOnClickListener(this);
        tv_pay.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        if (!KiliUtils.isEmpty(voucher_key))
            loadDatas(voucher_key);
    }

    /**
     * Posts the login key and voucher to the buy endpoint, and the callback fills the amount label
     * and the payment grid.
     */
    private void loadDatas(String voucher_key) {
        String url = Constant.URL_BUY_VOUCHER;
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("voucher", voucher_key);

        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                // A network failure shows the error page, from which the retry hook can reload.
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    if (response.hasError()) {
                        mLoadPage.switchPage(1);
                        ToastUtil.toast(response.error);
                    } else {
                        // The content page is shown before parsing, so a parse failure below flips
                        // it back to the error page through the catch.
                        mLoadPage.switchPage(3);
                        JSONObject obj = new JSONObject(response.datas);
                        String order_info = obj.optString("order_info");
                        // If order_info gives no object, pay_amount and the amount label stay
                        // unchanged, and pay() later sends a null price extra.
                        VirtualGoods virtualGoodsInfo = new Gson().fromJson(order_info, new TypeToken<VirtualGoods>() {
                        }.getType());
                        if (virtualGoodsInfo != null) {
                            pay_amount = virtualGoodsInfo.voucher_sell_price;
                            tv_amount.setText(KiliUtils.getCurrencySign() + pay_amount);
                        }

                        // optInt gives 0 when the key is missing, so a response without
                        // garsatix_status uses the regular order endpoint.
                        garsatix_status = obj.optInt("garsatix_status");
                        String payment_list = obj.optString("payment_list");
                        // If the list is absent, showPayment gets null and leaves the grid empty.
                        // An empty list makes get(0) throw, and the catch turns that into the
                        // error page.
                        payments = new Gson().fromJson(payment_list, new TypeToken<List<Payment>>() {
                        }.getType());
                        showPayment(payments);
                    }
                } catch (Exception e) {
                    mLoadPage.switchPage(1);
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Binds the grid in mode 2 and preselects the first entry, copying that entry's account and
     * type into the fields pay() reads.
     */
    private void showPayment(ArrayList<Payment> payments) {
        if (payments != null) {
            mAdapter = new PaymentAdapter(this, 2, payments);
            mGridView.setAdapter(mAdapter);
            if (payments != null) {
                // Unlike a tap, the preselection stores payment_code for any code. If the first
                // entry's code matches none of the four, payment_code takes it while pay_type and
                // mp_account keep their earlier values.
                Payment payment = payments.get(0);
                if (payment != null) {
                    if (PaymentEnum.MPESA.getPayment_type().equals(payment.payment_code)) {
                        mp_account = payment.mp_account;
                        pay_type = 1;
                    }
                    if (PaymentEnum.AIRTEL.getPayment_type().equals(payment.payment_code)) {
                        mp_account = payment.airtel_account;
                        pay_type = 2;
                    }

                    if (PaymentEnum.BANK.getPayment_type().equals(payment.payment_code)) {
                        mp_account = payment.account;
                        pay_type = 3;
                    }

                    if (PaymentEnum.MTN.getPayment_type().equals(payment.payment_code)) {
                        mp_account = payment.account;
                        pay_type = 4;
                    }

                    payment_code = payment.payment_code;
                }
            }
            // Tapping an entry replaces the preselection, and the adapter's current position is
            // what pay() later uses to pick the next screen.
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    Payment payment = (Payment) parent.getItemAtPosition(position);
                    if (payment != null) {
                        // payment_code, pay_type, mp_account and the highlighted position only
                        // change for the four known codes.
                        if (PaymentEnum.MPESA.getPayment_type().equals(payment.payment_code)) {
                            mp_account = payment.mp_account;
                            pay_type = 1;
                            mAdapter.setCur_pos(position);
                        } else if (PaymentEnum.AIRTEL.getPayment_type().equals(payment.payment_code)) {
                            mp_account = payment.airtel_account;
                            pay_type = 2;
                            mAdapter.setCur_pos(position);
                        } else if (PaymentEnum.BANK.getPayment_type().equals(payment.payment_code)) {
                            mp_account = payment.account;
                            pay_type = 3;
                            mAdapter.setCur_pos(position);
                        } else if (PaymentEnum.MTN.getPayment_type().equals(payment.payment_code)) {
                            mp_account = payment.account;
                            pay_type = 4;
                            mAdapter.setCur_pos(position);
                        } else {
                            // An unknown code leaves every field and the highlight as they were.
                            return;
                        }
                        payment_code = payment.payment_code;
                    }
                }

            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:

                // The order is placed only after the user confirms in this dialog, and each
                // confirmation sends a new request.
                ReceivedTipDialog dialog = new ReceivedTipDialog(this, 2, new CancelDialog.OnOkClickListener() {
                    @Override
                    public void onSubmit() {
                        pay();
                    }
                });
                dialog.show();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Places the order and, on success, opens the payment screen for the selected method and
     * closes this one.
     */
    private void pay() {
        String url;
        // Any garsatix_status other than 0 or 1 makes pay() a no-op with no request and no message.
        if (garsatix_status == 1) {// Lipa na M-pesa
            url = Constant.URL_BUY_VOUCHER_ORDER_GARSATIX;
        } else if (garsatix_status == 0) {// other
            url = Constant.URL_BUY_VOUCHER_ORDER;
        } else
            return;

        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("voucher", voucher_key);
        // Comes from the preselection or the last valid tap, and it is null if no method was ever
        // set.
        params.put("payment_code", payment_code);

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new CommonCallback() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // A progress dialog shows while the request runs, and both onError and
                        // onResponse dismiss it.
                        weixinDialogInit(getString(R.string.wx_dialog_process));
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        cancelWeiXinDialog();
                    }


                    @Override
                    public void onResponse(ResponseResult response) {
                        try {
                            cancelWeiXinDialog();
                            if (response.hasError()) {
                                ToastUtil.toast(response.error);
                            } else {
                                JSONObject result = new JSONObject(response.datas);
                                String orderinfo = result.optString("order_info");
                                VirtualGoodsOrder order = new Gson().fromJson(orderinfo, new TypeToken<VirtualGoodsOrder>() {
                                }.getType());

                                String garsatix_info = result.optString("garsatix_info");
                                Payment garsatixPayment = new Gson().fromJson(garsatix_info, new TypeToken<Payment>() {
                                }.getType());

                                // Returns quietly if nothing was loaded or order_info did not
                                // parse; the dialog is already gone, so the user stays on this
                                // screen with no message.
                                if (mAdapter == null || payments == null || order == null)
                                    return;

                                // The next screen is chosen from the entry at the adapter's
                                // current position, not from the payment_code field. These differ
                                // if the preselected first entry was never set as the current
                                // position in the adapter.
                                Payment payment = payments.get(mAdapter.getCur_pos());
                                if (payment == null)
                                    return;
                                // The garsatix path supports only M-Pesa and Airtel; for bank or
                                // MTN it returns after the order was created, with no navigation.
                                if (garsatix_status == 1) {
                                    Intent intent = new Intent();
                                    if (PaymentEnum.MPESA.getPayment_type().equals(payment.payment_code)) {
                                        intent.setClass(VirtualGoodsBuyActivity.this, MpesaPayActivity.class);
                                        pay_type = 1;
                                    } else if (PaymentEnum.AIRTEL.getPayment_type().equals(payment.payment_code)) {
                                        intent.setClass(VirtualGoodsBuyActivity.this, AirtelPayActivity.class);
                                        pay_type = 2;
                                    } else
                                        return;
                                    // This branch passes garsatix_pay_sn instead of pay_sn, and
                                    // isFromGarsatix tells the target screen which one to use.
                                    intent.putExtra("isFromGarsatix", true);
                                    intent.putExtra("isVirtualOrder", true);
                                    if (garsatixPayment != null) {
                                        intent.putExtra("garsatix_pay_sn", garsatixPayment.pay_sn);
                                        // On this path the account shown comes from the server's
                                        // garsatix_info, not from the method the user selected.
                                        intent.putExtra("mp_account", garsatixPayment.account);
                                    }
                                    // pay_code comes from the field, and the regular branch uses
                                    // the entry's own code instead.
                                    intent.putExtra("pay_code", payment_code);
                                    intent.putExtra("pay_type", pay_type);
                                    intent.putExtra("price", pay_amount);
                                    startActivity(intent);
                                    // Finishing removes this screen from the back stack, so
                                    // leaving the payment screen does not bring the buy page back.
                                    finish();

                                } else if (garsatix_status == 0) {
                                    // The regular path maps all four codes to their screens and
                                    // passes the order's pay_sn with the account stored when the
                                    // method was chosen.
                                    Intent intent = new Intent();
                                    if (PaymentEnum.MPESA.getPayment_type().equals(payment.payment_code)) {
                                        intent.setClass(VirtualGoodsBuyActivity.this, MpesaPayActivity.class);
                                        pay_type = 1;
                                    } else if (PaymentEnum.AIRTEL.getPayment_type().equals(payment.payment_code)) {
                                        intent.setClass(VirtualGoodsBuyActivity.this, AirtelPayActivity.class);
                                        pay_type = 2;
                                    } else if (PaymentEnum.BANK.getPayment_type().equals(payment.payment_code)) {
                                        intent.setClass(VirtualGoodsBuyActivity.this, BankPayActivity.class);
                                        pay_type = 3;
                                    } else if (PaymentEnum.MTN.getPayment_type().equals(payment.payment_code)) {
                                        intent.setClass(VirtualGoodsBuyActivity.this, MtnPayActivity.class);
                                        pay_type = 4;
                                    } else
                                        return;

                                    intent.putExtra("isVirtualOrder", true);
                                    intent.putExtra("pay_sn", order.pay_sn);
                                    intent.putExtra("mp_account", mp_account);
                                    intent.putExtra("pay_code", payment.payment_code);
                                    intent.putExtra("pay_type", pay_type);
                                    intent.putExtra("price", pay_amount);
                                    // Only the bank screen is likely to need this, but it is sent
                                    // for every method and may be null.
                                    intent.putExtra("email", payment.email);

                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors after dismissal are only logged, so the user stays here
                            // with no feedback.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
