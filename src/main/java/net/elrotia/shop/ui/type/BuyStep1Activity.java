/*
 * Shows the order-confirmation screen for a cart or a single purchase, and submits the order.
 * initView binds the views and installs the listeners. initData then calls loadingBuyStep1Data,
 * which posts the order to the step-one endpoint and fills the address, the payment grid, the
 * cash-on-delivery state, the vouchers, the cash rewards and the price fields. The checkbox and
 * radio listeners change the discount and postage fields and call showPayAmount, which recomputes
 * the shown total from those shared fields alone. The submit button goes through payNow to
 * sendBuyStep2Data, which posts every choice, fires analytics and opens the next screen before
 * finishing.
 */
package net.elrotia.shop.ui.type;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kili.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.adapter.PaymentAdapter;
import net.elrotia.shop.bean.AddressDetails;
import net.elrotia.shop.bean.BuyStep1;
import net.elrotia.shop.bean.CodInfo;
import net.elrotia.shop.bean.OrderInfo;
import net.elrotia.shop.bean.OrderState;
import net.elrotia.shop.bean.Payment;
import net.elrotia.shop.bean.PaymentEnum;
import net.elrotia.shop.bean.StoreVoucher;
import net.elrotia.shop.common.AdjustUtils;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.PayUtils;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.Constant_Event;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.AirtelPayActivity;
import net.elrotia.shop.ui.mine.BankPayActivity;
import net.elrotia.shop.ui.mine.MpesaPayActivity;
import net.elrotia.shop.ui.mine.MtnPayActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.view.CashRewardsDialogFragment;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyGridView;
import net.elrotia.shop.view.VoucherPopupWindow;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 表单输入页（点击提交转向购买第二步）
 */
public class BuyStep1Activity extends BaseActivity implements View.OnClickListener, CashRewardsDialogFragment.OnRewardsListener {

    /**
     * Both values are read once from the intent in initView. cart_id is sent unchanged to the
     * step-one and step-two endpoints and is never modified afterwards.
     */
    private String cart_id,
        is_fcode;
    
    /**
     * address_id starts from the intent. showAddressInfo replaces it with the server's address,
     * and onActivityResult replaces it with the picked one. ifcart is forwarded to both endpoints
     * as received. inv_id is set only when a result with code 80004 arrives, so it may be null
     * when posted.
     */
    private String address_id,
        ifcart, inv_id;
    
    private MyGridView mGridview;
    
    private RadioButton rb_pay_online, rb_pay_offline;
    
    private LinearLayout addressInFoLayoutID, ll_verify_phone, ll_postage, ll_voucher, ll_buy_step1_use_voucher;
    
    private TextView areaInfoID,
        trueNameID,
        mobPhoneID,
        noAreaInfoID,
        textVoucher,
        textviewAllPrice,
        textViewGoodsFreight,
        textViewGoodsTotal,
        tv_reduce_postage_online,
        tv_postage_reduce_tips,
        tv_black5_delivery_tips,
        addressID,
        tv_offline_reason,
        tv_buy_step1_order_amount,
        tv_available,
        tv_redeemable,
        tv_buy_step1_order_postage,
        tv_discount_desc,
        tv_discount_tips,
        tv_buy_step1_voucher_code,
        tv_buy_step1_voucher_code_check,
        tv_buy_step1_voucher_code_amount,
        tv_voucher_count,
        tv_voucher_choose,
        tv_voucher_desc;
    
    private EditText editPasswordID, et_deduction, et_buy_step1_voucher_code;
    
    private Button commitID, btn_verify, btn_send;
    
    ImageView iv_back;
    
    private ImageView iv_help;
    
    private RelativeLayout rl_address, rl_discount, rl_buy_step1_use_voucher_code;
    
    
    /**
     * Parsed from payment_list on each load where new_isuse is not 1. When new_isuse is 1 the
     * field keeps whatever an earlier load left, possibly null.
     */
    private List<Payment> payments;
    
    private CheckBox cb_discount, cb_voucher, cb_voucher_code;
    
    /**
     * Store vouchers from loads made without the address-change flag; a reload after picking an
     * address keeps this list and the count shown for it.
     */
    private List<StoreVoucher> vouchers;
    
    /**
     * Amount of the checked voucher code. The code-checkbox listener sets it when the box is
     * checked and sets it back to 0 when the box is unchecked.
     */
    private double discount_voucehr_code;
    
    private ProgressDialog dialog;
    
    /**
     * First payment whose code matches the MPESA type; assigned only by getMpesaPayment.
     */
    private Payment mpesaPayment;
    
    /**
     * Sent as payment_code in step two. It is the first payment after each load and is replaced by
     * every grid tap on a non-null item.
     */
    private String payment_code;
    
    private PaymentAdapter mAdapter;
    
    private LoadPage mLoadPage;
    
    /**
     * Both hashes are copied from address_api in parseAddressApi and echoed back unchanged in the
     * step-two request.
     */
    private String offpay_hash, offpay_hash_batch;
    
    /**
     * Holds "online" or "offline". Step two sends it as pay_name, updatePriceInfo uses it to
     * decide on the postage reduction, and the post-submit routing branches on it.
     */
    private String payMethod = "online";
    
    private EditText et_code, et_phone;
    
    private LinearLayout ll_voucher_select, ll_cash;
    
    /**
     * Latest step-one model, replaced on every successful load, including the reload after an
     * address change.
     */
    private BuyStep1 buyStep1;
    
    /**
     * Snapshots read by updatePriceInfo according to voucher type; when the type-specific snapshot
     * is null it falls back to initBuyStep1.
     */
    private BuyStep1 initBuyStep1;
    
    private BuyStep1 voucherBuyStep1;
    
    private BuyStep1 voucherCodeBuyStep1;
    
    
    private boolean showAvailableRCBalance = false;
    
    private boolean showAvailablePredeposit = false;
    
    /**
     * goods_total and goods_freight are reset before each step-one request, and parseAddressApi
     * adds every store's postage into goods_freight. mPayAmount is written only by
     * updatePriceInfo.
     */
    private double goods_total = 0f,
        goods_freight = 0f,
        mPayAmount;
    
    /**
     * String flags sent as pd_pay and rcb_pay. Choosing cash on delivery forces both back to "0".
     */
    private String if_pd_pay = "0",
        if_rcb_pay = "0";
    
    /**
     * Per-store postage keyed by store id. Entries are written by parseAddressApi and the map is
     * never cleared, so ids from an earlier load stay in it.
     */
    private HashMap<String, String> postages = new HashMap<String, String>();
    
    private HashMap<String, String> subtotals = new HashMap<String, String>();
    
    private HashMap<String, LinearLayout> totalVew = new HashMap<String, LinearLayout>();
    
    private Payment payment;
    
    private List<StoreVoucher> mVouchers;
    
    /**
     * -1 means no voucher, 1 means the store voucher behind cb_voucher, 2 means the voucher code
     * behind cb_voucher_code. showPayAmount uses it to pick which discount to subtract, and
     * uploadVoucher uses it to pick which parameters to post.
     */
    private int mSelectVoucherType = -1;
    
    /**
     * Numeric code derived from payment_code: MPESA 1, AIRTEL 2, BANK 3, MTN 4, PAYSTACK 6,
     * BONGA_POINT 7. It is passed to the payment screen as the pay_type extra.
     */
    private int pay_type = -1;
    
    /**
     * commitEnable, showVerifyPhone and canPay are set when cod_info status is 0 or 1. canPay and
     * commitEnable are set back to true by a successful verifyCode. The offline radio reads
     * showVerifyPhone and canPay to show the phone-verification row and to disable submit.
     */
    private boolean commitEnable = true;
    
    private boolean showVerifyPhone = false;
    
    private boolean canPay = true;
    
    /**
     * member_balance is shown next to the currency sign in the cash row. mp_account is passed to
     * the payment screen, and redeem_goods_id is posted to both endpoints when non-empty.
     */
    private String member_balance, mp_account, redeem_goods_id;
    
    /**
     * Set by the voucher popup; uploadVoucher serialises it when mSelectVoucherType is 1.
     */
    private StoreVoucher mSelectedVoucher;
    
    /**
     * Starts at "0.0", so checking the voucher box before choosing a voucher parses to a zero
     * discount instead of throwing.
     */
    private String select_voucher_price = "0.0";
    
    private boolean isRedeem;
    
    /**
     * True only after a cash_rewards_info whose status is 1; resetCashRewardsDesc caps the cash
     * discount only while it is true.
     */
    private boolean canUseCashRewards = false;
    
    /**
     * Read from cash_rewards_info. max is the cash-rewards amount copied into discount_cr and sent
     * as cash_rewards on submit.
     */
    private int status, use_status, max, mix, goodsPromotionType;
    
    /**
     * Cash rewards subtracted in showPayAmount. It is max while cb_discount is checked, possibly
     * lowered by resetCashRewardsDesc, and 0 after the box is unchecked.
     */
    private double discount_cr;
    
    private double discount_voucehr;
    
    /**
     * order_orignal_price is buyStep1.order_amount parsed to a double. postage_reduce_price is the
     * online-payment postage reduction and drops to 0 for cash on delivery. postage_amount is used
     * only when capping cash rewards.
     */
    private double order_orignal_price, postage_reduce_price, postage_amount;
    
    /**
     * The code accepted by the last successful checkVoucherCode; posted as voucher_code when the
     * type is 2.
     */
    private String mVoucherCode;
    
    /**
     * Price string returned for the checked code; null counts as 0 in both places that parse it.
     */
    private String mVoucherCodePrice;
    
    /**
     * Server tip text for cash rewards. It is restored whenever no cap applies and is the template
     * that resetCashRewardsDesc rewrites by replacing max.
     */
    private String use_cash_rewards_desc;
    
    private Dialog mVoucherDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    /**
     * Reads the intent extras, binds the views and installs the listeners. Submit starts disabled
     * and is first enabled by a step-one response with code 200.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.buy_step1_view);
        if (getIntent().hasExtra("is_fcode")) {
            is_fcode = getIntent().getStringExtra("is_fcode");
        }
        if (getIntent().hasExtra("ifcart")) {
            ifcart = getIntent().getStringExtra("ifcart");
        }
        if (getIntent().hasExtra("cart_id")) {
            cart_id = getIntent().getStringExtra("cart_id");
        }
        if (getIntent().hasExtra("address_id")) {
            address_id = getIntent().getStringExtra("address_id");
        }
        if (getIntent().hasExtra("redeem_goods_id")) {
            redeem_goods_id = getIntent().getStringExtra("redeem_goods_id");
        }
        // Absent extras default to false and 0. A goods_promotion_type of 3 makes both requests
        // add flash_buy=1.
        isRedeem = getIntent().getBooleanExtra("isRedeem", false);
        goodsPromotionType = getIntent().getIntExtra("goods_promotion_type", 0);
        mLoadPage = (LoadPage)findViewById(R.id.mLoadPage);
        // Retry from the loading page shows page 0 again and reloads without the address-change
        // flag, so vouchers and cash rewards are parsed again too.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadingBuyStep1Data(false);
            }
        });
        mLoadPage.switchPage(0);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.title_order_confirm));
        mGridview = (MyGridView)findViewById(R.id.mGridview);
        // 显示地址的东西
        areaInfoID = (TextView)findViewById(R.id.areaInfoID);
        addressID = (TextView)findViewById(R.id.addressID);
        trueNameID = (TextView)findViewById(R.id.trueNameID);
        mobPhoneID = (TextView)findViewById(R.id.mobPhoneID);
        noAreaInfoID = (TextView)findViewById(R.id.noAreaInfoID);
        textVoucher = (TextView)findViewById(R.id.textVoucher);
        editPasswordID = (EditText)findViewById(R.id.editPasswordID);
        textviewAllPrice = (TextView)findViewById(R.id.textviewAllPrice);
        textViewGoodsFreight = (TextView)findViewById(R.id.textViewGoodsFreight);
        textViewGoodsTotal = (TextView)findViewById(R.id.textViewGoodsTotal);
        tv_reduce_postage_online = (TextView)findViewById(R.id.tv_reduce_postage_online);
        tv_postage_reduce_tips = (TextView)findViewById(R.id.tv_postage_reduce_tips);
        tv_black5_delivery_tips = (TextView)findViewById(R.id.tv_black5_delivery_tips);
        tv_buy_step1_order_amount = (TextView)findViewById(R.id.tv_buy_step1_order_amount);
        tv_buy_step1_order_postage = (TextView)findViewById(R.id.tv_buy_step1_order_postage);
        RadioGroup group = (RadioGroup)this.findViewById(R.id.rg_payment);
        rb_pay_online = (RadioButton)findViewById(R.id.rb_pay_online);
        rb_pay_offline = (RadioButton)findViewById(R.id.rb_pay_offline);
        rb_pay_offline.setEnabled(true);
        tv_offline_reason = (TextView)findViewById(R.id.tv_offline_reason);
        addressInFoLayoutID = (LinearLayout)findViewById(R.id.addressInFoLayoutID);
        rl_address = (RelativeLayout)findViewById(R.id.rl_address);
        commitID = (Button)findViewById(R.id.commitID);
        // Stays disabled until loadingBuyStep1Data receives code 200, so an order cannot be
        // submitted before buyStep1 and the hashes exist.
        commitID.setEnabled(false);
        
        btn_verify = (Button)findViewById(R.id.btn_verify);
        btn_send = (Button)findViewById(R.id.btn_send);
        
        et_code = (EditText)findViewById(R.id.et_code);
        et_phone = (EditText)findViewById(R.id.et_phone);
        ll_verify_phone = (LinearLayout)findViewById(R.id.ll_verify_phone);
        
        rl_discount = (RelativeLayout)findViewById(R.id.rl_discount);
        
        ll_postage = (LinearLayout)findViewById(R.id.ll_postage);
        
        ll_voucher = (LinearLayout)findViewById(R.id.ll_voucher);
        tv_voucher_count = (TextView)findViewById(R.id.tv_voucher_count);
        tv_voucher_choose = (TextView)findViewById(R.id.tv_voucher_choose);
        // The choose link opens VoucherPopupWindow through onClick, and only when at least one
        // voucher exists.
        KiliUtils.addUnderLine(tv_voucher_choose);
        tv_voucher_choose.setOnClickListener(this);
        
        ll_voucher_select = (LinearLayout)findViewById(R.id.ll_voucher_select);
        tv_voucher_desc = (TextView)findViewById(R.id.tv_voucher_desc);
        
        tv_available = (TextView)findViewById(R.id.tv_available);
        tv_redeemable = (TextView)findViewById(R.id.tv_redeemable);
        
        tv_discount_desc = (TextView)findViewById(R.id.tv_discount_desc);
        tv_discount_tips = (TextView)findViewById(R.id.tv_discount_tips);
        cb_discount = (CheckBox)findViewById(R.id.cb_discount);
        cb_voucher = (CheckBox)findViewById(R.id.cb_voucher);
        
        rl_buy_step1_use_voucher_code = (RelativeLayout)findViewById(R.id.rl_buy_step1_use_voucher_code);
        cb_voucher_code = (CheckBox)findViewById(R.id.cb_voucher_code);
        // The code checkbox can be ticked only after checkVoucherCode succeeds and enables it.
        cb_voucher_code.setEnabled(false);
        tv_buy_step1_voucher_code = (TextView)findViewById(R.id.tv_buy_step1_voucher_code);
        et_buy_step1_voucher_code = (EditText)findViewById(R.id.et_buy_step1_voucher_code);
        tv_buy_step1_voucher_code_check = (TextView)findViewById(R.id.tv_buy_step1_voucher_code_check);
        tv_buy_step1_voucher_code_amount = (TextView)findViewById(R.id.tv_buy_step1_voucher_code_amount);
        tv_buy_step1_voucher_code_check.setOnClickListener(this);
        // 支持抵用券
        cb_voucher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the code box fires that box's own listener, which sets
                // mSelectVoucherType to -1. That is why type 1 is set after the setChecked(false)
                // call here. If the code box was already unchecked, no listener runs. A parse
                // failure skips the remaining steps and leaves the earlier discount and type.
                if (isChecked) {
                    try {
                        discount_voucehr = Double.parseDouble(select_voucher_price);
                        cb_voucher_code.setChecked(false);
                        mSelectVoucherType = 1;
                        resetCashRewardsDesc();
                        showPayAmount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Unchecking brings discount_cr back to the full max while cash rewards stay
                    // checked, which undoes any cap resetCashRewardsDesc applied for the voucher.
                    discount_voucehr = 0;
                    if (cb_discount.isChecked()) {
                        discount_cr = max;
                    }
                    tv_discount_desc.setText(use_cash_rewards_desc);
                    mSelectVoucherType = -1;
                    showPayAmount();
                }
            }
        });
        
        cb_voucher_code.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirror of the store-voucher listener. Unchecking cb_voucher first runs its
                // unchecked branch, and type 2 is set afterwards. Double.valueOf throws on an
                // empty or non-numeric price, which skips the remaining steps.
                if (isChecked) {
                    try {
                        cb_voucher.setChecked(false);
                        discount_voucehr_code = mVoucherCodePrice == null ? 0 : Double.valueOf(mVoucherCodePrice);
                        mSelectVoucherType = 2;
                        resetCashRewardsDesc();
                        showPayAmount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Same restore as the store-voucher branch: no voucher discount, full max for
                    // cash rewards when they are checked, and the original tip text.
                    discount_voucehr_code = 0;
                    if (cb_discount.isChecked()) {
                        discount_cr = max;
                    }
                    tv_discount_desc.setText(use_cash_rewards_desc);
                    mSelectVoucherType = -1;
                    showPayAmount();
                }
            }
        });
        
        cb_discount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking sets the full max and then lets resetCashRewardsDesc cap it against the
                // active voucher. Unchecking zeroes it. Every toggle is tracked.
                if (isChecked) {
                    discount_cr = max;
                    resetCashRewardsDesc();
                    showPayAmount();
                } else {
                    discount_cr = 0;
                    tv_discount_desc.setText(use_cash_rewards_desc);
                    showPayAmount();
                }
                KiliTracker.getInstance().trackEvent(Constant_Event.BILL_OPTION_CASH);
            }
        });
        iv_help = (ImageView)findViewById(R.id.iv_help);
        et_deduction = (EditText)findViewById(R.id.et_deduction);
        ll_cash = (LinearLayout)findViewById(R.id.ll_cash);
        iv_help.setOnClickListener(this);
        if (null != is_fcode && is_fcode.equals("1")) {
        }
        // 支付方式选择
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a payment records it and derives pay_type and mp_account from its code.
                // Each recognised code moves the adapter highlight. An unrecognised code still
                // changes payment and payment_code, but leaves pay_type, mp_account and the
                // highlight as they were.
                Payment payment = (Payment)parent.getItemAtPosition(position);
                
                if (payment != null) {
                    payment_code = payment.payment_code;
                    BuyStep1Activity.this.payment = payment;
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
                    } else if (PaymentEnum.PAYSTACK.getPayment_type().equals(payment.payment_code)) {
                        pay_type = 6;
                        mAdapter.setCur_pos(position);
                    } else if (PaymentEnum.BONGA_POINT.getPayment_type().equals(payment.payment_code)) {
                        mp_account = payment.mp_account;
                        pay_type = 7;
                        mAdapter.setCur_pos(position);
                    }
                    
                }
            }
        });
        
        // Both radios share one click listener, and its branches act only when the method actually
        // changes.
        MyifshowOnpayRadioButtonClickListener onpayRadioButtonClickListener = new MyifshowOnpayRadioButtonClickListener();
        rb_pay_online.setOnClickListener(onpayRadioButtonClickListener);
        rb_pay_offline.setOnClickListener(onpayRadioButtonClickListener);
        
        commitID.setOnClickListener(this);
        noAreaInfoID.setOnClickListener(this);
        addressInFoLayoutID.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_verify.setOnClickListener(this);
        btn_send.setOnClickListener(this);
    }

    /**
     * Caps the cash-rewards discount at what is left of the order after postage and the active
     * voucher. Example: max 50, order 300, postage_amount 20 and a voucher of 260 leave 20.
     * discount_cr becomes 20, and every "50" in the tip becomes "20.0" because a double is
     * concatenated. With neither voucher box checked, only the text is reset and discount_cr is
     * untouched.
     */
    private void resetCashRewardsDesc() {
        if (canUseCashRewards && cb_discount.isChecked() && cb_voucher.isChecked()) {// 可以使用Kudha且使用能用了kudha并选了优惠券
            discount_cr = max;
            double price = order_orignal_price - postage_amount - discount_voucehr;
            if (price < discount_cr) {
                tv_discount_desc.setText(use_cash_rewards_desc.replace(max + "", price + ""));
                discount_cr = price;
            } else {
                discount_cr = max;
                tv_discount_desc.setText(use_cash_rewards_desc);
            }
        } else if (canUseCashRewards && cb_discount.isChecked() && cb_voucher_code.isChecked()) {// 可以使用Kudha且使用能用了kudha并选了优惠码
            discount_cr = max;
            double price = order_orignal_price - postage_amount - discount_voucehr_code;
            if (price < discount_cr) {
                tv_discount_desc.setText(use_cash_rewards_desc.replace(max + "", price + ""));
                discount_cr = price;
            } else {
                discount_cr = max;
                tv_discount_desc.setText(use_cash_rewards_desc);
            }
        } else {
            tv_discount_desc.setText(use_cash_rewards_desc);
        }
        
    }
    
    /**
     * The first load passes false, so vouchers and cash rewards are parsed.
     */
    @Override
    protected void initData() {
        loadingBuyStep1Data(false);
    }
    
    /**
     * 加载购买第一步的信息
     */
    public void loadingBuyStep1Data(final boolean isChangeAddress) {
        // Posts the login key and the cart, plus the address, the redeem goods and the flash-buy
        // flag when present. isChangeAddress true, which comes from the address picker, keeps the
        // existing vouchers and cash-rewards state. Everything else in the response is applied
        // again.
        String url = Constant.URL_BUY_STEP1;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", myApplication.getLoginKey());
        params.put("cart_id", cart_id);
        params.put("ifcart", ifcart);
        if (!KiliUtils.isEmpty(address_id)) {
            params.put("address_id", address_id);
        }
        if (!KiliUtils.isEmpty(redeem_goods_id)) {
            params.put("redeem_goods_id", redeem_goods_id);
        }
        if (goodsPromotionType == 3) {
            params.put("flash_buy", "1");
        }
        // Reset here because parseAddressApi adds into goods_freight; without it each reload would
        // count the freight again.
        goods_total = 0f;
        goods_freight = 0f;
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
                // A transport failure shows the load page's retry page; its listener reloads with
                // isChangeAddress false.
                mLoadPage.switchPage(1);
                cancelWeiXinDialog();
            }
            
            @Override
            public void onResponse(ResponseResult response) {
                // Any response, even one carrying an error, leaves the loading page. An error
                // message closes the screen after the toast.
                mLoadPage.switchPage(3);
                cancelWeiXinDialog();
                if (response != null) {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                        finish();
                    } else {
                        try {
                            // Only code 200 applies the data. On a first load any other code
                            // leaves submit disabled and the fields unset.
                            if (response.code == 200) {
                                commitID.setEnabled(true);
                                JSONObject allJson = new JSONObject(response.datas);
                                JSONObject store_final_total_list = allJson.optJSONObject("store_final_total_list");
                                String payment_list = allJson.optString("payment_list");
                                String cod_info = allJson.optString("cod_info");
                                int new_isuse = allJson.optInt("new_isuse");
                                String cash_rewards_info = allJson.optString("cash_rewards_info");
                                member_balance = allJson.optString("member_balance");
                                String voucher_list = allJson.optString("voucher_list");
                                // new_isuse 为 1 时不展示付款方式
                                if (new_isuse != 1) {
                                    // The grid adapter is rebuilt on every load. The first payment
                                    // becomes the default through the same code-to-pay_type
                                    // mapping a grid tap uses, but setCur_pos is not called here.
                                    payments = new Gson().fromJson(payment_list, new TypeToken<List<Payment>>() {
                                    }.getType());
                                    mAdapter = new PaymentAdapter(BuyStep1Activity.this, 1, payments);
                                    mGridview.setAdapter(mAdapter);
                                    if (payments != null && !payments.isEmpty()) {
                                        Payment payment = payments.get(0);
                                        if (payment != null) {
                                            BuyStep1Activity.this.payment = payment;
                                            payment_code = payment.payment_code;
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
                                            if (PaymentEnum.PAYSTACK.getPayment_type().equals(payment.payment_code)) {
                                                pay_type = 6;
                                            }
                                            if (PaymentEnum.BONGA_POINT.getPayment_type().equals(payment.payment_code)) {
                                                mp_account = payment.mp_account;
                                                pay_type = 7;
                                            }
                                        }
                                        // Runs only for a non-empty list, so the loop in
                                        // getMpesaPayment never sees a null payments field.
                                        getMpesaPayment();
                                    }
                                }
                                // When newInstanceList returns null, none of the steps below run,
                                // while the payment grid has already been replaced.
                                buyStep1 = BuyStep1.newInstanceList(allJson);
                                if (buyStep1 != null) {
                                    // setChecked does not run the radio buttons' OnClickListener,
                                    // so payMethod and the submit button are reset here.
                                    rb_pay_online.setChecked(true);
                                    payMethod = "online";
                                    commitID.setText(R.string.buystep_pay_now);
                                    commitID.setBackgroundResource(R.drawable.add_to_cart_button_bg);
                                    showOnlinePayPostageDownTips();
                                    // The offline radio is shown only when cod_status is 1. Its
                                    // enabled state and reason text come from cod_info below.
                                    if (buyStep1.cod_status == 1) {
                                        rb_pay_offline.setVisibility(View.VISIBLE);
                                    } else {
                                        rb_pay_offline.setVisibility(View.GONE);
                                    }
                                    showAddressInfo();
                                    // 计算解析
                                    parseAddressApi(allJson, store_final_total_list);
                                    // 货到付款信息
                                    CodInfo codInfo = new Gson().fromJson(cod_info, new TypeToken<CodInfo>() {
                                    }.getType());
                                    // The verification row is hidden on every load. The cod_info
                                    // status then drives the offline option. 99 enables it and
                                    // hides the reason. 0 or 1 enables it, shows the tip, and sets
                                    // the flags that require phone verification before an offline
                                    // order. A negative status disables it and shows the tip.
                                    ll_verify_phone.setVisibility(View.GONE);
                                    if (codInfo != null) {
                                        tv_offline_reason.setVisibility(View.VISIBLE);
                                        // Any other status value leaves the reason view visible
                                        // with whatever text it held before.
                                        if (codInfo.status == 99) {
                                            rb_pay_offline.setEnabled(true);
                                            tv_offline_reason.setVisibility(View.GONE);
                                        } else if (codInfo.status == 0 || codInfo.status == 1) {
                                            rb_pay_offline.setEnabled(true);
                                            tv_offline_reason.setText(codInfo.status_tips);
                                            showVerifyPhone = true;
                                            commitEnable = false;
                                            canPay = false;
                                        } else if (codInfo.status < 0) {
                                            rb_pay_offline.setEnabled(false);
                                            tv_offline_reason.setText(codInfo.status_tips);
                                        }
                                    }
                                    // The order discount row appears only for a nonzero
                                    // order_mansong_discount and is shown as a negative amount.
                                    if (buyStep1.order_mansong_discount == 0) {
                                        rl_discount.setVisibility(View.GONE);
                                    } else {
                                        rl_discount.setVisibility(View.VISIBLE);
                                        tv_buy_step1_order_amount.setText("-" + KiliUtils.getCurrencySign() + " " +
                                                KiliUtils.formatPrice("" + buyStep1.order_mansong_discount));
                                    }
                                    
                                    // A postage_pay_amount of exactly 0 hides the postage row; any
                                    // other value shows it formatted with the currency sign.
                                    if (buyStep1.postage_pay_amount == 0) {
                                        ll_postage.setVisibility(View.GONE);
                                    } else {
                                        ll_postage.setVisibility(View.VISIBLE);
                                        tv_buy_step1_order_postage.setText(KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice("" + buyStep1.postage_pay_amount));
                                    }
                                    // Skipped on address changes, so a voucher or cash-rewards
                                    // choice already made is not reset by the new totals.
                                    if (!isChangeAddress) {
                                        vouchers = new Gson().fromJson(voucher_list, new TypeToken<List<StoreVoucher>>() {
                                        }.getType());
                                        showVoucher(vouchers);
                                        showCashInfo(cash_rewards_info);
                                    }
                                    // These three figures feed showPayAmount and
                                    // resetCashRewardsDesc. If parseDouble throws on order_amount,
                                    // the outer catch leaves the earlier total on screen.
                                    order_orignal_price = Double.parseDouble(buyStep1.order_amount);
                                    postage_reduce_price = buyStep1.postage_payment_money;
                                    postage_amount = buyStep1.postage_amount;
                                    showPayAmount();
                                }
                            }
                            
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                
            }
        });
    }
    
    /**
     * Shows the voucher row with its count; for example three vouchers give "3 Available". A null
     * or empty list hides it.
     */
    private void showVoucher(List<StoreVoucher> vouchers) {
        if (vouchers != null && vouchers.size() > 0) {
            ll_voucher.setVisibility(View.VISIBLE);
            tv_voucher_count.setText(vouchers.size() + " Available");
        } else {
            ll_voucher.setVisibility(View.GONE);
        }
    }
    
    /**
     * Parses the cash-rewards block. If cash_rewards_info is not a JSON object, the constructor
     * throws and the catch hides the cash row.
     */
    private void showCashInfo(String cash_rewards_info) {
        try {
            JSONObject cashJson = new JSONObject(cash_rewards_info);
            status = cashJson.optInt("status");
            use_status = cashJson.optInt("use_status");
            // Status 1 turns cash rewards on and stores max, mix and the tip. Any other status
            // hides the row but leaves canUseCashRewards as an earlier load set it.
            if (status == 1) {// kudha是否开启 1开启0关闭
                canUseCashRewards = true;
                ll_cash.setVisibility(View.VISIBLE);
                max = cashJson.optInt("max");
                mix = cashJson.optInt("mix");
                tv_available.setText(KiliUtils.getCurrencySign() + member_balance);
                tv_discount_desc.setText(cashJson.optString("use_status_tips"));
                use_cash_rewards_desc = cashJson.optString("use_status_tips");
                // use_status 1 enables the checkbox. -1 greys the text, disables the box and
                // preloads the not-usable tip, which stays invisible until the help icon shows it.
                // Other values change neither.
                if (use_status == 1) {
                    tv_discount_desc.setTextColor(Color.parseColor("#150000"));
                    cb_discount.setEnabled(true);
                    tv_discount_tips.setVisibility(View.INVISIBLE);
                } else if (use_status == -1) {
                    tv_discount_desc.setTextColor(Color.parseColor("#AFB1B7"));
                    cb_discount.setEnabled(false);
                    tv_discount_tips.setVisibility(View.INVISIBLE);
                    tv_discount_tips.setText(cashJson.optString("not_use_status_tips"));
                }
            } else {
                ll_cash.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ll_cash.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
    
    /* 运费计算解析 */
    private void parseAddressApi(JSONObject allJson, JSONObject store_final_total_list) {
        // Fills the per-store maps and sums postage into goods_freight. An exception stops the
        // loop at that point and keeps the entries already written.
        try {
            // 先兼容处理商家的金额
            Iterator<?> iteratorSubtotal = store_final_total_list.keys();
            while (iteratorSubtotal.hasNext()) {
                String storeID = iteratorSubtotal.next().toString();
                String subtotal = store_final_total_list.getString(storeID);
                subtotals.put(storeID, subtotal);
                postages.put(storeID, null);
            }
            
            // If address_api is missing, optJSONObject returns null and the next call throws, so
            // offpay_hash and offpay_hash_batch keep their values from an earlier load.
            JSONObject addressApiJson = allJson.optJSONObject("address_api");
            offpay_hash = addressApiJson.optString("offpay_hash");
            offpay_hash_batch = addressApiJson.optString("offpay_hash_batch");
            JSONObject contentObj = addressApiJson.optJSONObject("content");
            // Overwrites the null placeholders with real postage. Example: content
            // {"7":"3.5","9":"2"} adds 5.5 to goods_freight. A store missing from content keeps
            // null.
            Iterator<?> iterator = contentObj.keys();
            while (iterator.hasNext()) {
                String storeID = iterator.next().toString();
                String postage = contentObj.getString(storeID);
                goods_freight += Double.parseDouble(postage);
                postages.put(storeID, postage);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // 满包邮
    private void showOnlinePayPostageDownTips() {
        // Shows the server's postage_payment_message and hides the view when that message is
        // empty.
        if (!KiliUtils.isEmpty(buyStep1.postage_payment_message)) {
            tv_reduce_postage_online.setVisibility(View.VISIBLE);
            tv_reduce_postage_online.setText(buyStep1.postage_payment_message);
        } else {
            tv_reduce_postage_online.setVisibility(View.GONE);
        }
    }
    
    // 展示地址的信息
    private void showAddressInfo() {
        // A Gson failure is treated like no address: the add-address row is shown and address_id
        // is left as it was.
        AddressDetails addressDetails = null;
        try {
            addressDetails = new Gson().fromJson(buyStep1.getAddress_info(), AddressDetails.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (addressDetails != null) {
            rl_address.setVisibility(View.GONE);
            addressInFoLayoutID.setVisibility(View.VISIBLE);
            // The server's address_id replaces the intent value, so step two posts the same
            // address step one priced.
            address_id = addressDetails.getAddress_id();
            areaInfoID.setText((addressDetails.getArea_info() == null ? "" : addressDetails.getArea_info()) + "  " + (addressDetails.getAddress() == null ? "" : addressDetails.getAddress()));
            trueNameID.setText(addressDetails.getTrue_name() == null ? "" : addressDetails.getTrue_name());
            mobPhoneID.setText(addressDetails.getMob_phone() == null ? "" : addressDetails.getMob_phone());
            
        } else {
            rl_address.setVisibility(View.VISIBLE);
            addressInFoLayoutID.setVisibility(View.GONE);
        }
    }
    
    /**
     * Shows msg in the delivery tip view, or hides the view when msg is empty.
     */
    private void showActivityTips(String msg) {
        if (KiliUtils.isEmpty(msg)) {
            tv_black5_delivery_tips.setVisibility(View.GONE);
        } else {
            tv_black5_delivery_tips.setVisibility(View.VISIBLE);
            tv_black5_delivery_tips.setText(msg);
        }
    }
    
    /**
     * 提交订单（购买第二步）
     */
    public void sendBuyStep2Data(String cash_rewards) {
        // Creates the progress dialog once and reuses it on later submits. Only the request
        // callbacks dismiss it.
        if (null == dialog) {
            dialog = new ProgressDialog(this);
            // 设置进度条风格，风格为圆形，旋转的
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // 设置ProgressDialog提示信息
            dialog.setMessage(getResources().getString(R.string.progress_dialog_process));
            // 拦截按键，不能按退回键取消
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes every key, including back, and touches outside are
                    // ignored, so the dialog cannot be dismissed until the request ends.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    }
                    return true;
                }
            });
            
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
        // Every value comes from fields set earlier: the address and hashes from step one, the pay
        // method, invoice, balance flags, payment code and voucher choice. cash_rewards is max as
        // text or an empty string.
        String url = Constant.URL_BUY_STEP2_NEW;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", myApplication.getLoginKey());
        params.put("cart_id", cart_id);
        // 立即购买 和 购物车 判定条件
        params.put("ifcart", ifcart);
        params.put("address_id", address_id);
        params.put("vat_hash", buyStep1.vat_hash);
        params.put("offpay_hash", offpay_hash);
        params.put("offpay_hash_batch", offpay_hash_batch);
        params.put("pay_name", payMethod);
        // 发票
        params.put("invoice_id", inv_id);
        // 预存款支付
        params.put("pd_pay", if_pd_pay);
        // 点数卡支付
        params.put("rcb_pay", if_rcb_pay);
        params.put("cash_rewards", cash_rewards);
        params.put("payment_code", payment_code);
        params.put("client", "android");
        // Same optional parameters as step one, so the server sees the same redeem and flash-buy
        // context.
        if (!KiliUtils.isEmpty(redeem_goods_id)) {
            params.put("redeem_goods_id", redeem_goods_id);
        }
        if (goodsPromotionType == 3) {
            params.put("flash_buy", "1");
        }
        // Adds the voucher or voucher-code parameters according to mSelectVoucherType before the
        // map is posted.
        uploadVoucher(params);

        // onError and onAfter both dismiss the dialog. Calling dismiss twice is harmless because
        // the dialog is already gone.
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
                if (null != dialog) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onAfter() {
                if (null != dialog) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onResponse(ResponseResult response) {
                // An error response only shows a toast, so the user stays here and can submit
                // again.
                if (response != null) {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        JSONObject result;
                        try {
                            // Only code 200 proceeds. An exception in the steps below is caught
                            // and leaves this screen open with no navigation.
                            if (response.code == 200) {
                                result = new JSONObject(response.datas);
                                String pay_sn = result.optString("pay_sn");
                                try {
                                    String order_sn = result.optString("order_sn");
                                    String pay_amount = result.optString("pay_amount");
                                    int orderState = result.optInt("order_state");

                                    // order_sn holds a JSON array of orders. Each one logs an
                                    // ecommerce_purchase event with its own amount and the area
                                    // currency.
                                    ArrayList<OrderInfo> orders = new Gson().fromJson(order_sn, new TypeToken<ArrayList<OrderInfo>>() {
                                    }.getType());
                                    if (orders != null && orders.size() > 0) {
                                        for (OrderInfo order : orders) {
                                            // 购买统计
                                            Bundle params = new Bundle();
                                            params.putString("transaction_id", order.order_sn);
                                            params.putDouble("value", Double.valueOf(order.order_amount));
                                            params.putString("currency", MyShopApplication.getInstance().mAreaConfig.currency);
                                            MyShopApplication.getInstance().mFirebaseAnalytics.logEvent("ecommerce_purchase", params);
                                        }
                                    }
                                    // trackProduct receives the raw order_sn JSON string, not a
                                    // single order number.
                                    trackProduct(order_sn, pay_amount);

                                    try {
                                        // The Adjust checkout event is sent only when
                                        // AdjustUtils.isNeedTrack allows it. A non-numeric
                                        // pay_amount throws and skips the initiated-checkout log
                                        // below.
                                        if (AdjustUtils.isNeedTrack()) {
                                            AdjustEvent event = new AdjustEvent("ADJUST_CHECKOUT_EVENT_TOKEN");
                                            event.setRevenue(Double.valueOf(pay_amount), AdjustUtils.getCurrency());
                                            Adjust.trackEvent(event);
                                        }
                                        double initiate_amount = Double.valueOf(pay_amount);
                                        Bundle parameters = new Bundle();
                                        parameters.putString("fb_currency", AdjustUtils.getCurrency());
                                        MyShopApplication.getInstance().logger.logEvent("fb_mobile_initiated_checkout", initiate_amount, parameters);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // 谷歌广告转化跟踪
                                    try {
                                        // Reports the app_buy conversion; any exception is
                                        // swallowed so tracking cannot block the redirect below.
                                        AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "ADWORDS_CONVERSION_ID", "app_buy", "0", true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The stored order_count is set to 1 before tracking, so later
                                    // submissions skip the first-order event.
                                    if (SpUtil.getInt(BuyStep1Activity.this, "order_count", 0) == 0) {
                                        // 记录第一次下单
                                        SpUtil.setInt(BuyStep1Activity.this, "order_count", 1);
                                        if (AdjustUtils.isNeedTrack()) {
                                            //有效第一次下单
                                            AdjustEvent event = new AdjustEvent("ADJUST_FIRST_ORDER_EVENT_TOKEN");
                                            event.setRevenue(Double.valueOf(pay_amount), AdjustUtils.getCurrency());
                                            Adjust.trackEvent(event);
                                        }
                                    }
                                    // The cart refresh is posted before any navigation, so the
                                    // cart updates whichever route is taken below.
                                    EventBus.getDefault().post(new RefreshCartEvent(true));
                                    // Routing order matters. notRedirect goes to the
                                    // pending-dispatch list. Otherwise a reserved-stock notice,
                                    // then a web payment, then the native payment screens are
                                    // tried, and each finishes and returns.
                                    if (result.optBoolean("notRedirect")) {
                                        //订单支付成功，不跳转到支付页面
                                        Intent intent = new Intent(BuyStep1Activity.this, OrderListActivity.class);
                                        intent.putExtra("state", OrderState.STATE_PENDING_DISPATCH);
                                        BuyStep1Activity.this.startActivity(intent);
                                        finish();

                                        return;
                                    }

                                    // Requires both is_fbk and a nonzero storageRelease; the whole
                                    // step-two response is handed over as buystep2result.
                                    if (result.optBoolean("is_fbk") && result.optLong("storageRelease") != 0) {
                                        //fbk活动商品有库存保留时间与取消订单时间
                                        Intent intent = new Intent(BuyStep1Activity.this, OrderNoticeActivity.class);
                                        intent.putExtra("storageRelease", result.optLong("storageRelease"));
                                        intent.putExtra("orderCancelTime", result.optLong("orderCancelTime"));
                                        intent.putExtra("buystep2result", response.datas);
                                        startActivity(intent);
                                        finish();
                                        return;
                                    }
                                    // When PayUtils.goWebPay returns true, this screen finishes
                                    // and no native payment screen opens.
                                    if (PayUtils.goWebPay(BuyStep1Activity.this, result)) {
                                        finish();
                                        return;
                                    }

                                    // The submit-success event carries pay_sn as its reference.
                                    KiliTracker.getInstance().trackEvent(Constant_Event.SUCCESS_SUBMIT_ORDER, Constant_Event.Action_Type.BUTTON, Constant_Event.Ref_Type.PAY_SN, pay_sn);
                                    // Online orders with a non-empty pay_sn continue. An empty
                                    // pay_sn leaves this screen open with no navigation.
                                    if ("online".equals(payMethod)) {
                                        if (!KiliUtils.isEmpty(pay_sn)) {
                                            // order_state 20 goes straight to the order list. Any
                                            // other state opens the payment screen matching the
                                            // selected payment and sets pay_type again.
                                            if (orderState == 20) {
                                                startActivity(new Intent(BuyStep1Activity.this, OrderListActivity.class));
                                                finish();
                                            } else {
                                                Intent intent = new Intent();
                                                if (PaymentEnum.MPESA.getPayment_type().equals(payment.payment_code)) {
                                                    intent.setClass(BuyStep1Activity.this, MpesaPayActivity.class);
                                                    pay_type = 1;
                                                } else if (PaymentEnum.AIRTEL.getPayment_type().equals(payment.payment_code)) {
                                                    intent.setClass(BuyStep1Activity.this, AirtelPayActivity.class);
                                                    pay_type = 2;
                                                } else if (PaymentEnum.BANK.getPayment_type().equals(payment.payment_code)) {
                                                    intent.setClass(BuyStep1Activity.this, BankPayActivity.class);
                                                    pay_type = 3;
                                                } else if (PaymentEnum.MTN.getPayment_type().equals(payment.payment_code)) {
                                                    intent.setClass(BuyStep1Activity.this, MtnPayActivity.class);
                                                    pay_type = 4;
                                                } else if (PaymentEnum.PAYSTACK.getPayment_type().equals(payment.payment_code)) {
                                                    intent.setClass(BuyStep1Activity.this, WebViewActivity.class);
                                                    intent.putExtra("title", "Payment");
                                                    // PAYSTACK opens the web view on the pay_stack page,
                                                    // with pay_sn appended to the query.
                                                    intent.putExtra("data", KiliUtils.getWholeUrl("/html/order/pay_stack.html?pay_sn=") + pay_sn);
                                                    pay_type = 6;
                                                } else if (PaymentEnum.BONGA_POINT.getPayment_type().equals(payment.payment_code)) {
                                                    intent.setClass(BuyStep1Activity.this, MpesaPayActivity.class);
                                                    pay_type = 7;
                                                } else {
                                                    // An unrecognised payment code returns here without
                                                    // starting anything, so this screen stays open.
                                                    return;
                                                }
                                                // Every payment screen gets the same extras, with
                                                // the amount the server returned as price.
                                                intent.putExtra("pay_sn", pay_sn);
                                                intent.putExtra("mp_account", mp_account);
                                                intent.putExtra("pay_code", payment.payment_code);
                                                intent.putExtra("pay_type", pay_type);
                                                intent.putExtra("price", pay_amount);
                                                intent.putExtra("email", payment.email);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    } else if ("offline".equals(payMethod)) {
                                        // Cash-on-delivery orders go directly to the order list.
                                        startActivity(new Intent(BuyStep1Activity.this, OrderListActivity.class));
                                        finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            
                        } catch (Exception e) {
                            
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }

    /**
     * Sends one screen-view hit named transaction, with a single product priced at the whole
     * pay_amount and a purchase action keyed by order_sn. The currency comes from AdjustUtils.
     */
    private void trackProduct(String order_sn, String pay_amount) {
        try {
            // Double.valueOf throws on a null or non-numeric pay_amount, and the catch then skips
            // the hit.
            Product product = new Product().setPrice(Double.valueOf(pay_amount));

            ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE).setTransactionId(order_sn);

            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction);
            Tracker t = MyShopApplication.getInstance().getDefaultTracker();
            t.setScreenName("transaction");
            t.set("&cu", AdjustUtils.getCurrency());

            t.send(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the voucher parameters for the active type and nothing for -1.
     */
    private void uploadVoucher(HashMap<String, String> params) {
        switch (mSelectVoucherType) {
            case 1:
                if (mSelectedVoucher != null) {
                    // Joins five fields with '|' in this order: voucher_t_id, voucher_store_id,
                    // voucher_price, voucher_id, voucher_type. For example 12|3|100|456|1.
                    String voucherStr = mSelectedVoucher.voucher_t_id + "|" + mSelectedVoucher.voucher_store_id + "|" + mSelectedVoucher.voucher_price + "|" + mSelectedVoucher.voucher_id + "|" + mSelectedVoucher.voucher_type;
                    params.put("voucher", voucherStr);
                    params.put("voucher_use_type", "1");
                }
                break;
            case 2:
                // Type 2 sends the code only after checkVoucherCode has accepted one; with no
                // code, no voucher parameter is added.
                if (mVoucherCode != null) {
                    params.put("voucher_use_type", "2");
                    params.put("voucher_code", mVoucherCode);
                }
                break;
            default:
                break;
        }
        
    }

    /**
     * Builds a product, a purchase action and a screen-view builder from fixed values; the builder
     * is never sent.
     */
    private void trackOrder() {
        Product product =
                new Product()
                        .setId("P12345")
                        .setName("Android Warhol T-Shirt")
                        .setCategory("Apparel/T-Shirts")
                        .setBrand("Google")
                        .setVariant("black")
                        .setPrice(29.20)
                        .setCouponCode("APPARELSALE")
                        .setQuantity(1);

        ProductAction productAction =
                new ProductAction(ProductAction.ACTION_PURCHASE)
                        .setTransactionId("T12345")
                        .setTransactionAffiliation("Google Store - Online")
                        .setTransactionRevenue(37.39)
                        .setTransactionTax(2.85)
                        .setTransactionShipping(5.34)
                        .setTransactionCouponCode("SUMMER2013");

        HitBuilders.ScreenViewBuilder builder =
                new HitBuilders.ScreenViewBuilder()
                        .addProduct(product)
                        .setProductAction(productAction);
    }
    
    // 根据所用优惠类型更新支付金额
    public void updatePriceInfo(int voucherType) {
        // Chooses the snapshot for the voucher type, falling back to initBuyStep1 when the
        // specific one is null.
        BuyStep1 tempBuyStep1;
        switch (voucherType) {
            case 1:
                if (voucherBuyStep1 == null)
                    tempBuyStep1 = initBuyStep1;
                else
                    tempBuyStep1 = voucherBuyStep1;
                break;
            case 2:
                if (voucherCodeBuyStep1 == null)
                    tempBuyStep1 = initBuyStep1;
                else
                    tempBuyStep1 = voucherCodeBuyStep1;
                break;
            default:
                tempBuyStep1 = initBuyStep1;
                break;
        }
        // Online subtracts postage_payment_money from order_amount; offline uses order_amount
        // alone. Example: "250" and 30 online give 220. A null snapshot leaves mPayAmount
        // unchanged.
        if (tempBuyStep1 != null) {
            if ("online".equals(payMethod)) {
                mPayAmount = Double.parseDouble(tempBuyStep1.order_amount) - tempBuyStep1.postage_payment_money;
            } else {
                mPayAmount = Double.parseDouble(tempBuyStep1.order_amount);
            }
            // The label always uses buyStep1's reduction, shown as negative, not the reduction of
            // the chosen snapshot.
            tv_buy_step1_order_postage.setText("-" + KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice("" + buyStep1.postage_payment_money));
        }
    }

    /**
     * Recomputes the shown total from the shared fields: original price minus postage reduction,
     * cash rewards, and the discount of the active voucher type.
     */
    private void showPayAmount() {
        double price;
        if (mSelectVoucherType == 1) {
            price = order_orignal_price - postage_reduce_price - discount_cr - discount_voucehr;
        } else if (mSelectVoucherType == 2) {
            price = order_orignal_price - postage_reduce_price - discount_cr - discount_voucehr_code;
        } else {
            price = order_orignal_price - postage_reduce_price - discount_cr;
        }
        // Example: 500 - 30 - 50 - 100 = 320 is shown formatted. A result below zero, such as a
        // voucher larger than the rest, is shown as 0.
        if (price < 0) {
            textviewAllPrice.setText(KiliUtils.getCurrencySign() + "0");
        } else {
            textviewAllPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(price + ""));

        }
    }

    /**
     * Called by the cash-rewards dialog to clear the typed deduction.
     */
    @Override
    public void onReInput() {
        et_deduction.setText("");
    }

    /**
     * Fills max into the deduction field and submits at once with max as cash_rewards.
     */
    @Override
    public void onRedeem() {
        et_deduction.setText("" + max);
        payNow("" + max);
    }

    /**
     * Shows msg in the postage-reduction tip, or hides the tip when msg is empty.
     */
    private void showBottomHangingAlert(String msg) {
        if (KiliUtils.isEmpty(msg)) {
            tv_postage_reduce_tips.setVisibility(View.GONE);
        } else {
            tv_postage_reduce_tips.setVisibility(View.VISIBLE);
            tv_postage_reduce_tips.setText(msg);
        }
    }
    
    /**
     * Handles user taps on the pay-method radios. Programmatic setChecked calls do not reach it.
     */
    class MyifshowOnpayRadioButtonClickListener implements View.OnClickListener {
        
        @Override
        public void onClick(View v) {
            RadioButton btn = (RadioButton)v;
            switch (btn.getId()) {
                // Switching to online always re-enables submit, hides verification and restores
                // the online postage reduction and its row.
                case R.id.rb_pay_online:
                    // 在线支付
                    if (!"online".equals(payMethod)) {
                        payMethod = "online";
                        commitID.setText(R.string.buystep_pay_now);
                        commitEnable = true;
                        commitID.setBackgroundResource(R.drawable.add_to_cart_button_bg);
                        commitID.setEnabled(true);
                        ll_verify_phone.setVisibility(View.GONE);
                        // Uses the latest buyStep1, so this must not run before the first
                        // successful load.
                        if (buyStep1.postage_pay_amount == 0) {
                            ll_postage.setVisibility(View.GONE);
                        } else {
                            ll_postage.setVisibility(View.VISIBLE);
                        }
                        postage_reduce_price = buyStep1.postage_payment_money;
                        showPayAmount();
                        KiliTracker.getInstance().trackEvent(Constant_Event.BILL_OPTION_ONLINE);
                    }
                    break;
                // Switching to cash on delivery clears the balance flags and shows verification
                // when cod_info demanded it. While canPay is false, submit is disabled with the
                // greyed background.
                case R.id.rb_pay_offline:
                    if (!"offline".equals(payMethod)) {
                        tv_postage_reduce_tips.setVisibility(View.GONE);
                        // 货到付款的时候不用热豆以及余额支付
                        // 清零
                        if_pd_pay = "0";
                        if_rcb_pay = "0";
                        payMethod = "offline";
                        if (showVerifyPhone) {
                            ll_verify_phone.setVisibility(View.VISIBLE);
                        } else {
                            ll_verify_phone.setVisibility(View.GONE);
                        }
                        if (!canPay) {
                            commitID.setEnabled(false);
                            commitID.setBackgroundResource(R.drawable.add_to_car_button_enable);
                        }
                        commitID.setText(R.string.buystep_place_order);
                        // 货到付款的时候不用满包邮的东西
                        ll_postage.setVisibility(View.GONE);
                        // Removing the online reduction raises the total by that amount. Example:
                        // a reduction of 30 turns 320 into 350.
                        postage_reduce_price = 0;
                        showPayAmount();
                        KiliTracker.getInstance().trackEvent(Constant_Event.BILL_OPTION_COD);
                    }
                    break;
            }
        }
        
    }
    
    /**
     * The branch is chosen by the result code, not the request code, so any screen returning 80004
     * or 80006 is handled. data must be non-null for these codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only inv_id is kept; the invoice text is read and discarded.
        if (resultCode == 80004) {
            inv_id = data.getStringExtra("inv_id");
            data.getStringExtra("inv_context");
        }
        // The picked address is shown at once from the extras, and the later reload overwrites it
        // with the server's version.
        if (resultCode == 80006) {
            address_id = data.getStringExtra("address_id");
            data.getStringExtra("city_id");
            data.getStringExtra("area_id");
            String tureName = data.getStringExtra("tureName");
            String addressInFo = data.getStringExtra("addressInFo");
            String address = data.getStringExtra("address");
            String mobPhone = data.getStringExtra("mobPhone");
            data.getStringExtra("dlyp_id");
            areaInfoID.setText((addressInFo == null ? "" : addressInFo) + "  " + (address == null ? "" : address));
            trueNameID.setText(tureName == null ? "" : tureName);
            mobPhoneID.setText(mobPhone == null ? "" : mobPhone);
            addressInFoLayoutID.setVisibility(View.VISIBLE);
            rl_address.setVisibility(View.GONE);
            // Reloads with isChangeAddress true to get postage and totals for the new address
            // while keeping the voucher and cash choices.
            loadingBuyStep1Data(true);
        }
    }

    /**
     * Dispatches clicks from the views registered in initView by id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // An empty phone shows a toast; otherwise the code is requested and the verify button
            // is enabled on success.
            case R.id.btn_send:
                String phone = et_phone.getText().toString().trim();
                if (KiliUtils.isEmpty(phone)) {
                    ToastUtil.toast(R.string.tips_enter_phone_number);
                } else {
                    sendCode(phone);
                }
                break;
            // All three address views open the address list with request code 5. The result comes
            // back in onActivityResult.
            case R.id.rl_address:
            case R.id.noAreaInfoID:
            case R.id.addressInFoLayoutID:
                Intent noAddressIntent = new Intent(this, AddressListActivity.class);
                noAddressIntent.putExtra("addressFlag", "1");
                startActivityForResult(noAddressIntent, 5);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_verify:
                String phone2 = et_phone.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                if (KiliUtils.isEmpty(phone2)) {
                    ToastUtil.toast(R.string.tips_enter_phone_number);
                } else if (KiliUtils.isEmpty(code)) {
                    ToastUtil.toast(R.string.tips_enter_code);
                } else {
                    verifyCode(phone2, code);
                }
                break;
            // Shows the cash-rewards tip for 2000 ms, then hides it again.
            case R.id.iv_help:
                tv_discount_tips.setVisibility(View.VISIBLE);
                KiliTracker.getInstance().trackEvent(Constant_Event.BILL_OPTION_CASH_INFO);
                tv_discount_tips.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        tv_discount_tips.setVisibility(View.INVISIBLE);
                    }
                }, 2000);
                break;
            case R.id.tv_voucher_choose:
                // Choosing a voucher stores it and its price. If the box is already checked, the
                // discount is recomputed here. Otherwise checking the box runs its listener, which
                // applies the new price.
                if (vouchers != null && vouchers.size() > 0) {
                    new VoucherPopupWindow(this, tv_voucher_choose, vouchers, new VoucherPopupWindow.OnItemSelectListener() {

                        @Override
                        public void onItemSelect(StoreVoucher voucher) {
                            if (voucher != null) {
                                mSelectedVoucher = voucher;
                                ll_voucher_select.setVisibility(View.VISIBLE);
                                tv_voucher_desc.setText("Redeem " + KiliUtils.formatPrice(voucher.voucher_price) + " " + KiliUtils.getCurrencySign());
                                select_voucher_price = voucher.voucher_price;
                                if (cb_voucher.isChecked()) {
                                    try {
                                        discount_voucehr = Double.parseDouble(select_voucher_price);
                                        resetCashRewardsDesc();
                                        showPayAmount();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    cb_voucher.setChecked(true);
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.tv_buy_step1_voucher_code_check:
                checkVoucherCode();
                break;
            // Submit is refused only when payMethod is empty. It sends max as cash_rewards while
            // cb_discount is checked, and an empty string otherwise.
            case R.id.commitID:
                if (TextUtils.isEmpty(payMethod)) {
                    ToastUtil.toast(getString(R.string.toast_select_payment));
                    break;
                }
                if (cb_discount.isChecked()) {
                    payNow("" + max);
                } else {
                    payNow("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tracks the submit with the current payMethod before posting step two.
     */
    private void payNow(String deduction) {
        KiliTracker.getInstance().trackEvent(Constant_Event.SUBMIT_BUTTON, Constant_Event.Action_Type.BUTTON, Constant_Event.Ref_Type.PAYTYPE, payMethod);
        sendBuyStep2Data(deduction);
    }

    /**
     * Hides the soft keyboard before the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        KiliUtils.hideInputMode(this, true);
        super.onPause();
    }
    
    /**
     * Keeps the first MPESA entry. If none matches, mpesaPayment keeps its earlier value.
     */
    private void getMpesaPayment() {
        for (Payment payment : payments) {
            if (PaymentEnum.MPESA.getPayment_type().equals(payment.payment_code)) {
                mpesaPayment = payment;
                break;
            }
        }
    }
    
    /**
     * A successful send enables the verify button. A transport failure is only printed, with no
     * message to the user.
     */
    public void sendCode(String phone) {
        String url = Constant.URL_BUY_SEND_CODE;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }
            
            @Override
            public void onResponse(ResponseResult response) {
                if (response != null) {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        if (response.code == 200) {
                            ToastUtil.toast(R.string.toast_sms_sended);
                            btn_verify.setEnabled(true);
                        }
                    }
                }
            }
        });
    }
    
    /**
     * A successful check unlocks cash on delivery: it hides the reason and the verification row,
     * sets canPay so the offline radio no longer disables submit, and enables submit.
     */
    public void verifyCode(String phone, String code) {
        String url = Constant.URL_BUY_VERIFY_CODE;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        params.put("phone", phone);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }
            
            @Override
            public void onResponse(ResponseResult response) {
                if (response != null) {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                    } else {
                        if (response.code == 200) {
                            ToastUtil.toast(R.string.toast_verify_success);
                            tv_offline_reason.setVisibility(View.GONE);
                            ll_verify_phone.setVisibility(View.GONE);
                            commitEnable = true;
                            canPay = true;
                            commitID.setEnabled(true);
                            commitID.setBackgroundResource(R.drawable.add_to_cart_button_bg);
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Empty input does nothing. Otherwise the code is checked against the goods amount under a
     * cancelable progress dialog.
     */
    private void checkVoucherCode() {
        String voucherCode = et_buy_step1_voucher_code.getText().toString().trim();
        if (!KiliUtils.isEmpty(voucherCode)) {
            String url = Constant.URL_BUY_STEP1_VOUCHER_CODE_CHECK;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("key", myApplication.getLoginKey());
            params.put("voucher_code", voucherCode);
            // Uses goods_order_amount from the latest buyStep1, so the check needs a completed
            // load.
            params.put("goods_order_amount", "" + buyStep1.goods_order_amount);
            
            setWeixinCancelable(true);
            weixinDialogInit(getString(R.string.wx_dialog_process));
            OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    cancelWeiXinDialog();
                    LogUtils.e("onAfter");
                }
                
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.e(e.toString());
                    cancelWeiXinDialog();
                    LogUtils.e("onError");
                }
                
                @Override
                public void onResponse(ResponseResult response) {
                    LogUtils.e("onResponse");
                    try {
                        // A null response throws here and lands in the catch, which shows the
                        // server-down toast.
                        if (response.hasError()) {
                            ToastUtil.toast(response.error);
                            cancelWeiXinDialog();
                        } else {
                            JSONObject dataObj = new JSONObject(response.datas);
                            mVoucherCodePrice = dataObj.optString("voucher_price");
                            String tips = dataObj.optString("tips");
                            // The amount label appears only for a non-empty price, though the code
                            // is accepted below either way.
                            if (!KiliUtils.isEmpty(mVoucherCodePrice)) {
                                tv_buy_step1_voucher_code_amount.setVisibility(View.VISIBLE);
                                tv_buy_step1_voucher_code_amount.setText("- " + KiliUtils.getCurrencySign() + KiliUtils.formatPrice(mVoucherCodePrice));
                            }
                            if (!KiliUtils.isEmpty(tips)) {
                                ToastUtil.toast(tips);
                            }
                            KiliUtils.hideInputMode(BuyStep1Activity.this, true);
                            et_buy_step1_voucher_code.clearFocus();
                            // Stores the code, then enables and checks cb_voucher_code. Its
                            // listener applies the price and unchecks the store voucher. The input
                            // and check button are then locked.
                            mVoucherCode = voucherCode;
                            cb_voucher_code.setEnabled(true);
                            cb_voucher_code.setChecked(true);
                            et_buy_step1_voucher_code.setEnabled(false);
                            tv_buy_step1_voucher_code_check.setEnabled(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.toast(getString(R.string.text_server_down));
                    }
                }
            });
        }
    }
    
    /**
     * Selects voucher-code pricing directly and reopens the code input. It restores colours and
     * focus, and shows the amount label when a code is already stored.
     */
    private void useVoucherCode() {
        mSelectVoucherType = 2;
        discount_voucehr_code = mVoucherCodePrice == null ? 0 : Double.valueOf(mVoucherCodePrice);
        showPayAmount();
        rl_buy_step1_use_voucher_code.setBackgroundResource(R.drawable.shape_corner_line_box_yellow_voucher);
        
        tv_buy_step1_voucher_code_check.setEnabled(true);
        tv_buy_step1_voucher_code.setEnabled(true);
        et_buy_step1_voucher_code.requestFocus();
        et_buy_step1_voucher_code.setTextColor(getResources().getColor(R.color.color_item_title_black));
        KiliUtils.hideInputMode(this, false);
        et_buy_step1_voucher_code.setHintTextColor(Color.parseColor("#cccccc"));
        if (!KiliUtils.isEmpty(mVoucherCode)) {
            tv_buy_step1_voucher_code_amount.setVisibility(View.VISIBLE);
        }
        
        // Disables the store-voucher row while voucher-code mode is active.
        ll_voucher.setEnabled(false);
    }
}
