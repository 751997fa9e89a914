/*
 * Shows the details for a bank transfer and logs that this screen was opened. initView reads the
 * order from the Intent and uses garsatix_pay_sn in place of pay_sn when the Garsatix flag is set.
 * It fills the amount and account fields, then inserts pay_sn and email into two instruction
 * templates with the inserted text coloured. It then calls uploadBanklog once. The screen sends no
 * payment itself. Its actions are copying values, opening the hotline, and going back.
 */
package net.elrotia.shop.ui.mine;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kili.okhttp.OkHttpUtils;

import java.util.HashMap;

import net.elrotia.shop.R;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

public class BankPayActivity extends BaseActivity implements View.OnClickListener {
    private int pay_type;
    /**
     * email fills the third-step template. If it is missing, that instruction keeps the text the
     * layout gives it.
     */
    private String pay_sn, email;
    private String pay_code;
    private String price;
    private TextView tv_account;
    private TextView tv_pay_sn;
    private TextView tv_amount;
    private TextView tv_email;
    private TextView tv_price;
    private boolean isFromGarsatix = false;
    private String mp_account;
    private int shop_type;
    private ImageView iv_menu;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bank);
        isFromGarsatix = getIntent().getBooleanExtra("isFromGarsatix", false);
        if (getIntent().hasExtra("pay_code")) pay_code = getIntent().getStringExtra("pay_code");

        if (getIntent().hasExtra("pay_sn")) pay_sn = getIntent().getStringExtra("pay_sn");
        if (getIntent().hasExtra("email")) email = getIntent().getStringExtra("email");
        // In Garsatix mode garsatix_pay_sn replaces the pay_sn read above. Without that extra the
        // plain one stays.
        if (isFromGarsatix && getIntent().hasExtra("garsatix_pay_sn")) {
            pay_sn = getIntent().getStringExtra("garsatix_pay_sn");
        }

        // Defaults to 1 here, unlike the 2 used by the Airtel screen.
        pay_type = getIntent().getIntExtra("pay_type", 1);
        shop_type = getIntent().getIntExtra("shop_type", 1);

        if (getIntent().hasExtra("price")) price = getIntent().getStringExtra("price");
        if (getIntent().hasExtra("mp_account"))
            mp_account = getIntent().getStringExtra("mp_account");

        ImageView iv_back = findViewById(R.id.iv_back);
        iv_menu = findViewById(R.id.iv_menu);
        iv_menu.setVisibility(View.VISIBLE);

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.airtel_tips_1));

        tv_price = findViewById(R.id.tv_price);

        tv_account = findViewById(R.id.tv_account);
        tv_email = findViewById(R.id.tv_email);
        tv_amount = findViewById(R.id.tv_amount);
        tv_pay_sn = findViewById(R.id.tv_pay_sn);

        tv_price.setText(KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice(price));
        tv_account.setText(mp_account);

        try {
            // The span starts at the first "{" in the raw template, which lands where the number
            // now begins. Example: template "Pay to {pay_sn} now" gives startIndex 7. With pay_sn
            // "AB1234" endIndex is 13, so exactly the six inserted characters are coloured. A null
            // pay_sn makes replace throw, and a template with no "{" makes setSpan fail at index
            // -1. Either way the catch leaves tv_pay_sn unchanged.
            String stepText = getString(R.string.ng_pay_step2).replace("{pay_sn}", pay_sn);
            int startIndex = getString(R.string.ng_pay_step2).indexOf("{");
            int endIndex = (startIndex + pay_sn.length());
            SpannableString msp = new SpannableString(stepText);
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#f87622")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_pay_sn.setText(msp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The same placeholder method colours the email in blue, and the same rule applies:
            // the placeholder must be the first "{" in the template.
            String stepText = getString(R.string.ng_pay_step3).replace("{email}", email);
            int startIndex = getString(R.string.ng_pay_step3).indexOf("{");
            int endIndex = (startIndex + email.length());
            SpannableString msp = new SpannableString(stepText);
            msp.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_email.setText(msp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_amount.setText(KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice(price));

        // Runs after pay_sn is resolved, so the log names the same number the user sees. The
        // request is not awaited, and the screen stays usable whatever the reply.
        uploadBanklog();
        iv_back.setOnClickListener(this);
        iv_menu.setOnClickListener(this);
        tv_amount.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_business_no://copy no
                KiliUtils.setClipboard(mp_account);
                break;
            case R.id.tv_amount://copy amount
                // Copies the raw price string, not the formatted text with the currency sign that
                // is shown.
                KiliUtils.setClipboard(price);
                break;
            case R.id.btn_help:
                KiliUtils.gotoHelp(this, 1);
                break;
            case R.id.tv_acount_number://copy pay_sn
                KiliUtils.setClipboard(pay_sn);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                KiliUtils.callPhone(MyShopApplication.getInstance().mAreaConfig.hotline);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the login key and pay_sn. Errors are only logged and the response body is ignored, so
     * a failed log does not affect the screen.
     */
    public void uploadBanklog() {
        String url = Constant.URL_UPLOAD_BANK_LOG;
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("pay_sn", pay_sn);

        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult response) {
            }
        });
    }
}
