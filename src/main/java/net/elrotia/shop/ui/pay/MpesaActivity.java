/*
 * Full-screen M-Pesa payment page. It reads a serialized NativePay from the intent extra "mpesa"
 * and shows its amount in two places, along with the pay bill and serial. One click handler serves
 * two buttons. Confirming opens the payment result screen with the order's pay_sn and closes this
 * page. Copying puts the displayed serial on the clipboard.
 */
package net.elrotia.shop.ui.pay;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.NativePay;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.BaseActivity;

public class MpesaActivity extends BaseActivity {

    private TextView tv_mpesa_amount;
    private TextView tv_mpesa_amount_2;
    private TextView tv_mpesa_business_no;
    private TextView tv_mpesa_account_no;
    private NativePay mpesa;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mpesa);
        KiliUtils.initTitle(this, R.string.text_payment);
        tv_mpesa_amount = findViewById(R.id.tv_mpesa_amount);
        tv_mpesa_amount_2 = findViewById(R.id.tv_mpesa_amount_2);
        tv_mpesa_business_no = findViewById(R.id.tv_mpesa_business_no);
        tv_mpesa_account_no = findViewById(R.id.tv_mpesa_account_no);
        findViewById(R.id.tv_mpesa_ok).setOnClickListener(this);
        findViewById(R.id.tv_mpesa_copy).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // If the extra is absent or is not a NativePay, the cast or the first getter throws. The
        // error is printed and the page finishes rather than showing empty fields.
        try {
            mpesa = (NativePay) getIntent().getSerializableExtra("mpesa");
            tv_mpesa_amount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + mpesa.getAmount()));
            tv_mpesa_amount_2.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + mpesa.getAmount()));
            tv_mpesa_business_no.setText(mpesa.getPayBill());
            tv_mpesa_account_no.setText(mpesa.getPaySN());
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mpesa_ok:
                try {
                    // Any failure while building or starting the result intent is printed, and
                    // this page stays open.
                    Intent intent = new Intent(this, PaymentResultNewActivity.class);
                    intent.putExtra("pay_sn", mpesa.pay_sn);
                    startActivity(intent);
                    // Finishing right after starting the result screen removes this page from the
                    // back stack, so Back does not return to it.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_mpesa_copy:
                try {
                    KiliUtils.setClipboard(tv_mpesa_account_no.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Tracking runs for every click, including ids that match neither case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
