/*
 * Drives the shop's order-confirmation screen. It loads a priced preview from the buy-step-1
 * endpoint and shows the address, goods, vouchers, coin rewards and totals. The user then picks a
 * payment channel, and the order goes to the buy-step-2 endpoint, which hands off to the matching
 * payment flow. The goods-voucher, shipping-voucher, promo-code and coin discounts live in shared
 * fields that several handlers set; each handler then redraws through showPayAmount and
 * showBalance, which combine them. The channel checkboxes set the isMpesaPay, isMpesaExpressPay,
 * isWalletChannel and isPolepolePay flags, and sendBuyStep2Data reads these to choose request
 * parameters and the post-order branch. Submitting runs address and wallet checks, an optional
 * Polepole amount screen, a flash-sale validity check and, for M-Pesa express, a phone prompt
 * before the order request.
 */
package net.elrotia.shop.ui.type;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.alibaba.fastjson.JSON;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.core.okhttp.builder.PostFormBuilder;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.orderconfirm.GoodsConfirmAdapter;
import net.elrotia.shop.adapter.orderconfirm.GoodsConfirmLineAdapter;
import net.elrotia.shop.bean.Address;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.bean.BuyStep1;
import net.elrotia.shop.bean.NativePayResult;
import net.elrotia.shop.bean.OrderGoods;
import net.elrotia.shop.bean.OrderInfo;
import net.elrotia.shop.bean.OrderState;
import net.elrotia.shop.bean.PreSell;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.bean.flashsale.InvalidFlashGoodsBean;
import net.elrotia.shop.bean.garsatix.GarsaTixOrderInfoBean;
import net.elrotia.shop.bean.garsatix.GarsaTixWalletPayBean;
import net.elrotia.shop.bean.garsatix.MPesaPhoneBean;
import net.elrotia.shop.bean.garsatix.WalletPayBean;
import net.elrotia.shop.common.AESUtils;
import net.elrotia.shop.common.AdjustUtils;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MD5Utils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.PayUtils;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.event.AddressDelAllEvent;
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.event.UpdateAddressSuccessEvent;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.garsatix.PayWalletLockedDialogFragment;
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.ui.pay.PaymentResultNewActivity;
import net.elrotia.shop.ui.pay.PolepolePayActivity;
import net.elrotia.shop.ui.voucher.VoucherChooseDialogFragment;
import com.elrotia.widgets.loading.LoadPage;
import com.elrotia.pay.views.LPPayPassDialog;
import com.elrotia.pay.views.LPPayPasswordView;
import net.elrotia.shop.view.dialog.CheckFlashSaleFragment;
import net.elrotia.shop.view.dialog.CommonTipsDialogFragment;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener, CheckFlashSaleFragment.OnFragmentInteractionListener {
    private static final String TAG = "OrderConfirmActivity";
    /**
     * Coin figure used in the rewards row text. showCashInfo sets it to the coin discount as it
     * stands after capping, and the coins checkbox listener reuses it for both the "Coins
     * Redeemed" and "Coins To Be Redeemed" labels.
     */
    public double maxCoinsRedeemed;
    /**
     * True when the typed promo code, not the voucher list, is the goods discount. While it is
     * set, showPayAmount, showBalance and resetCashRewardsDesc subtract mDiscountVc instead of
     * mDiscountVoucher. uploadVoucher then sends voucher_code in place of the selected voucher
     * ids.
     */
    boolean isUseVoucherCode;
    private String trafficType;
    private LoadPage mLoadPage;
    private BuyStep1 buyStep1;
    /**
     * Request inputs taken from the launching intent; cart_id and ifcart go to both buy steps.
     * addressId is also overwritten by showAddressInfo and by address results, and set to null
     * when no address exists, so later requests omit address_id.
     */
    private String mCartId, isFromCart, addressId, shopcode;
    private Address mAddress;
    private TextView tv_order_confirm_free_pick_up, tvEditAddress, tvOrderConfirmFreePickUp, tvOrderConfirmCashRewards, tvOrderConfirmOrderAmount, tvOrderConfirmPostage, tvOrderConfirmVoucher, tvOrderConfirmAddress, tvOrderConfirmAddressUsername, tvOrderConfirmAddressPhone, tvOrderConfirmNoAddress, tvOrderConfirmPayAmount, tvOrderConfirmBalance, tvOrderConfirmSupportTip, tvOrderConfirmPayAmountText, tvOrderConfirmTips, tvOrderConfirmCrAmount, tvOrderConfirmVoucherAmount, tvOrderConfirmAddressFillNotice;
    private TextView tvOrderConfirmPromotionDiscount;
    private TextView tvOrderConfirmVcTips, tvOrderConfirmTax, tvOrderConfirmVcVchChange, tvOrderConfirmVoucherCodeCheck;
    private EditText etOrderConfirmVoucherCode;
    private RadioGroup rgPayment;
    private RadioButton rbOrderConfirmMpesaExpress, rbOrderConfirmMpesa, rbOrderConfirmOther;
    private RelativeLayout rlOrderConfirmCashRewards, rlOrderConfirmVoucher, rlOrderConfirmAddress, rlOrderConfirmContact, rlOrderConfirmCrAmount, rlOrderConfirmVoucherAmount, rlOrderConfirmVoucherCode, rlOrderConfirmPromotionDiscount;
    private LinearLayout llOrderConfirmAddress, llOrderConfirmBalance, llOrderConfirmCashFree;
    private ImageView iv_order_confirm_free_shipping;
    private Button commitID;
    /**
     * Base figures from the last buy-step-1 response: the parsed order_amount,
     * postage_payment_money and postage_pay_amount. Every pay, balance and coin-cap calculation in
     * this class starts from these three values.
     */
    private double orderOriginalPrice, postageReducePrice, postageAmount;
    /**
     * Current discounts in currency: the selected goods vouchers, the selected shipping vouchers,
     * coins (after capping by resetCashRewardsDesc) and the checked promo-code value. Each keeps
     * its value until its own handler recalculates it; showPayAmount only reads them.
     */
    private double mDiscountVoucher, mShippingDiscountVoucher, mDiscountCr, mDiscountVc;
    private CheckBox cbOrderConfirmCr;
    private String payOnlineDescription, payMobileDescription, payMobileExpressDescription;
    private ArrayList<VoucherList> mVouchers, mShippingVoucherLists;
    private String mVoucherCode, receiverPhone;
    private LPPayPassDialog payPassDialog;
    /**
     * voucher_code_status from buy step 1. Only the value 1 lets showGoodsVoucher reveal the
     * promo-code row when the response carries no goods vouchers.
     */
    private int mVoucherCodeStatus;
    private String cashRewardsInfo;
    /**
     * Set by showAddressInfo when the address lacks a last name or an area code. While it is true,
     * the submit button only toasts and tracks the fill-address tip and never places the order.
     */
    private boolean isNeedFillAddress;
    /**
     * Last amount computed by showPayAmount. The wallet listener, showWalletNotEnvoughStatus and
     * the submit handler compare it with mWalletBalance to decide whether the wallet can pay.
     */
    private double payPrice;
    /**
     * Coin limit read from the "max" field of cash_rewards_info. It seeds mDiscountCr before
     * capping, and payNow sends this uncapped value as the cash_rewards parameter.
     */
    private int max;
    private boolean canUseCashRewards = false;
    /**
     * Channel flags, set only by the checkbox listeners. sendBuyStep2Data tests isMpesaPay first
     * and isWalletChannel second; anything else, including Polepole, falls through to web pay.
     */
    private boolean isMpesaPay = false;
    private String mPolicyShippingFee;
    private ProgressDialog orderSubmitProcessDialog;
    private PreSell preSell;
    private LinearLayout mLlChannelOther, mLlChannelPolepole, mLlWalletNotEnough, mLlWalletActivate;
    private CheckBox mCheckBoxWallet, mCheckBoxMpesa, mCheckBoxOther, mCheckBoxPolepole;
    private RelativeLayout mRlOrderShipVoucher, mRlOrderShippingVoucherAmount;
    private TextView mTvOrderShipVoucher, mTvOrderShipVoucherSelect, mTvShippingDerate, mTvOrderShippingCoucherAmount, mTvCoinsRedeemed, mTvGoodsDerate, mTvTotalGoodsCount;
    private RecyclerView mRvOrderGoods;
    private VoucherChooseDialogFragment mVoucherChooseDialogFragment;
    private GoodsConfirmAdapter mGoodsConfirmAdapter;
    private LinearLayout mLlWalletItem;
    private TextView mTvWalletBalance;
    private LinearLayout mLlChannelWallet;
    private Button mBtnTopupWallet, mBtnActivateWallet;
    private LinearLayout mLlChannelMepsa;
    private GoodsConfirmLineAdapter mGoodsConfirmLineAdapter;
    private LinearLayoutManager mVerticalLayoutManager;
    private LinearLayoutManager mHorizontalLayoutManager;
    /**
     * mpesa_isuse and wallet_pay_issue from buy step 1. Only a value of 1 keeps the M-Pesa or
     * wallet channel row visible, which showWalletNotEnvoughStatus applies on each pay-amount
     * refresh.
     */
    private int mMpesaCanUse;
    private int mWalletCanUse;
    private boolean isWalletChannel;
    /**
     * Wallet figures from the account request. Until that request returns, mWalletInitialized is
     * false and mWalletBalance is 0, so the sufficiency check in showWalletNotEnvoughStatus does
     * nothing.
     */
    private double mWalletBalance;
    private boolean mWalletInitialized;
    private String mBalance;
    private CheckFlashSaleFragment mCheckFlashSaleFragment;
    /**
     * Goods of the current preview. Both recycler adapters are built on this same list object, so
     * reloads clear and refill it in place rather than assigning a new list.
     */
    private ArrayList<OrderGoods> mOrderGoods = new ArrayList<>();
    /**
     * goods_promotion_type intent extra, defaulting to 0. When it equals 3, both the step-1 and
     * the step-2 request add flash_buy=1.
     */
    private int goodsPromotionType;
    private TextView mTvDeliverToAddress;
    private NestedScrollView mNestedScrollView;
    private boolean isPolepolePay = false;
    /**
     * polepolePrice copies the latest computed pay amount and decides whether the Polepole row
     * appears. polepolePayAmount is the custom amount returned from the Polepole screen and sent
     * as custom_amount.
     */
    private double polepolePrice = 0;
    private double polepolePayAmount = 0;
    private boolean isMpesaExpressPay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_confirm);
        // Extras guarded by hasExtra leave their field null when absent. shopcode is read
        // unguarded and may also be null, and goods_promotion_type falls back to 0.
        if (getIntent().hasExtra("ifcart"))
            isFromCart = getIntent().getStringExtra("ifcart");
        if (getIntent().hasExtra("cart_id"))
            mCartId = getIntent().getStringExtra("cart_id");
        if (getIntent().hasExtra("address_id"))
            addressId = getIntent().getStringExtra("address_id");
        if (getIntent().hasExtra("tst"))
            trafficType = getIntent().getStringExtra("tst");
        shopcode = getIntent().getStringExtra("shopcode");
        goodsPromotionType = getIntent().getIntExtra("goods_promotion_type", 0);
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        // Retry hook of the load page: it shows page 0 again and refetches buy step 1 without the
        // address-change flag, so vouchers and coin info are reparsed from scratch.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadingBuyStep1Data(false);
            }
        });
        mLoadPage.switchPage(0);
        KiliUtils.initTitle(this, R.string.title_order_confirm);
        // Above API level M the status bar is painted white with the light-status-bar flag set.
        // Level M and below get a translucent bar with alpha 255 instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.color_white), 0);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            StatusBarUtil.setTranslucent(this, 255);
        }
        tv_order_confirm_free_pick_up = (TextView) findViewById(R.id.tv_order_confirm_free_pick_up);
        iv_order_confirm_free_shipping = (ImageView) findViewById(R.id.iv_order_confirm_free_shipping);
        tvEditAddress = (TextView) findViewById(R.id.tvEditAddress);
        tvEditAddress.setOnClickListener(this);
        tvOrderConfirmFreePickUp = (TextView) findViewById(R.id.tv_order_confirm_free_pick_up);
        tvOrderConfirmSupportTip = (TextView) findViewById(R.id.tv_order_confirm_support_tip);
        tvOrderConfirmPayAmountText = (TextView) findViewById(R.id.tv_order_confirm_pay_amount_text);
        etOrderConfirmVoucherCode = (EditText) findViewById(R.id.et_order_confirm_voucher_code);
        tvOrderConfirmVcTips = (TextView) findViewById(R.id.tv_order_confirm_vc_tips);
        tvOrderConfirmVcVchChange = (TextView) findViewById(R.id.tv_order_confirm_vc_vch_change);
        rlOrderConfirmCrAmount = (RelativeLayout) findViewById(R.id.rl_order_confirm_cr_amount);
        tvOrderConfirmCrAmount = (TextView) findViewById(R.id.tv_order_confirm_cr_amount);
        rlOrderConfirmVoucherAmount = (RelativeLayout) findViewById(R.id.rl_order_confirm_voucher_amount);
        tvOrderConfirmVoucherAmount = (TextView) findViewById(R.id.tv_order_confirm_voucher_amount);
        cbOrderConfirmCr = (CheckBox) findViewById(R.id.cb_order_confirm_cr);
        tvOrderConfirmVoucherCodeCheck = (TextView) findViewById(R.id.tv_order_confirm_voucher_code_check);

        rlOrderConfirmVoucher = (RelativeLayout) findViewById(R.id.rl_order_confirm_voucher);
        rlOrderConfirmCashRewards = (RelativeLayout) findViewById(R.id.rl_order_confirm_cash_rewards);
        tvOrderConfirmCashRewards = (TextView) findViewById(R.id.tv_order_confirm_cash_rewards);
        rlOrderConfirmPromotionDiscount = (RelativeLayout) findViewById(R.id.rl_order_confirm_promotion_discount);
        tvOrderConfirmPromotionDiscount = (TextView) findViewById(R.id.tv_order_confirm_promotion_discount);
        tvOrderConfirmOrderAmount = (TextView) findViewById(R.id.tv_order_confirm_order_amount);
        tvOrderConfirmTax = (TextView) findViewById(R.id.tv_order_confirm_tax);
        tvOrderConfirmAddress = (TextView) findViewById(R.id.tv_order_confirm_address);
        tvOrderConfirmAddressUsername = (TextView) findViewById(R.id.tv_order_confirm_address_contact);
        tvOrderConfirmAddressPhone = (TextView) findViewById(R.id.tv_order_confirm_address_phone);
        tvOrderConfirmNoAddress = (TextView) findViewById(R.id.tv_order_confirm_no_address);
        tvOrderConfirmPayAmount = (TextView) findViewById(R.id.tv_order_confirm_pay_amount);
        tvOrderConfirmTips = (TextView) findViewById(R.id.tv_order_confirm_tips);
        tvOrderConfirmBalance = (TextView) findViewById(R.id.tv_order_confirm_balance);
        rlOrderConfirmContact = (RelativeLayout) findViewById(R.id.rl_order_confirm_contact);
        rlOrderConfirmAddress = (RelativeLayout) findViewById(R.id.rl_order_confirm_address);
        tvOrderConfirmPostage = (TextView) findViewById(R.id.tv_order_confirm_postage);
        rgPayment = (RadioGroup) findViewById(R.id.rg_payment);
        llOrderConfirmAddress = (LinearLayout) findViewById(R.id.ll_order_confirm_address);
        llOrderConfirmBalance = (LinearLayout) findViewById(R.id.ll_order_confirm_balance);
        commitID = (Button) findViewById(R.id.commitID);
        // Submit stays disabled until buy step 1 answers with code 200, so no order can be posted
        // from a preview that never loaded.
        commitID.setEnabled(false);
        llOrderConfirmCashFree = (LinearLayout) findViewById(R.id.ll_order_confirm_cash_free);
        rlOrderConfirmVoucherCode = (RelativeLayout) findViewById(R.id.rl_order_confirm_voucher_code);
        rbOrderConfirmMpesa = (RadioButton) findViewById(R.id.rb_order_confirm_mpesa);
        rbOrderConfirmOther = (RadioButton) findViewById(R.id.rb_order_confirm_other);
        rbOrderConfirmMpesaExpress = (RadioButton) findViewById(R.id.rb_order_confirm_mpesa_express);
        tvOrderConfirmVoucher = (TextView) findViewById(R.id.tv_order_confirm_voucher);
        tvOrderConfirmAddressFillNotice = (TextView) findViewById(R.id.tv_order_confirm_address_fill_notice);
        TextView tvOrderConfirmPostageRule = (TextView) findViewById(R.id.tv_order_confirm_postage_rule);
        KiliUtils.addUnderLine(tvOrderConfirmPostageRule);

        tvOrderConfirmFreePickUp.setOnClickListener(this);
        rlOrderConfirmVoucher.setOnClickListener(this);
        rlOrderConfirmCashRewards.setOnClickListener(this);
        tvOrderConfirmPostageRule.setOnClickListener(this);
        tvOrderConfirmVoucherCodeCheck.setOnClickListener(this);
        tvOrderConfirmVcVchChange.setOnClickListener(this);
        TextView tvOrderConfirmVoucherSelect = (TextView) findViewById(R.id.tv_order_confirm_voucher_select);
        tvOrderConfirmVoucherSelect.setOnClickListener(this);

        mTvCoinsRedeemed = (TextView) findViewById(R.id.tv_coins_redeemed);
        mRlOrderShipVoucher = (RelativeLayout) findViewById(R.id.rl_order_ship_voucher);
        mRlOrderShipVoucher.setOnClickListener(this);
        mTvOrderShipVoucher = (TextView) findViewById(R.id.tv_order_ship_voucher);
        mTvOrderShipVoucherSelect = (TextView) findViewById(R.id.tv_order_ship_voucher_select);
        mTvShippingDerate = (TextView) findViewById(R.id.tv_shipping_derate);
        mTvGoodsDerate = (TextView) findViewById(R.id.tv_goods_derate);
        mRlOrderShippingVoucherAmount = (RelativeLayout) findViewById(R.id.rl_order_shipping_voucher_amount);
        mTvOrderShippingCoucherAmount = (TextView) findViewById(R.id.tv_order_shipping_voucher_amount);
        mTvTotalGoodsCount = (TextView) findViewById(R.id.tv_total_goods_count);
        mRvOrderGoods = (RecyclerView) findViewById(R.id.rv_order_goods);

        mLlChannelWallet = (LinearLayout) findViewById(R.id.ll_payment_channel_wallet);
        mLlChannelWallet.setOnClickListener(this);
        mLlWalletNotEnough = (LinearLayout) findViewById(R.id.ll_balance_not_enough);
        mLlWalletItem = (LinearLayout) findViewById(R.id.ll_payment_wallet_sub);
        mLlWalletActivate = (LinearLayout) findViewById(R.id.ll_wallet_activate);
        mLlChannelMepsa = (LinearLayout) findViewById(R.id.ll_payment_channel_mepsa);
        mLlChannelMepsa.setOnClickListener(this);
        mLlChannelOther = (LinearLayout) findViewById(R.id.ll_payment_channel_other);
        mLlChannelPolepole = (LinearLayout) findViewById(R.id.ll_payment_channel_polepole);
        mLlChannelOther.setOnClickListener(this);
        mLlChannelPolepole.setOnClickListener(this);
        mCheckBoxWallet = (CheckBox) findViewById(R.id.check_channel_wallet);
        mCheckBoxMpesa = (CheckBox) findViewById(R.id.check_channel_mpesa);
        mCheckBoxOther = (CheckBox) findViewById(R.id.check_channel_other);
        mCheckBoxPolepole = (CheckBox) findViewById(R.id.check_channel_polepole);
        mTvWalletBalance = (TextView) findViewById(R.id.tv_wallet_balance);

        mBtnTopupWallet = (Button) findViewById(R.id.btn_order_confirm_top_up);
        mBtnTopupWallet.setOnClickListener(this);
        mBtnActivateWallet = (Button) findViewById(R.id.btn_order_confirm_activate);
        mBtnActivateWallet.setOnClickListener(this);
        mTvDeliverToAddress = (TextView) findViewById(R.id.tv_deliver_to_address);

        mNestedScrollView = (NestedScrollView) findViewById(R.id.order_confirm_nested_scrollview);

        // Shows a sticky "Deliver to" bar once the page scrolls away from the top, and hides it
        // again at the top. Because of the visibility check, the address text is copied only when
        // the bar first appears, not on every scroll event.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (v.getScrollY() == 0) {
                    mTvDeliverToAddress.setVisibility(View.GONE);
                } else if (mTvDeliverToAddress.getVisibility() == View.VISIBLE) {
                    return;
                } else {
                    mTvDeliverToAddress.setText("Deliver to: " + tvOrderConfirmAddress.getText());
                    mTvDeliverToAddress.setVisibility(View.VISIBLE);
                }
            }
        });
        // Wallet channel selection. Checking clears the other flags and sets isWalletChannel. The
        // row and submit button turn grey when the wallet is not initialised (showing the activate
        // hint) or when payPrice exceeds the balance, e.g. 620 against 500 (showing the not-enough
        // hint). The button stays enabled; the submit handler blocks with a toast instead.
        mCheckBoxWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isMpesaPay = false;
                    isMpesaExpressPay = false;
                    isWalletChannel = true;
                    isPolepolePay = false;
                    mLlWalletItem.setBackgroundResource(R.drawable.shape_bg_payment_channel);
                    if (mWalletInitialized) {
                        mLlWalletActivate.setVisibility(View.GONE);
                        if (payPrice > mWalletBalance) {
                            mLlChannelWallet.setBackgroundResource(R.color.color_80F2F2F2);
                            commitID.setBackgroundResource(R.drawable.shape_gray_aaa);
                            mLlWalletNotEnough.setVisibility(View.VISIBLE);
                        } else {
                            mLlChannelWallet.setBackgroundResource(R.color.color_white);
                            commitID.setBackgroundResource(R.drawable.selector_button_pressed);
                            mLlWalletNotEnough.setVisibility(View.GONE);
                        }
                    } else {
                        commitID.setBackgroundResource(R.drawable.shape_gray_aaa);
                        mLlChannelWallet.setBackgroundResource(R.color.color_80F2F2F2);
                        mLlWalletNotEnough.setVisibility(View.GONE);
                        mLlWalletActivate.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Unchecking restores the white backgrounds and the normal submit look, hides
                    // both wallet hints and clears isWalletChannel. This is how a tap on another
                    // channel row turns the wallet flag off.
                    isWalletChannel = false;
                    mLlWalletItem.setBackgroundResource(R.color.color_white);
                    mLlChannelWallet.setBackgroundResource(R.color.color_white);
                    commitID.setBackgroundResource(R.drawable.selector_button_pressed);
                    mLlWalletNotEnough.setVisibility(View.GONE);
                    mLlWalletActivate.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Checking M-Pesa sets both isMpesaPay and isMpesaExpressPay, so this channel always
        // submits through the phone prompt. Unchecking only resets the background; the next
        // channel that is checked clears the flags.
        mCheckBoxMpesa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isMpesaPay = true;
                    isMpesaExpressPay = true;
                    isPolepolePay = false;
                    mLlChannelMepsa.setBackgroundResource(R.drawable.shape_bg_payment_channel);
                } else {
                    mLlChannelMepsa.setBackgroundResource(R.color.color_white);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Choosing "other" clears both M-Pesa flags and Polepole. isWalletChannel is cleared by
        // the wallet box's own listener when the row click unchecks it.
        mCheckBoxOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isMpesaPay = false;
                    isMpesaExpressPay = false;
                    isPolepolePay = false;
                    mLlChannelOther.setBackgroundResource(R.drawable.shape_bg_payment_channel);
                } else {
                    mLlChannelOther.setBackgroundResource(R.color.color_white);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Polepole selection. While isPolepolePay is true, submit routes through the Polepole
        // amount screen, and onResume skips the wallet reload that would re-check another channel.
        mCheckBoxPolepole.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isPolepolePay = true;
                    isMpesaPay = false;
                    isMpesaExpressPay = false;
                    mLlChannelPolepole.setBackgroundResource(R.drawable.shape_bg_payment_channel);
                } else {
                    mLlChannelPolepole.setBackgroundResource(R.color.color_white);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        initRecyclerView();
        KiliUtils.setTextBold(rbOrderConfirmMpesaExpress, true);
        // The radio group only reports selections to Sensors Data; the pay flags used for ordering
        // are driven by the channel checkboxes.
        rgPayment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        // Coins toggle. Checking seeds mDiscountCr with max and lets resetCashRewardsDesc cap it;
        // that capping has to run before showPayAmount and showBalance read the value. Unchecking
        // sets the discount to zero. Either way, the summary row is drawn from the final
        // mDiscountCr.
        cbOrderConfirmCr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mDiscountCr = max;
                    resetCashRewardsDesc();
                    showPayAmount();
                    showBalance();
                    mTvCoinsRedeemed.setVisibility(View.VISIBLE);
                    tvOrderConfirmCashRewards.setText(KiliUtils.formatPrice("" + maxCoinsRedeemed) + " Coins Redeemed");

                } else {
                    tvOrderConfirmCashRewards.setText(KiliUtils.formatPrice("" + maxCoinsRedeemed) + " Coins To Be Redeemed");
                    mDiscountCr = 0;
                    showPayAmount();
                    showBalance();
                    mTvCoinsRedeemed.setVisibility(View.INVISIBLE);
                }
                showCashRewardsAmount(mDiscountCr);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        commitID.setOnClickListener(this);
        llOrderConfirmAddress.setOnClickListener(this);
    }

    /**
     * Both adapters wrap the shared mOrderGoods list. The vertical line adapter is installed
     * first, and loadingBuyStep1Data swaps in the horizontal adapter when more than three goods
     * arrive. Nested scrolling is turned off so the outer NestedScrollView scrolls the whole page.
     */
    private void initRecyclerView() {
        mGoodsConfirmAdapter = new GoodsConfirmAdapter(this, mOrderGoods);
        mGoodsConfirmLineAdapter = new GoodsConfirmLineAdapter(this, mOrderGoods);
        mRvOrderGoods.setAdapter(mGoodsConfirmLineAdapter);

        mVerticalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mHorizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvOrderGoods.setLayoutManager(mVerticalLayoutManager);
        mRvOrderGoods.setNestedScrollingEnabled(false);

        mRvOrderGoods.setItemAnimator(new DefaultItemAnimator());
    }

    private void onPayMethodChanged(int checkedRadioButtonId) {
        KiliUtils.setTextBold(rbOrderConfirmMpesaExpress, false);
        KiliUtils.setTextBold(rbOrderConfirmMpesa, false);
        KiliUtils.setTextBold(rbOrderConfirmOther, false);
        switch (checkedRadioButtonId) {
            case R.id.rb_order_confirm_mpesa:
                KiliUtils.setTextBold(rbOrderConfirmMpesa, true);
                isMpesaPay = true;
                isMpesaExpressPay = false;
                showPayMethodTips(payMobileDescription);
                break;
            case R.id.rb_order_confirm_mpesa_express:
                KiliUtils.setTextBold(rbOrderConfirmMpesaExpress, true);
                isMpesaPay = true;
                isMpesaExpressPay = true;
                showPayMethodTips(payMobileExpressDescription);
                break;
            case R.id.rb_order_confirm_other:
                KiliUtils.setTextBold(rbOrderConfirmOther, true);
                isMpesaPay = false;
                isMpesaExpressPay = false;
                showPayMethodTips(payOnlineDescription);
                break;
        }
    }

    private void checkShowPolepole() {
        // Polepole needs the app-wide payment config to carry part_pay with isuse equal to 1.
        // Without that, the row is hidden whatever the amount.
        if (MyShopApplication.getInstance().paymentListConfigBean == null
                || MyShopApplication.getInstance().paymentListConfigBean.part_pay == null
                || 1 != MyShopApplication.getInstance().paymentListConfigBean.part_pay.isuse) {
            mLlChannelPolepole.setVisibility(View.GONE);
            return;
        }
        // With part-pay enabled, the row shows once the pay amount reaches the minimum. With a
        // minimum of 500, an amount of 620 shows the row and 400 hides it.
        if (MyShopApplication.getInstance().paymentListConfigBean.part_pay.part_pay_min_order_amount <= polepolePrice) {
            mLlChannelPolepole.setVisibility(View.VISIBLE);
        } else {
            mLlChannelPolepole.setVisibility(View.GONE);
        }

    }

    private void showCashRewardsAmount(double cashRewardsAmount) {
        // Zero or negative amounts hide the coins summary row. A positive amount shows as "- "
        // plus the currency sign and the formatted value.
        if (cashRewardsAmount > 0) {
            rlOrderConfirmCrAmount.setVisibility(View.VISIBLE);
            tvOrderConfirmCrAmount.setText("- " + KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + cashRewardsAmount));
        } else {
            rlOrderConfirmCrAmount.setVisibility(View.GONE);
        }
    }

    private void resetCashRewardsDesc() {
        // Caps the coin discount at the goods part of the order (order amount minus postage) less
        // the active goods discount. It acts only when rewards are usable and the box is checked,
        // and isUseVoucherCode picks which discount is subtracted. Example: order 1000, postage
        // 200 and voucher 100 give a cap of 700, so a max of 900 becomes 700 while a max of 300
        // stays 300.
        if (canUseCashRewards && cbOrderConfirmCr.isChecked() && !isUseVoucherCode) {
            mDiscountCr = max;
            double coinsCap = (orderOriginalPrice - postageAmount) - mDiscountVoucher;
            if (coinsCap < mDiscountCr) {
                mDiscountCr = coinsCap;
            } else {
                mDiscountCr = max;
            }
        } else if (canUseCashRewards && cbOrderConfirmCr.isChecked() && isUseVoucherCode) {
            mDiscountCr = max;
            double coinsCap = (orderOriginalPrice - postageAmount) - mDiscountVc;
            if (coinsCap < mDiscountCr) {
                mDiscountCr = coinsCap;
            } else {
                mDiscountCr = max;
            }
        }
    }

    @Override
    protected void initData() {
        // The shipping-voucher list starts empty so uploadVoucher and the shipping selector have a
        // list before the first response. EventBus rejects registering the same subscriber twice,
        // hence the check.
        mShippingVoucherLists = new ArrayList<>();
        loadingBuyStep1Data(false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        trackEnter();
    }

    private void trackEnter() {
        // Reports entering the page along with the fromPageType extra supplied by the caller.
        String fromType = getIntent().getStringExtra("fromPageType");
        Map<String, Object> map = new HashMap<>(5);
        map.put("fromPageType", fromType);
        KiliTracker.getInstance().trackEvent("enterOrderConfirm", map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in initData, so events stop reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * An address edit elsewhere triggers a full reload without the address-change flag, which also
     * reparses vouchers and coin info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAddressSuccessEvent(UpdateAddressSuccessEvent event) {
        loadingBuyStep1Data(false);
    }

    /**
     * When every address is deleted, the screen falls back to the no-address state and addressId
     * is cleared, so the next step-1 request omits address_id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressDelAllEvent(AddressDelAllEvent event) {
        showAddressInfo(null);
    }

    /**
     * Fetches the order preview and redraws the whole screen. With isChangeAddress true, goods
     * vouchers and coin info are not reparsed, so the user's voucher and coin choices survive an
     * address change; shipping vouchers are reparsed either way.
     */
    public void loadingBuyStep1Data(final boolean isChangeAddress) {
        String tag = Constant.URL_BUY_STEP1;
        HashMap<String, String> params = new HashMap<String, String>(10);

        params.put("key", myApplication.getLoginKey());
        params.put("cart_id", mCartId);
        params.put("ifcart", isFromCart);
        // shop_code and address_id are added only when non-empty, and flash_buy only for promotion
        // type 3.
        if (!KiliUtils.isEmpty(shopcode))
            params.put("shop_code", shopcode);
        if (!KiliUtils.isEmpty(addressId))
            params.put("address_id", addressId);
        if (goodsPromotionType == 3) {
            params.put("flash_buy", "1");
        }
        OkHttpUtils.post().url(tag).params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
                mLoadPage.switchPage(1);
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                // Any response, even a null one, moves the load page to state 3 and closes the
                // progress dialog. A server error is toasted and the activity closes.
                mLoadPage.switchPage(3);
                cancelWeiXinDialog();
                if (result == null) {
                    return;
                }
                if (result.hasError()) {
                    ToastUtil.toast(result.error);
                    finish();
                    return;
                }
                try {
                    if (result.code == 200) {
                        // Submit is enabled before any parsing, so it stays enabled even if a
                        // later step throws into the outer catch.
                        commitID.setEnabled(true);
                        JSONObject resultDatas = new JSONObject(result.datas);
                        cashRewardsInfo = resultDatas.optString("cash_rewards_info");
                        String voucherListStr = resultDatas.optString("voucher_list");
                        String storeCartListStr = resultDatas.optString("store_cart_list");
                        String preSellStr = resultDatas.optString("presell_info");
                        String shippingVoucherListStr = resultDatas.optString("shipping_voucher_list");
                        mMpesaCanUse = resultDatas.optInt("mpesa_isuse");
                        mWalletCanUse = resultDatas.optInt("wallet_pay_issue");
                        int pushIssue = resultDatas.optInt("push_issue");
                        mVoucherCodeStatus = resultDatas.optInt("voucher_code_status");
                        payMobileExpressDescription = resultDatas.optString("garsatix_push_description");
                        payMobileDescription = resultDatas.optString("garsatix_mobile_description");
                        payOnlineDescription = resultDatas.optString("garsatix_online_description");
                        mPolicyShippingFee = resultDatas.optString("policy_shipping_fee");
                        // presell_info is parsed before showPayAmount and showBalance run further
                        // down, since both branch on preSell.
                        showPresellInfo(preSellStr);
                        buyStep1 = BuyStep1.newInstanceList(resultDatas);
                        if (buyStep1 == null) {
                            return;
                        }
                        // A non-numeric order_amount throws here and sends the page to the error
                        // state through the outer catch.
                        orderOriginalPrice = Double.parseDouble(buyStep1.order_amount);
                        postageReducePrice = buyStep1.postage_payment_money;
                        postageAmount = buyStep1.postage_pay_amount;
                        KiliUtils.showTax(tvOrderConfirmTax, buyStep1.tax_total);
                        Gson gson = new Gson();
                        // The address JSON read here drives showAddressInfo, which also refreshes
                        // addressId and the incomplete-address flag.
                        mAddress = gson.fromJson(buyStep1.getAddress_info(), Address.class);
                        showAddressInfo(mAddress);
                        showPromotionDiscount();
                        tvOrderConfirmOrderAmount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + buyStep1.goods_order_amount));
                        tvOrderConfirmPostage.setText("+ " + KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + buyStep1.postage_pay_amount));
                        // store_cart_list is a map of store entries, each holding a goods_list
                        // array. Every goods map is re-serialised to JSON and read as OrderGoods,
                        // and the goods_num values are summed: two goods with quantities 2 and 3
                        // print "Summary( 5 items )". A non-numeric goods_num throws to the outer
                        // catch.
                        HashMap<String, Object> storeCartMap = new HashMap<>();
                        Map map = gson.fromJson(storeCartListStr, storeCartMap.getClass());
                        mOrderGoods.clear();
                        Set<Map.Entry<String, Map<String, Object>>> entrySet = map.entrySet();
                        int total = 0;
                        for (Map.Entry<String, Map<String, Object>> entry : entrySet) {
                            Map<String, Object> goodsMap = entry.getValue();
                            List<Map<String, Object>> list = (List<Map<String, Object>>) goodsMap.get("goods_list");
                            if (list != null) {
                                for (Map<String, Object> listMap : list) {
                                    JSONObject jsonObject = new JSONObject(listMap);
                                    OrderGoods orderGoods = gson.fromJson(jsonObject.toString(), OrderGoods.class);
                                    total += Integer.parseInt(orderGoods.goods_num);
                                    mOrderGoods.add(orderGoods);
                                }
                            }
                        }
                        mTvTotalGoodsCount.setText("Summary( " + total + " items )");
                        // More than three goods switch the list to the horizontal layout and the
                        // compact adapter. Both adapters are notified because they share
                        // mOrderGoods.
                        if (mOrderGoods.size() > 3) {
                            mRvOrderGoods.setLayoutManager(mHorizontalLayoutManager);
                            mRvOrderGoods.setAdapter(mGoodsConfirmAdapter);
                        }
                        mGoodsConfirmAdapter.notifyDataSetChanged();
                        mGoodsConfirmLineAdapter.notifyDataSetChanged();
                        if (!isChangeAddress) {
                            // A voucher parse failure is only logged and leaves mVouchers at its
                            // previous value. showGoodsVoucher then preselects vouchers before
                            // showCashInfo recaps the coins against the new voucher total, so this
                            // order matters.
                            try {
                                mVouchers = gson.fromJson(voucherListStr, new TypeToken<List<VoucherList>>() {
                                }.getType());
                            } catch (Exception e) {
                                LogUtils.d(TAG, e.toString());
                            }
                            showGoodsVoucher(mVouchers);
                            showCashInfo();
                            // The discounts container is hidden only when the coins, voucher and
                            // promo-code rows are all gone.
                            if (rlOrderConfirmCashRewards.getVisibility() == View.GONE && rlOrderConfirmVoucher.getVisibility() == View.GONE && rlOrderConfirmVoucherCode.getVisibility() == View.GONE) {
                                llOrderConfirmCashFree.setVisibility(View.GONE);
                            } else {
                                llOrderConfirmCashFree.setVisibility(View.VISIBLE);
                            }
                        }
                        try {
                            mShippingVoucherLists = gson.fromJson(shippingVoucherListStr, new TypeToken<List<VoucherList>>() {
                            }.getType());
                            showShippingVoucher(mShippingVoucherLists);
                        } catch (Exception e) {
                            LogUtils.d(TAG, e.toString());
                        }
                        // Shipping vouchers are hidden when postage is zero even if the list is
                        // non-empty, overriding the visibility set by showShippingVoucher.
                        if (buyStep1.postage_pay_amount == 0 || mShippingVoucherLists == null || mShippingVoucherLists.isEmpty()) {
                            mRlOrderShipVoucher.setVisibility(View.GONE);
                        } else {
                            mRlOrderShipVoucher.setVisibility(View.VISIBLE);
                        }
                        // Totals and the balance line are drawn last, after every discount field
                        // has been refreshed from this response.
                        showPayAmount();
                        showBalance();
                        showBottomHangingAlert(buyStep1.activity_alert_msg);
                    }
                } catch (Exception e) {
                    LogUtils.d(TAG, e.toString());
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    private void showPresellInfo(String preSellStr) {
        // The prepayment label is hidden first and shown again only when presell_info parses to an
        // object. preSell keeps its old value when the string is empty.
        tvOrderConfirmPayAmountText.setVisibility(View.GONE);
        if (!KiliUtils.isEmpty(preSellStr)) {
            Gson g = new Gson();
            preSell = g.fromJson(preSellStr, PreSell.class);
            if (preSell != null) {
                tvOrderConfirmPayAmountText.setText(getString(R.string.text_prepayment));
                tvOrderConfirmPayAmountText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showPromotionDiscount() {
        // Shows order_mansong_discount as a negative amount, and hides the row when it is exactly
        // zero.
        if (buyStep1.order_mansong_discount == 0) {
            rlOrderConfirmPromotionDiscount.setVisibility(View.GONE);
        } else {
            rlOrderConfirmPromotionDiscount.setVisibility(View.VISIBLE);
            String text = "- " + KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice("" + buyStep1.order_mansong_discount);
            tvOrderConfirmPromotionDiscount.setText(text);
        }
    }

    private void showPayMethod(int mpesaIsUse, int mpesaPush) {

        if (mpesaPush != 1) {
            rbOrderConfirmMpesaExpress.setVisibility(View.GONE);
        }
        if (mpesaIsUse != 1) {
            rbOrderConfirmMpesa.setVisibility(View.GONE);
        }

        if (mpesaPush == 1) {
            onPayMethodChanged(rbOrderConfirmMpesaExpress.getId());
            rgPayment.check(rbOrderConfirmMpesaExpress.getId());
        } else if (mpesaIsUse == 1) {
            onPayMethodChanged(rbOrderConfirmMpesa.getId());
            rgPayment.check(rbOrderConfirmMpesa.getId());
        } else {
            onPayMethodChanged(rbOrderConfirmOther.getId());
            rgPayment.check(rbOrderConfirmOther.getId());
        }
    }

    //show Tips of payment support
    private void showPayMethodTips(String tips) {
        if (KiliUtils.isEmpty(tips)) {
            tvOrderConfirmSupportTip.setVisibility(View.GONE);
        } else {
            tvOrderConfirmSupportTip.setVisibility(View.VISIBLE);
            tvOrderConfirmSupportTip.setText(tips);
        }
    }

    /**
     * Totals the selected vouchers of one list into the goods or shipping discount field, then
     * updates that side's label, derate text and summary row. A null or empty list returns without
     * touching any field. Shipping discounts arrive as strings and are parsed, so a malformed
     * value throws to the caller. Example: selected goods vouchers of 50 and 30 set
     * mDiscountVoucher to 80 and show "- " plus the sign and 80.
     */
    private void chooseVoucher(List<VoucherList> lists, boolean isShippingVoucher) {
        if (lists == null || lists.size() == 0) return;
        double price;
        String discountText;
        if (isShippingVoucher) {
            price = 0;
            for (VoucherList voucher : lists) {
                if (voucher.isSelected) {
                    price += Double.parseDouble(voucher.voucher_discount_shipping_price);
                }
            }
            mShippingDiscountVoucher = price;
            discountText = "- " + KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + mShippingDiscountVoucher);
        } else {
            price = 0;
            for (VoucherList voucher : lists) {
                if (voucher.isSelected) {
                    price += voucher.voucher_discount_price;
                }
            }
            mDiscountVoucher = price;
            discountText = "- " + KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + mDiscountVoucher);
        }

        // Both labels are computed from the current fields, but only the one matching
        // isShippingVoucher is written.
        String goodsDes = mDiscountVoucher == 0 ? "Using Goods Voucher " : "Goods Voucher Used ";
        String shipDes = mShippingDiscountVoucher == 0 ? "Using Shipping Voucher " : "Shipping Voucher Used ";
        if (isShippingVoucher) {
            mTvOrderShipVoucher.setText(shipDes);
            mTvShippingDerate.setText(discountText);
            // A zero total hides the derate text with INVISIBLE, which keeps its space, and
            // removes the summary row with GONE.
            if (mShippingDiscountVoucher == 0) {
                mTvShippingDerate.setVisibility(View.INVISIBLE);
                mRlOrderShippingVoucherAmount.setVisibility(View.GONE);
            } else {
                mTvShippingDerate.setVisibility(View.VISIBLE);
                mRlOrderShippingVoucherAmount.setVisibility(View.VISIBLE);
                mTvOrderShippingCoucherAmount.setText(discountText);
            }
        } else {
            tvOrderConfirmVoucher.setText(goodsDes);
            mTvGoodsDerate.setText(discountText);
            if (mDiscountVoucher == 0) {
                mTvGoodsDerate.setVisibility(View.INVISIBLE);
                rlOrderConfirmVoucherAmount.setVisibility(View.GONE);
            } else {
                mTvGoodsDerate.setVisibility(View.VISIBLE);
                rlOrderConfirmVoucherAmount.setVisibility(View.VISIBLE);
                tvOrderConfirmVoucherAmount.setText(discountText);
            }
        }
    }

    private void showVoucherAmount(double voucherAmount) {
        // Draws the summary row for whichever goods discount is active, the voucher list or the
        // promo code. Non-positive values hide the row.
        if (voucherAmount > 0) {
            String txt = "- " + KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + voucherAmount);
            rlOrderConfirmVoucherAmount.setVisibility(View.VISIBLE);
            tvOrderConfirmVoucherAmount.setText(txt);
        } else {
            rlOrderConfirmVoucherAmount.setVisibility(View.GONE);
        }
    }

    private void showBalance() {
        // For a presale with a deposit, this shows what remains after the deposit. It is the
        // presell price minus the deposit, plus postage, minus checked coins, the active goods
        // discount and the postage reduction, and never less than postage. Example: 500 - 100 + 50
        // - 0 - 20 - 10 = 420; with a 480 discount the figure would floor at 50.
        if (preSell != null && preSell.deposit_price > 0) {
            llOrderConfirmBalance.setVisibility(View.VISIBLE);
            double balance = (preSell.presell_price - preSell.deposit_price) + postageAmount - (cbOrderConfirmCr.isChecked() ? mDiscountCr : 0) - (isUseVoucherCode ? mDiscountVc : mDiscountVoucher) - postageReducePrice;
            if (balance < postageAmount) balance = postageAmount;
            tvOrderConfirmBalance.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(balance + ""));
        } else {
            llOrderConfirmBalance.setVisibility(View.GONE);
        }

    }

    private void showPayAmount() {
        double temporaryPayPrice;
        // For a presale with a deposit, the amount due now is only the deposit, whatever discounts
        // are selected.
        if (preSell != null && preSell.deposit_price > 0) {
            temporaryPayPrice = preSell.deposit_price;
        } else {
            // Otherwise it is the order amount minus the postage reduction, checked coins, the
            // active goods discount (voucher list or code, never both) and the shipping-voucher
            // discount. Example: 1000 - 50 - 100 - 200 - 30 = 620.
            double cashRewards = cbOrderConfirmCr.isChecked() ? mDiscountCr : 0;
            double vcDiscount = 0;
            double voucherDiscount = 0;
            if (isUseVoucherCode) {
                vcDiscount = mDiscountVc;
            } else {
                voucherDiscount = mDiscountVoucher;
            }
            temporaryPayPrice = (orderOriginalPrice - postageReducePrice) - cashRewards - voucherDiscount - mShippingDiscountVoucher - vcDiscount;
        }
        // Negative results are clamped to 0. The final figure then feeds the Polepole row check
        // and the wallet sufficiency check.
        if (temporaryPayPrice < 0) temporaryPayPrice = 0;
        tvOrderConfirmPayAmount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(temporaryPayPrice + ""));
        polepolePrice = temporaryPayPrice;
        checkShowPolepole();
        payPrice = temporaryPayPrice;
        showWalletNotEnvoughStatus();
    }

    private void showWalletNotEnvoughStatus() {
        // This acts only after wallet info has loaded; until then mWalletInitialized is false and
        // the balance is 0. When an initialised, checked wallet can't cover payPrice, M-Pesa is
        // checked and the wallet unchecked.
        if (payPrice > mWalletBalance && mWalletInitialized) {
            mLlWalletNotEnough.setVisibility(mCheckBoxWallet.isChecked() ? View.VISIBLE : View.GONE);
            if (mCheckBoxWallet.isChecked()) {
                mCheckBoxWallet.setChecked(false);
                mCheckBoxMpesa.setChecked(true);
            }
        } else {
            commitID.setBackgroundResource(R.drawable.selector_button_pressed);
            mLlWalletNotEnough.setVisibility(View.GONE);
        }
        // Channel row visibility follows the buy-step-1 flags on every call, independent of the
        // balance check above.
        if (mWalletCanUse == 1) {
            mLlChannelWallet.setVisibility(View.VISIBLE);
        } else {
            mLlChannelWallet.setVisibility(View.GONE);
        }
        if (mMpesaCanUse == 1) {
            mLlChannelMepsa.setVisibility(View.VISIBLE);
        } else {
            mLlChannelMepsa.setVisibility(View.GONE);
        }
    }

    private void showGoodsVoucher(List<VoucherList> vouchers) {
        // When goods vouchers exist, all of them start selected and the promo-code row is hidden.
        if (vouchers != null && vouchers.size() > 0) {
            rlOrderConfirmVoucher.setVisibility(View.VISIBLE);
            rlOrderConfirmVoucherCode.setVisibility(View.GONE);
            rlOrderConfirmVoucherAmount.setVisibility(View.VISIBLE);
            for (int i = 0; i < vouchers.size(); i++) {
                vouchers.get(i).isSelected = true;
            }
            chooseVoucher(vouchers, false);
        } else {
            // With no goods vouchers, promo-code mode is forced on; its row shows only when
            // mVoucherCodeStatus is 1, and the switch link is hidden.
            isUseVoucherCode = true;
            rlOrderConfirmVoucher.setVisibility(View.GONE);
            if (mVoucherCodeStatus == 1)
                rlOrderConfirmVoucherCode.setVisibility(View.VISIBLE);
            else
                rlOrderConfirmVoucherCode.setVisibility(View.GONE);
            rlOrderConfirmVoucherAmount.setVisibility(View.GONE);
            tvOrderConfirmVcVchChange.setVisibility(View.GONE);
        }
    }

    private void showShippingVoucher(List<VoucherList> vouchers) {
        // Only vouchers flagged is_select_default 1 start selected; chooseVoucher then totals them
        // into mShippingDiscountVoucher.
        if (vouchers != null && vouchers.size() > 0) {
            mRlOrderShipVoucher.setVisibility(View.VISIBLE);
            mRlOrderShippingVoucherAmount.setVisibility(View.VISIBLE);
            for (VoucherList voucherList : vouchers) {
                if (voucherList.is_select_default == 1) {
                    voucherList.isSelected = true;
                }
            }
        } else {
            mRlOrderShipVoucher.setVisibility(View.GONE);
            mRlOrderShippingVoucherAmount.setVisibility(View.GONE);
        }
        chooseVoucher(vouchers, true);
    }


    //cash Rewards
    private void showCashInfo() {
        // Reads cash_rewards_info. Status 1 shows the coins row and sets max and mDiscountCr,
        // capped by resetCashRewardsDesc when the box is checked. A use_status other than 1, a
        // status other than 1, or info that does not parse hides the row and unchecks the box.
        // Because it resets mDiscountCr from max, callers run it again after voucher changes to
        // recap the coins.
        try {
            JSONObject info = new JSONObject(cashRewardsInfo);
            int status = info.optInt("status");
            int use = info.optInt("use_status");
            if (status == 1) {//use
                canUseCashRewards = true;
                rlOrderConfirmCashRewards.setVisibility(View.VISIBLE);
                max = info.optInt("max");
                mDiscountCr = max;
                resetCashRewardsDesc();
                String coinsRedeemedText = KiliUtils.formatPrice(mDiscountCr + "");
                coinsRedeemedText = KiliUtils.getCurrencySign().trim() + " " + KiliUtils.formatPrice(mDiscountCr + "");
                // When the box is unchecked, resetCashRewardsDesc leaves the value alone, so the
                // label then shows the uncapped max.
                maxCoinsRedeemed = mDiscountCr;
                tvOrderConfirmCashRewards.setText(KiliUtils.formatPrice(mDiscountCr + "") + " Coins To Be Redeemed");
                mTvCoinsRedeemed.setVisibility(View.INVISIBLE);
                mTvCoinsRedeemed.setText("-" + coinsRedeemedText);
                if (use == 1) {//use
                    if (cbOrderConfirmCr.isChecked()) {
                        showCashRewardsAmount(mDiscountCr);
                    } else {
                        showCashRewardsAmount(0);
                    }
                } else {//no use
                    showCashRewardsAmount(0);
                    rlOrderConfirmCashRewards.setVisibility(View.GONE);
                    cbOrderConfirmCr.setChecked(false);
                }
            } else {//no use
                showCashRewardsAmount(0);
                rlOrderConfirmCashRewards.setVisibility(View.GONE);
                cbOrderConfirmCr.setChecked(false);
            }

        } catch (Exception e) {
            rlOrderConfirmCashRewards.setVisibility(View.GONE);
            cbOrderConfirmCr.setChecked(false);
            showCashRewardsAmount(0);
            e.printStackTrace();
        }
    }

    /**
     * Fills the address block and the flags derived from it. A null address clears addressId and
     * shows the empty state; any exception while filling hides the whole address block.
     */
    private void showAddressInfo(Address addressInfo) {
        try {
            if (addressInfo != null) {
                tvOrderConfirmNoAddress.setVisibility(View.GONE);
                rlOrderConfirmContact.setVisibility(View.VISIBLE);
                rlOrderConfirmAddress.setVisibility(View.VISIBLE);
                addressId = addressInfo.address_id;
                tvOrderConfirmAddress.setText((addressInfo.address == null ? "" : addressInfo.address) + "  " + (addressInfo.area_info == null ? "" : addressInfo.area_info));
                // The null test on true_name governs the whole expression, so a missing first name
                // blanks the line even when a last name exists.
                tvOrderConfirmAddressUsername.setText(addressInfo.true_name == null ? "" : addressInfo.true_name + " " + (addressInfo.last_name == null ? "" : addressInfo.last_name));
                // A missing phone likewise blanks the line; otherwise the area code, or nothing,
                // precedes the number.
                tvOrderConfirmAddressPhone.setText(addressInfo.mob_phone == null ? "" : (addressInfo.area_code == null ? "" : addressInfo.area_code) + " " + addressInfo.mob_phone);
                receiverPhone = addressInfo.mob_phone;
                // A missing last name or area code marks the address incomplete, which the submit
                // handler refuses.
                if (KiliUtils.isEmpty(addressInfo.last_name) || KiliUtils.isEmpty(addressInfo.area_code)) {
                    tvOrderConfirmAddressFillNotice.setVisibility(View.VISIBLE);
                    isNeedFillAddress = true;
                } else {
                    tvOrderConfirmAddressFillNotice.setVisibility(View.GONE);
                    isNeedFillAddress = false;
                }
                // is_free_delivery_fee and has_free_nearby each toggle their badge only when equal
                // to 1.
                if (addressInfo.is_free_delivery_fee == 1) {
                    iv_order_confirm_free_shipping.setVisibility(View.VISIBLE);
                } else {
                    iv_order_confirm_free_shipping.setVisibility(View.GONE);
                }
                if (addressInfo.has_free_nearby == 1) {
                    tv_order_confirm_free_pick_up.setVisibility(View.VISIBLE);
                } else {
                    tv_order_confirm_free_pick_up.setVisibility(View.GONE);
                }
            } else {
                addressId = null;
                tvOrderConfirmNoAddress.setVisibility(View.VISIBLE);
                rlOrderConfirmContact.setVisibility(View.INVISIBLE);
                rlOrderConfirmAddress.setVisibility(View.INVISIBLE);
                tvOrderConfirmAddressFillNotice.setVisibility(View.GONE);
                tv_order_confirm_free_pick_up.setVisibility(View.GONE);
                iv_order_confirm_free_shipping.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            llOrderConfirmAddress.setVisibility(View.GONE);
        }
    }

    private void adjustTrackNewBuyer(String totalPrice) {
        // The stored order_count is set to 1 before AdjustUtils.isNeedTrack is checked. The
        // new-buyer event is therefore attempted at most once per stored counter, even if tracking
        // is off at that moment.
        int orderCount = SpUtil.getInt(this, "order_count", 0);
        if (orderCount == 0) {
            SpUtil.setInt(this, "order_count", 1);
            if (AdjustUtils.isNeedTrack()) {
                AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_NEW_BUYER_EVENT_TOKEN");
                adjustEvent.setRevenue(Double.valueOf(totalPrice), AdjustUtils.getCurrency());
                Adjust.trackEvent(adjustEvent);
            }
        }
    }

    private void adwordsTrack() {
        // Reports an app_buy conversion through the AdWords reporter; any failure is only printed.
        try {
            AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_ADWORDS_CONVERSION_ID", "app_buy", "0", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void adjustTrack(String amount) {
        // Sends the purchase amount to Adjust as revenue in the configured currency; a parse
        // failure or SDK error is only printed.
        try {
            double revenue = Double.valueOf(amount);
            if (AdjustUtils.isNeedTrack()) {
                AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_PURCHASE_EVENT_TOKEN");
                adjustEvent.setRevenue(Double.valueOf(revenue), AdjustUtils.getCurrency());
                Adjust.trackEvent(adjustEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void firebaseAnalytics(ArrayList<OrderInfo> list) {
        // Logs one ecommerce_purchase event per returned order with its order_sn, its amount and
        // the area currency. A non-numeric order_amount throws to the caller.
        if (list == null || list.size() <= 0) return;
        for (OrderInfo info : list) {
            Bundle bundle = new Bundle();
            bundle.putString("transaction_id", info.order_sn);
            bundle.putDouble("value", Double.valueOf(info.order_amount));
            bundle.putString("currency", MyShopApplication.mAreaConfig.currency);
            MyShopApplication.getInstance().mFirebaseAnalytics.logEvent("ecommerce_purchase", bundle);
        }
    }

    private void uploadVoucher(HashMap<String, String> params) {
        // Adds voucher parameters to the step-2 request. In code mode it sends the promo code;
        // otherwise it sends the selected goods voucher ids joined by "|" with the trailing bar
        // cut, so ids 12 and 15 give "12|15".
        String voucherStr = "";
        if (isUseVoucherCode) {
            if (mVoucherCode != null) {
                params.put("voucher_code", mVoucherCode);
            }
        } else if (mVouchers != null && mVouchers.size() > 0) {
            for (VoucherList voucher : mVouchers) {
                if (voucher.isSelected) {
                    voucherStr += voucher.voucher_id + "" + "|";
                }
            }
            if (voucherStr.length() > 1) {
                voucherStr = voucherStr.substring(0, voucherStr.length() - 1);
                params.put("voucher", voucherStr);
            }
        }
        // Selected shipping vouchers are sent separately as shipping_voucher, in either mode. A
        // parameter is omitted when no voucher in its list is selected.
        if (mShippingVoucherLists != null && mShippingVoucherLists.size() > 0) {
            voucherStr = "";
            for (VoucherList voucher : mShippingVoucherLists) {
                if (voucher.isSelected) {
                    voucherStr += voucher.voucher_id + "" + "|";
                }
            }
            if (voucherStr.length() > 1) {
                voucherStr = voucherStr.substring(0, voucherStr.length() - 1);
                params.put("shipping_voucher", voucherStr);
            }
        }
    }

    private void trackProduct(String orderSn, String price) {
        // Sends a Google Analytics purchase hit, using the raw order_sn string as the transaction
        // id and setting the currency on the tracker first. Errors are only printed.
        try {
            Product product = new Product().setPrice(Double.valueOf(price));
            ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE).setTransactionId(orderSn);
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder().addProduct(product).setProductAction(productAction);
            Tracker tracker = MyShopApplication.getInstance().getDefaultTracker();
            tracker.setScreenName("transaction");
            tracker.set("&cu", AdjustUtils.getCurrency());
            tracker.send(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBottomHangingAlert(String text) {
        // An empty message hides the bottom alert instead of showing a blank bar.
        if (KiliUtils.isEmpty(text)) {
            tvOrderConfirmTips.setVisibility(View.GONE);
        } else {
            tvOrderConfirmTips.setVisibility(View.VISIBLE);
            tvOrderConfirmTips.setText(text);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 806 carries an address chosen in the address list. The views are filled from
        // its extras, then step 1 reloads with the address-change flag so voucher and coin choices
        // survive.
        if (resultCode == 806) {
            addressId = data.getStringExtra("address_id");
            String cityId = data.getStringExtra("city_id");
            String areaId = data.getStringExtra("area_id");
            String true_name = data.getStringExtra("tureName");
            String addressInFo = data.getStringExtra("addressInFo");
            String address = data.getStringExtra("address");
            String mob_phone = data.getStringExtra("mobPhone");
            String dlyp_id = data.getStringExtra("dlyp_id");
            tvOrderConfirmAddress.setText((addressInFo == null ? "" : addressInFo) + "  " + (address == null ? "" : address));
            tvOrderConfirmAddressUsername.setText(true_name == null ? "" : true_name);
            tvOrderConfirmAddressPhone.setText(mob_phone == null ? "" : mob_phone);
            tvOrderConfirmNoAddress.setVisibility(View.GONE);
            loadingBuyStep1Data(true);
        } else if (requestCode == 3000 && data != null) {
            polepolePayAmount = data.getDoubleExtra(PolepolePayActivity.strInputAmount, 0);
            checkFlashSaleGoods();
        }
    }


    private ArrayList<String> getImgsList() {
        // One image URL per goods, in list order, passed to the Polepole screen.
        ArrayList<String> imgs = new ArrayList<>();
        if (mOrderGoods != null && mOrderGoods.size() > 0) {
            for (int i = 0; i < mOrderGoods.size(); i++) {
                imgs.add(mOrderGoods.get(i).goods_image_url);
            }
        }
        return imgs;
    }

    /**
     * Opens the address list in selection mode with the current address id; the choice comes back
     * through onActivityResult.
     */
    private void jumpToAddress(String flag, String goto_address_id) {
        Intent intent = new Intent(this, AddressListActivity.class);
        intent.putExtra("addressFlag", flag);
        intent.putExtra("usedAddressId", goto_address_id);
        startActivityForResult(intent, 5);
    }

    /**
     * Click dispatcher. Every path ends in exactly one Sensors Data click report, either at the
     * bottom or just before an early return.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_order_confirm_voucher:
            case R.id.tv_order_confirm_voucher_select:
                popupVoucherSelector(mVouchers, false);
                break;
            case R.id.rl_order_ship_voucher:
                popupVoucherSelector(mShippingVoucherLists, true);
                break;
            case R.id.tv_order_confirm_postage_rule:
                CommonTipsDialogFragment.newInstance("Shipping Fee Policy", mPolicyShippingFee).show(getSupportFragmentManager(), "shippingFeePolicy");
                Map<String, Object> map = new HashMap<>(5);
                map.put("title", "order_confirm");
                KiliTracker.getInstance().trackEvent("viewShippingFeePolicy", map);
                break;
            case R.id.rl_order_confirm_cash_rewards:
                // Tapping the row toggles the checkbox, so the checkbox listener does all the
                // recalculation.
                cbOrderConfirmCr.setChecked(!cbOrderConfirmCr.isChecked());
                break;
            case R.id.tvEditAddress:
                String usedAddressId = addressId;
                jumpToAddress("1", usedAddressId);
                break;
            case R.id.ll_order_confirm_address:
            case R.id.tv_order_confirm_free_pick_up:
                Intent addressIntent = new Intent(this, AddressListActivity.class);
                addressIntent.putExtra("addressFlag", "1");
                addressIntent.putExtra("usedAddressId", addressId);
                startActivityForResult(addressIntent, 5);
                break;
            case R.id.commitID:
                // Submit checks run in order: incomplete address, uninitialised wallet, then
                // wallet balance. Only when all three pass does it open the Polepole amount screen
                // or go straight to the flash-sale check.
                if (isNeedFillAddress) {
                    String tips = getString(R.string.text_fill_address);
                    ToastUtil.toast(tips);
                    trackPayNow(tips);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (mCheckBoxWallet.isChecked() && !mWalletInitialized) {
                    ToastUtil.toast("You have to activate your account.");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (mCheckBoxWallet.isChecked() && payPrice > mWalletBalance) {
                    ToastUtil.toast("You have to top up your account balance.");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (isPolepolePay) {
                    PageControl.toPolepolePayActivity(OrderConfirmActivity.this, polepolePrice, getImgsList());
                } else {
                    checkFlashSaleGoods();
                }
                break;
            case R.id.tv_order_confirm_vc_vch_change:
                // Swaps between promo-code and voucher-list discounts. Only the active one is
                // subtracted, so coins are recapped and the totals redrawn after the swap.
                isUseVoucherCode = !isUseVoucherCode;
                if (isUseVoucherCode) {
                    rlOrderConfirmVoucherCode.setVisibility(View.VISIBLE);
                    rlOrderConfirmVoucher.setVisibility(View.GONE);
                    tvOrderConfirmVcVchChange.setText(getString(R.string.text_go_to_voucher));
                    showVoucherAmount(mDiscountVc);
                } else {
                    rlOrderConfirmVoucherCode.setVisibility(View.GONE);
                    rlOrderConfirmVoucher.setVisibility(View.VISIBLE);
                    tvOrderConfirmVcVchChange.setText(getString(R.string.text_go_to_voucher_code));
                    showVoucherAmount(mDiscountVoucher);
                }
                resetCashRewardsDesc();
                if (cbOrderConfirmCr.isChecked()) showCashRewardsAmount(mDiscountCr);
                showPayAmount();
                showBalance();
                break;
            case R.id.tv_order_confirm_voucher_code_check:
                checkVoucherCode();
                break;
            case R.id.ll_payment_channel_wallet:
                // The channel rows act as a single choice: the tapped box is checked first and the
                // others unchecked, with each box's listener updating the flags.
                mCheckBoxWallet.setChecked(true);
                mCheckBoxMpesa.setChecked(false);
                mCheckBoxOther.setChecked(false);
                mCheckBoxPolepole.setChecked(false);
                break;
            case R.id.ll_payment_channel_mepsa:
                mCheckBoxMpesa.setChecked(true);
                mCheckBoxWallet.setChecked(false);
                mCheckBoxOther.setChecked(false);
                mCheckBoxPolepole.setChecked(false);
                break;
            case R.id.ll_payment_channel_other:
                mCheckBoxOther.setChecked(true);
                mCheckBoxWallet.setChecked(false);
                mCheckBoxMpesa.setChecked(false);
                mCheckBoxPolepole.setChecked(false);
                break;
            case R.id.ll_payment_channel_polepole:
                mCheckBoxPolepole.setChecked(true);
                mCheckBoxWallet.setChecked(false);
                mCheckBoxMpesa.setChecked(false);
                mCheckBoxOther.setChecked(false);
                break;
            case R.id.btn_order_confirm_top_up:
            case R.id.btn_order_confirm_activate:
                // Wallet top-up and activation stop unless KiliUtils.checkLogin passes; both then
                // open the same wallet page.
                if (!KiliUtils.checkLogin(OrderConfirmActivity.this, "account_my_wallet")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                enterWallet();
                break;
        }
        /** track from here */
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * One dialog instance serves both goods and shipping vouchers, so its arguments and listener
     * are replaced on each open, and the isAdded check prevents showing it twice. On change, the
     * listener re-totals the captured list and reruns showCashInfo to recap coins against the new
     * discount. It then redraws the totals.
     */
    private void popupVoucherSelector(final ArrayList<VoucherList> vouchers, final boolean isShippingVoucher) {
        try {
            if (vouchers == null || vouchers.size() <= 0) return;
            if (mVoucherChooseDialogFragment == null) mVoucherChooseDialogFragment = new VoucherChooseDialogFragment();
            if (!mVoucherChooseDialogFragment.isAdded() && !mVoucherChooseDialogFragment.isVisible()) {
                Bundle b = new Bundle();
                b.putSerializable("vouchers_data", vouchers);
                b.putSerializable("shipping_voucher", isShippingVoucher);
                mVoucherChooseDialogFragment.setArguments(b);
                mVoucherChooseDialogFragment.setVoucherUseStateChangeListener(new VoucherChooseDialogFragment.OnVoucherUseStateChangeListener() {
                    @Override
                    public void onChanged() {
                        chooseVoucher(vouchers, isShippingVoucher);

                        showCashInfo();
                        showPayAmount();
                        showBalance();
                    }
                });
                mVoucherChooseDialogFragment.show(getSupportFragmentManager(), "voucher");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackPayNow(String text) {
        // Reports a tip shown on this page together with its text.
        Map<String, Object> map = new HashMap<>(5);
        map.put("tipCurrentPage", "order_confirm");
        map.put("tipContent", text);
        KiliTracker.getInstance().trackEvent("showTips", map);
    }

    private void enterPickUpList() {
        try {
            Intent intent = new Intent(this, PickupListActivity.class);
            intent.putExtra("area_id", mAddress.city_id);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toast("Address exception");
        }
    }

    /**
     * Prompts for the M-Pesa account number, prefilled with the receiver phone from the address. A
     * blank entry is rejected with a toast; otherwise the order is submitted with the trimmed
     * number and the dialog closes. The close icon only dismisses, leaving the order unsubmitted.
     */
    private void showMpesaExpressPhoneConfirmDialog() {
        final Dialog KiliAlertDialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_mpesa_express_phone_fill);
        final EditText etPhone = (EditText) KiliAlertDialog.findViewById(R.id.et_phone);
        TextView tvContent1 = (TextView) KiliAlertDialog.findViewById(R.id.tv_content_1);
        TextView tvContent2 = (TextView) KiliAlertDialog.findViewById(R.id.tv_content_2);
        tvContent1.setText(Html.fromHtml(getString(R.string.text_mpesa_express_tips_1)));
        tvContent2.setText(Html.fromHtml(getString(R.string.text_mpesa_express_tips_2)));
        // The hint is drawn at 13dp through an AbsoluteSizeSpan covering the whole text.
        SpannableString hintPhone = new SpannableString("Please enter your M-PESA account");
        AbsoluteSizeSpan phoneSize = new AbsoluteSizeSpan(13, true);
        hintPhone.setSpan(phoneSize, 0, hintPhone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etPhone.setHint(new SpannedString(hintPhone));
        if (!KiliUtils.isEmpty(receiverPhone)) {
            etPhone.setText(receiverPhone);
        }
        KiliAlertDialog.findViewById(R.id.tv_dialog_tips_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneWithoutCountryCode = etPhone.getText().toString().trim();
                if (KiliUtils.isEmpty(phoneWithoutCountryCode)) {
                    ToastUtil.toast("The M-PESA Account cannot be empty.");
                    trackPayNow("The M-PESA Account cannot be empty.");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                payNow(phoneWithoutCountryCode);
                KiliAlertDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        KiliAlertDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KiliAlertDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        KiliAlertDialog.show();
    }

    private void checkMPesaPhoneValidity(final String phoneWithoutCountryCode) {
        weixinDialogInit();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PostFormBuilder postFormBuilder = OkHttpUtils.post().url(KiliUtils.getMPesaUrl("/api/valid/mobile.html"));
                    postFormBuilder.addParams("mobile", phoneWithoutCountryCode);
                    Response response = postFormBuilder.build().execute();
                    cancelWeiXinDialog();
                    if (response != null && response.body() != null) {
                        String responseStr = response.body().string();
                        if (!TextUtils.isEmpty(responseStr)) {
                            MPesaPhoneBean bean = JSON.parseObject(responseStr, MPesaPhoneBean.class);
                            if (bean.status == 301304) {
                                ToastUtil.toast(bean.errorMsg);
                            } else {
                                executePayNow(phoneWithoutCountryCode);
                            }
                        }
                    }
                } catch (Exception e) {
                    cancelWeiXinDialog();
                    e.printStackTrace();
                    executePayNow(phoneWithoutCountryCode);
                }
            }
        }).start();
    }

    private void executePayNow(final String phone) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                payNow(phone);
            }
        });
    }

    private void payNow(String phoneWithoutCountryCode) {
        // Sends coins as cash_rewards only when the box is checked and max is positive. The value
        // sent is max itself, e.g. "150", not the capped mDiscountCr; otherwise an empty string is
        // sent.
        String crRemark = "";
        if (cbOrderConfirmCr.isChecked() && max > 0) {
            crRemark = max + "";
        }
        sendBuyStep2Data(crRemark, phoneWithoutCountryCode);
    }

    public void sendBuyStep2Data(final String crRemark, final String mobile) {
        // Places the order. The progress dialog is created once and reused: it is shown before the
        // request and dismissed on error and in onAfter.
        if (orderSubmitProcessDialog == null) {
            orderSubmitProcessDialog = new ProgressDialog(this);
            orderSubmitProcessDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            orderSubmitProcessDialog.setMessage(getResources().getString(R.string.progress_dialog_process));
            orderSubmitProcessDialog.setCanceledOnTouchOutside(false);
        }
        orderSubmitProcessDialog.show();
        String url = Constant.URL_BUY_STEP2_NEW;
        HashMap<String, String> params = new HashMap<String, String>(16);
        params.put("key", myApplication.getLoginKey());
        params.put("cart_id", mCartId);

        params.put("ifcart", isFromCart);
        params.put("address_id", addressId);
        params.put("pay_name", "online");
        params.put("cash_rewards", crRemark);
        params.put("client", "android");
        params.put("tst", trafficType);
        if (!KiliUtils.isEmpty(shopcode)) {
            params.put("shop_code", shopcode);
        }
        // custom_amount is sent only for Polepole, and mobile with push_pay only for express with
        // a number.
        if (isPolepolePay) {
            params.put("custom_amount", polepolePayAmount + "");
        }
        KiliUtils.addLoc(getApplicationContext(), params);
        if (goodsPromotionType == 3) {
            params.put("flash_buy", "1");
        }
        if (isMpesaExpressPay && !KiliUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
            params.put("push_pay", "1");
        }
        uploadVoucher(params);
        // M-Pesa takes precedence over wallet. The other and Polepole channels send neither flag.
        if (isMpesaPay) {
            params.put("mpesa_pay", "1");
        } else if (isWalletChannel) {
            params.put("ap_pay", "1");
        }
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
                if (orderSubmitProcessDialog != null) orderSubmitProcessDialog.dismiss();
                trackPayNow("Request Error" + e.toString());
            }

            @Override
            public void onAfter() {
                if (orderSubmitProcessDialog != null) orderSubmitProcessDialog.dismiss();
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result == null) {
                    return;
                }
                try {
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        trackPayNow(result.error);
                        return;
                    }
                    if (result.code == 200) {
                        // On code 200, all trackers fire and a RefreshCartEvent is posted before
                        // any navigation decision below.
                        JSONObject jsonObject = new JSONObject(result.datas);
                        String orderSnStr = jsonObject.optString("order_sn");
                        String paySn = jsonObject.optString("pay_sn");
                        String payUrl = jsonObject.optString("url");
                        String postData = jsonObject.optString("post_data");
                        String nativePayResult = jsonObject.optString("of_channels_list");
                        int payLeftTime = jsonObject.optInt("time_to_pay");
                        double totalPrice = jsonObject.optDouble("pay_amount");
                        Gson gson = new Gson();
                        ArrayList<OrderInfo> list = gson.fromJson(orderSnStr, new TypeToken<ArrayList<OrderInfo>>() {
                        }.getType());
                        //firebase analytics
                        firebaseAnalytics(list);
                        /* Google Analytics Enhanced E-CommerceTracking*/
                        trackProduct(orderSnStr, totalPrice + "");
                        //adjust towards android sdk track
                        adjustTrack(totalPrice + "");
                        adwordsTrack();
                        adjustTrackNewBuyer(totalPrice + "");
                        EventBus.getDefault().post(new RefreshCartEvent(true));

                        // notRedirect sends the user to pending-dispatch orders and skips payment
                        // entirely.
                        boolean notJumpToPayPage = jsonObject.optBoolean("notRedirect");
                        if (notJumpToPayPage) {
                            Intent intent = new Intent(OrderConfirmActivity.this, OrderListActivity.class);
                            intent.putExtra("state", OrderState.STATE_PENDING_DISPATCH);
                            startActivity(intent);
                            finish();
                            return;
                        }

                        if (hasStorageTip(result, jsonObject)) {
                            return;
                        }

                        /**
                         * mpesa push pay
                         */
                        if (isMpesaPay) {
                            // M-Pesa: of_channels_list must parse into a NativePayResult.
                            // PayUtils.goNativePay then gets the amount, pay_sn, URL, post_data,
                            // time left and the express flag, and the activity closes. Without a
                            // result, a toast suggests another payment.
                            Gson mGson = new Gson();
                            NativePayResult mResult = mGson.fromJson(nativePayResult, NativePayResult.class);
                            if (mResult != null) {
                                PayUtils.goNativePay(OrderConfirmActivity.this, mResult, totalPrice,paySn, payUrl, postData,payLeftTime, 0, 0.0, isMpesaExpressPay);
                                OrderConfirmActivity.this.finish();
                            } else {
                                ToastUtil.toast("Payment exception, please try other payments");
                                trackPayNow("Payment exception, please try other payments");
                            }

                        } else if (isWalletChannel) {
                            // Wallet: post_data is read as the merchant order info later used to
                            // sign the payment. Finishing password entry calls getNet_WalletToPay.
                            GarsaTixOrderInfoBean payOrderInfoBean = new Gson().fromJson(postData, GarsaTixOrderInfoBean.class);
                            payPassDialog = new LPPayPassDialog(OrderConfirmActivity.this);
                            payPassDialog.getPayViewPass().setPayClickListener(new LPPayPasswordView.OnPayClickListener() {
                                @Override
                                public void onPassFinish(String result) {
                                    getNet_WalletToPay(result,payOrderInfoBean,paySn,payLeftTime);
                                }

                                @Override
                                public void onPayClose() {
                                    // Closing the password view abandons payment here and sends
                                    // the user to pending-payment orders.
                                    payPassDialog.dismiss();
                                    Intent intent = new Intent(OrderConfirmActivity.this, OrderListActivity.class);
                                    intent.putExtra("state", OrderState.STATE_PENDING_PAYMENT);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onPayForget() {

                                }
                            });
                        } else {
                            // Every other channel, Polepole included, goes through
                            // PayUtils.goWebPay with the whole response. The activity closes only
                            // when that call reports success.
                            boolean success = PayUtils.goWebPay(OrderConfirmActivity.this, jsonObject);
                            if (success) {
                                finish();
                            } else {
                                trackPayNow("go web pay failed");
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    trackPayNow("exception" + e.toString());
                }
            }
        });
    }

    /**
     * has special tips
     *
     * @param jsonObject
     * @return true :return the method
     */
    private boolean hasStorageTip(final ResponseResult result, JSONObject jsonObject) {
        return false;
    }


    @Override
    protected void onPause() {
        // Hides the soft keyboard before pausing, so it does not linger over the next screen.
        KiliUtils.hideInputMode(this, true);
        super.onPause();
    }

    private void checkVoucherCode() {
        // Validates the typed promo code against the goods amount. Empty input is only tracked.
        // buyStep1 must already be loaded, since goods_order_amount is read from it.
        final String code = etOrderConfirmVoucherCode.getText().toString().trim();
        if (KiliUtils.isEmpty(code)) {
            trackPromoteCode("failed", "No Promo Code");
            return;
        }
        String tag = Constant.URL_BUY_STEP1_VOUCHER_CODE_CHECK;
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("voucher_code", code);
        params.put("goods_order_amount", "" + buyStep1.goods_order_amount);
        setWeixinCancelable(true);
        weixinDialogInit(getString(R.string.wx_dialog_process));
        OkHttpUtils.post().url(tag).params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
                LogUtils.e("onError");
                trackPromoteCode("failed", "Request Error");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                cancelWeiXinDialog();
                LogUtils.e("onAfter");
            }

            @Override
            public void onResponse(ResponseResult result) {
                LogUtils.e("onResponse");
                try {
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        cancelWeiXinDialog();
                        trackPromoteCode("failed", result.error);
                        return;
                    }
                    JSONObject datas = new JSONObject(result.datas);
                    String voucherPriceStr = datas.optString("voucher_price");
                    String tips = datas.optString("tips");
                    if (!KiliUtils.isEmpty(voucherPriceStr)) {
                        tvOrderConfirmVcTips.setVisibility(View.VISIBLE);
                        String moneyPrice = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(voucherPriceStr);
                        String txt = "This promo code will save you " + moneyPrice + ".";

                        // "This promo code will save you " is 30 characters long, so the colour
                        // span from 30 to 30 plus the money text length covers exactly the amount.
                        KiliUtils.setPartTextColor(tvOrderConfirmVcTips, txt, 30, 30 + moneyPrice.length(), getResources().getColor(R.color.color_money));
                        try {
                            // A non-numeric price keeps the previous mDiscountVc while the tip
                            // still shows.
                            mDiscountVc = Double.parseDouble(voucherPriceStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Coins are recapped against the new code discount before the totals are
                        // redrawn.
                        resetCashRewardsDesc();
                        if (cbOrderConfirmCr.isChecked()) showCashRewardsAmount(mDiscountCr);
                        showPayAmount();
                        showBalance();
                        showVoucherAmount(mDiscountVc);
                        trackPromoteCode("pass", "");
                    }
                    if (!KiliUtils.isEmpty(tips)) {
                        ToastUtil.toast(tips);
                    }
                    // Any non-error response locks the field and the check link and stores the
                    // code for uploadVoucher, even when no price came back. A null result throws
                    // into the catch and shows the server-down toast.
                    KiliUtils.hideInputMode(OrderConfirmActivity.this, true);
                    etOrderConfirmVoucherCode.clearFocus();
                    mVoucherCode = code;
                    etOrderConfirmVoucherCode.setEnabled(false);
                    tvOrderConfirmVoucherCodeCheck.setEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.toast(getString(R.string.text_server_down));
                    trackPromoteCode("failed", "exception");
                }
            }
        });
    }

    private void trackPromoteCode(String status, String tipContent) {
        // Reports the promo-code outcome with its reason text.
        Map<String, Object> map = new HashMap<>(5);
        map.put("statusOperation", status);
        map.put("tipContent", tipContent);
        KiliTracker.getInstance().trackEvent("promoteCodeApply", map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading wallet info re-checks a channel box and unchecks Polepole. It is skipped while
        // Polepole is selected, so returning from the Polepole screen keeps that choice for the
        // submit in progress.
        if (!isPolepolePay) {
            loadAccountOtherInfo();
        }
    }

    /**
     * Get wallet balance info
     */
    private void loadAccountOtherInfo() {
        // Reads the wallet block from the account data. A missing block keeps the previous values.
        // An initialised wallet becomes the default channel; otherwise M-Pesa is chosen in Kenya
        // or test areas and "other" elsewhere. showWalletNotEnvoughStatus may then move a wallet
        // that is short to M-Pesa.
        String url = Constant.URL_ACCOUNT_OTHER_INFO;
        HashMap<String, String> params = new HashMap<>(5);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.get().url(url).params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult result) {
                String datas = result.getSafeJsonObjectDatas();
                if (!TextUtils.isEmpty(datas)) {
                    try {
                        com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSONObject.parseObject(datas);
                        com.alibaba.fastjson.JSONObject walletInfo = data.getJSONObject("wallet");
                        if (walletInfo != null) {
                            mBalance = walletInfo.getString("balance");
                            mWalletBalance = walletInfo.getDouble("balance_float");
                            mWalletInitialized = walletInfo.getBoolean("initialized");
                        }
                        mTvWalletBalance.setText("(Balance:" + KiliUtils.getCurrencySign() + mBalance + ")");
                        if (mWalletInitialized) {
                            mCheckBoxWallet.setChecked(true);
                            mCheckBoxMpesa.setChecked(false);
                            mCheckBoxOther.setChecked(false);
                            mCheckBoxPolepole.setChecked(false);
                            mBtnActivateWallet.setVisibility(View.GONE);
                        } else {
                            mBtnActivateWallet.setVisibility(View.VISIBLE);
                            mCheckBoxWallet.setChecked(false);
                            if (AreaConfig.isKenya() || AreaConfig.isTest()) {
                                mCheckBoxMpesa.setChecked(true);
                                mCheckBoxOther.setChecked(false);
                                mCheckBoxPolepole.setChecked(false);
                            } else {
                                mCheckBoxMpesa.setChecked(false);
                                mCheckBoxOther.setChecked(true);
                                mCheckBoxPolepole.setChecked(false);
                            }
                        }
                        showWalletNotEnvoughStatus();
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                        // On a parse failure, submit is enabled and M-Pesa is checked as the
                        // fallback channel.
                        commitID.setEnabled(true);
                        mCheckBoxMpesa.setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * @category Use wallet to pay for the order
     */
    public void getNet_WalletToPay(String result,GarsaTixOrderInfoBean orderInfoBean,String paySn,int payLeftTime) {
        // Posts the signed wallet payment on a new thread. Status 200 closes the password view and
        // opens the payment result screen with pay_sn and time left. Status 405 toasts the message
        // and shows PayWalletLockedDialogFragment. Other statuses and exceptions put an error on
        // the password view and clear the entered digits.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PostFormBuilder postFormBuilder = OkHttpUtils.post().url(KiliUtils.getMPesaUrl("/api/walletPayment.htm"));
                    postFormBuilder = changeWalletToPayData(postFormBuilder,orderInfoBean,result);
                    Response response = postFormBuilder.build().execute();
                    if (response != null && response.body() != null) {
                        String responseStr = response.body().string();
                        if (!TextUtils.isEmpty(responseStr)) {
                            final WalletPayBean walletPayBean = JSON.parseObject(responseStr, WalletPayBean.class);
                            if (200 == walletPayBean.status) {
                                if (payPassDialog != null) payPassDialog.dismiss();
                                Intent intent = new Intent(OrderConfirmActivity.this, PaymentResultNewActivity.class);
                                intent.putExtra("pay_sn", paySn);
                                intent.putExtra("timeLeft", payLeftTime);
                                startActivity(intent);
                                OrderConfirmActivity.this.finish();
                            } else if (405 == walletPayBean.status) {
                                ToastUtil.toast(walletPayBean.errorMsg);
                                payPassDialog.dismiss();
                                PayWalletLockedDialogFragment dialog = new PayWalletLockedDialogFragment();
                                dialog.show(getSupportFragmentManager(), "PayListDialog");
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != payPassDialog && null != payPassDialog.getPayViewPass()) {
                                            payPassDialog.getPayViewPass().setErrorNotice(walletPayBean.errorMsg);
                                            payPassDialog.getPayViewPass().cleanAllTv();
                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != payPassDialog && null != payPassDialog.getPayViewPass()) {
                                payPassDialog.getPayViewPass().setErrorNotice(getString(R.string.text_server_down));
                                payPassDialog.getPayViewPass().cleanAllTv();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Adds the merchant id, sign type, merchant order id and AES-encrypted password to the form,
     * and mirrors each one into a GarsaTixWalletPayBean. The sign is computed last, from that
     * filled bean, through KiliUtils.getSignData and MD5Utils.encryptionGarsaTix.
     */
    private PostFormBuilder changeWalletToPayData(PostFormBuilder postFormBuilder,GarsaTixOrderInfoBean orderInfoBean,String result) {
        GarsaTixWalletPayBean garsaTixWalletPayBean = new GarsaTixWalletPayBean();
        postFormBuilder.addParams("merchantId", orderInfoBean.merchantId);
        garsaTixWalletPayBean.merchantId = orderInfoBean.merchantId;

        postFormBuilder.addParams("signType", orderInfoBean.signType);
        garsaTixWalletPayBean.signType = orderInfoBean.signType;

        postFormBuilder.addParams("merchantOrderId", orderInfoBean.merchantOrderNo);
        garsaTixWalletPayBean.merchantOrderId = orderInfoBean.merchantOrderNo;

        String password = result;
        // The raw password from the password view is never sent; only the value encrypted with
        // KiliUtils.getWalletKey goes into both the form and the bean.
        password = AESUtils.Encrypt(KiliUtils.getWalletKey(), password);
        postFormBuilder.addParams("password", password);
        garsaTixWalletPayBean.password = password;

        postFormBuilder.addParams("sign", MD5Utils.encryptionGarsaTix(KiliUtils.getSignData(garsaTixWalletPayBean)));
        return postFormBuilder;
    }


    private void enterWallet() {
        // Requests the wallet page data and opens it in WebViewActivity with the returned URL and
        // post string. Errors only close the progress dialog.
        Map<String, String> params = new HashMap<>(5);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        weixinDialogInit();
        OkHttpUtils.post().url(Constant.URL_WALLET_INFO).params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {

                try {
                    cancelWeiXinDialog();
                    if (result.hasError()) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result.datas);
                    Intent intent = new Intent(MyShopApplication.getInstance(), WebViewActivity.class);
                    intent.putExtra("data", jsonObject.opt("url").toString());
                    intent.putExtra("postStr", KiliUtils.getPostString(jsonObject.opt("data").toString()));
                    intent.putExtra("title", getString(R.string.text_wallet));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showFlashInvalidDialog(List<InvalidFlashGoodsBean> list) {
        // The dialog is created once and reused. It gets fresh data before each show, and the
        // guards stop it being shown while already added or being removed.
        if (mCheckFlashSaleFragment == null) {
            mCheckFlashSaleFragment = CheckFlashSaleFragment.newInstance("", "");
        }
        if (!mCheckFlashSaleFragment.isAdded() && !mCheckFlashSaleFragment.isVisible() && !mCheckFlashSaleFragment.isRemoving()) {
            mCheckFlashSaleFragment.updateData(list);
            mCheckFlashSaleFragment.show(getSupportFragmentManager(), "checkFlashSale");
        }
    }

    private void confirmSubmit() {
        // Express M-Pesa first asks for the phone number; every other channel submits at once with
        // a null mobile, so no mobile parameter is sent.
        if (isMpesaExpressPay) {
            showMpesaExpressPhoneConfirmDialog();
        } else {
            payNow(null);
        }
    }


    @Override
    public void onFragmentInteraction(boolean updateData) {
        loadingBuyStep1Data(false);
    }

    /**
     * @category check the goods ,if it is flash | flash sale | need confirm
     */
    private void checkFlashSaleGoods() {
        // Collects goods with is_flash 1 and joins their ids with commas, trimming the last comma
        // (ids 7 and 9 give "7,9"). When there are none, the order is submitted directly.
        ArrayList<OrderGoods> mListFlashSale = new ArrayList<>();
        StringBuilder stringBuilderId = new StringBuilder();

        for (OrderGoods goods : mOrderGoods) {
            if (goods != null && goods.is_flash == 1) {
                stringBuilderId.append(goods.goods_id).append(",");
                mListFlashSale.add(goods);
            }
        }
        String goodsIds = stringBuilderId.toString();
        if (TextUtils.isEmpty(goodsIds)) {
            confirmSubmit();
            return;
        }
        String strGoodsIds = goodsIds.substring(0, goodsIds.length() - 1);
        if (mCheckFlashSaleFragment == null) {
            mCheckFlashSaleFragment = CheckFlashSaleFragment.newInstance("", "");
        }
        String url = Constant.URL_CHECK_FLASH_SALE_GOODS;
        HashMap<String, String> params = new HashMap<>(5);
        params.put("goods_ids", strGoodsIds);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        // The server returns the flash goods that fail its check. A 200 with a null list submits.
        // Any other list is enriched with each matching goods' image and price and shown in the
        // dialog instead of submitting. Non-200 answers and network errors stop here, and
        // exceptions reload step 1.
        ApiManager.mPost(url, params, new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.code == 200) {
                        List<InvalidFlashGoodsBean> list = JSON.parseArray(result.datas, InvalidFlashGoodsBean.class);
                        if (list == null) {
                            confirmSubmit();
                            return;
                        }
                        for (int i = 0; i < mListFlashSale.size(); i++) {
                            for (int j = 0; j < list.size(); j++) {
                                OrderGoods goods = mListFlashSale.get(i);
                                InvalidFlashGoodsBean confirmFlashGoods = list.get(j);

                                if (goods.goods_id.equals(confirmFlashGoods.getGoods_id())) {
                                    confirmFlashGoods.setGoods_imgUrl(goods.goods_image_url);
                                    confirmFlashGoods.setGoods_flash_price(goods.goods_price);
                                }
                            }
                        }
                        showFlashInvalidDialog(list);
                    }

                } catch (Exception e) {
                    loadingBuyStep1Data(false);
                }
            }
        });
    }

}
