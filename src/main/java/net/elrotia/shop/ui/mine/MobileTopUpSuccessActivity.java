/*
 * Shows the confirmation screen after a mobile top-up payment, filled from intent extras read once
 * in initView. pay_type picks what tv_code shows and which label strings are used: pay_sn with the
 * M-Pesa texts for 1, mp_account with the Airtel texts for 2, nothing for other values. onClick
 * handles four views: the menu dials the area hotline, back closes, re-enter reopens the matching
 * payment screen with the same payment extras, and the how-to link opens a web page.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.ShareMobileTopUp;

public class MobileTopUpSuccessActivity extends BaseActivity implements View.OnClickListener {
    private ShareMobileTopUp smtu_mobile_topup_share;
    /**
     * Defaults to -1 when the extra is missing, which matches neither branch in initView or
     * onClick.
     */
    private int pay_type;
    private TextView tv_code, tv_code_entered, tv_till, tv_entered, tv_how_get, tv_re_enter;
    /**
     * Each stays null when its extra is absent.
     */
    private String price, mp_code, pay_code, pay_sn, mp_account;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_topup_success);
        pay_type = getIntent().getIntExtra("pay_type", -1);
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
        tv_title.setText(getResources().getString(R.string.airtel_pay_success_title));
        ImageView iv_menu = (ImageView) findViewById(R.id.iv_menu);
        smtu_mobile_topup_share = (ShareMobileTopUp) findViewById(R.id.smtu_mobile_topup_share);
        iv_menu.setVisibility(View.VISIBLE);
        iv_menu.setOnClickListener(this);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_code_entered = (TextView) findViewById(R.id.tv_code_entered);
        // The entered code is shown whatever the pay_type.
        tv_code_entered.setText(mp_code);
        tv_re_enter = (TextView) findViewById(R.id.tv_re_enter);
        tv_till = (TextView) findViewById(R.id.tv_till);
        tv_entered = (TextView) findViewById(R.id.tv_entered);
        tv_how_get = (TextView) findViewById(R.id.tv_how_get);
        // For 1 the code field shows pay_sn with M-Pesa texts; for 2 it shows mp_account with
        // Airtel texts.
        if (pay_type == 1) {
            tv_code.setText(pay_sn);
            tv_till.setText(getString(R.string.mpesa_pay_success_code));
            tv_entered.setText(getString(R.string.mpesa_pay_success_entered));
        } else if (pay_type == 2) {
            tv_code.setText(mp_account);
            tv_till.setText(getString(R.string.airtel_pay_success_code));
            tv_entered.setText(getString(R.string.airtel_pay_success_entered));
        }
        iv_back.setOnClickListener(this);
        tv_re_enter.setOnClickListener(this);
        tv_how_get.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Created up front for the re-enter branch; the how-to branch replaces it with its own
        // intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_menu:
                // The number comes from the static area config on MyShopApplication.
                KiliUtils.callPhone(MyShopApplication.mAreaConfig.hotline);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_re_enter:
                // Both branches re-send their own pay_type and the same shop_type 2; only the
                // target activity and pay_type differ.
                if (pay_type == 1) {
                    intent.setClass(this, MpesaPayActivity.class);
                    intent.putExtra("pay_type", 1);
                    intent.putExtra("shop_type", 2);
                } else if (pay_type == 2) {
                    intent.setClass(this, AirtelPayActivity.class);
                    intent.putExtra("pay_type", 2);
                    intent.putExtra("shop_type", 2);
                } else {
                    // An unknown pay_type leaves the switch without starting anything; the click
                    // is still tracked.
                    break;
                }
                // Account, serial and price are forwarded so the payment screen can be refilled;
                // mp_code is not forwarded.
                intent.putExtra("mp_account", mp_account);
                intent.putExtra("pay_sn", pay_sn);
                intent.putExtra("price", price);
                startActivity(intent);
                // Finishing after the start keeps this screen out of the back stack.
                finish();
                break;
            case R.id.tv_how_get:
                intent = new Intent(this, WebViewActivity.class);
                // The relative page path is turned into a full URL and passed under the "data"
                // key.
                intent.putExtra("data", KiliUtils.getWholeUrl("/html/get_invitation_offer.html"));
                startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
