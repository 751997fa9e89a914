/*
 * Shows the result of a payment from values passed in the launching Intent: a success panel with
 * the bill number and order time, or an error panel. The message text depends on pay_type and
 * shop_type, and a pay_type other than 1 or 2 toasts an exception and closes the screen. Both
 * panels carry the same pair of buttons, and one onClick routes them all. When shop_type is 2 the
 * buttons are relabelled and their destinations swap: view-order goes home and buy-more just
 * closes. Each exit path starts the next screen and then finishes this one.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.ui.BaseActivity;

public class OrderSuccessActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_order_success_view_order;
    private TextView tv_order_success_buy_more;
    private TextView tv_order_success_view_order_error;
    private TextView tv_order_success_buy_more_error;
    /**
     * Used only on the view-order path when shop_type is not 2, to choose between the voucher
     * recharge record and the order list.
     */
    private boolean isVirtualOrder = false;
    private boolean isMobileTopUp;
    /**
     * Defaults to 0 when the extra is missing; only the value 2 changes messages, labels and
     * button routing.
     */
    private int shopType;
    private LinearLayout ll_pay_success;
    private LinearLayout ll_pay_error;
    private boolean isSuccess;
    private String order_time;
    private String bill_no;
    private String pay_sn;
    private TextView tv_bill_no;
    private TextView tv_order_time;
    /**
     * Defaults to 0 when the extra is missing, which falls to the exception branch in initView and
     * closes the screen.
     */
    private int paymentType;
    private TextView tv_order_success_msg;

    @Override protected void initView() {
        setContentView(R.layout.activity_order_success);
        isMobileTopUp = getIntent().getBooleanExtra("isMobileTopUp", false);
        shopType = getIntent().getIntExtra("shop_type", 0);
        paymentType = getIntent().getIntExtra("pay_type",0);
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        isVirtualOrder = getIntent().getBooleanExtra("isVirtualOrder", false);
        // Each string is read only when its extra exists, so a missing one leaves the field null;
        // a null order_time shows as empty text.
        if (getIntent().hasExtra("order_time")) order_time = getIntent().getStringExtra("order_time");
        if (getIntent().hasExtra("garsatix_pay_sn")) pay_sn = getIntent().getStringExtra("garsatix_pay_sn");
        if (getIntent().hasExtra("mp_account")) bill_no = getIntent().getStringExtra("mp_account");

        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
       tv_title.setText(getResources().getString(R.string.airtel_pay_success_title));
        ImageView iv_right_menu = (ImageView) findViewById(R.id.iv_menu);
        iv_right_menu.setVisibility(View.VISIBLE);
        iv_right_menu.setOnClickListener(this);

        ll_pay_error = (LinearLayout) findViewById(R.id.ll_pay_error);
        ll_pay_success = (LinearLayout) findViewById(R.id.ll_pay_success);
        tv_order_success_msg = (TextView) findViewById(R.id.tv_order_success_msg);
        tv_order_success_view_order = (TextView) findViewById(R.id.tv_order_success_view_order);
        tv_order_success_view_order_error = (TextView) findViewById(R.id.tv_order_success_view_order_error);
        tv_order_success_buy_more = (TextView) findViewById(R.id.tv_order_success_buy_more);
        tv_order_success_buy_more_error = (TextView) findViewById(R.id.tv_order_success_buy_more_error);
        tv_bill_no = (TextView) findViewById(R.id.tv_bill_no);
        tv_order_time= (TextView)findViewById(R.id.tv_order_time);

        if (isSuccess) {
            ll_pay_success.setVisibility(View.VISIBLE);
            ll_pay_error.setVisibility(View.GONE);
            // Removes every occurrence of the R.string.text_mpesa_bill text from the bill number,
            // so a value made of that text followed by a code shows only the code; when
            // KiliUtils.isEmpty reports it empty, an empty string is shown.
            tv_bill_no.setText(!KiliUtils.isEmpty(bill_no) ? bill_no.replace(getString(R.string.text_mpesa_bill), "") : "");
            tv_order_time.setText(order_time);
        } else {
            ll_pay_error.setVisibility(View.VISIBLE);
            ll_pay_success.setVisibility(View.GONE);
        }

        // pay_type 1 and 2 each pick a message family with a variant for shop_type 2; for example,
        // pay_type 2 with shop_type 2 shows text_order_tips_airtel_top_up.
        if(paymentType == 1){
            if(shopType == 2){
                tv_order_success_msg.setText(getString(R.string.text_order_tips_top_up));
            }else {
                tv_order_success_msg.setText(getString(R.string.text_order_tips));
            }
        }else if(paymentType == 2){
            if(shopType == 2){
                tv_order_success_msg.setText(getString(R.string.text_order_tips_airtel_top_up));
            }else{
                tv_order_success_msg.setText(getString(R.string.text_order_tips_airtel));
            }
        }else{
            ToastUtil.toast(getString(R.string.text_payment_exception));
            // finish() does not end initView, so the listeners and labels below are still set
            // before the activity closes.
            finish();
        }


        iv_back.setOnClickListener(this);
        tv_order_success_view_order.setOnClickListener(this);
        tv_order_success_view_order_error.setOnClickListener(this);
        tv_order_success_buy_more.setOnClickListener(this);
        tv_order_success_buy_more_error.setOnClickListener(this);
        // For shop_type 2 the view-order buttons read as shopping and the buy-more buttons as
        // airtime, matching the swapped routing in onClick.
        if(shopType == 2){
            tv_order_success_view_order.setText(getString(R.string.text_shopping));
            tv_order_success_view_order_error.setText(getString(R.string.text_shopping));
            tv_order_success_buy_more.setText(getString(R.string.text_airtime));
            tv_order_success_buy_more_error.setText(getString(R.string.text_airtime));
        }
    }

    @Override protected void initData() {

    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_order_success_buy_more:
            case R.id.tv_order_success_buy_more_error:  //continue shopping
                // With shop_type 2 this only closes the screen, returning to whatever activity
                // lies below it.
                if(shopType==2){
                    finish();
                }else {
                    enterHomePage();
                }
                break;
            case R.id.tv_order_success_view_order:
            case R.id.tv_order_success_view_order_error:
                if(shopType==2){
                    enterHomePage();
                }else {
                    // For shop_type other than 2, a virtual order opens the voucher recharge
                    // record and any other order opens the order list; both close this screen.
                    if (isVirtualOrder) {
                        startActivity(new Intent(OrderSuccessActivity.this, VoucherRechargeRecordActivity.class));
                        finish();
                    } else {
                        enterOrderList();
                    }
                }
                break;
            case R.id.iv_menu:
                // Dials the hotline from the application-wide area config; this action leaves the
                // screen open.
                KiliUtils.callPhone(MyShopApplication.mAreaConfig.hotline);
                break;
        }
        // Runs after every click, including ids with no case and clicks that have already
        // requested finish().
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Follows the same pattern as enterHomePage, but targets OrderListActivity and passes no
     * extras.
     */
    private void enterOrderList() {
        Intent it = new Intent();
        it.setClass(this, OrderListActivity.class);
        startActivity(it);
        finish();
    }

    /**
     * Opens MainV3Activity on the home tab, then closes this screen so Back does not return to the
     * payment result.
     */
    private void enterHomePage() {
        Intent it = new Intent();
        it.setClass(this, MainV3Activity.class);
        it.putExtra("position", 0);
        startActivity(it);
        finish();
    }
}
