/*
 * Lets the user pick how much of an order to pay now in a part-payment flow. The full amount
 * arrives in the "amount" extra. The lowest allowed entry is the configured part-pay minimum,
 * capped at that full amount, and an input filter caps the entry at the full amount. When an order
 * number is given, earlier payments are fetched and, if there are any, listed with paid and total
 * figures. Continue checks the terms checkbox and the minimum, then returns the entered amount to
 * the caller with result code 30001 and closes the page.
 */
package net.elrotia.shop.ui.pay;

import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.polepole.GoodsHorizontalPolepoleAdapter;
import net.elrotia.shop.bean.payment.PayHistoryItemBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import com.elrotia.base.utils.TimeUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.common.filters.IFNumberMax;
import net.elrotia.shop.common.listerners.NumberKeyLimitListener;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

public class PolepolePayActivity extends BaseActivity {

    /**
     * Intent extra keys shared with callers: image list, full amount and order number come in, and
     * strInputAmount names the amount sent back.
     */
    public static String strImgsList = "imgslist";
    public static String strAmount = "amount";
    public static String strOrderSn = "orderSn";

    public static String strInputAmount = "inputamount";

    private TextView tvItemsGoods;
    private LinearLayout llHistory;
    private LinearLayout llItemsConditions;
    private LinearLayout llHistoryContain;
    private TextView tvPrivacy;
    private TextView tvPayAmount;
    private ImageView ivAgreement;
    private EditText etPayAmount;
    private Button btnContinue;
    /**
     * Starts as true, so the terms count as accepted until the checkbox is tapped.
     */
    private Boolean isAgree = true;
    /**
     * polepolePrice holds the "amount" extra. unPayAmout is copied from it in initData and is not
     * reassigned anywhere else.
     */
    private double polepolePrice = 0.00;
    private double unPayAmout = 0.00;

    private RecyclerView rlv;
    private TextView tvPayNotice;
    private ArrayList<String> imgList;
    private String orderSn;
    private RelativeLayout rlNeverPay;
    private LinearLayout llHavePayed;
    private TextView tvPayedUnpay;
    private TextView tvPayedAlreadPayid;
    private TextView tvPayedAmount;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_polepole);
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getText(R.string.text_polepole));
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        llHistory = (LinearLayout) findViewById(R.id.llHistory);
        llItemsConditions = (LinearLayout) findViewById(R.id.llItemsConditions);
        llHistoryContain = (LinearLayout) findViewById(R.id.llHistoryContain);
        tvPrivacy = (TextView) findViewById(R.id.tv_polepole_privacy);
        tvPrivacy.setOnClickListener(this);
        tvPayAmount = (TextView) findViewById(R.id.tvPayAmount);
        ivAgreement = (ImageView) findViewById(R.id.ivAgreement);
        ivAgreement.setOnClickListener(this);
        etPayAmount = (EditText) findViewById(R.id.etPayAmount);
        // At first the hint uses only the configured minimum. initData replaces it once the unpaid
        // amount is known.
        etPayAmount.setHint(getEtPayAmountHint(getMinPayConfigAmount()));
        etPayAmount.setKeyListener(new NumberKeyLimitListener());
        btnContinue = (Button) findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(this);
        rlv = (RecyclerView) findViewById(R.id.rlv_goods_rec);
        tvPayNotice = (TextView) findViewById(R.id.tvPayNotice);
        rlNeverPay = (RelativeLayout) findViewById(R.id.rlNeverPay);
        llHavePayed = (LinearLayout) findViewById(R.id.llHavePayed);
        tvPayedUnpay = (TextView) findViewById(R.id.tvPayedUnpay);
        tvPayedAlreadPayid = (TextView) findViewById(R.id.tvPayedAlreadPayid);
        tvPayedAmount = (TextView) findViewById(R.id.tvPayedAmount);
        tvItemsGoods = (TextView) findViewById(R.id.tvItemsGoods);
    }

    /**
     * Builds the input hint from the currency sign and the formatted amount, for example "At least
     * " + sign + " " + formatted 100 for a minimum of 100.
     */
    private String getEtPayAmountHint(double money) {
        return "At least " + KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice("" + money);
    }


    private void setPolice() {
        // The span runs from 0 to 20, which is exactly the length of "Terms and Conditions".
        // Changing the text means changing the end index too.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("Terms and Conditions");
        //设置下划线文字
        spanBuilder.setSpan(new UnderlineSpan(), 0, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacy.setText(spanBuilder);
    }

    /**
     * Returns the configured minimum only when the config, its part_pay block and a positive value
     * are all present. Otherwise it returns 0, meaning no configured minimum.
     */
    private double getMinPayConfigAmount() {
        if (MyShopApplication.getInstance().paymentListConfigBean != null
                && MyShopApplication.getInstance().paymentListConfigBean.part_pay != null
                && MyShopApplication.getInstance().paymentListConfigBean.part_pay.part_pay_min_pay_amount > 0) {
            return MyShopApplication.getInstance().paymentListConfigBean.part_pay.part_pay_min_pay_amount;
        }
        return 0.00;


    }

    /**
     * With a configured minimum, this is the smaller of that minimum and the unpaid amount. For
     * example, a minimum of 100 gives 100 for 500 unpaid and 60 for 60 unpaid. With no minimum,
     * the whole unpaid amount must be paid.
     */
    private double getMinPayAmount() {
        if (getMinPayConfigAmount() > 0) {
            return unPayAmout > getMinPayConfigAmount() ? getMinPayConfigAmount() : unPayAmout;
        }
        return unPayAmout;
    }

    @Override
    protected void initData() {
        setPolice();
        if (getIntent() != null) {
            polepolePrice = getIntent().getDoubleExtra(strAmount, 0.00);
            unPayAmout = polepolePrice;
            // The hint is set again here because initView built it before the unpaid amount was
            // known.
            etPayAmount.setHint(getEtPayAmountHint(getMinPayAmount()));
            tvPayAmount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + polepolePrice));
            tvPayedAmount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + polepolePrice));
            // Keeps the typed amount from going above the full amount.
            etPayAmount.setFilters(new InputFilter[]{new IFNumberMax(polepolePrice)});

            imgList = getIntent().getStringArrayListExtra(strImgsList);
            orderSn = getIntent().getStringExtra(strOrderSn);
            initRlv();

            // History is requested only when an order number is present. Otherwise the page stays
            // in its never-paid layout.
            if (!TextUtils.isEmpty(orderSn)) {
                getNet_HistoryPay(orderSn);
            }
        }

        if (MyShopApplication.getInstance().paymentListConfigBean != null
                && MyShopApplication.getInstance().paymentListConfigBean.part_pay != null
                && !TextUtils.isEmpty(MyShopApplication.getInstance().paymentListConfigBean.part_pay.part_pay_rule_msg)) {
            tvPayNotice.setText(MyShopApplication.getInstance().paymentListConfigBean.part_pay.part_pay_rule_msg);
        }
    }

    /**
     * Shows the order's product images in a horizontal list.
     */
    private void initRlv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv.setLayoutManager(linearLayoutManager);
        GoodsHorizontalPolepoleAdapter goodsHorizontalPolepoleAdapter = new GoodsHorizontalPolepoleAdapter(this, imgList);
        rlv.setAdapter(goodsHorizontalPolepoleAdapter);
    }

    /**
     * Swaps the never-paid layout for the paid one and adds one row per payment: a 1-based number,
     * the formatted time and the amount. Rows are appended, not replaced, so a second call would
     * duplicate them. add_time must parse as a long and checkout_amount as a double.
     */
    private void addPayItem(List<PayHistoryItemBean> list) {
        llHistory.setVisibility(View.VISIBLE);

        llHavePayed.setVisibility(View.VISIBLE);
        rlNeverPay.setVisibility(View.GONE);

        double paidAmount = 0;
        for (int i = 0; i < list.size(); i++) {
            View viewItem = View.inflate(this, R.layout.item_pay_history, null);
            TextView tvItemNo = (TextView) viewItem.findViewById(R.id.tvItemNo);
            TextView tvItemRight = (TextView) viewItem.findViewById(R.id.tvItemRight);
            TextView tvItemPaydate = (TextView) viewItem.findViewById(R.id.tvItemPaydate);
            tvItemNo.setText((i + 1) + "");
            tvItemPaydate.setText(getTimeStamp(Long.parseLong(list.get(i).add_time)));
            tvItemRight.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(list.get(i).checkout_amount));
            paidAmount += Double.parseDouble(list.get(i).checkout_amount);
            llHistoryContain.addView(viewItem);
        }

        etPayAmount.setHint(getEtPayAmountHint(getMinPayAmount()));

        // The total is the unpaid amount plus everything already paid. For example, 300 unpaid and
        // 200 paid shows 500 in total, 200 paid and 300 unpaid.
        tvPayedAmount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + (unPayAmout + paidAmount)));
        tvPayedAlreadPayid.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + paidAmount));
        tvPayedUnpay.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + polepolePrice));


    }

    /**
     * Inserts "at " at index 12 of the formatted time, so the formatted string must have at least
     * 12 characters.
     */
    private String getTimeStamp(long timeStamp) {
        StringBuilder stringBuilder = new StringBuilder(TimeUtil.formatTimeStamp(timeStamp));
        stringBuilder.insert(12, "at ");
        return stringBuilder.toString();
    }

    private void getNet_HistoryPay(String orderSn) {
        Map<String, String> params = new HashMap<>(3);
        params.put("order_sn", orderSn);
        String url = KiliUtils.getNewApiUrl("/siteCode/v1/user/payAmountList");
        // Network errors are ignored, so the page keeps its never-paid layout.
        ApiManager.mGet(url, params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(ResponseResult result) {
                // Only a 200 code with a non-empty list changes the page, hiding the conditions
                // block and showing the history.
                if (result != null && result.code == 200) {
                    List<PayHistoryItemBean> data = JSON.parseArray(result.datas, PayHistoryItemBean.class);
                    if (data != null && data.size() > 0) {
                        llItemsConditions.setVisibility(View.GONE);
                        addPayItem(data);
                    }

                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ivAgreement:
                // Tapping flips the checkbox icon and greys or colours the button. The button
                // stays clickable, and the state is checked only when Continue is pressed.
                if (isAgree) {
                    ivAgreement.setImageResource(R.drawable.ic_checkbox_flat_off);
                    btnContinue.setBackgroundResource(R.drawable.bg_corners_gray);
                } else {
                    ivAgreement.setImageResource(R.drawable.ic_checkbox_flat_on);
                    btnContinue.setBackgroundResource(R.drawable.bg_corners_orange);
                }
                isAgree = !isAgree;
                break;
            case R.id.tv_polepole_privacy:
                PageControl.toPolepoleRulesActivity(this);
                break;
            case R.id.btnContinue:

                if (isAgree) {
                    if (etPayAmount != null && etPayAmount.getText() != null && !TextUtils.isEmpty(etPayAmount.getText().toString())) {
                        double inputAmount = Double.valueOf(etPayAmount.getText().toString());
                        // The entry must reach getMinPayAmount. For example, with a minimum of
                        // 100, an entry of 99.5 shows the at-least toast instead of returning.
                        if (inputAmount >= getMinPayAmount()) {
                            //提交输入的金额
                            Intent intent = new Intent();
                            intent.putExtra(strInputAmount, inputAmount);
                            // The caller must check for result code 30001 and read the double
                            // stored under strInputAmount.
                            setResult(30001, intent);
                            finish();
                        } else {
                            ToastUtil.toast("At least " + KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + getMinPayAmount()));
                        }
                    } else {
                        ToastUtil.toast("please input Payment amount");
                    }
                } else {
                    ToastUtil.toast("Please comfirm the Terms and Conditions");
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
