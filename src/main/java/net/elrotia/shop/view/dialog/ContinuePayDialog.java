/*
 * Lets the user finish paying an existing order from a bottom sheet: it shows the amount due,
 * loads the wallet account to pick a default payment channel, and offers wallet, M-PESA, "other"
 * and Polepole (part payment) channels as four mutually exclusive checkboxes. The checkbox
 * listeners turn the selection into the boolean flags isMpesaPay, isMpesaExpressPay,
 * isWalletChannel and isPolepolePay. The commit button and the result of the Polepole screen both
 * read those flags, and getNet_PayMethod reads them twice: once to build the payment request and
 * again when the response arrives. Depending on the flags it hands off to native M-PESA, to a
 * wallet password entry that posts to the wallet payment API, or to a web payment page.
 */
package net.elrotia.shop.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.core.okhttp.builder.PostFormBuilder;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.bean.NativePayResult;
import net.elrotia.shop.bean.OrderState;
import net.elrotia.shop.bean.garsatix.GarsaTixOrderInfoBean;
import net.elrotia.shop.bean.garsatix.GarsaTixWalletPayBean;
import net.elrotia.shop.bean.garsatix.MPesaPhoneBean;
import net.elrotia.shop.bean.garsatix.WalletPayBean;
import net.elrotia.shop.common.AESUtils;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MD5Utils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.PayUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.garsatix.PayWalletLockedDialogFragment;
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.ui.pay.PaymentResultNewActivity;
import net.elrotia.shop.ui.pay.PolepolePayActivity;
import com.elrotia.pay.views.LPPayPassDialog;
import com.elrotia.pay.views.LPPayPasswordView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Dialog fragment that also handles clicks for the channel rows, the wallet activate and top-up
 * buttons, and the commit button through onClick.
 */
public class ContinuePayDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Channel rows and wallet sub-views; their visibility and backgrounds are switched by the
     * checkbox listeners and by showWalletNotEnvoughStatus.
     */
    private LinearLayout mLlChannelWallet, mLlChannelMepsa, mLlChannelOther, mLlWalletNotEnough, mLlWalletItem, mLlWalletActivate,
            mLlChannelPolepole;
    /**
     * Only one of these is checked at a time, because every row click in onClick checks one box
     * and unchecks the other three.
     */
    private CheckBox mCheckBoxMpesa, mCheckBoxWallet, mCheckBoxOther, mCheckBoxPolepole;
    private TextView mTvWalletBalance;
    private Button mBtnActivateWallet, mBtnTopupWallet;
    /**
     * Both come from the fragment arguments. paySn identifies the payment in every payment
     * request, and orderSn is passed on only to the Polepole screen.
     */
    private String orderSn, paySn;
    private Button commitID;
    /**
     * Default phone to prefill in the M-PESA express dialog; it stays null when the application
     * has no stored phone.
     */
    private String receiverPhone;
    /**
     * Phone confirmed in the express dialog. getNet_PayMethod sends it as "mobile" only when
     * express pay is selected and this value is non-empty.
     */
    private String mpesaExpressPhone;
    /**
     * Copied from the payment list config in init_Polepole; only the value 1 makes the wallet row
     * visible.
     */
    private int mWalletCanUse = 0;//1 enable
    /**
     * Same rule as mWalletCanUse, applied to the M-PESA row.
     */
    private int mMpesaCanUse = 0;
    /**
     * Starts true, so a commit made before any checkbox listener fires is sent as an M-PESA
     * payment.
     */
    private boolean isMpesaPay = true;
    /**
     * Set together with isMpesaPay when the M-PESA box is checked. While it is true, commit opens
     * the phone dialog first instead of paying directly.
     */
    private boolean isMpesaExpressPay = false;
    /**
     * Only the wallet listener changes this flag, and it is cleared when the wallet box is
     * unchecked. The other listeners rely on onClick unchecking the wallet box.
     */
    private boolean isWalletChannel = false;
    private boolean isPolepolePay = false;
    /**
     * Total amount due, from the arguments. It is compared with the wallet balance and with the
     * Polepole minimum, and it is the amount sent in normal payments.
     */
    private double payPrice = 0;
    private TextView tvOrderConfirmPayAmount;
    private LPPayPassDialog payPassDialog;
    /**
     * Filled from the account info response; until that response arrives it is false, so the
     * commit guard treats the wallet as not activated.
     */
    private boolean mWalletInitialized;//wallet account Has it been activated?
    private String mBalance;
    /**
     * Numeric balance used in comparisons, while mBalance is the server's preformatted string used
     * only for display.
     */
    private double mWalletBalance;
    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same keys.
     */
    private static final String argsImgsList = "imglist";
    private static final String argsPayAmount = "PayAmount";
    private static final String argsPaySn = "PaySn", argsOrderSn = "orderSn";
    private ArrayList<String> imgsList;

    /**
     * Puts the order data into the fragment arguments so it is restored by onCreate even when the
     * framework recreates the fragment.
     */
    public static ContinuePayDialog newInstance(String args_orderSn, double args_TotalAmount, String PaySn, ArrayList<String> imgs) {
        ContinuePayDialog frag = new ContinuePayDialog();
        Bundle b = new Bundle();
        b.putDouble(argsPayAmount, args_TotalAmount);
        b.putString(argsPaySn, PaySn);
        b.putString(argsOrderSn, args_orderSn);
        b.putStringArrayList(argsImgsList, imgs);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, so payPrice stays 0 and paySn stays
        // null.
        if (getArguments() != null) {
            payPrice = getArguments().getDouble(argsPayAmount);
            paySn = getArguments().getString(argsPaySn);
            orderSn = getArguments().getString(argsOrderSn);
            imgsList = getArguments().getStringArrayList(argsImgsList);
            // Prefills the express dialog only when the application has a non-empty phone;
            // otherwise receiverPhone stays null and the field shows its hint.
            if (!TextUtils.isEmpty(MyShopApplication.getInstance().getPhone())) {
                receiverPhone = MyShopApplication.getInstance().getPhone();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fra_continue_topay, container, false);
        // Removes the window title; the request has to be made before the dialog content is
        // installed.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mLlChannelPolepole = (LinearLayout) v.findViewById(R.id.ll_payment_channel_polepole);
        mLlChannelWallet = (LinearLayout) v.findViewById(R.id.ll_payment_channel_wallet);
        mLlChannelWallet.setOnClickListener(this);
        mLlWalletNotEnough = (LinearLayout) v.findViewById(R.id.ll_balance_not_enough);
        mLlWalletItem = (LinearLayout) v.findViewById(R.id.ll_payment_wallet_sub);
        mLlWalletActivate = (LinearLayout) v.findViewById(R.id.ll_wallet_activate);
        mLlChannelMepsa = (LinearLayout) v.findViewById(R.id.ll_payment_channel_mepsa);
        mLlChannelMepsa.setOnClickListener(this);
        mLlChannelOther = (LinearLayout) v.findViewById(R.id.ll_payment_channel_other);
        mLlChannelPolepole = (LinearLayout) v.findViewById(R.id.ll_payment_channel_polepole);
        mLlChannelOther.setOnClickListener(this);
        mLlChannelPolepole.setOnClickListener(this);
        mCheckBoxWallet = (CheckBox) v.findViewById(R.id.check_channel_wallet);
        mCheckBoxMpesa = (CheckBox) v.findViewById(R.id.check_channel_mpesa);
        mCheckBoxOther = (CheckBox) v.findViewById(R.id.check_channel_other);
        mCheckBoxPolepole = (CheckBox) v.findViewById(R.id.check_channel_polepole);
        mTvWalletBalance = (TextView) v.findViewById(R.id.tv_wallet_balance);
        mBtnTopupWallet = (Button) v.findViewById(R.id.btn_order_confirm_top_up);
        mBtnTopupWallet.setOnClickListener(this);
        mBtnActivateWallet = (Button) v.findViewById(R.id.btn_order_confirm_activate);
        mBtnActivateWallet.setOnClickListener(this);
        commitID = (Button) v.findViewById(R.id.commitID);
        commitID.setOnClickListener(this);
        tvOrderConfirmPayAmount = (TextView) v.findViewById(R.id.tv_order_confirm_pay_amount);
        // Needs all views above to be bound, because initData writes into them and attaches the
        // checkbox listeners.
        initData();
        return v;
    }

    /**
     * Starts the asynchronous wallet request first and attaches the checkbox listeners last. The
     * setChecked calls in the wallet response update the flags only if the listeners are attached
     * by then.
     */
    private void initData() {
        getNet_AccountInfo();
        showAmountInfo();
        init_Polepole();
        init_checkBox();
    }

    private void showAmountInfo() {
        // Turns the double into text before formatting; for example 1234.5 becomes "1234.5", which
        // is prefixed with the currency sign.
        tvOrderConfirmPayAmount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(payPrice + ""));
    }

    /**
     * Loads the user's wallet and picks the default channel. An initialized wallet selects the
     * wallet. An uninitialized wallet selects M-PESA in Kenya or in test builds and "other"
     * elsewhere.
     */
    private void getNet_AccountInfo() {
        String sUrl = Constant.URL_ACCOUNT_OTHER_INFO;
        Map<String, String> params = new HashMap<String, String>(5);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.get().url(sUrl).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult result) {
                // An empty payload returns without touching the checkboxes, so the initial flag
                // defaults stay in effect.
                String objDatas = result.getSafeJsonObjectDatas();
                if (!TextUtils.isEmpty(objDatas)) {
                    try {
                        JSONObject wallet = JSONObject.parseObject(objDatas);
                        JSONObject walletData = wallet.getJSONObject("wallet");
                        // With no "wallet" object the three fields keep their earlier values, so
                        // mBalance can be null in the balance text.
                        if (null != walletData) {
                            mBalance = walletData.getString("balance");
                            mWalletBalance = walletData.getDouble("balance_float");
                            mWalletInitialized = walletData.getBoolean("initialized");
                        }
                        mTvWalletBalance.setText("(Balance:" + KiliUtils.getCurrencySign() + mBalance + ")");
                        // Checking the wallet box here also unchecks the rest, so the wallet
                        // listener sets isWalletChannel and clears the M-PESA and Polepole flags.
                        if (mWalletInitialized) {
                            mCheckBoxWallet.setChecked(true);
                            mCheckBoxMpesa.setChecked(false);
                            mCheckBoxOther.setChecked(false);
                            mCheckBoxPolepole.setChecked(false);
                            mBtnActivateWallet.setVisibility(View.GONE);
                        } else {
                            // The activate button stays visible for accounts that are not yet
                            // initialized; it leads to the wallet page through enterWallet.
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
                        // Runs after the default selection so that it can move an initialized but
                        // underfunded wallet selection over to M-PESA.
                        showWalletNotEnvoughStatus();
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                        mCheckBoxMpesa.setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * Fills the wallet payment form and mirrors each field into a GarsaTixWalletPayBean, so the
     * signature is computed from the same values that are sent. The sign parameter has to be added
     * last because it depends on the encrypted password.
     */
    private PostFormBuilder changeWalletToPayData(PostFormBuilder postFormBuilder, GarsaTixOrderInfoBean bean, String passContent) {
        GarsaTixWalletPayBean walletPayBean = new GarsaTixWalletPayBean();
        postFormBuilder.addParams("merchantId", bean.merchantId);
        walletPayBean.merchantId = bean.merchantId;
        postFormBuilder.addParams("signType", bean.signType);
        walletPayBean.signType = bean.signType;
        postFormBuilder.addParams("merchantOrderId", bean.merchantOrderNo);
        walletPayBean.merchantOrderId = bean.merchantOrderNo;
        // The password from the password view is AES-encrypted with the wallet key before it goes
        // into the form and into the signed bean.
        String encrypred = AESUtils.Encrypt(KiliUtils.getWalletKey(), passContent);
        postFormBuilder.addParams("password", encrypred);
        walletPayBean.password = encrypred;
        postFormBuilder.addParams("sign", MD5Utils.encryptionGarsaTix(KiliUtils.getSignData(walletPayBean)));
        return postFormBuilder;
    }

    /**
     * Runs the wallet payment request synchronously on a new thread. Status 200 opens the payment
     * result screen and closes this dialog, and 405 shows the wallet-locked dialog. Any other
     * status, or an exception, puts an error notice into the password view and clears the digits
     * so the user can retry.
     */
    public void getNet_WalletToPay(final String passContent, final GarsaTixOrderInfoBean garsaTixOrderInfoBean, final String paySn, final int payLeftTime) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PostFormBuilder postFormBuilder = OkHttpUtils.post().url(KiliUtils.getMPesaUrl("/api/walletPayment.htm"));
                    postFormBuilder = changeWalletToPayData(postFormBuilder, garsaTixOrderInfoBean, passContent);
                    Response response = postFormBuilder.build().execute();
                    // An empty or missing body returns without feedback, so the password dialog
                    // stays open with the digits as entered.
                    if (null == response || response.body() == null) {
                        return;
                    }
                    String strResponse = response.body().string();
                    if (TextUtils.isEmpty(strResponse)) {
                        return;
                    }
                    // Parsed with fastjson into WalletPayBean; the status field decides which of
                    // the three outcomes follows.
                    final WalletPayBean walletPayBean = JSON.parseObject(strResponse, WalletPayBean.class);
                    if (200 == walletPayBean.status) {
                        if (null != payPassDialog) {
                            payPassDialog.dismiss();
                        }
                        // The result screen receives the pay number and the seconds left to pay,
                        // so it can show the pending state of this payment.
                        Intent it = new Intent(getActivity(), PaymentResultNewActivity.class);
                        it.putExtra("pay_sn", paySn);
                        it.putExtra("timeLeft", payLeftTime);
                        startActivity(it);
                        dismiss();
                    } else if (405 == walletPayBean.status) {
                        ToastUtil.toast(walletPayBean.errorMsg);
                        payPassDialog.dismiss();
                        PayWalletLockedDialogFragment payWalletLockedDialogFragment = new PayWalletLockedDialogFragment();
                        payWalletLockedDialogFragment.show(getActivity().getSupportFragmentManager(), "PayListDialog");
                    } else {
                        // The password view is a UI widget, so the error notice and the cleared
                        // digits are posted to the main thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (payPassDialog != null) {
                                    if (payPassDialog.getPayViewPass() != null) {
                                        payPassDialog.getPayViewPass().setErrorNotice(walletPayBean.errorMsg);
                                        payPassDialog.getPayViewPass().cleanAllTv();
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Skipped when the fragment has already left its activity, since there is then
                    // no thread to post the notice to.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (payPassDialog != null && payPassDialog.getPayViewPass() != null) {
                                    payPassDialog.getPayViewPass().setErrorNotice(MyShopApplication.getInstance().getString(R.string.text_server_down));
                                    payPassDialog.getPayViewPass().cleanAllTv();
                                }
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Posts the selected channel for paySn and then branches on the same flags when the response
     * arrives. For example, with M-PESA express and the phone 0712345678 the parameters are
     * mpesa_pay=1, to_select_payment=1, mobile=0712345678 and push_pay=1.
     */
    private void getNet_PayMethod(final String paySn, final double payAmount) {
        // Assumes the host activity is a BaseActivity, because the progress dialog helpers live
        // there.
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("pay_sn", paySn);
        params.put("client", "android");
        // Polepole sends the chosen partial amount; for example 500.0 is sent as "500.0". Every
        // other channel sends to_select_payment=1 instead.
        if (isPolepolePay) {
            params.put("custom_amount", payAmount + "");
        } else {
            params.put("to_select_payment", "1");
        }
        // M-PESA takes precedence over the wallet, so ap_pay is sent only when the M-PESA flag is
        // false.
        if (isMpesaPay) {
            params.put("mpesa_pay", "1");
        } else {
            if (isWalletChannel) {
                params.put("ap_pay", "1");
            }
        }
        // The express push is requested only after the phone dialog has stored a non-empty
        // mpesaExpressPhone.
        if (isMpesaExpressPay && !KiliUtils.isEmpty(mpesaExpressPhone)) {
            params.put("mobile", mpesaExpressPhone);
            params.put("push_pay", "1");
        }
        KiliUtils.addLoc(MyShopApplication.getInstance(), params);
        // Shows a cancelable progress dialog; onError, onResponse and onAfter all cancel it, so it
        // closes on both success and failure.
        baseActivity.setWeixinCancelable(true);
        baseActivity.weixinDialogInit(baseActivity.getString(R.string.wx_dialog_process));
        OkHttpUtils.post().url(Constant.URL_ORDER_PAYMENT_LIST2).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                baseActivity.cancelWeiXinDialog();
            }

            @Override
            public void onAfter() {
                baseActivity.cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                baseActivity.cancelWeiXinDialog();
                try {
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    // The datas payload carries pay_info as a string that is parsed a second time
                    // into its own JSON object.
                    org.json.JSONObject datasJson = new org.json.JSONObject(result.datas);
                    String pay_info = datasJson.getString("pay_info");
                    org.json.JSONObject jsonPayInfo = new org.json.JSONObject(pay_info);
                    // of_channels_list is used only in the M-PESA branch, where Gson turns it into
                    // a NativePayResult.
                    String payInfo = jsonPayInfo.optString("of_channels_list");//payInfo =pay_info.of_channels_list
                    final String payUrl = jsonPayInfo.optString("url");
                    final String strPostData = jsonPayInfo.optString("ap_url");
                    final int payLeftTime = jsonPayInfo.optInt("surplus_second");
                    // surplus_second and time_to_pay are separate values; the M-PESA and wallet
                    // flows both receive time_to_pay.
                    final int lefttime = jsonPayInfo.optInt("time_to_pay");
                    final double paidAmount = jsonPayInfo.optInt("paid_amount");
                    final String postData = jsonPayInfo.optString("post_data");
                    final int isPush = jsonPayInfo.optInt("is_push");
                    // Each branch reads the flags as they are when the response arrives, not as
                    // they were when the request was sent.
                    if (isMpesaPay) {
                        NativePayResult mpesaWalletPayBean = new Gson().fromJson(payInfo, NativePayResult.class);
                        if (null != mpesaWalletPayBean) {
                            // Hands the native M-PESA flow the amount, the pay number, the web
                            // fallback URL, the post data, the time left and whether this is an
                            // express push.
                            PayUtils.goNativePay(getActivity(), mpesaWalletPayBean, payAmount, paySn, payUrl, postData, lefttime,
                                    0, 0, isMpesaExpressPay);
                            dismiss();
                        } else {
                            // A null result from Gson keeps this dialog open and records the
                            // message through trackPayNow.
                            ToastUtil.toast("Payment exception, please try other payments");
                            trackPayNow("Payment exception, please try other payments");
                        }
                    } else if (isWalletChannel) {
                        // For the wallet, post_data holds the merchant order info that
                        // changeWalletToPayData signs later.
                        final GarsaTixOrderInfoBean garsaTixOrderInfoBean = new Gson().fromJson(postData, GarsaTixOrderInfoBean.class);
                        // The password callbacks keep garsaTixOrderInfoBean and lefttime, so a
                        // finished password entry pays this exact order.
                        payPassDialog = new LPPayPassDialog(getActivity());
                        payPassDialog.getPayViewPass().setPayClickListener(new LPPayPasswordView.OnPayClickListener() {
                            @Override
                            public void onPassFinish(String passContent) {
                                getNet_WalletToPay(passContent, garsaTixOrderInfoBean, paySn, lefttime);
                            }

                            @Override
                            public void onPayClose() {
                                payPassDialog.dismiss();
                                Intent it = new Intent(getActivity(), OrderListActivity.class);
                                it.putExtra("state", OrderState.STATE_PENDING_PAYMENT);
                                startActivity(it);
                                dismiss();
                            }

                            @Override
                            public void onPayForget() {
                            }
                        });
                    } else {
                        // When no native channel is selected the pay_info object is given to the
                        // web payment helper; a false result keeps the dialog open and records the
                        // failure.
                        if (PayUtils.goWebPay(getActivity(), jsonPayInfo)) {
                            dismiss();
                        } else{
                            trackPayNow("go web pay failed");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Records a "showTips" event for the order confirm page carrying the message that was shown to
     * the user.
     */
    private void trackPayNow(String msg){
        Map<String, String> map = new HashMap<>(5);
        map.put("tipCurrentPage", "order_confirm");
        map.put("tipContent", msg);
        KiliTracker.getInstance().trackEvent("showTips", map);
    }

    /**
     * Decides whether the "not enough balance" row shows and whether the wallet and M-PESA rows
     * are offered at all, using the config flags from init_Polepole.
     */
    private void showWalletNotEnvoughStatus() {
        // For example, with payPrice 1500 and an initialized wallet holding 1000, the wallet box
        // is unchecked and M-PESA is checked instead. An uninitialized wallet never gets here,
        // whatever its balance.
        if (payPrice > mWalletBalance && mWalletInitialized) {
            mLlWalletNotEnough.setVisibility(mCheckBoxWallet.isChecked() ? View.VISIBLE : View.GONE);
            mCheckBoxWallet.setChecked(false);
            mCheckBoxMpesa.setChecked(true);
        } else {
            mLlWalletNotEnough.setVisibility(View.GONE);
        }
        // A row hidden here can still be selected in code, because the checkbox state is set
        // independently of row visibility.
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

    /**
     * Shows the Polepole row only when part pay is enabled and the order reaches its minimum. For
     * example, a minimum of 1000 shows it for 1500 and hides it for 800. When part_pay is null the
     * row keeps its layout visibility.
     */
    private void init_Polepole() {
        if (MyShopApplication.getInstance().paymentListConfigBean != null) {
            if (MyShopApplication.getInstance().paymentListConfigBean.part_pay != null) {
                if (1 == MyShopApplication.getInstance().paymentListConfigBean.part_pay.isuse) {
                    if (MyShopApplication.getInstance().paymentListConfigBean.part_pay.part_pay_min_order_amount <= payPrice) {
                        mLlChannelPolepole.setVisibility(View.VISIBLE);
                    } else {
                        mLlChannelPolepole.setVisibility(View.GONE);
                    }
                } else {
                    mLlChannelPolepole.setVisibility(View.GONE);
                }
            }
            // Copies the wallet and M-PESA switches. A missing config entry leaves the field at 0,
            // and the row is then hidden.
            if (MyShopApplication.getInstance().paymentListConfigBean.wallet != null) {
                mWalletCanUse = MyShopApplication.getInstance().paymentListConfigBean.wallet.isuse;
            }
            if (MyShopApplication.getInstance().paymentListConfigBean.mpesa_pay != null) {
                mMpesaCanUse = MyShopApplication.getInstance().paymentListConfigBean.mpesa_pay.isuse;
            }
        }
    }

    /**
     * Attaches one listener per channel. Each checked listener sets the payment flags for its
     * channel and highlights its row, and each unchecked listener only resets that row's look,
     * apart from the wallet listener, which also clears isWalletChannel.
     */
    private void init_checkBox() {
        mCheckBoxWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isMpesaPay = false;
                    isMpesaExpressPay = false;
                    isWalletChannel = true;
                    isPolepolePay = false;
                    mLlWalletItem.setBackgroundResource(R.drawable.shape_bg_payment_channel);
                    // Grays the commit button when the wallet cannot pay: either the balance is
                    // below payPrice or the account is not activated.
                    if (mWalletInitialized) {
                        mLlWalletActivate.setVisibility(View.GONE);
                        // Uses the numeric balance; with payPrice 1500 and a balance of 1000 the
                        // "not enough" row appears.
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
                        // An inactive wallet shows the activate row instead of the balance
                        // warning.
                        commitID.setBackgroundResource(R.drawable.shape_gray_aaa);
                        mLlChannelWallet.setBackgroundResource(R.color.color_80F2F2F2);
                        mLlWalletNotEnough.setVisibility(View.GONE);
                        mLlWalletActivate.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Restores the row and the commit button look, since leaving the wallet
                    // removes any wallet block on committing.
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
        mCheckBoxMpesa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isMpesaPay = true;
                    // M-PESA always goes through the express phone step, so onClick opens the
                    // phone dialog rather than paying directly.
                    isMpesaExpressPay = true;
                    isPolepolePay = false;
                    mLlChannelMepsa.setBackgroundResource(R.drawable.shape_bg_payment_channel);
                } else {
                    mLlChannelMepsa.setBackgroundResource(R.color.color_white);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // "Other" clears the M-PESA and Polepole flags, so getNet_PayMethod sends neither
        // mpesa_pay nor ap_pay, and the response goes to the web payment branch.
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
        // Polepole leaves isWalletChannel unchanged; the onClick row handler clears it by
        // unchecking the wallet box.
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order_confirm_activate:
            case R.id.btn_order_confirm_top_up:
                // Activate and top-up both require login; a successful check opens the wallet page
                // through enterWallet.
                boolean isLogin = KiliUtils.checkLogin(getActivity(), "account_my_wallet");
                if (!isLogin) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                enterWallet();
                break;
            // Each row click checks its own box and unchecks the other three, and the listeners
            // turn that into the flags.
            case R.id.ll_payment_channel_wallet:
                mCheckBoxMpesa.setChecked(false);
                mCheckBoxWallet.setChecked(true);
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
            case R.id.commitID:
                // The wallet guards run before the channel dispatch, so an inactive or underfunded
                // wallet never reaches the payment request.
                if (mCheckBoxWallet.isChecked() && (!mWalletInitialized)) {
                    ToastUtil.toast("You have to activate your account.");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (mCheckBoxWallet.isChecked() && payPrice > mWalletBalance) {
                    ToastUtil.toast("You have to top up your account balance.");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Polepole first asks for a partial amount on its own screen; the payment request
                // is sent from onActivityResult with request code 3000.
                if (isPolepolePay) {
                    Intent intent = new Intent(getActivity(), PolepolePayActivity.class);
                    intent.putStringArrayListExtra(PolepolePayActivity.strImgsList, imgsList);
                    intent.putExtra(PolepolePayActivity.strAmount, payPrice);
                    intent.putExtra(PolepolePayActivity.strOrderSn, orderSn);
                    startActivityForResult(intent, 3000);
                } else if (isMpesaExpressPay) {
                    showMpesaExpressPhoneConfirmDialog();
                } else {
                    getNet_PayMethod(paySn, payPrice);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Asks for the M-PESA phone to push the payment to. OK stores the trimmed number and starts
     * the payment, while close dismisses the dialog without paying.
     */
    private void showMpesaExpressPhoneConfirmDialog() {
        final Dialog dialog = DialogUtil.getKiliAlertDialog(getActivity(), R.layout.dialog_mpesa_express_phone_fill);
        final EditText etPhone = dialog.findViewById(R.id.et_phone);
        TextView tvContent1 = dialog.findViewById(R.id.tv_content_1);
        TextView tvContent2 = dialog.findViewById(R.id.tv_content_2);
        tvContent1.setText(Html.fromHtml(getString(R.string.text_mpesa_express_tips_1)));
        tvContent2.setText(Html.fromHtml(getString(R.string.text_mpesa_express_tips_2)));
        // The hint text is given an absolute size of 13 dip, set independently of the text size
        // used for the typed number.
        SpannableString ssb = new SpannableString("Please enter your M-PESA account");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        ssb.setSpan(ass, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etPhone.setHint(new SpannedString(ssb));
        if (!KiliUtils.isEmpty(receiverPhone)) {
            etPhone.setText(receiverPhone);
        }
        dialog.findViewById(R.id.tv_dialog_tips_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strPhone = etPhone.getText().toString().trim();
                if (KiliUtils.isEmpty(strPhone)) {
                    ToastUtil.toast("The M-PESA Account cannot be empty.");
                    trackPayNow("The M-PESA Account cannot be empty.");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Must be stored before getNet_PayMethod runs, because that method reads
                // mpesaExpressPhone to add the mobile and push_pay parameters.
                mpesaExpressPhone = strPhone;
                getNet_PayMethod(paySn, payPrice);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    /**
     * Shows the host activity's progress dialog unless the activity is gone or finishing.
     */
    private void showNotice() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            if (!baseActivity.isFinishing()) {
                baseActivity.weixinDialogInit();
            }
        }
    }

    /**
     * Counterpart of showNotice, with the same checks on the activity.
     */
    private void cancelNotice() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            if (!baseActivity.isFinishing()) {
                baseActivity.cancelWeiXinDialog();
            }
        }
    }

    private void checkMPesaPhoneValidity(final String phone) {
        showNotice();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PostFormBuilder postFormBuilder = OkHttpUtils.post().url(KiliUtils.getMPesaUrl("/api/valid/mobile.html"));
                    postFormBuilder.addParams("mobile", phone);
                    Response response = postFormBuilder.build().execute();
                    cancelNotice();
                    if (null == response || response.body() == null) {
                        return;
                    }
                    String strResponse = response.body().string();
                    if (TextUtils.isEmpty(strResponse)) {
                        return;
                    }
                    final MPesaPhoneBean mPesaPhoneBean = JSON.parseObject(strResponse, MPesaPhoneBean.class);
                    if (301304 == mPesaPhoneBean.status) {
                        ToastUtil.toast(mPesaPhoneBean.errorMsg);
                    } else {
                        executePayNow(phone);
                    }
                } catch (Exception e) {
                    cancelNotice();
                    e.printStackTrace();
                    executePayNow(phone);
                }
            }
        }).start();
    }

    private void executePayNow(final String phone) {
        if (null != getActivity()) {
            if (!getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mpesaExpressPhone = phone;
                        getNet_PayMethod(paySn, payPrice);
                    }
                });
            }
        }
    }

    /**
     * Fetches the wallet page address and its post data, then opens it in the in-app web view
     * under the wallet title.
     */
    private void enterWallet() {
        Map<String, String> params = new HashMap<String, String>(5);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        showNotice();
        OkHttpUtils.post().url(Constant.URL_WALLET_INFO).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelNotice();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    cancelNotice();
                    if (result.hasError()) {
                        return;
                    }
                    // The response carries "url" and "data". The data part is turned into a post
                    // string by KiliUtils.getPostString, and any failure is caught and only
                    // printed.
                    org.json.JSONObject data = new org.json.JSONObject(result.datas);
                    Intent intent = new Intent(MyShopApplication.getInstance(), WebViewActivity.class);
                    intent.putExtra("data", data.opt("url").toString());//url
                    intent.putExtra("postStr", KiliUtils.getPostString(data.opt("data").toString()));//poststr
                    intent.putExtra("title", getString(R.string.text_wallet));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Sizes the window as a bottom sheet; for example, a 1920 px tall screen gives a
                // height of 960 px.
                float dialogHeight = (float) getResources().getDisplayMetrics().heightPixels;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) (dialogHeight / 2f);
                // full width, half the screen height, anchored at the bottom
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.windowAnimations = R.style.dialogAnim;
                window.setAttributes(layoutParams);
                // An empty ColorDrawable replaces the default dialog background, so the window has
                // no extra frame.
                window.setBackgroundDrawable(new ColorDrawable());
            }
        }
    }

    /**
     * Only request code 3000, the Polepole amount screen, is handled. A null result intent, as on
     * cancel, returns without paying.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        switch (requestCode) {
            case 3000:
                // The amount entered on the Polepole screen is sent as custom_amount, because
                // isPolepolePay is still set; when the extra is missing it defaults to 0.
                double inputAmount = data.getDoubleExtra(PolepolePayActivity.strInputAmount, 0);
                getNet_PayMethod(paySn, inputAmount);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The Sensors Data hooks in this and the following lifecycle methods report fragment
        // visibility and view creation to analytics.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
