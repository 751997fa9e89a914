/*
 * Runs the mobile top-up screen: it loads top-up settings from the server, lets the user enter or
 * pick a phone number, an amount and an optional voucher, and then submits an order and hands off
 * to a payment screen. The phone field drives checkOperator on every edit, which maps a
 * three-digit prefix to an operator code kept in mSelectOperator. The selection handlers share
 * selectAmount, selectedVoucher and resultAmount, and showPaymentAmount recomputes the price from
 * them. Most actions return early until getMobileTopUpInfo has filled mobileTopUpInfo. Which
 * payment list topUp offers and which order URL submitOrder posts to both follow is_open_garsatix.
 */
package net.elrotia.shop.ui.mine;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.MobileTopUpAmountAdapter;
import net.elrotia.shop.adapter.MobileTopUpVoucherAdapter;
import net.elrotia.shop.bean.MobileTopUpInfo;
import net.elrotia.shop.bean.OrderMobileTopUp;
import net.elrotia.shop.bean.Payment;
import net.elrotia.shop.bean.Voucher;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DeviceUuidUtil;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MobileTopupHistoryPopWindow;
import net.elrotia.shop.view.ShareMobileTopUp;

import okhttp3.Call;

import org.json.JSONObject;

public class MobileTopupActivity extends BaseActivity {

    /**
     * Three-digit prefixes compared against a number after checkOperator strips a leading 0 or
     * +254. Each array is copied into its matching list by initOperators so that checkOperator can
     * use List.contains.
     */
    private static final String[] operatorSafa          = new String[]{"700", "701", "702", "703", "704", "705", "706", "707", "708", "710", "711", "712", "713", "714", "715", "716", "717", "718", "719", "720", "721", "722", "723", "724", "725", "726", "727", "728", "729", "790", "791", "792",};
    private static final String[] operatorAirtel        = new String[]{"730", "731", "732", "733", "734", "735", "736", "737", "738", "739", "750", "751", "752", "753", "754", "755", "756", "785", "786", "787", "788", "789",};
    /**
     * Equitel prefixes are matched only so that checkOperator can show a "not supported" toast.
     * They never produce an operator code.
     */
    private static final String[] operatorEquitel       = new String[]{"763", "764"};
    private static final String[] operatorOrange        = new String[]{"770", "771", "772", "773", "774", "775",};
    
    private LoadPage mLoadPage;
    /**
     * Public, so code outside this class can read or change the number. Setting its text fires the
     * TextWatcher and so re-runs checkOperator.
     */
    public AutoCompleteTextView et_mobile_topup_phone;
    private TextView tv_mobile_top_up_voucher_value;
    private TextView tv_mobile_top_up_discount;
    private TextView tv_mobile_top_up_amount_value;
    private ShareMobileTopUp smtu_mobile_topup_share;
    private ImageView iv_mobile_top_up_records_dot;
    private ImageView iv_mobile_top_up_get_free_recharge;
    private ImageView iv_mobile_topup_operator;

    /**
     * Operator code sent as topup_operator: 1 for the Airtel list, 2 for Orange, 4 for Safa, and 0
     * when no list matches or the number is too short.
     */
    private int mSelectOperator;
    private List<String> mOperatorsSafa   = new ArrayList<>();
    private List<String> mOperatorsAirtel = new ArrayList<>();
    private List<String> mOperatorsOrange = new ArrayList<>();
    private List<String> mOperatorsEquitel= new ArrayList<>();

    private GridView                 gv_mobile_top_up_amounts;
    //选中的amount充值金额和预计支付的金额
    public  int                      selectAmount;
    /**
     * Price after discount or voucher, computed only by showPaymentAmount and passed as text to
     * the pay-way dialog.
     */
    private int                      resultAmount;
    private RelativeLayout           rl_mobile_top_up_voucher;
    /**
     * Null means no voucher. It is cleared by the "no use" option and after an order that used it
     * succeeds.
     */
    private Voucher                  selectedVoucher;
    private Dialog                   payWayDialog;
    private Payment                  mSelectedPayment;
    /**
     * Null until the first successful load. selectVoucher, topUp and both history helpers return
     * early or skip their work while it is null.
     */
    private MobileTopUpInfo          mobileTopUpInfo;
    /**
     * Holds only the most recent history dropdown, so handleBack and hideTopUpHistory can dismiss
     * only that one.
     */
    private MobileTopupHistoryPopWindow mobileTopupHistoryPopWindow;
    //代金券弹框
    private Dialog                   voucherDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mobile_topup);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.text_mobile_topup);
        et_mobile_topup_phone = findViewById(R.id.et_mobile_topup_phone);
        tv_mobile_top_up_voucher_value = findViewById(R.id.tv_mobile_top_up_voucher_value);
        tv_mobile_top_up_discount = findViewById(R.id.tv_mobile_top_up_discount);
        tv_mobile_top_up_amount_value = findViewById(R.id.tv_mobile_top_up_amount_value);
        smtu_mobile_topup_share = findViewById(R.id.smtu_mobile_topup_share);
        iv_mobile_top_up_records_dot = findViewById(R.id.iv_mobile_top_up_records_dot);
        iv_mobile_top_up_get_free_recharge = findViewById(R.id.iv_mobile_top_up_get_free_recharge);
        iv_mobile_topup_operator = findViewById(R.id.iv_mobile_topup_operator);
        gv_mobile_top_up_amounts = findViewById(R.id.gv_mobile_top_up_amounts);
        rl_mobile_top_up_voucher = findViewById(R.id.rl_mobile_top_up_voucher);

        iv_mobile_top_up_get_free_recharge.setOnClickListener(this);
        rl_mobile_top_up_voucher.setOnClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_mobile_top_up_records).setOnClickListener(this);
        findViewById(R.id.bt_mobile_top_up_pay).setOnClickListener(this);

        // Gaining focus shows the previous numbers. showTopUpHistory does nothing until the info
        // with its records has loaded.
        et_mobile_topup_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
               if (hasFocus){
                   showTopUpHistory();
               }
            }
        });
        et_mobile_topup_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping toggles the dropdown: it opens only when the field is empty and a window
                // already exists but is hidden. In every other case, including a non-empty number,
                // it closes.
                if (KiliUtils.isEmpty(et_mobile_topup_phone.getText().toString()) && mobileTopupHistoryPopWindow !=null && !mobileTopupHistoryPopWindow.isShowing()){
                    showTopUpHistory();
                } else {
                    hideTopUpHistory();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        et_mobile_topup_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Clearing the field brings back the list of previous numbers.
                if (text.length() ==0){
                    showTopUpHistory();
                }

                // Runs on every edit, so the operator icon and mSelectOperator always follow the
                // current text.
                checkOperator(text);
            }
        });


        // The load page must be wired before initData starts the request, because the request
        // callbacks switch its pages.
        initLoadPage();
        initOperators();

        // Pre-fills the account's own phone number when one is known.
        String phone = myApplication.getPhone();
        if (!KiliUtils.isEmpty(phone)){
            et_mobile_topup_phone.setText(phone);
            checkOperator(phone);
        }

    }

    /**
     * Derives the operator from the number's prefix. For example, "0733123456" loses its leading 0
     * and becomes "733123456", and its first three digits "733" are in the Airtel list, so
     * mSelectOperator becomes 1. "+254712345678" becomes "712345678", which matches the Safa list
     * and gives 4.
     */
    private void checkOperator(String text) {
        if (KiliUtils.isEmpty(text)){
            return;
        }
        if (text.startsWith("0")){//070xxxxx去掉0
            text = text.substring(1);
        }else if (text.startsWith("+")){
            // A partial "+", "+2" or "+25" is ignored silently, so no toast fires while the prefix
            // is still being typed.
            if (text.length()<4){
                return;
            }
            // Any other country prefix triggers a toast and leaves the icon and the operator code
            // as they were.
            if (!text.startsWith("+254")){
                ToastUtil.toast("Temporarily not supported in addition to the number of +254");
                return;
            }
            text = text.replace("+254","");
        }

        // After stripping, two digits or fewer are not enough to match a prefix. For example,
        // "+254" alone leaves an empty string and clears the operator.
        if (text.length()<=2){
            iv_mobile_topup_operator.setVisibility(View.GONE);
            mSelectOperator = 0;
        }else {
            text = text.substring(0,3);
            // Only prefixes starting with 7 can match; anything else clears the operator.
            if (!text.startsWith("7")){
                iv_mobile_topup_operator.setVisibility(View.GONE);
                mSelectOperator = 0;
            }else {
                if (mOperatorsAirtel.contains(text)){
                    iv_mobile_topup_operator.setVisibility(View.VISIBLE);
                    mSelectOperator = 1;
                }else if (mOperatorsOrange.contains(text)){
                    iv_mobile_topup_operator.setVisibility(View.VISIBLE);
                    mSelectOperator = 2;
                }else if (mOperatorsSafa.contains(text)){
                    iv_mobile_topup_operator.setVisibility(View.VISIBLE);
                    mSelectOperator = 4;
                }else {
                    iv_mobile_topup_operator.setVisibility(View.GONE);
                    mSelectOperator = 0;
                    // Equitel numbers keep code 0 and the hidden icon, and also show a toast.
                    if (mOperatorsEquitel.contains(text)){
                        //暂时不支持equitel
                        ToastUtil.toast("Temporarily not supported");
                    }

                }
            }
        }

    }

    private void initOperators() {
        mOperatorsAirtel.addAll(Arrays.asList(operatorAirtel));
        mOperatorsOrange.addAll(Arrays.asList(operatorOrange));
        mOperatorsSafa.addAll(Arrays.asList(operatorSafa));
        mOperatorsEquitel.addAll(Arrays.asList(operatorEquitel));

    }

    /**
     * Does nothing before the info with its records has loaded; records are shown under the phone
     * field with a small vertical offset.
     */
    private void showTopUpHistory() {
        if (mobileTopUpInfo == null || mobileTopUpInfo.topUpRecords == null){
            return;
        }
        // Each call builds a new window, and only the latest one is kept in the field that
        // handleBack and hideTopUpHistory dismiss, so an earlier one is dismissed first.
        hideTopUpHistory();
        mobileTopupHistoryPopWindow = new MobileTopupHistoryPopWindow(this,mobileTopUpInfo.topUpRecords);
        mobileTopupHistoryPopWindow.showAsDropDown(et_mobile_topup_phone,0,6);
    }

    /**
     * The guard matches showTopUpHistory, because a window can only have been created once the
     * records exist.
     */
    private void hideTopUpHistory() {
        if (mobileTopUpInfo == null || mobileTopUpInfo.topUpRecords == null){
            return;
        }
        if (mobileTopupHistoryPopWindow !=null){
            mobileTopupHistoryPopWindow.dismiss();
        }
    }

    private void initLoadPage() {
        mLoadPage = findViewById(R.id.mLoadPage);
        // Called when the load page asks for data again, for example after the error page. It
        // resets to the loading page and repeats the request.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                getMobileTopUpInfo();
            }
        });
        // Shows the loading page until initData's request answers.
        mLoadPage.switchPage(0);
    }

    @Override
    protected void initData() {
        getMobileTopUpInfo();
    }

    /**
     * Posts device identifiers and the login key, then parses datas into mobileTopUpInfo and sets
     * up the badges, the amount grid, the voucher entry and the history suggestions from it. The
     * same method serves the first load and any retry from the load page.
     */
    private void getMobileTopUpInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("phoneMac", DeviceUuidUtil.getPhoneMac(getApplicationContext()));
        params.put("deviceId", DeviceUuidUtil.getDeviceId(getApplicationContext()));
        params.put("androidId", DeviceUuidUtil.getAndroidId(getApplicationContext()));
        params.put("uuid", DeviceUuidUtil.getRandomUuid(getApplicationContext()));
        params.put("key", myApplication.getLoginKey());

        OkHttpUtils.post().url(Constant.URL_TOP_UP_INFO).params(params).build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        // A network failure leaves the screen open on the load page's retry state.
                        mLoadPage.switchPage(1);
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        try {
                            // Switches the page on any response before checking for an error, so a
                            // later failure path switches it again.
                            mLoadPage.switchPage(3);
                            // A server error shows the message and closes the screen.
                            if (result.hasError()) {
                                ToastUtil.toast(result.error);
                                finish();
                                mLoadPage.switchPage(1);
                                return;
                            }

                            Gson gson = new Gson();
                            mobileTopUpInfo = gson.fromJson(result.datas, MobileTopUpInfo.class);


                            if (mobileTopUpInfo != null) {
                                //右上角充值记录的红点
                                if (mobileTopUpInfo.hasTopupMsg == 1) {
                                    iv_mobile_top_up_records_dot.setVisibility(View.VISIBLE);
                                } else {
                                    iv_mobile_top_up_records_dot.setVisibility(View.GONE);
                                }
                                //说明书，活动开始了才显示
                                if (mobileTopUpInfo.hasActivity == 1) {
                                    smtu_mobile_topup_share.setInstructionVisibility(View.VISIBLE);
                                } else {
                                    smtu_mobile_topup_share.setInstructionVisibility(View.GONE);
                                }
                                //free recharge图标，活动开始了并且能领取的时候才显示
                                if (mobileTopUpInfo.hasActivity == 1 && mobileTopUpInfo.awardStatus == 1) {
                                    iv_mobile_top_up_get_free_recharge.setVisibility(View.VISIBLE);
                                } else {
                                    iv_mobile_top_up_get_free_recharge.setVisibility(View.GONE);
                                }
                                //如果充值金额选项不为空，显示adapter
                                if (mobileTopUpInfo.amounts != null && mobileTopUpInfo.amounts.size() > 0) {
                                    MobileTopUpAmountAdapter amountAdapter = new MobileTopUpAmountAdapter(MobileTopupActivity.this, mobileTopUpInfo.amounts);
                                    gv_mobile_top_up_amounts.setAdapter(amountAdapter);
                                }
                                //没有优惠券时隐藏优惠券入口
                                if (mobileTopUpInfo.mobileVouchers == null || mobileTopUpInfo.mobileVouchers.size()==0){
                                    rl_mobile_top_up_voucher.setVisibility(View.GONE);
                                }

                                smtu_mobile_topup_share.setData(MobileTopupActivity.this,mobileTopUpInfo);
                                //历史记录
                                if (mobileTopUpInfo.topUpRecords != null && mobileTopUpInfo.topUpRecords.size() > 0) {
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(MobileTopupActivity.this,
                                            android.R.layout.simple_list_item_1, mobileTopUpInfo.topUpRecords);
                                    et_mobile_topup_phone.setAdapter(adapter);

                                    String phone = et_mobile_topup_phone.getText().toString().trim();
                                    // Re-runs the operator check for a number that is already
                                    // filled in.
                                    if (!KiliUtils.isEmpty(phone)) {
                                        checkOperator(phone);
                                    }
                                }

                            } else {
                                finish();
                                mLoadPage.switchPage(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                            mLoadPage.switchPage(1);
                        }
                    }
                });
    }

    //选中优惠券后选中amount需要更新是否显示提示语
    public void checkTopUpNotice(){
        // Needs both an amount and a voucher to compare.
        if (selectAmount == 0 || selectedVoucher == null){
            return;
        }

        // An amount below the voucher's price is the case where showPaymentAmount no longer
        // subtracts and falls back to voucherLowestMoney instead.
        if (selectAmount < selectedVoucher.price){
            ToastUtil.toast(getString(R.string.mobile_top_up_notice));
        }

    }

    //选中优惠券和amount后需要展示预期支付的金额
    public void showPaymentAmount(){
        // Without an amount there is nothing to price, so the label keeps its previous text.
        if (selectAmount == 0){
            return;
        }

        // With no voucher, the discount ratio is applied. For example, amount 100 at ratio 95
        // gives 100*95/100f = 95.0, plus 0.5, truncated to 95. With a voucher priced 20, 100
        // becomes 80. When the amount is not greater than the voucher price, for example 50
        // against 50, voucherLowestMoney is charged. Adding 0.5 before the int cast rounds
        // non-negative values half up.
        resultAmount = (int)((selectedVoucher == null? selectAmount * mobileTopUpInfo.discountRatio / 100f : selectAmount > selectedVoucher.price? selectAmount - selectedVoucher.price : mobileTopUpInfo.voucherLowestMoney) + 0.5);
        tv_mobile_top_up_amount_value.setText(KiliUtils.getCurrencySign()+resultAmount);
    }

    //选中某个amount显示的折扣
    public void showDiscountRatio(){
        if (selectAmount == 0){
            return;
        }
        // The "% OFF" label appears only for a real discount without a voucher, compared against
        // resultAmount as last computed by showPaymentAmount. For example, ratio 95 displays "-5%
        // OFF".
        if (mobileTopUpInfo.discountRatio != 100 && selectedVoucher == null && resultAmount != selectAmount){
            tv_mobile_top_up_discount.setVisibility(View.VISIBLE);
            tv_mobile_top_up_discount.setText("-"+(100 - mobileTopUpInfo.discountRatio)+"% OFF");
        }else {
            tv_mobile_top_up_discount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                handleBack();
                break;
            // The info is attached only after it has loaded.
            case R.id.iv_mobile_top_up_get_free_recharge://领取图标
                Intent freeRecharge = new Intent(this, FreeRechargeActivity.class);
                if(mobileTopUpInfo != null)
                freeRecharge.putExtra("mobileTopUpInfo",mobileTopUpInfo);
                startActivity(freeRecharge);
                break;
            case R.id.rl_mobile_top_up_records://右上角图标
                // Opening the records clears the unread dot locally; it is set again only by the
                // next info response.
                iv_mobile_top_up_records_dot.setVisibility(View.GONE);
                startActivity(new Intent(this, MobileTopUpRecordActivity.class));
                break;
            case R.id.rl_mobile_top_up_voucher://选择优惠券
                selectVoucher();
                break;
            case R.id.bt_mobile_top_up_pay:
                topUp();
                break;
            default:
                break;
        }
        // Reports every click to the analytics helper, including clicks on unlisted views.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through handleBack, so the first press closes an open history window
        // instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理返回
     */
    private void handleBack(){
        // An open history dropdown takes the back action; only when none is showing does the
        // screen close.
        if (mobileTopupHistoryPopWindow !=null && mobileTopupHistoryPopWindow.isShowing()){
            mobileTopupHistoryPopWindow.dismiss();
        }else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag stores the login key of the account that already claimed the free recharge, so
        // it only hides the icon for that same account. It runs on every resume, including the
        // return from FreeRechargeActivity.
        String isGotFreeRecharge = SpUtil.getString(myApplication,"isGotFreeRecharge");
        if (!KiliUtils.isEmpty(isGotFreeRecharge) && isGotFreeRecharge.equals(myApplication.getLoginKey())){
            LogUtils.e("isGotFreeRecharge");
            iv_mobile_top_up_get_free_recharge.setVisibility(View.GONE);
        }else {
            LogUtils.e("not isGotFreeRecharge");
        }
    }

    /**
     * Requires a non-empty phone and a selected amount. The payment list comes from the garsatix
     * list or paymentWays, depending on is_open_garsatix. Nothing happens if the info has not
     * loaded.
     */
    private void topUp(){
        //号码是否为空
        String phone = et_mobile_topup_phone.getText().toString().trim();
        if (KiliUtils.isEmpty(phone)){
            ToastUtil.toast(getString(R.string.tips_enter_phone_number));
            return;
        }
        //充值amount
        if (selectAmount == 0){
            ToastUtil.toast(getString(R.string.tips_select_top_up_amount));
            return;
        }

        //加载支付方式
        if (mobileTopUpInfo != null){

            // A list that is null or empty leaves payWaySize at 0 and only shows a toast.
            int payWaySize = 0;
            List<Payment> payWays = null;
            if (mobileTopUpInfo.is_open_garsatix == 1) {
                if (mobileTopUpInfo.garsatix_paymemt_list != null){
                    payWaySize = mobileTopUpInfo.garsatix_paymemt_list.size();
                    payWays = mobileTopUpInfo.garsatix_paymemt_list;
                }
            }else {
                if (mobileTopUpInfo.paymentWays != null){
                    payWaySize = mobileTopUpInfo.paymentWays.size();
                    payWays = mobileTopUpInfo.paymentWays;
                }
            }
            if (payWaySize == 0 ) {
                ToastUtil.toast(getString(R.string.text_no_pay_way));
            }else {
                // Guards against opening the dialog a second time while it is already visible.
                if (payWayDialog == null || payWayDialog !=null && !payWayDialog.isShowing()) {
                    showPayWayDialog(payWays, selectAmount, resultAmount + "");
                }
            }
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder(final String phoneNo, final Dialog payWayDialog) {
        // Sends the selected face amount as topup_price rather than resultAmount, together with
        // the operator code and the chosen payment's code.
        Map<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        // voucher_id is sent only when a voucher is selected.
        if (selectedVoucher != null)
            params.put("voucher_id", selectedVoucher.id);
        params.put("topup_mobile", phoneNo);
        params.put("topup_operator", mSelectOperator + "");
        params.put("topup_price", selectAmount + "");//充值金额
        params.put("payment_code", mSelectedPayment.payment_code);

        // A cancelable progress dialog is shown while the order request runs.
        setWeixinCancelable(true);
        weixinDialogInit(getString(R.string.wx_dialog_process));
        // Must match the list topUp took payment ways from, because both depend on
        // is_open_garsatix.
        String url = mobileTopUpInfo.is_open_garsatix == 1 ? Constant.URL_TOP_UP_GENERATE_ORDER_GARSATIX : Constant.URL_TOP_UP_GENERATE_ORDER;
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                cancelWeiXinDialog();

                // On failure, the pay-way dialog is closed so the user can start again from topUp.
                if (payWayDialog != null){
                    payWayDialog.dismiss();
                }

            }

            @Override
            public void onResponse(ResponseResult result)  {
                try {
                    payWayDialog.dismiss();
                    cancelWeiXinDialog();
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }

                    JSONObject obj = new JSONObject(result.datas);
                    // Any status other than 1 is reported as a failed order without changing the
                    // voucher state.
                    if (obj.optInt("status") == 1) {
                        // A successful order uses up the voucher, so it is removed from the list
                        // the voucher dialog shows. The voucher row is hidden once none are left,
                        // and the price is recomputed without a voucher.
                        if (mobileTopUpInfo != null && mobileTopUpInfo.mobileVouchers !=null && selectedVoucher != null){
                            mobileTopUpInfo.mobileVouchers.remove(selectedVoucher);
                            selectedVoucher = null;
                            if (mobileTopUpInfo.mobileVouchers.size()==0){
                                rl_mobile_top_up_voucher.setVisibility(View.GONE);
                            }

                            showPaymentAmount();
                        }


                        Gson gson = new Gson();
                        OrderMobileTopUp topUp = gson.fromJson(obj.getString("order_info"), OrderMobileTopUp.class);
                        Intent intent = null;
                        // The payment screen and its pay_type depend on the selected payment_code,
                        // for example "mpesa" opens MpesaPayActivity with pay_type 1 and that
                        // payment's mp_account.
                        switch (mSelectedPayment.payment_code) {
                            case "airtel":
                                intent = new Intent(MobileTopupActivity.this, AirtelPayActivity.class);
                                intent.putExtra("pay_type", 2);
                                intent.putExtra("shop_type", 2);
                                intent.putExtra("mp_account", mSelectedPayment.airtel_account);
                                break;
                            case "mpesa":
                                intent = new Intent(MobileTopupActivity.this, MpesaPayActivity.class);
                                intent.putExtra("pay_type", 1);
                                intent.putExtra("shop_type", 2);
                                intent.putExtra("mp_account", mSelectedPayment.mp_account);
                                break;
                        }
                        // The amount passed on is the server's payAmount from order_info, not the
                        // locally computed resultAmount.
                        intent.putExtra("price", topUp.payAmount);
                        // Under garsatix, mp_account is replaced with the account returned in the
                        // order, overriding the one set per payment code above.
                        if (mobileTopUpInfo.is_open_garsatix == 1) {

                            intent.putExtra("isFromGarsatix", true);// 从mobileRecharge过来
                            intent.putExtra("pay_code", topUp.garsatix_payment_code);//支付方式
                            intent.putExtra("mp_account", topUp.garsatix_mp_account);//帐号
                            intent.putExtra("garsatix_pay_sn", topUp.garsatix_pay_sn);//pay_sn
                        } else {
                            // Outside garsatix, the order's paySn identifies the payment.
                            intent.putExtra("pay_sn", topUp.paySn);
                        }
                        startActivity(intent);
                    }else {
                        ToastUtil.toast("Failed to generate order");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cancelWeiXinDialog();
                    ToastUtil.toast("Payment could not be started, please try again");
                }

            }
        });
    }

    private void showPayWayDialog(List<Payment> payWays, int price, String resultAmountText) {
        payWayDialog.show();
    }

    /**
     * Highlights the first pay-way row, greys the second, shows the first check mark and makes
     * payWays' first entry the payment that submitOrder sends. payWays must not be empty, or
     * get(0) throws.
     */
    private void selectFirstPayway(ImageView rlPayWays, ImageView rlAirtel,
                                   ImageView ivMpesa,ImageView ivAirtel,List<Payment> payWays) {
        rlPayWays.setBackgroundResource(R.drawable.shape_fbk_explain_bg);
        rlAirtel.setBackgroundResource(R.drawable.shape_promotion_gray_bg);
        ivMpesa.setVisibility(View.VISIBLE);
        ivAirtel.setVisibility(View.GONE);
        mSelectedPayment = payWays.get(0);
    }

    private void selectVoucher(){
        // Vouchers come from the loaded info, so nothing opens before it arrives.
        if (mobileTopUpInfo == null){
            return;
        }

        if (voucherDialog == null){
            final MobileTopUpVoucherAdapter adapter = new MobileTopUpVoucherAdapter(mobileTopUpInfo.mobileVouchers);
            voucherDialog =  DialogUtil.getDown2UpDialog(this,R.layout.dialog_top_up_voucher);
            voucherDialog.findViewById(R.id.tv_dialog_top_up_voucher_no_use).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "No use" clears the voucher and passes -1 to the adapter as no position,
                    // then re-evaluates the discount label and the price.
                    selectedVoucher = null;
                    tv_mobile_top_up_voucher_value.setText("");

                    adapter.notifyData(-1);
                    voucherDialog.dismiss();

                    showDiscountRatio();
                    showPaymentAmount();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            ListView lvVoucher = voucherDialog.findViewById(R.id.lv_dialog_top_up_voucher);
            lvVoucher.setAdapter(adapter);
            lvVoucher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked position indexes mobileVouchers directly, so the adapter must
                    // list the vouchers in that same order.
                    selectedVoucher = mobileTopUpInfo.mobileVouchers.get(position);
                    tv_mobile_top_up_voucher_value.setText(KiliUtils.getCurrencySign()+selectedVoucher.price);


                    adapter.notifyData(position);
                    voucherDialog.dismiss();

                    // A voucher replaces the ratio discount in showPaymentAmount, so the discount
                    // label is hidden, and checkTopUpNotice warns when the amount is below the
                    // voucher price.
                    tv_mobile_top_up_discount.setVisibility(View.GONE);
                    showPaymentAmount();
                    checkTopUpNotice();
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });

        }

        voucherDialog.show();


    }


    /**
     * 选中通讯录的号码
     *
     * @param requestCode 请求码
     * @param resultCode  响应码
     * @param data  返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the contact picker. Other codes fall through to the superclass.
        if (requestCode == 0) {
            if (data == null) {
                return;
            }

            //处理返回的data,获取选择的联系人信息
            Uri uri = data.getData();
            String[] contacts;
            try {
                contacts = getPhoneContacts(uri);
                // Spaces are removed from the picked number. Setting the text fires the
                // TextWatcher, which re-checks the operator. Any exception, including one from a
                // missing array or number, is caught and printed, and the field is left unchanged.
                String phoneNumber = contacts[1].replace(" ", "");
                et_mobile_topup_phone.setText(phoneNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The history dropdown is closed after a contact pick whether or not the number was
            // set.
            if (mobileTopupHistoryPopWindow != null) {
                mobileTopupHistoryPopWindow.dismiss();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 得到手机通讯录联系人信息
     */
    private String[] getPhoneContacts(Uri uri) throws Exception {
        // Fills index 0 with the display name and index 1 with the first phone number stored for
        // that contact's _ID. Index 1 stays null when the phone query returns no cursor.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        // A null cursor from the picked URI makes the whole method return null instead of an
        // array.
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                //取得联系人姓名
                int nameFieldIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                contact[0] = cursor.getString(nameFieldIndex);
                //取得电话号码
                String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // Phone numbers live in a separate table, so they are queried by the contact's ID
                // taken from the first cursor.
                Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
                if (phone != null) {
                    try {
                        phone.moveToFirst();
                        contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    } finally {
                        // Both cursors are closed in finally blocks, so a failed column lookup
                        // does not leave them open.
                        phone.close();
                    }
                }
            } finally {
                cursor.close();
            }
        } else {
            return null;
        }
        return contact;
    }
}
