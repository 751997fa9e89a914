/*
 * Shows the refund record of one order and lets the screen send a refund request for that same
 * order. initView binds the layout's views, reads the "order_id" intent extra and sets up the
 * LoadPage; initData then calls loadData, which posts order_id with the login key, parses the
 * response's datas into a RefundLogResult with Gson and hands it to showInfo to fill the order,
 * refund, application and log sections. The order_id, mLoadPage and view fields are shared:
 * loadData and showInfo rely on initView having assigned them first. refund posts to a different
 * URL with the same order_id and wraps the request in a progress dialog.
 */
package net.elrotia.shop.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.RefundLogResult;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;
import okhttp3.Request;

public class RefundLogActivity extends BaseActivity {
    private TextView tv_ship_type;
    private TextView tv_order_sn;
    private TextView tv_order_time;
    private TextView tv_pay_time;
    private TextView tv_pay_amount;
    private TextView tv_pay_voucher;
    private TextView tv_pay_cash;
    private TextView tv_pay_money;
    private TextView tv_order_status;
    private TextView tv_refund_type;
    private TextView tv_bank_desc;
    private TextView tv_accept_voucher_desc;
    private TextView tv_bank_refund_amount;
    private LinearLayout ll_refund_container;
    private LinearLayout ll_voucher_log;
    /**
     * Stays null when the launching intent has no "order_id" extra, and is then put into both
     * request maps as a null value.
     */
    private String order_id;
    private TextView tv_payment_method;
    private TextView tv_payment_account;
    private TextView tv_refund_type_amount;
    private TextView tv_refund_amount;
    private TextView tv_apply_time;
    private TextView tv_refund_status;
    private TextView tv_update_time;
    /**
     * Switched by index: this screen uses 0 for loading, 1 for failure and 3 for content.
     */
    private LoadPage mLoadPage;

    /**
     * Holds the most recent parsed response; each successful loadData overwrites it.
     */
    private RefundLogResult refundLogResult;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_refund_log);
        // The hasExtra guard keeps order_id unassigned rather than reading an extra that was never
        // set.
        if (getIntent().hasExtra("order_id")) {
            order_id = getIntent().getStringExtra("order_id");
        }
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.title_refund));
        // Runs before the other lookups so the loading page is showing while the rest of the views
        // are bound.
        initLoadPage();
        tv_ship_type = (TextView) findViewById(R.id.tv_ship_type);
        tv_order_sn = (TextView) findViewById(R.id.tv_order_sn);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        tv_pay_amount = (TextView) findViewById(R.id.tv_pay_amount);
        tv_pay_voucher = (TextView) findViewById(R.id.tv_pay_voucher);
        tv_pay_cash = (TextView) findViewById(R.id.tv_pay_cash);
        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        tv_refund_type = (TextView) findViewById(R.id.tv_refund_type);
        tv_bank_desc = (TextView) findViewById(R.id.tv_bank_desc);
        tv_accept_voucher_desc = (TextView) findViewById(R.id.tv_accept_voucher_desc);
        tv_bank_refund_amount = (TextView) findViewById(R.id.tv_bank_refund_amount);
        ll_refund_container = (LinearLayout) findViewById(R.id.ll_refund_container);
        ll_voucher_log = (LinearLayout) findViewById(R.id.ll_voucher_log);

        tv_payment_method = (TextView) findViewById(R.id.tv_payment_method);
        tv_payment_account = (TextView) findViewById(R.id.tv_payment_account);
        tv_refund_type_amount = (TextView) findViewById(R.id.tv_refund_type_amount);
        tv_refund_amount = (TextView) findViewById(R.id.tv_refund_amount);
        tv_apply_time = (TextView) findViewById(R.id.tv_apply_time);
        tv_refund_status = (TextView) findViewById(R.id.tv_refund_status);
        tv_update_time = (TextView) findViewById(R.id.tv_update_time);
        // Only the back button is registered here, so onClick sees just that view from this
        // screen.
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Starts the first request; later requests come only from the LoadPage retry listener.
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Only iv_back has a case; any other clicked view skips straight to the tracking call.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
        // Runs for every click, including back, because finish only schedules the close and the
        // method keeps going.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initLoadPage() {
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        // When the LoadPage asks for data again, the listener shows the loading page and repeats
        // the same request with the same order_id.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // page 0: loading
                mLoadPage.switchPage(0);
                loadData();
            }
        });
        mLoadPage.switchPage(0);
    }

    /**
     * Request failures and responses with no usable data end on page 1, and only a parsed result
     * that has order_info reaches showInfo.
     */
    public void loadData() {
        HashMap<String, String> params = new HashMap<>();
        String url = Constant.URL_REFUND_LOG;
        params.put("order_id", order_id);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e.toString());
                        // page 1: failure
                        mLoadPage.switchPage(1);
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        // page 3: content
                        mLoadPage.switchPage(3);
                        // A null result counts as a failure, the same as a network error.
                        if (result != null) {
                            if (result.hasError()) {
                                mLoadPage.switchPage(1);
                                // The server's own error text is toasted while the failure page
                                // stays up.
                                ToastUtil.toast(result.error);
                            } else {
                                try {
                                    Gson gson = new Gson();
                                    // The TypeToken gives Gson the target type; RefundLogResult is
                                    // not generic, so its class would serve equally.
                                    Type typetoken = new TypeToken<RefundLogResult>() {
                                    }.getType();
                                    // Server data is JSON for RefundLogResult. showInfo runs only
                                    // when both the result and its order_info are non-null. A
                                    // parse exception or missing data shows the failure page.
                                    refundLogResult = gson.fromJson(result.datas, typetoken);
                                    if (refundLogResult != null && refundLogResult.order_info != null) {
                                        showInfo(refundLogResult);
                                    } else {
                                        mLoadPage.switchPage(1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mLoadPage.switchPage(1);
                                }
                            }
                        } else {
                            mLoadPage.switchPage(1);
                        }

                    }
                });

    }

    /**
     * Requires order_info to be non-null, which loadData checks; refund_detail, refund_type,
     * apply_info and apply_log are each null-checked, and any missing section leaves its views as
     * the layout set them.
     */
    private void showInfo(RefundLogResult refundLogResult) {
        // Logistics types 0, 1 and 2 each pick one shipping text; any other value leaves
        // tv_ship_type unchanged.
        if (refundLogResult.order_info.logistics_type == 0) {
            tv_ship_type.setText(getString(R.string.text_goods_shipping_tips_ds));
        } else if (refundLogResult.order_info.logistics_type == 1) {
            tv_ship_type.setText(getString(R.string.text_goods_shipping_tips_fbk));
        } else if (refundLogResult.order_info.logistics_type == 2) {
            tv_ship_type.setText(getString(R.string.text_goods_shipping_tips_gs));
        }
        tv_order_sn.setText(refundLogResult.order_info.order_sn);
        tv_order_time.setText(refundLogResult.order_info.add_time);
        tv_pay_time.setText(refundLogResult.order_info.payment_time);
        // Concatenating with "" hands setText a String, so the amount is shown as text rather than
        // passed to another setText overload.
        tv_pay_amount.setText("" + refundLogResult.order_info.order_amount);
        // A zero amount hides the row, and any other value shows label plus number; for example,
        // voucher 5 displays the voucher label followed by "5". The cash and money rows below
        // follow the same rule.
        if (refundLogResult.order_info.voucher == 0) {
            tv_pay_voucher.setVisibility(View.GONE);
        } else {
            tv_pay_voucher.setText(getString(R.string.text_voucher_2) + refundLogResult.order_info.voucher);
            tv_pay_voucher.setVisibility(View.VISIBLE);
        }
        if (refundLogResult.order_info.cash_rewards == 0) {
            tv_pay_cash.setVisibility(View.GONE);
        } else {
            tv_pay_cash.setText(getString(R.string.text_cash_rewards_2) + refundLogResult.order_info.cash_rewards);
            tv_pay_cash.setVisibility(View.VISIBLE);
        }
        if (refundLogResult.order_info.money == 0) {
            tv_pay_money.setVisibility(View.GONE);
        } else {
            tv_pay_money.setText(getString(R.string.text_money) + refundLogResult.order_info.money);
            tv_pay_money.setVisibility(View.VISIBLE);
        }
        tv_order_status.setText(refundLogResult.order_info.state_desc);
        if (refundLogResult.refund_detail != null) {
            tv_refund_type.setText(getString(R.string.refund_refund_type) + refundLogResult.refund_detail.refund_type);
            // The currency sign follows after a space; an amount of 120 shows the label, then "120
            // ", then the sign.
            tv_refund_amount.setText(getString(R.string.refund_refund_amount) + refundLogResult.refund_detail.refund_amount + " " + KiliUtils.getCurrencySign());
        }
        if (refundLogResult.refund_type != null) {
            // Only apply_refund_type 1 fills the payment rows; any other value hides all three
            // rows. Inside this branch the account and amount rows are written but their
            // visibility is not changed.
            if (refundLogResult.refund_type.apply_refund_type == 1) {
                // An empty or null payment channel hides the method row instead of showing a bare
                // label.
                if (TextUtils.isEmpty(refundLogResult.refund_type.paymentchannel)) {
                    tv_payment_method.setVisibility(View.GONE);
                } else {
                    tv_payment_method.setVisibility(View.VISIBLE);
                    tv_payment_method.setText(getString(R.string.text_payment_method) + refundLogResult.refund_type.paymentchannel);
                }
                tv_payment_account.setText(getString(R.string.text_payment_account) + refundLogResult.refund_type.refund_account);
                if (refundLogResult.refund_detail != null) {
                    // The amount row is filled only when refund_detail also exists; otherwise it
                    // keeps its layout text.
                    tv_refund_type_amount.setText(getString(R.string.text_refund_amount) + refundLogResult.refund_detail.refund_amount + " " + KiliUtils.getCurrencySign());
                }
            } else {
                tv_payment_method.setVisibility(View.GONE);
                tv_payment_account.setVisibility(View.GONE);
                tv_refund_type_amount.setVisibility(View.GONE);
            }

            // The voucher check alone can hide the container, and the cash check can only show it.
            // The container is therefore hidden only when both lists are null or empty, and
            // voucher rows always come before cash rows.
            if (refundLogResult.refund_type.voucher != null && refundLogResult.refund_type.voucher.size() > 0) {
                ll_refund_container.setVisibility(View.VISIBLE);
                addRefundItem(refundLogResult.refund_type.voucher, R.drawable.ic_voucher);
            } else {
                ll_refund_container.setVisibility(View.GONE);
            }
            if (refundLogResult.refund_type.cash_rewards != null && refundLogResult.refund_type.cash_rewards.size() > 0) {
                ll_refund_container.setVisibility(View.VISIBLE);
                addRefundItem(refundLogResult.refund_type.cash_rewards, R.drawable.ic_cash);
            }
        }
        // Times and status are copied as the server sent them, with no formatting.
        if (refundLogResult.apply_info != null) {
            tv_apply_time.setText(refundLogResult.apply_info.apply_time);
            tv_refund_status.setText(refundLogResult.apply_info.refund_status);
            tv_update_time.setText(refundLogResult.apply_info.update_time);
        }
        // Each log entry reuses the refund item layout with its icon hidden and shows text as
        // "state: apply_time".
        if (refundLogResult.apply_log != null && refundLogResult.apply_log.size() > 0) {
            for (RefundLogResult.RefundLog refundLog : refundLogResult.apply_log) {
                View refundView = View.inflate(RefundLogActivity.this, R.layout.item_refund, null);
                ImageView iv_refund_type = refundView.findViewById(R.id.iv_refund_type);
                iv_refund_type.setVisibility(View.GONE);
                TextView tv_item_desc = refundView.findViewById(R.id.tv_item_desc);
                tv_item_desc.setText(refundLog.state + ": " + refundLog.apply_time);
                // Rows are appended to whatever the container already holds; the container is not
                // cleared before this loop.
                ll_voucher_log.addView(refundView);
            }
        }
    }

    /**
     * Adds one row with the given icon per non-empty string, skipping null and empty entries; for
     * example, ["A", "", "B"] adds two rows.
     */
    private void addRefundItem(List<String> datas, int resId) {
        for (String s : datas) {
            if (!TextUtils.isEmpty(s)) {
                View refundView = View.inflate(RefundLogActivity.this, R.layout.item_refund, null);
                ImageView iv_refund_type = refundView.findViewById(R.id.iv_refund_type);
                iv_refund_type.setImageResource(resId);
                TextView tv_item_desc = refundView.findViewById(R.id.tv_item_desc);
                tv_item_desc.setText(s);
                ll_refund_container.addView(refundView);
            }
        }
    }

    /**
     * Sends type as a decimal string, so type 2 is posted as "2", alongside the account fields and
     * the login key. The response gives feedback only through toasts.
     */
    public void refund(int type, String accountName, String account) {
        HashMap<String, String> params = new HashMap<>();
        String url = Constant.URL_REFUND;
        params.put("order_id", order_id);
        params.put("refund_type", "" + type);
        params.put("refund_account", account);
        params.put("refund_account_name", accountName);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // The progress dialog appears before the request is sent, and onAfter
                        // dismisses it after either outcome.
                        weixinDialogInit(getString(R.string.wx_dialog_process));
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        cancelWeiXinDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // The user is told the request failed; the dialog is still dismissed in
                        // onAfter.
                        e.printStackTrace();
                        ToastUtil.toast(R.string.error_net);
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        // A null result produces no message at all.
                        if (result != null) {
                            if (result.hasError()) {
                                ToastUtil.toast(result.error);
                            } else {
                                try {
                                    // Only a datas value of exactly "1" counts as success and is
                                    // toasted. Any other value gives no feedback, and a null datas
                                    // throws a NullPointerException that the catch below swallows.
                                    if (result.datas.equals("1")) {
                                        ToastUtil.toast(R.string.toast_del_success);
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
