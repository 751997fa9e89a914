/*
 * Shows the refund details of one order, lets the user pick a refund to a bank account or as a
 * voucher, and sends the refund request. initView binds the views and puts the LoadPage on page 0,
 * then initData calls loadData. loadData posts the order id and login key, parses the reply into
 * the order field and hands it to showInfo, which fills or hides each section. Page 1 is shown on
 * failure, and its retry listener calls loadData again. The refund button checks the bank fields,
 * asks for confirmation, and refund posts the choice; a reply of "1" broadcasts
 * RefundApplySuccessEvent and closes the screen.
 */
package net.elrotia.shop.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.RefundLogResult;
import net.elrotia.shop.bean.RefundOrder;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.RefundApplySuccessEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class RefundActivity extends BaseActivity {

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
    private TextView tv_refund_amount;
    private RadioButton rb_voucher;
    private RadioButton rb_bank;
    private TextView tv_bank_desc;
    private TextView tv_accept_voucher_desc;
    private TextView tv_payment_method;
    private EditText et_account_name;
    private EditText et_payment_account;
    private TextView tv_bank_refund_amount;
    /**
     * Read from the launching intent's "order_id" extra; stays null when the extra is absent and
     * is sent as-is in both requests.
     */
    private String order_id;
    private LinearLayout ll_bank_info;
    private LinearLayout ll_voucher_container;
    private LinearLayout ll_bank_container;
    private LinearLayout ll_voucher_log;
    private Button btn_refund;
    private LoadPage mLoadPage;
    /**
     * Last order parsed by loadData; set even when its order_info is null, in which case showInfo
     * is skipped.
     */
    private RefundOrder order;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_refund);
        // The extra is optional here, so no value leaves order_id null rather than failing at this
        // point.
        if (getIntent().hasExtra("order_id")) {
            order_id = getIntent().getStringExtra("order_id");
        }
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView title = findViewById(R.id.tv_title);
        title.setText(getResources().getString(R.string.text_apply_refund));

        // Must run before loadData so mLoadPage is bound when the network callbacks switch pages.
        initLoadPage();

        tv_ship_type = findViewById(R.id.tv_ship_type);
        tv_order_sn = findViewById(R.id.tv_order_sn);
        tv_order_time = findViewById(R.id.tv_order_time);
        tv_pay_time = findViewById(R.id.tv_pay_time);
        tv_pay_amount = findViewById(R.id.tv_pay_amount);
        tv_pay_voucher = findViewById(R.id.tv_pay_voucher);
        tv_pay_cash = findViewById(R.id.tv_pay_cash);
        tv_pay_money = findViewById(R.id.tv_pay_money);
        tv_order_status = findViewById(R.id.tv_order_status);
        tv_refund_type = findViewById(R.id.tv_refund_type);
        tv_refund_amount = findViewById(R.id.tv_refund_amount);
        rb_voucher = findViewById(R.id.rb_voucher);
        rb_bank = findViewById(R.id.rb_bank);
        tv_bank_desc = findViewById(R.id.tv_bank_desc);
        tv_accept_voucher_desc = findViewById(R.id.tv_accept_voucher_desc);
        tv_payment_method = findViewById(R.id.tv_payment_method);
        et_account_name = findViewById(R.id.et_account_name);
        et_payment_account = findViewById(R.id.et_payment_account);
        tv_bank_refund_amount = findViewById(R.id.tv_bank_refund_amount);
        ll_bank_info = findViewById(R.id.ll_bank_info);
        ll_voucher_container = findViewById(R.id.ll_voucher_container);
        ll_bank_container = findViewById(R.id.ll_bank_container);
        ll_voucher_log = findViewById(R.id.ll_voucher_log);
        btn_refund = findViewById(R.id.btn_refund);
        // The activity itself is the listener for both the refund button and the back arrow;
        // onClick tells them apart by view id.
        btn_refund.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_refund:
                // 1 = refund to bank account, 2 = refund as voucher
                int refundType = 1;
                // If neither radio button is checked, refundType keeps its default of 1, so the
                // bank-field checks below still apply.
                if (rb_bank.isChecked()) {
                    refundType = 1;
                } else if (rb_voucher.isChecked()) {
                    refundType = 2;
                }
                // Both fields are read and trimmed whatever the refund type; on the voucher path
                // they may be empty and are still passed on to the request.
                String account_name = et_account_name.getText().toString().trim();
                String payment_account = et_payment_account.getText().toString().trim();
                if (refundType == 1) {
                    // A blank name or account stops the click here; trackViewOnClick is called
                    // before each return because returning skips the call at the end of the
                    // method.
                    if (TextUtils.isEmpty(account_name)) {
                        ToastUtil.toast(getString(R.string.text_enter_bank_name));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (TextUtils.isEmpty(payment_account)) {
                        ToastUtil.toast(getString(R.string.text_enter_bank_account));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
                // Nothing is sent yet; the request only goes out after the user confirms in the
                // dialog.
                showCancelDialog(refundType, account_name, payment_account);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initLoadPage() {
        mLoadPage = findViewById(R.id.mLoadPage);
        // Retry path: the user triggers this from the failure page, which switches back to page 0
        // and repeats the same request.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadData();
            }
        });
        mLoadPage.switchPage(0);
    }

    /**
     * Errors and error replies switch the LoadPage to page 1 with its retry listener; a successful
     * reply switches to page 3 and fills the views.
     */
    public void loadData() {
        HashMap<String, String> params = new HashMap<>();
        String url = Constant.URL_REFUND_INFO;
        params.put("order_id", order_id);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                // Page 3 is set before the checks, so a null result, a failed parse or a missing
                // order_info leaves page 3 showing with the views unfilled.
                mLoadPage.switchPage(3);
                if (responseResult != null) {
                    if (responseResult.hasError()) {
                        mLoadPage.switchPage(1);
                        ToastUtil.toast(responseResult.error);
                        return;
                    }
                    try {
                        // Gson maps the datas payload onto RefundOrder; any parse exception is
                        // caught below and only printed.
                        order = new Gson().fromJson(responseResult.datas, new TypeToken<RefundOrder>() {
                        }.getType());
                        // showInfo reads order_info without a null check, so returning here
                        // protects it.
                        if (order == null || order.order_info == null) return;
                        showInfo(order);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fills the order summary, the voucher section, the bank section and the apply log from one
     * parsed order; sections whose data is absent are hidden.
     */
    private void showInfo(RefundOrder order) {
        // A logistics_type other than 0, 1 or 2 leaves the shipping text as the layout set it.
        if (order.order_info.logistics_type == 0) {
            tv_ship_type.setText(getString(R.string.text_goods_shipping_tips_ds));
        } else if (order.order_info.logistics_type == 1) {
            tv_ship_type.setText(getString(R.string.text_goods_shipping_tips_fbk));
        } else if (order.order_info.logistics_type == 2) {
            tv_ship_type.setText(getString(R.string.text_goods_shipping_tips_gs));
        }
        tv_order_sn.setText(order.order_info.order_sn);
        tv_order_time.setText(order.order_info.add_time);
        tv_pay_time.setText(order.order_info.payment_time);
        tv_pay_amount.setText(order.order_info.order_amount + "");
        if (order.order_info.extend_order_common != null) {
            // The null check runs first, and the KiliUtils.isEmpty check that follows decides
            // whether the voucher line is shown.
            if (order.order_info.extend_order_common.voucher_price != null && !KiliUtils.isEmpty(order.order_info.extend_order_common.voucher_price)) {
                tv_pay_voucher.setText(getString(R.string.text_voucher_2) + order.order_info.extend_order_common.voucher_price);
                tv_pay_voucher.setVisibility(View.VISIBLE);
            } else {
                tv_pay_voucher.setVisibility(View.GONE);
            }
            // A cash_rewards of 0 hides the line; any other value, including a negative one, is
            // shown with its prefix.
            if (order.order_info.extend_order_common.cash_rewards == 0) {
                tv_pay_cash.setVisibility(View.GONE);
            } else {
                tv_pay_cash.setText(getString(R.string.text_cash_rewards_2) + order.order_info.extend_order_common.cash_rewards);
                tv_pay_cash.setVisibility(View.VISIBLE);
            }
        } else {
            tv_pay_voucher.setVisibility(View.GONE);
            tv_pay_cash.setVisibility(View.GONE);
        }
        // refund_voucher_cash is used twice: here it hides the money line, and at the bank section
        // a value of 0 also hides the bank option.
        if (order.refund_voucher_cash == 0) {
            tv_pay_money.setVisibility(View.GONE);
        } else {
            tv_pay_money.setText(getString(R.string.text_money) + order.refund_voucher_cash);
            tv_pay_money.setVisibility(View.VISIBLE);
        }

        tv_order_status.setText(order.order_info.state_desc);
        tv_refund_type.setText(getString(R.string.refund_refund_type) + order.refund_type);
        // The refund amount shown is the full order_amount followed by a space and the currency
        // sign, e.g. 120.5 becomes the label text plus "120.5" and the sign.
        tv_refund_amount.setText(getString(R.string.refund_refund_amount) + order.order_info.order_amount + " " + KiliUtils.getCurrencySign());
        // When accept_voucher is null, the voucher tips and container keep whatever visibility the
        // layout gives them.
        if (order.accept_voucher != null) {
            if (!KiliUtils.isEmpty(order.accept_voucher.tips)) {
                tv_accept_voucher_desc.setText(order.accept_voucher.tips);
                tv_accept_voucher_desc.setVisibility(View.VISIBLE);
            } else {
                tv_accept_voucher_desc.setVisibility(View.GONE);
            }
            if (order.accept_voucher.voucher != null && order.accept_voucher.voucher.size() > 0) {
                ll_voucher_container.setVisibility(View.VISIBLE);
                addRefundItem(order.accept_voucher.voucher, R.drawable.ic_voucher, ll_voucher_container);
            } else {
                ll_voucher_container.setVisibility(View.GONE);
            }
            // Cash rewards go into the same container as vouchers; this branch only makes it
            // visible and never hides it, so an empty voucher list plus one cash reward still
            // shows the container.
            if (order.accept_voucher.cash_rewards != null && order.accept_voucher.cash_rewards.size() > 0) {
                ll_voucher_container.setVisibility(View.VISIBLE);
                addRefundItem(order.accept_voucher.cash_rewards, R.drawable.ic_cash, ll_voucher_container);
            }

        }
        // The bank option is offered only when both a non-zero refund_voucher_cash and return_bank
        // data exist; otherwise the bank radio button is hidden too.
        if (order.refund_voucher_cash == 0 || order.return_bank == null) {
            ll_bank_info.setVisibility(View.GONE);
            rb_bank.setVisibility(View.GONE);
        } else {
            ll_bank_info.setVisibility(View.VISIBLE);
            rb_bank.setVisibility(View.VISIBLE);
            if (!KiliUtils.isEmpty(order.return_bank.tips)) {
                tv_bank_desc.setText(order.return_bank.tips);
                tv_bank_desc.setVisibility(View.VISIBLE);
            } else {
                tv_bank_desc.setVisibility(View.GONE);
            }
            if (order.return_bank.voucher != null && order.return_bank.voucher.size() > 0) {
                ll_bank_container.setVisibility(View.VISIBLE);
                addRefundItem(order.return_bank.voucher, R.drawable.ic_voucher, ll_bank_container);
            } else {
                ll_bank_container.setVisibility(View.GONE);
            }
            // As with the voucher section, cash rewards share ll_bank_container and can re-show it
            // after an empty voucher list hid it.
            if (order.return_bank.cash_rewards != null && order.return_bank.cash_rewards.size() > 0) {
                ll_bank_container.setVisibility(View.VISIBLE);
                addRefundItem(order.return_bank.cash_rewards, R.drawable.ic_cash, ll_bank_container);
            }
            tv_bank_refund_amount.setText(order.return_bank.refund_amount);
            tv_payment_method.setText(getString(R.string.text_payment_method) + order.return_bank.paymentchannel);
        }
        // Each log entry reuses the refund row layout with its icon hidden, showing "state:
        // apply_time", e.g. a state of Applied and a time of 10:00 give "Applied: 10:00".
        if (order.apply_log != null && order.apply_log.size() > 0) {
            for (RefundLogResult.RefundLog log : order.apply_log) {
                View itemView = View.inflate(this, R.layout.item_refund, null);
                ImageView imageView = itemView.findViewById(R.id.iv_refund_type);
                imageView.setVisibility(View.GONE);
                TextView textView = itemView.findViewById(R.id.tv_item_desc);
                textView.setText(log.state + ": " + log.apply_time);
                // Rows are appended; nothing in this method removes children added to these
                // containers earlier.
                ll_voucher_log.addView(itemView);
            }
        }
    }

    /**
     * Adds one row per non-empty string, with the given icon, to the container. For ["A", "", "B"]
     * two rows are added, because TextUtils.isEmpty skips both null and "" entries.
     */
    private void addRefundItem(List<String> data, int resId, LinearLayout container) {
        for (String item : data) {
            if (!TextUtils.isEmpty(item)) {
                View itemView = View.inflate(this, R.layout.item_refund, null);
                ImageView imageView = itemView.findViewById(R.id.iv_refund_type);
                imageView.setImageResource(resId);
                TextView textView = itemView.findViewById(R.id.tv_item_desc);
                textView.setText(item);
                container.addView(itemView);
            }
        }
    }

    /**
     * The arguments are final so the positive-button listener can capture them and pass them
     * unchanged to refund.
     */
    public void showCancelDialog(final int refundType, final String account_name, final String payment_account) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.setTitle(R.string.dialog_title).setMessage(getString(R.string.text_apply_refund_tips)).setPositiveButton(
                R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button sends the request; the negative button just
                        // records the tap and the dialog closes.
                        refund(refundType, account_name, payment_account);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setNegativeButton(R.string.dialog_no,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Posts refund_type as a decimal string ("1" bank, "2" voucher) along with the account fields
     * and login key. onBefore and onAfter bracket the request with a progress dialog.
     */
    public void refund(final int refundType, final String account_name, final String payment_account) {
        HashMap<String, String> params = new HashMap<>();
        String url = Constant.URL_REFUND;
        params.put("order_id", order_id);
        params.put("refund_type", refundType + "");
        params.put("refund_account", payment_account);
        params.put("refund_account_name", account_name);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog opened here is closed in onAfter.
                weixinDialogInit(getString(R.string.wx_dialog_process));
            }

            @Override
            public void onAfter() {
                super.onAfter();
                cancelWeiXinDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                // Network failures are told to the user; the dialog closes and the user stays on
                // this screen.
                e.printStackTrace();
                ToastUtil.toast(R.string.error_net);
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                // A null result and an error reply both leave the user on this screen; an error
                // reply shows the server's error text.
                if (responseResult != null) {
                    if (responseResult.hasError()) {
                        ToastUtil.toast(responseResult.error);
                        return;
                    }
                    try {
                        // Only a datas value of exactly "1" counts as success; any other value
                        // shows nothing. A null datas makes equals throw, and the catch below only
                        // prints it.
                        if (responseResult.datas.equals("1")) {
                            ToastUtil.toast(R.string.toast_refund_success);
                            // The event is posted before finish so other subscribers can refresh
                            // for the new refund state.
                            EventBus.getDefault().post(new RefundApplySuccessEvent());
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
