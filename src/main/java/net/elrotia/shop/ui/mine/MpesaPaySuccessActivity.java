/*
 * Shows the confirmation screen after a mobile-money payment code has been accepted, using the
 * order details passed in the launching Intent. initView reads those extras and picks labels and
 * the displayed reference by pay_type: pay_sn for types 1 and 7, mp_account for types 2 and 4.
 * onClick routes each button. "Re-enter" reopens the matching payment screen with the account,
 * serial, price and virtual flag. For virtual orders the shipping tips are hidden, and "view
 * orders" opens the voucher recharge record instead of the order list. Every navigating click also
 * finishes this screen, so Back does not return to it.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.elrotia.shop.MainFragmentManager;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.ui.BaseActivity;

public class MpesaPaySuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_price;
    private TextView tv_code;
    private TextView tv_code_entered;//entered code
    private TextView tv_orders, tv_shipping, tv_till,tv_success_desc;//tv_orders: go to orders, tv_shipping: go to shopping
    private boolean isVirtualOrder = false;
    private TextView tv_re_enter;//re-enter the code

    private String pay_sn, price, mp_code, mp_account, pay_code;
    /**
     * Defaults to -1 when the extra is missing, which matches no branch: the labels keep their
     * layout text and the re-enter click does nothing.
     */
    private int pay_type;// 1, 7: mpesa, 2: airtel money, 4: mtn
    private TextView tv_gs_title;
    private TextView tv_entered;
    private LinearLayout ll_shipping_tips;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_mpesa_success);
        pay_type = getIntent().getIntExtra("pay_type", -1);
        isVirtualOrder = getIntent().getBooleanExtra("isVirtualOrder", false);
        // Each string stays null when its extra is absent, and a null passed to setText shows as
        // empty text.
        if (getIntent().hasExtra("price")) {
            price = getIntent().getStringExtra("price");
        }
        if (getIntent().hasExtra("mp_code")) {
            mp_code = getIntent().getStringExtra("mp_code");
        }
        if (getIntent().hasExtra("pay_code")) {
            pay_code = getIntent().getStringExtra("pay_code");
        }
        if (getIntent().hasExtra("pay_sn")) {
            pay_sn = getIntent().getStringExtra("pay_sn");
        }
        if (getIntent().hasExtra("mp_account")) {
            mp_account = getIntent().getStringExtra("mp_account");
        }

        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_mpesa_success_global_tip = findViewById(R.id.tv_mpesa_success_global_tip);
        // Only Nigeria replaces the global tip; other areas keep the text from the layout.
        if (AreaConfig.isNigeria()) {
            tv_mpesa_success_global_tip.setText(getResources().getString(R.string.pay_success_gs_desc_ng));
        }
        tv_title.setText(getResources().getString(R.string.airtel_pay_success_title));
        ImageView iv_menu = (ImageView) findViewById(R.id.iv_menu);
        iv_menu.setVisibility(View.VISIBLE);
        iv_menu.setOnClickListener(this);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_code_entered = (TextView) findViewById(R.id.tv_code_entered);
        // mp_code holds the code the user typed on the payment screen, which MtnPayActivity passes
        // under this key.
        tv_code_entered.setText(mp_code);
        tv_re_enter = (TextView) findViewById(R.id.tv_re_enter);
        tv_orders = (TextView) findViewById(R.id.tv_order_success_view_order);
        tv_shipping = (TextView) findViewById(R.id.tv_order_success_buy_more);
        tv_till = (TextView) findViewById(R.id.tv_till);
        tv_success_desc = findViewById(R.id.tv_success_desc);
        tv_gs_title = findViewById(R.id.tv_gs_title);
        tv_entered = (TextView) findViewById(R.id.tv_entered);
        ll_shipping_tips=findViewById(R.id.ll_shipping_tips);
        if(isVirtualOrder){
            ll_shipping_tips.setVisibility(View.GONE);
        }

        // Types 1 and 7 share the M-Pesa labels and show pay_sn. Only virtual M-Pesa orders also
        // get a different success description.
        if (pay_type == 1||pay_type == 7) {
            tv_code.setText(pay_sn);
            tv_till.setText(getString(R.string.mpesa_pay_success_code));
            tv_entered.setText(getString(R.string.mpesa_pay_success_entered));
            if(isVirtualOrder){
                tv_success_desc.setText(getString(R.string.mpesa_v_pay_success_tips));
            }
        } else if (pay_type == 2) {
            tv_code.setText(mp_account);
            tv_till.setText(getString(R.string.airtel_pay_success_code));
            tv_entered.setText(getString(R.string.airtel_pay_success_entered));
        } else if (pay_type == 4) {//mtn
            tv_code.setText(mp_account);
            tv_till.setText(getString(R.string.mtn_pay_success_code));
            tv_entered.setText(getString(R.string.mtn_pay_success_entered));
        }

        iv_back.setOnClickListener(this);
        tv_re_enter.setOnClickListener(this);
        tv_orders.setOnClickListener(this);
        tv_shipping.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // A single Intent is filled by whichever case runs; the virtual view-order branch builds
        // its own instead.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_re_enter:
                // pay_type is passed through unchanged, so a type 7 payment stays type 7 when
                // MpesaPayActivity reopens.
                if (pay_type == 1||pay_type==7) {//from mpesa
                    intent.setClass(MpesaPaySuccessActivity.this, MpesaPayActivity.class);
                    intent.putExtra("pay_type", pay_type);
                } else if (pay_type == 2) {//from airtel money
                    intent.setClass(MpesaPaySuccessActivity.this, AirtelPayActivity.class);
                    intent.putExtra("pay_type", 2);
                } else if (pay_type == 4) {//from mtn
                    intent.setClass(MpesaPaySuccessActivity.this, MtnPayActivity.class);
                    intent.putExtra("pay_type", 4);
                } else {
                    // Unknown pay_type leaves the switch without starting anything or finishing,
                    // so the user stays on this screen.
                    break;
                }
                // mp_code and pay_code are not forwarded, so the payment screen reopens with an
                // empty code field.
                intent.putExtra("mp_account", mp_account);
                intent.putExtra("isVirtualOrder", isVirtualOrder);
                intent.putExtra("pay_sn", pay_sn);
                intent.putExtra("price", price);
                startActivity(intent);
                // Finishing keeps this success screen off the back stack beneath the reopened
                // payment screen.
                finish();
                break;
            case R.id.tv_order_success_buy_more:
                intent.setClass(MpesaPaySuccessActivity.this, MainFragmentManager.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_order_success_view_order:
                if (isVirtualOrder) {
                    startActivity(new Intent(MpesaPaySuccessActivity.this, VoucherRechargeRecordActivity.class));
                    finish();
                } else {
                    intent.setClass(MpesaPaySuccessActivity.this, OrderListActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                // The menu icon dials the hotline stored in the application's current area config.
                KiliUtils.callPhone(MyShopApplication.getInstance().mAreaConfig.hotline);
                break;
        }
    }


}
