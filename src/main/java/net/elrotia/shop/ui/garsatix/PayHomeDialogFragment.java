/*
 * Shows a bottom-sheet payment dialog for one order that lets the user choose M-PESA, wallet or
 * online payment, and then runs the chosen flow. Every flow first posts the signed order to the
 * cashier endpoint in initPayOrder, stores the parsed PayChannelListBean, and only then continues
 * through a callback: the M-PESA push request, the wallet password dialog, or the web payment
 * page. The wallet option is filled in by a separate wallet-info request and gated by
 * updateWalletInfo, which decides whether the wallet can pay. Selection state lives in the
 * isMPesa, isWallet and isOnlinePayment flags, which onClick resets together through clearChoice.
 * All Rx requests are registered with one RxjavaRoomManager that is created in onCreateView and
 * disposed in onDestroy.
 */
package net.elrotia.shop.ui.garsatix;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.core.okhttp.builder.PostFormBuilder;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.bean.garsatix.BizContentBean;
import net.elrotia.shop.bean.garsatix.GarsaTixOrderInfoBean;
import net.elrotia.shop.bean.garsatix.GarsaTixWalletInfoBean;
import net.elrotia.shop.bean.garsatix.GarsaTixWalletPayBean;
import net.elrotia.shop.bean.garsatix.PayChannelListBean;
import net.elrotia.shop.bean.garsatix.WalletListBean;
import net.elrotia.shop.bean.garsatix.WalletListItemBean;
import net.elrotia.shop.bean.garsatix.WalletPayBean;
import net.elrotia.shop.common.AESUtils;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MD5Utils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.PayUtils;
import net.elrotia.shop.common.RxjavaRoomManager;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.pay.views.LPPayPassDialog;
import com.elrotia.pay.views.LPPayPasswordView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Extends DialogFragment to host the payment choices and implements View.OnClickListener, so one
 * onClick handles the close icon, the three payment rows, the pay button and the top-up and
 * activate buttons.
 */
public class PayHomeDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String TAG = PayHomeDialogFragment.class.getSimpleName();

    /**
     * The order being paid, which is changed in place: showMpesaExpressPhoneConfirmDialog rewrites
     * its mobile, and changeMPesaData sets paymentMethod and clears version and sign before
     * signing.
     */
    private GarsaTixOrderInfoBean garsaTixOrderInfoBean;
    /**
     * Copied from the order in initData before changeMPesaData sets order.version to null, so a
     * repeated initPayOrder call still posts the original version rather than null.
     */
    private String recordVersion = "";

    /**
     * 提交到收银台的 paymentMethod
     */
    private final String payMethod = "OP";

    /**
     * Filled from the arguments bundle; the H5 URL and post data are only used by the
     * online-payment branch of the pay button.
     */
    private boolean isShowOnlinePayment = false;
    private String h5PostData = "";
    private String h5RequestUrl = "";

    /**
     * Starts as true, so pressing pay without touching any row takes the M-PESA path.
     */
    private boolean isMPesa = true;

    private boolean isWallet = false;
    /**
     * Starts as true and is lowered by getNet_Wallet, when the response has no data, or by
     * setWalletUnEnabled; the wallet branch of the pay button needs both isWallet and this flag.
     */
    private boolean isWalletCanUse = true;
    private boolean isOnlinePayment = false;
    private boolean isAirtime = false;
    private WalletListItemBean walletListItemBean;
    private ImageView ivMPeseStatus;
    private ImageView ivWallentStatus;
    private ImageView ivOnlinePaymentStatus;
    private Button btnOrderConfirmActivate;
    private Button btnOrderConfirmTopUp;
    private ProgressBar payProgressbar;
    private LinearLayout llBalanceNotEnough;
    private LinearLayout llWalletActivate;
    private TextView tvWalletNotice;
    private TextView tvToPay;
    private TextView tvWalletTitle;
    private ConstraintLayout groupWallet;
    private View viewLine2;
    /**
     * Null until initPayOrder parses a non-empty cashier response; mpesaPayData, shortcutPay and
     * jumpToPayList read it, so they may only run from an initPayOrder success callback.
     */
    public PayChannelListBean payChannelListBean;
    LPPayPassDialog payPassDialog;
    private ConstraintLayout groupMpesa;
    private ConstraintLayout groupOnline;
    private CancelOrderCallback mCancelOrderCallback;

    /**
     * Sets only the field and no arguments bundle, so initData keeps this order, online payment
     * stays hidden and isAirtime stays false.
     */
    public static PayHomeDialogFragment newInstance(GarsaTixOrderInfoBean garsaTixOrderInfoBean) {
        PayHomeDialogFragment dialogFragment = new PayHomeDialogFragment();
        dialogFragment.garsaTixOrderInfoBean = garsaTixOrderInfoBean;
        return dialogFragment;
    }

    /**
     * Packs the order and options into the arguments bundle, which initData reads back under the
     * same keys.
     */
    public static PayHomeDialogFragment newInstance(GarsaTixOrderInfoBean garsaTixOrderInfoBean, boolean isShowOnlinePayment, String postData, String requestUrl, boolean isAirtime) {
        PayHomeDialogFragment dialogFragment = new PayHomeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payData", garsaTixOrderInfoBean);
        bundle.putString("onlineUrl", requestUrl);
        bundle.putSerializable("onlinePostData", postData);
        bundle.putBoolean("showOnline", isShowOnlinePayment);
        bundle.putBoolean("isAirtime", isAirtime);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public void setCancelOrderCallback(CancelOrderCallback pCancelOrderCallback) {
        mCancelOrderCallback = pCancelOrderCallback;
    }

    private RxjavaRoomManager mRxjavaRoomManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_pay_home, null);
        // Created here rather than in a field initializer; every request in this class registers
        // its disposable with this manager, and onDestroy disposes all of them.
        mRxjavaRoomManager = new RxjavaRoomManager();
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        tvToPay = view.findViewById(R.id.toPay);
        tvToPay.setOnClickListener(this);
        groupWallet = view.findViewById(R.id.group_wallet);
        viewLine2 = view.findViewById(R.id.view_line2);
        groupMpesa = view.findViewById(R.id.group_mpesa);
        groupMpesa.setOnClickListener(this);
        ivMPeseStatus = view.findViewById(R.id.ivMPeseStatus);
        tvWalletNotice = view.findViewById(R.id.tvWalletNotice);
        tvWalletTitle = view.findViewById(R.id.tvWalletTitle);
        groupWallet.setOnClickListener(this);
        groupOnline = view.findViewById(R.id.group_online);
        groupOnline.setOnClickListener(this);
        ivWallentStatus = view.findViewById(R.id.ivWallentStatus);
        ivOnlinePaymentStatus = view.findViewById(R.id.ivOnlinePaymentStatus);
        llBalanceNotEnough = view.findViewById(R.id.ll_balance_not_enough);
        btnOrderConfirmTopUp = view.findViewById(R.id.btn_order_confirm_top_up);
        llWalletActivate = view.findViewById(R.id.ll_wallet_activate);
        btnOrderConfirmActivate = view.findViewById(R.id.btn_order_confirm_activate);
        payProgressbar = view.findViewById(R.id.pay_progressbar);
        btnOrderConfirmActivate.setOnClickListener(this);
        btnOrderConfirmTopUp.setOnClickListener(this);

        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Consumes the back key only while the dialog is showing. It closes the dialog
                // and, for airtime orders, requests cancellation, which matches the close icon.
                if (keyCode == KeyEvent.KEYCODE_BACK && dialogInterface != null && ((Dialog) dialogInterface).isShowing()) {
                    PayHomeDialogFragment.this.dismiss();
                    cancelAirtimeOrder();
                    return true;
                }
                return false;
            }
        });
        initData();
        return view;
    }

    private void cancelAirtimeOrder() {
        // Non-airtime orders are closed without any server call.
        if (!isAirtime) {
            return;
        }
        JSONObject dataJson = new JSONObject();
        dataJson.put("userId", MyShopApplication.getInstance().getMemberID());
        dataJson.put("orderNo", garsaTixOrderInfoBean.merchantOrderNo);
        HashMap<String, String> params = new HashMap<>();
        params.put("re_method", "cancelTopUp");
        params.put("group", "airtime");
        params.put("data", dataJson.toJSONString());
        // Asks the activity API to cancel the airtime top-up for this member and order number;
        // network errors are ignored.
        ApiManager.mPost(KiliUtils.getNewApiUrl("/activity/v1/siteCode/activity_post"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // Success needs both the outer result code and the code inside the parsed
                    // datas JSON to be 200; only then is the cancel callback run. Any parse error
                    // is printed and the callback is skipped.
                    if (result.code == 200) {
                        JsonParser parser = new JsonParser();
                        JsonObject jsonData = (JsonObject) parser.parse(result.datas);
                        int stateCode = jsonData.get("code").getAsInt();
                        if (stateCode == 200 && mCancelOrderCallback != null) {
                            mCancelOrderCallback.call();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData() {
        // Values from the arguments replace those set on the fields, so the bundle-based factory
        // wins over the direct field assignment.
        Bundle bundle = getArguments();
        if (bundle != null) {
            garsaTixOrderInfoBean = (GarsaTixOrderInfoBean) bundle.getSerializable("payData");
            h5RequestUrl = bundle.getString("onlineUrl");
            h5PostData = bundle.getString("onlinePostData");
            isShowOnlinePayment = bundle.getBoolean("showOnline");
            isAirtime = bundle.getBoolean("isAirtime");
        }
        if (garsaTixOrderInfoBean != null) {
            // The amount is held in minor units, and a scale of 2 turns it into the main unit:
            // 12345 becomes 123.45, which then goes into the pay-button text with the currency
            // sign.
            BigDecimal money = BigDecimal.valueOf(garsaTixOrderInfoBean.amount.longValue(), 2);
            tvToPay.setText(MessageFormat.format(this.getResources().getString(R.string.text_origin_processtopay), KiliUtils.getCurrencySign() + " " + KiliUtils.formatPriceWithDecimal((String.valueOf(money)))));
            recordVersion = garsaTixOrderInfoBean.version;
            // The wallet row and its divider are only fetched and shown when wallet pay is
            // enabled; otherwise both are hidden and the wallet branch can never be selected.
            if (KiliUtils.isShowWalletPay()) {
                getNet_Wallet();
            } else {
                groupWallet.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
            }
        }
        if (isShowOnlinePayment) {
            groupOnline.setVisibility(View.VISIBLE);
        } else {
            groupOnline.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the M-PESA push request from the cashier response, using its merchant, sign and
     * orderId values rather than signing locally.
     */
    private PostFormBuilder mpesaPayData(PostFormBuilder postFormBuilder, GarsaTixOrderInfoBean order) {
        BizContentBean bizContentBean = payChannelListBean.bizContent;
        // Fallback channel code, used when the cashier response has no opChannels; otherwise the
        // first channel's code is used.
        String channelCode = "mpesa020106";
        if (bizContentBean != null && bizContentBean.opChannels != null && !bizContentBean.opChannels.isEmpty()) {
            channelCode = bizContentBean.opChannels.get(0).channelCode;
        }
        postFormBuilder.addParams("merchantId", payChannelListBean.merchantId);
        postFormBuilder.addParams("signType", payChannelListBean.signType);
        postFormBuilder.addParams("sign", payChannelListBean.sign);
        postFormBuilder.addParams("orderId", payChannelListBean.orderId);
        postFormBuilder.addParams("channelCode", channelCode);
        // Mobile is read from the field, not the order parameter. The only caller passes the same
        // object, already normalized by the phone dialog.
        postFormBuilder.addParams("mobile", garsaTixOrderInfoBean.mobile);
        return postFormBuilder;
    }

    /**
     * 组装post 参数
     */
    private PostFormBuilder changeMPesaData(PostFormBuilder postFormBuilder, GarsaTixOrderInfoBean order) {
        // Adds every order field to the form. version comes from recordVersion, because the
        // order's own version is cleared below.
        postFormBuilder.addParams("merchantId", order.merchantId);
        postFormBuilder.addParams("signType", order.signType);
        postFormBuilder.addParams("notifyUrl", order.notifyUrl);
        postFormBuilder.addParams("returnUrl", order.returnUrl);
        postFormBuilder.addParams("merchantOrderNo", order.merchantOrderNo);
        postFormBuilder.addParams("amount", String.valueOf(order.amount));
        postFormBuilder.addParams("sourceType", order.sourceType);
        postFormBuilder.addParams("currency", order.currency);
        postFormBuilder.addParams("channels", order.channels);
        postFormBuilder.addParams("mobile", order.mobile);
        postFormBuilder.addParams("buyerId", order.buyerId);
        postFormBuilder.addParams("expirationTime", order.expirationTime);
        postFormBuilder.addParams("paymentMethod", payMethod);
        postFormBuilder.addParams("version", recordVersion);
        postFormBuilder.addParams("remark", order.remark);
        //version、sign 不参与签名
        order.paymentMethod = payMethod;
        // Clearing these before getSignData keeps version and sign out of the signed data, and
        // setting paymentMethod makes the signed data match the posted "OP" value. Because this
        // changes the shared order, later calls see null version and sign.
        order.version = null;
        order.sign = null;
        // The MD5Utils hash of the sign string is added last as the sign parameter, after the
        // fields it covers.
        String signData = KiliUtils.getSignData(order);
        String sign = MD5Utils.encryptionGarsaTix(signData);
        postFormBuilder.addParams("sign", sign);
        return postFormBuilder;
    }

    /**
     * 组装LipaPayWalletInfoBean Post请求参数
     */
    private PostFormBuilder changeWalletData(PostFormBuilder postFormBuilder, GarsaTixOrderInfoBean order) {
        // Each posted field is mirrored into a GarsaTixWalletInfoBean, so the signature is
        // computed over exactly the fields that are sent.
        GarsaTixWalletInfoBean garsaTixWalletInfoBean = new GarsaTixWalletInfoBean();
        postFormBuilder.addParams("merchantId", order.merchantId);
        garsaTixWalletInfoBean.merchantId = order.merchantId;
        postFormBuilder.addParams("merchantUserId", MyShopApplication.getInstance().getMemberID());
        garsaTixWalletInfoBean.merchantUserId = MyShopApplication.getInstance().getMemberID();
        postFormBuilder.addParams("currencyCode", order.currency);
        garsaTixWalletInfoBean.currencyCode = order.currency;
        // The area code is uppercased in both the form and the signed bean, so the signed and
        // posted values match.
        postFormBuilder.addParams("countryCode", AreaConfig.getAreaCode().toUpperCase());
        garsaTixWalletInfoBean.countryCode = AreaConfig.getAreaCode().toUpperCase();
        postFormBuilder.addParams("signType", order.signType);
        garsaTixWalletInfoBean.signType = order.signType;
        String signData = KiliUtils.getSignData(garsaTixWalletInfoBean);
        String sign = MD5Utils.encryptionGarsaTix(signData);
        postFormBuilder.addParams("sign", sign);
        return postFormBuilder;
    }

    /**
     * 组装LipaPayWalletPayBean Post请求参数
     */
    private PostFormBuilder changeWalletToPayData(PostFormBuilder postFormBuilder, GarsaTixOrderInfoBean order, String password) {
        // Same mirroring pattern as changeWalletData: the merchant, sign type, order id and
        // encrypted password are both posted and copied into the bean that is signed.
        GarsaTixWalletPayBean walletPayBean = new GarsaTixWalletPayBean();
        postFormBuilder.addParams("merchantId", order.merchantId);
        walletPayBean.merchantId = order.merchantId;
        postFormBuilder.addParams("signType", order.signType);
        walletPayBean.signType = order.signType;
        postFormBuilder.addParams("merchantOrderId", order.merchantOrderNo);//商户订单号
        walletPayBean.merchantOrderId = order.merchantOrderNo;
        // The raw password is encrypted with the wallet key before it is used; the encrypted form
        // is what is posted and what goes into the signature.
        String passwordEncrypt = AESUtils.Encrypt(KiliUtils.getWalletKey(), password);
        postFormBuilder.addParams("password", passwordEncrypt);//AES 加密的密码
        walletPayBean.password = passwordEncrypt;
        String signData = KiliUtils.getSignData(walletPayBean);
        String sign = MD5Utils.encryptionGarsaTix(signData);
        postFormBuilder.addParams("sign", sign);
        return postFormBuilder;
    }

    /**
     * Shows the activity loading dialog and then posts the signed order to the cashier. The
     * callback runs only when the response body is non-empty and parsed; on an empty body the
     * loading dialog closes and nothing else happens.
     */
    public void initPayOrder(InitOrderCallback mCallback) {
        showNotice();
        mRxjavaRoomManager.addDisposable(Observable.create((ObservableOnSubscribe<Response>) emitter -> {
            try {
                Response response = changeMPesaData(OkHttpUtils.post().url(KiliUtils.getMPesaUrl("/api/excashier.html")), garsaTixOrderInfoBean).build().execute();
                // When there is no response or an exception, nothing is emitted, so the success
                // handler never runs; setLoadingGone closes the loading dialog from inside the
                // subscribe block.
                if (response != null) {
                    emitter.onNext(response);
                } else {
                    setLoadingGone();
                }
            } catch (Exception e) {
                e.printStackTrace();
                setLoadingGone();
            }
        }), response -> {
            cancelNotice();
            // The body string is read once here; fastjson maps it to PayChannelListBean, which all
            // later steps use.
            if (response.body() != null) {
                String result = response.body().string();
                if (!TextUtils.isEmpty(result)) {
                    payChannelListBean = JSON.parseObject(result, PayChannelListBean.class);
                    if (mCallback != null) {
                        mCallback.success();
                    }
                }
            }
        }, throwable -> {
            cancelNotice();
            ToastUtil.toast("Payment failed, please try again.");
        });
    }

    /**
     * 在主线程关闭加载框
     */
    private void setLoadingGone() {
        // Posts cancelNotice to the UI thread, whatever thread the subscribe block runs on; it is
        // skipped when the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cancelNotice();
                }
            });
        }
    }

    /**
     * UI-thread counterpart for the wallet spinner, used by the error paths of getNet_Wallet.
     */
    private void setProgressbarGone() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    payProgressbar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Shows the row spinner and fetches wallet info. On a non-empty reply it shows the wallet row
     * with the balance in its title; errors and empty replies leave the row as it was, and the
     * error handler does nothing.
     */
    public void getNet_Wallet() {
        payProgressbar.setVisibility(View.VISIBLE);
        mRxjavaRoomManager.addDisposable(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try {
                Response response = changeWalletData(OkHttpUtils.post().url(KiliUtils.getWalletUrl("/api/getWalletInfo.htm")), garsaTixOrderInfoBean).build().execute();
                if (response != null) {
                    emitter.onNext(response.body().string());
                } else {
                    setProgressbarGone();
                }
            } catch (Exception e) {
                e.printStackTrace();
                setProgressbarGone();
            }
        }), s -> {
            payProgressbar.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(s)) {
                // The data field of WalletListBean holds the wallet. When it is null the row is
                // still shown, but isWalletCanUse is set to false so updateWalletInfo and the pay
                // button treat the wallet as unusable.
                walletListItemBean = JSON.parseObject(s, WalletListBean.class).data;
                groupWallet.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.VISIBLE);
                if (walletListItemBean != null) {
                    tvWalletTitle.setText(MessageFormat.format(getActivity().getResources().getString(R.string.text_origin_wallettitle), KiliUtils.getCurrencySign() + " " + walletListItemBean.balance));
                } else {
                    isWalletCanUse = false;
                }
            }
        }, throwable -> {
        });
    }

    /**
     * Sends the entered wallet password for this order and reacts to the returned status. The
     * result page, the lock dialog and the inline error are each driven by one status branch.
     */
    public void getNet_WalletToPay(final String pPaySecret) {
        mRxjavaRoomManager.addDisposable(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    Response response = changeWalletToPayData(OkHttpUtils.post().url(KiliUtils.getMPesaUrl("/api/walletPayment.htm")), garsaTixOrderInfoBean, pPaySecret).build().execute();
                    if (response != null) {
                        emitter.onNext(response.body().string());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // tryOnError sends request and parse failures to the error handler below,
                    // which shows a network message in the password view.
                    emitter.tryOnError(e);
                }
            }
        }), s -> {
            if (!TextUtils.isEmpty(s)) {
                WalletPayBean walletPayBean = JSON.parseObject(s, WalletPayBean.class);
                // Status 200 closes the password dialog and this dialog, then opens the pay result
                // page with the order's return URL, merchant and order number and a request code
                // of 1000.
                if (200 == walletPayBean.status) {
                    if (payPassDialog != null) {
                        payPassDialog.dismiss();
                        PayHomeDialogFragment.this.dismiss();
                    }
                    PageControl.toPayResultActivity(getActivity(), garsaTixOrderInfoBean.returnUrl, garsaTixOrderInfoBean.merchantId, garsaTixOrderInfoBean.merchantOrderNo, 1000);
                } else if (405 == walletPayBean.status) {
                    ToastUtil.toast(walletPayBean.errorMsg);
                    payPassDialog.dismiss();
                    getNet_Wallet();
                    PayWalletLockedDialogFragment walletLockedDialogFragment = new PayWalletLockedDialogFragment();
                    walletLockedDialogFragment.show(getFragmentManager(), "PayListDialog");
                } else {
                    // Any other status keeps the password dialog open, shows the server error and
                    // clears the typed digits so the user can try again.
                    if (payPassDialog != null && payPassDialog.getPayViewPass() != null) {
                        payPassDialog.getPayViewPass().setErrorNotice(walletPayBean.errorMsg);
                        payPassDialog.getPayViewPass().cleanAllTv();
                    }
                }
            }
        }, throwable -> {
            if (payPassDialog != null && payPassDialog.getPayViewPass() != null) {
                payPassDialog.getPayViewPass().setErrorNotice("Network error, please try again.");
                payPassDialog.getPayViewPass().cleanAllTv();
            }
        });
    }

    /**
     * Marks the wallet unusable and greys its title; callers decide which explanation panel to
     * show.
     */
    private void setWalletUnEnabled() {
        isWalletCanUse = false;
        tvWalletTitle.setTextColor(getResources().getColor(R.color.color_font_explain_666));
    }

    /**
     * Hides all three wallet notices, then checks in order: not initialized shows the activate
     * panel, locked shows the unlock time, and a low balance shows the top-up panel. The early
     * returns mean at most one panel is visible.
     */
    public void updateWalletInfo() {
        llBalanceNotEnough.setVisibility(View.GONE);
        llWalletActivate.setVisibility(View.GONE);
        tvWalletNotice.setVisibility(View.GONE);
        if (walletListItemBean != null) {
            if (!walletListItemBean.initialized) {
                setWalletUnEnabled();
                llWalletActivate.setVisibility(View.VISIBLE);
                return;
            }
            if (walletListItemBean.accountLocked) {
                setWalletUnEnabled();
                tvWalletNotice.setVisibility(View.VISIBLE);
                tvWalletNotice.setText(MessageFormat.format(this.getResources().getString(R.string.text_origin_walletlock), walletListItemBean.unlockingTime));
                return;
            }
            //钱包余额小于订单金额
            if (Double.parseDouble(walletListItemBean.balance.replace(",", "")) < garsaTixOrderInfoBean.amount / 100d) {
                // The balance string has its commas removed before parsing and is compared in main
                // units: a balance of "1,200.50" against an amount of 12345 compares 1200.50 with
                // 123.45, so the wallet stays usable.
                setWalletUnEnabled();
                llBalanceNotEnough.setVisibility(View.VISIBLE);
            } else {
                tvWalletTitle.setTextColor(getResources().getColor(R.color.color_font_title));
                isWalletCanUse = true;
            }
        } else {
            setWalletUnEnabled();
        }
    }

    /**
     * Resets all three flags, icons and wallet notices and re-enables the pay button, so every row
     * handler starts from a clean state before setting its own choice.
     */
    private void clearChoice() {
        isMPesa = false;
        isWallet = false;
        isOnlinePayment = false;
        ivMPeseStatus.setImageResource(R.drawable.ic_checkbox_flat_off);
        ivOnlinePaymentStatus.setImageResource(R.drawable.ic_checkbox_flat_off);
        ivWallentStatus.setImageResource(R.drawable.ic_checkbox_flat_off);
        tvToPay.setEnabled(true);
        llWalletActivate.setVisibility(View.GONE);
        llBalanceNotEnough.setVisibility(View.GONE);
        tvWalletNotice.setVisibility(View.GONE);
        tvWalletTitle.setTextColor(getResources().getColor(R.color.color_font_title));
    }

    @Override
    public void onClick(View v) {
        // Each row handler calls clearChoice and then sets exactly one flag; the pay button then
        // branches on those flags in the order M-PESA, wallet, online.
        switch (v.getId()) {
            case R.id.btn_order_confirm_top_up:
            case R.id.btn_order_confirm_activate:
                // When the user is not logged in, the click is tracked and the handler returns
                // before the wallet page is requested.
                if (!KiliUtils.checkLogin(getActivity(), "account_my_wallet")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                enterWallet();
                break;
            case R.id.group_mpesa:
                clearChoice();
                isWallet = false;
                isOnlinePayment = false;
                isMPesa = true;
                ivMPeseStatus.setImageResource(R.drawable.ic_checkbox_flat_on);
                break;
            case R.id.group_online:
                clearChoice();
                isOnlinePayment = true;
                isWallet = false;
                isMPesa = false;
                ivOnlinePaymentStatus.setImageResource(R.drawable.ic_checkbox_flat_on);
                break;
            case R.id.group_wallet:
                clearChoice();
                isMPesa = false;
                isOnlinePayment = false;
                isWallet = true;
                ivWallentStatus.setImageResource(R.drawable.ic_checkbox_flat_on);
                // Only the wallet row can disable the pay button, based on updateWalletInfo's
                // result; picking another row re-enables it through clearChoice.
                updateWalletInfo();
                if (isWalletCanUse) {
                    tvToPay.setEnabled(true);
                } else {
                    tvToPay.setEnabled(false);
                }
                break;
            // The close icon behaves like the back key: it dismisses the dialog and, for airtime
            // orders, requests cancellation.
            case R.id.iv_close:
                PayHomeDialogFragment.this.dismiss();
                cancelAirtimeOrder();
                break;
            case R.id.toPay:
                // M-PESA first asks for the phone number; the cashier request is only sent after
                // that dialog is confirmed.
                if (isMPesa) {
                    showMpesaExpressPhoneConfirmDialog();
                } else if (isWallet && isWalletCanUse) {
                    // The wallet path creates the cashier order first, and only in its success
                    // callback builds the password dialog, whose finish event sends the password
                    // through getNet_WalletToPay.
                    initPayOrder(() -> {
                        payPassDialog = new LPPayPassDialog(getActivity());
                        payPassDialog.getPayViewPass().setPayClickListener(new LPPayPasswordView.OnPayClickListener() {
                            @Override
                            public void onPassFinish(String pPassWord) {
                                getNet_WalletToPay(pPassWord);
                            }

                            @Override
                            public void onPayForget() {

                            }

                            @Override
                            public void onPayClose() {
                                payPassDialog.dismiss();
                            }
                        });
                    });
                } else if (isOnlinePayment) {
                    // The online path also creates the cashier order first, then opens the web
                    // payment with the URL and post data from the arguments and closes this
                    // dialog.
                    initPayOrder(() -> {
                        PayUtils.goWebPay(getActivity(), h5RequestUrl, h5PostData);
                        dismiss();
                    });
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Posts the login key to the wallet-info URL and opens a WebViewActivity with the returned
     * page URL and post data, so the user can activate or top up the wallet.
     */
    private void enterWallet() {
        Map<String, String> params = new HashMap<>(5);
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
                    // Expects datas to be a JSON object with "url" and "data"; a missing key
                    // throws when toString is called, which lands in the catch and opens nothing.
                    org.json.JSONObject responseJson = new org.json.JSONObject(result.datas);
                    Intent wallet = new Intent(MyShopApplication.getInstance(), WebViewActivity.class);
                    wallet.putExtra("data", responseJson.opt("url").toString());
                    wallet.putExtra("postStr", KiliUtils.getPostString(responseJson.opt("data").toString()));
                    wallet.putExtra("title", getString(R.string.text_wallet));
                    startActivity(wallet);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * showNotice and cancelNotice cast the host to BaseActivity and only touch its loading dialog
     * while the activity is alive and not finishing.
     */
    private void showNotice() {
        BaseActivity base = (BaseActivity) getActivity();
        if (base != null && !base.isFinishing()) {
            base.weixinDialogInit();
        }
    }

    private void cancelNotice() {
        BaseActivity base = (BaseActivity) getActivity();
        if (base != null && !base.isFinishing()) {
            base.cancelWeiXinDialog();
        }
    }

    /**
     * Asks for the M-PESA account, prefilled with the stored phone, and on confirmation normalizes
     * the number into the order before starting the cashier and push requests.
     */
    private void showMpesaExpressPhoneConfirmDialog() {
        Dialog dialog = DialogUtil.getKiliAlertDialog(getActivity(), R.layout.dialog_mpesa_express_phone_fill);
        EditText etPhone = dialog.findViewById(R.id.et_phone);
        TextView tvDialogTipsOk;
        TextView tvContent1 = dialog.findViewById(R.id.tv_content_1);
        TextView tvContent2 = dialog.findViewById(R.id.tv_content_2);
        tvContent1.setText(Html.fromHtml(getString(R.string.text_mpesa_express_tips_1)));
        tvContent2.setText(Html.fromHtml(getString(R.string.text_mpesa_express_tips_2)));
        // Sets the hint text to 13 dp on its own, so the hint can be smaller than the typed text.
        SpannableString spannableString = new SpannableString("Please enter your M-PESA account");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(13, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(spannableString);
        etPhone.setHint(spannedString);

        if (!KiliUtils.isEmpty(MyShopApplication.getInstance().getPhone())) {
            etPhone.setText(MyShopApplication.getInstance().getPhone());
        }
        etPhone.requestFocus();
        etPhone.setSelection(etPhone.getText().length());
        tvDialogTipsOk = dialog.findViewById(R.id.tv_dialog_tips_ok);
        tvDialogTipsOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, and an empty value stops here with a toast, leaving the
                // dialog open.
                String phoneNo = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNo)) {
                    ToastUtil.toast("The M-PESA Account cannot be empty.");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!phoneNo.equals(garsaTixOrderInfoBean.mobile)) {
                    garsaTixOrderInfoBean.mobile = phoneNo;
                }
                // A 9-digit number gets the pay area code added in front, for example "712345678"
                // becomes that code followed by "712345678".
                if (garsaTixOrderInfoBean.mobile.length() == 9) {
                    garsaTixOrderInfoBean.mobile = KiliUtils.getAreaCodePay() + garsaTixOrderInfoBean.mobile;
                }
                // A 10-digit number starting with 0 loses the 0 before the area code is added, for
                // example "0712345678" becomes that code followed by "712345678".
                if (garsaTixOrderInfoBean.mobile.length() == 10) {
                    if (garsaTixOrderInfoBean.mobile.startsWith("0")) {
                        String target = garsaTixOrderInfoBean.mobile.substring(1);
                        garsaTixOrderInfoBean.mobile = KiliUtils.getAreaCodePay() + target;
                    }
                }
                // The phone dialog stays open until shortcutPay finishes, and shortcutPay then
                // closes it.
                initPayOrder(() -> shortcutPay(dialog));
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
     * Sends the M-PESA push request to the first channel's callback URL and then moves on to the
     * pay list page. The response body is not read.
     */
    private void shortcutPay(Dialog dialog) {
        showNotice();
        mRxjavaRoomManager.addDisposable(Completable.create((CompletableOnSubscribe) emitter -> {
            try {
                BizContentBean bizContentBean = payChannelListBean.bizContent;
                // When the cashier response has no bizContent, no push request is sent, but
                // completion still leads to jumpToPayList.
                if (bizContentBean != null && !bizContentBean.opChannels.isEmpty()) {
                    Response response = mpesaPayData(OkHttpUtils.post().url(bizContentBean.opChannels.get(0).callBackUrl), garsaTixOrderInfoBean).build().execute();
                    if (response != null) {
                        // Only the response is closed here; success is not checked, so the next
                        // page opens even when the push request failed.
                        response.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Completing in finally means the UI step below runs after both success and
                // exceptions.
                emitter.onComplete();
            }
        }), () -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            jumpToPayList();
            cancelNotice();
        });
    }

    /**
     * Adds the currency sign and the amount in main units (12345 becomes 123.45) to the channel
     * bean, opens the pay page with the return URL and expiry time, and closes this dialog only if
     * the activity is still alive.
     */
    private void jumpToPayList() {
        payChannelListBean.currency = KiliUtils.getCurrencySign();
        payChannelListBean.payAmount = garsaTixOrderInfoBean.amount / 100d;
        if (getActivity() != null && !getActivity().isFinishing()) {
            PageControl.toPayHomeActivity(getActivity(), payChannelListBean, garsaTixOrderInfoBean.returnUrl, garsaTixOrderInfoBean.expirationTime);
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog window full width, content height and anchored to the bottom, with no
        // decor padding, a custom animation and a transparent background, so the layout draws its
        // own sheet.
        Window window = getDialog().getWindow();
        SystemHelper.getScreenHeight(window.getContext());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.dialogAnim;
        window.setAttributes(params);
        //背景透明
        window.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Disposing here stops any pending request callbacks from touching views after the fragment is
     * destroyed.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (mRxjavaRoomManager != null) {
            mRxjavaRoomManager.dispose();
        }
    }

    /**
     * Run after the server confirms that an airtime top-up was cancelled.
     */
    public interface CancelOrderCallback{
        void call();
    }

    /**
     * Run by initPayOrder once the cashier response has been parsed into payChannelListBean.
     */
    private interface InitOrderCallback {
        void success();
    }

    /**
     * Adds the dialog with commitAllowingStateLoss, so showing it after the host saved its state
     * does not throw. A call while the fragment is already added is ignored.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (!isAdded()) {
            try {
                Class clazz = Class.forName("androidx.fragment.app.DialogFragment");
                //通过反射设置DialogFragment中的mDismissed、mShownByMe两个参数
                Field mDismissed = clazz.getDeclaredField("mDismissed");
                mDismissed.setAccessible(true);
                Field mShownByMe = clazz.getDeclaredField("mShownByMe");
                mShownByMe.setAccessible(true);
                // These are the flags DialogFragment.show itself sets; without them, dismiss could
                // treat the dialog as already dismissed. When reflection fails, the error is
                // printed and the fragment is still added.
                mDismissed.set(this, false);
                mShownByMe.set(this, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //用 commitAllowingStateLoss 添加，避免状态保存后提交异常
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This and the lifecycle overrides below pass fragment visibility and view events to the
        // analytics helper after the normal super call.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
