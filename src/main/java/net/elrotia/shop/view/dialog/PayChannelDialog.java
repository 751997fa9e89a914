/*
 * Shows a bottom dialog where the user pays an order, given its pay serial number and amount,
 * either from the in-app wallet or through a channel fetched from the LPPayTask payment SDK. On
 * creation it loads the account's wallet state. Both the success and error paths of that request
 * then fetch the channel list, and updateChannelOnWalletCheck keeps the wallet checkbox and the
 * channel selection exclusive of each other. Submitting runs startProcessPay, then getPayInfo,
 * which gets a signed pay request from the shop server, then createPay, which hands it to the SDK.
 * The SDK result leads to a web page, a native mobile-payment screen or the result activity, and
 * dismissal is reported to the host activity through OnFragmentInteractionListener.
 */
package net.elrotia.shop.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.garsatix.client.LPPayTask;
import com.garsatix.client.beans.LPCreatePayBean;
import com.garsatix.client.beans.LPCreatePayItemBean;
import com.garsatix.client.beans.LPPayMethodsBean;
import com.garsatix.client.beans.LPPayMethodsItemBean;
import com.garsatix.client.beans.PayCreateBean;
import com.garsatix.client.beans.PayErrorInfoBean;
import com.garsatix.client.beans.PayMethodBean;
import com.garsatix.client.callback.LPCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.orderconfirm.ChannelsAdapter;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.bean.NativePay;
import net.elrotia.shop.bean.NativePayResult;
import net.elrotia.shop.bean.account.AccountConfigBean;
import net.elrotia.shop.bean.garsatix.PayInfoBean;
import net.elrotia.shop.bean.payment.ChannelItemBean;
import net.elrotia.shop.bean.payment.PaymentBean;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.PayUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.pay.PaymentResultNewActivity;
import com.elrotia.pay.views.LPPayPassDialog;
import com.elrotia.pay.views.LPPayPasswordView;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Works as a listener for its own buttons and wallet row. Lifecycle callbacks load data, bind
 * views and size the window, while the private methods chain the payment request.
 */
public class PayChannelDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "PayChannelDialog";
    private static final String ARG_PAY_SN = "PAY_SN";
    private static final String ARG_PAY_AMOUNT = "PAY_AMOUNT";
    private RecyclerView mRecyclerView;

    private OnFragmentInteractionListener mListener;
    private ChannelsAdapter mChannelsAdapter;
    /**
     * Backing list for the channel adapter. getPaymentChannel refills it on each fetch, skipping
     * the wallet channel code, and the selection flags on its items record which channel is
     * picked.
     */
    private ArrayList<ChannelItemBean> mChannelItems = new ArrayList<>();
    private CheckBox mCheckBoxWallet;
    private TextView mTvWalletBalance;
    private String mPaySn;
    private double mAmount;
    private Button mBtnTopupWallet;
    private Button mBtnActivateWallet;
    /**
     * True only when the account response reports the wallet payment method's issue value as 1.
     * showWalletNotEnvoughStatus uses it to show or hide the whole wallet row.
     */
    private boolean mWalletCanUse;
    private Button mBtnSubmit;
    /**
     * Mirrors the wallet checkbox and is set only in its change listener. getPayInfo reads it to
     * pick the wallet code with an encoded password, or the selected channel with phone and email.
     */
    private boolean isWalletChannel;
    private LinearLayout mLlChannelWallet;
    private LinearLayout mLlWalletItem;
    private LinearLayout mLlWalletNotEnough;
    private LinearLayout mLlWalletActivate;
    /**
     * Whether the account response marked the wallet as set up. A wallet that is not set up gets
     * the activate prompt instead of the balance check.
     */
    private boolean mWalletInitialized;
    /**
     * Numeric balance used in the amount comparisons. It is assigned only when the account
     * response carries a wallet object.
     */
    private Double mWalletBalance;
    /**
     * Balance as text from the server, shown as it is inside the balance label.
     */
    private String mBalance;
    private TextView mTvAmount;
    private LPPayPassDialog payPassDialog;
    /**
     * Read once in the constructor and sent as the buyer id both when listing channels and when
     * creating the payment.
     */
    private String mBuyerId;

    public PayChannelDialog() {
        mBuyerId = MyShopApplication.getInstance().getMemberID();
    }

    /**
     * The serial number and amount go into the arguments bundle rather than fields, so they are
     * restored with the fragment and read back in onCreate.
     */
    public static PayChannelDialog newInstance(String paySn, double amount) {
        PayChannelDialog fragment = new PayChannelDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PAY_SN, paySn);
        args.putDouble(ARG_PAY_AMOUNT, amount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read before loadAccountOtherInfo because its callbacks pass mAmount on
        // to getPaymentChannel.
        if (getArguments() != null) {
            mPaySn = getArguments().getString(ARG_PAY_SN);
            mAmount = getArguments().getDouble(ARG_PAY_AMOUNT);
        }
        loadAccountOtherInfo();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_pay_channels, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_channel_pay);
        ImageView ivShareClose = (ImageView) view.findViewById(R.id.iv_share_close);
        mCheckBoxWallet = (CheckBox) view.findViewById(R.id.check_channel_wallet);
        mTvWalletBalance = (TextView) view.findViewById(R.id.tv_wallet_balance);
        mBtnTopupWallet = (Button) view.findViewById(R.id.btn_order_confirm_top_up);
        mBtnTopupWallet.setOnClickListener(this);
        mBtnActivateWallet = (Button) view.findViewById(R.id.btn_order_confirm_activate);
        mBtnActivateWallet.setOnClickListener(this);
        mLlChannelWallet = (LinearLayout) view.findViewById(R.id.ll_payment_channel_wallet);
        mLlChannelWallet.setOnClickListener(this);
        mLlWalletItem = (LinearLayout) view.findViewById(R.id.ll_payment_wallet_sub);
        mLlWalletNotEnough = (LinearLayout) view.findViewById(R.id.ll_balance_not_enough);
        mBtnSubmit = (Button) view.findViewById(R.id.btn_place_order);
        mBtnSubmit.setOnClickListener(this);
        mLlWalletActivate = (LinearLayout) view.findViewById(R.id.ll_wallet_activate);
        mTvAmount = (TextView) view.findViewById(R.id.tv_pay_channel_amount);
        // The amount is turned into text by string concatenation before formatting. For example
        // 1500.0 becomes "1500.0", and formatPrice then formats it behind the currency sign.
        mTvAmount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(mAmount + ""));


        // set layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 设置为竖向滑动
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // set adapter
        mChannelsAdapter = new ChannelsAdapter(getContext(), mChannelItems);
        // The adapter is given the same list object that getPaymentChannel later clears and
        // refills before each refreshData call.
        mRecyclerView.setAdapter(mChannelsAdapter);

        ivShareClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Picking any channel unchecks the wallet. The checkbox listener then clears
        // isWalletChannel and restores the default styling.
        mChannelsAdapter.setOnItemClickListener(new ChannelsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChannelItemBean bean) {
                if (bean != null) {
                    mCheckBoxWallet.setChecked(false);
                }
            }
        });

        // Each change of the wallet checkbox restyles the wallet row, the submit button and the
        // notices. User taps, the wallet row click and the account response's setChecked calls all
        // go through here.
        mCheckBoxWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isWalletChannel = true;

                    mLlWalletItem.setBackgroundResource(R.drawable.shape_bg_payment_channel);
                    if (mWalletInitialized) {
                        mLlWalletActivate.setVisibility(View.GONE);
                        // Equal amounts count as enough. With an amount of 500.0 and a balance of
                        // 300.0 the row and button turn grey and the not-enough notice appears.
                        if (mAmount > mWalletBalance) {
                            //可用余额不足
                            mLlChannelWallet.setBackgroundResource(R.color.color_80F2F2F2);

                            mBtnSubmit.setBackgroundResource(R.drawable.shape_gray_aaa);
                            mLlWalletNotEnough.setVisibility(View.VISIBLE);

                        } else {
                            mLlChannelWallet.setBackgroundResource(R.color.color_white);
                            mBtnSubmit.setBackgroundResource(R.drawable.selector_button_pressed);
                            mLlWalletNotEnough.setVisibility(View.GONE);

                        }
                    } else {
                        // A wallet that is not set up greys the button and shows the activate
                        // prompt in place of the balance notice.
                        mBtnSubmit.setBackgroundResource(R.drawable.shape_gray_aaa);
                        mLlChannelWallet.setBackgroundResource(R.color.color_80F2F2F2);
                        mLlWalletNotEnough.setVisibility(View.GONE);
                        mLlWalletActivate.setVisibility(View.VISIBLE);
                    }


                } else {
                    // Unchecking returns every wallet-related view to its neutral state, whichever
                    // branch styled it before.
                    isWalletChannel = false;
                    mLlWalletItem.setBackgroundResource(R.color.color_white);
                    mLlChannelWallet.setBackgroundResource(R.color.color_white);
                    mBtnSubmit.setBackgroundResource(R.drawable.selector_button_pressed);
                    mLlWalletNotEnough.setVisibility(View.GONE);
                    mLlWalletActivate.setVisibility(View.GONE);

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

            }
        });
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Fetches the channels the SDK offers for this buyer and amount, then fills the adapter on the
     * UI thread. It returns early when the fragment has no activity, because the callbacks need
     * that activity to post work and close the loading dialog.
     */
    private void getPaymentChannel(double amount) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        // The amount goes to the SDK in hundredths. For example 19.99 times 100 gives about
        // 1998.9999, which Math.round brings to 1999 before the cast to int.
        PaymentBean paymentBean = new PaymentBean(KiliUtils.getMerchantId(), "",
            mBuyerId, AreaConfig.getCurrency(), (int) Math.round(amount * 100));
        // The SDK task is built with the release flag from KiliUtils, here and again in createPay.
        LPPayTask task = new LPPayTask(Boolean.valueOf(KiliUtils.isPaySDKRelease()));
        task.getPayMethodsAgent(new PayMethodBean(paymentBean.getCurrency(),
            paymentBean.getMerchantId(), paymentBean.getMerchantKey(),
            paymentBean.getMerchantUserId(), paymentBean.getAmount()), new LPCallback<LPPayMethodsBean>() {
            @Override
            public void successCall(LPPayMethodsBean lpPayMethodsBean) {
                mChannelItems.clear();
                final List<LPPayMethodsItemBean> methodsItemBeans = lpPayMethodsBean.getData();
                if (methodsItemBeans != null) {
                    // Changes to the adapter's list and to the views are posted to the activity's
                    // UI thread from the SDK callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Closes the loading dialog that loadAccountOtherInfo opened.
                            activity.cancelWeiXinDialog();
                            for (LPPayMethodsItemBean itemBean : methodsItemBeans) {
                                // The wallet is never added as a list item. It is offered only
                                // through the separate checkbox row, whose visibility comes from
                                // the account response.
                                if ("wallet020101".equals(itemBean.getChannelCode())) {
                                    continue;//屏蔽钱包，使用钱包字段判断
                                }
                                ChannelItemBean channelItemBean = new ChannelItemBean();
                                channelItemBean.setAccountLocked(itemBean.isAccountLocked());
                                channelItemBean.setBalance(itemBean.getBalance());
                                channelItemBean.setChannelCode(itemBean.getChannelCode());
                                channelItemBean.setChannelLogo(itemBean.getChannelLogo());
                                channelItemBean.setChannelMobileLogo(itemBean.getChannelMobileLogo());
                                channelItemBean.setChannelTips(itemBean.getChannelTips());
                                channelItemBean.setDisplayName(itemBean.getDisplayName());
                                channelItemBean.setUnlockingTime(itemBean.getUnlockingTime());
                                LogUtils.d(TAG, channelItemBean.toString());
                                mChannelItems.add(channelItemBean);
                            }

                            // Reapplies the selection rule to the new list, so a first channel is
                            // preselected unless the wallet is checked.
                            updateChannelOnWalletCheck();

                        }
                    });

                }
            }

            @Override
            public void failedCall(PayErrorInfoBean errorInfoBean) {
                // The error is logged, the loading dialog closed and the message shown only when
                // the SDK supplies an error object.
                if (errorInfoBean != null) {
                    LogUtils.e("errorInfoBean", "error_code = " + errorInfoBean.getCode() + "  error_message = " + errorInfoBean.getMessage());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.cancelWeiXinDialog();
                            ToastUtil.toast(errorInfoBean.getMessage());
                        }
                    });

                }
            }
        });
    }

    /**
     * Keeps exactly one payment choice active. With the wallet unchecked and no channel picked,
     * the first channel is checked: with three unpicked channels, item 0 becomes selected. With
     * the wallet checked, all channel flags are cleared. It ends by refreshing the adapter, so it
     * can run after either async load in any order.
     */
    private void updateChannelOnWalletCheck() {
        if (!mCheckBoxWallet.isChecked()) {
            boolean hasChecked = false;
            for (ChannelItemBean itemBean : mChannelItems) {
                if (itemBean.isChecked()) {
                    hasChecked = true;
                    break;
                }
            }
            // The size check keeps get(0) from running on an empty list. An existing user
            // selection is left as it is.
            if (mChannelItems.size() > 0 && !hasChecked) {
                for (ChannelItemBean itemBean : mChannelItems) {
                    if (itemBean != null) {
                        itemBean.setChecked(false);
                    }
                }
                ChannelItemBean channelItemBean = mChannelItems.get(0);
                if (channelItemBean != null) {
                    channelItemBean.setChecked(true);
                }

            }
        }else {
            for (ChannelItemBean itemBean : mChannelItems) {
                if (itemBean != null) {
                    itemBean.setChecked(false);
                }
            }
        }
        mChannelsAdapter.refreshData(mChannelItems);
    }

    /**
     * Requests the account's extra info with the login key and shows the loading dialog. Both
     * outcomes go on to fetch the channels, so the list appears even if this request fails. The
     * success path also records the wallet state and sets up the wallet row.
     */
    private void loadAccountOtherInfo() {
        String url = Constant.URL_ACCOUNT_OTHER_INFO;
        HashMap<String, String> params = new HashMap<>(5);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        ((BaseActivity) getActivity()).weixinDialogInit();
        // The callback bodies touch the checkbox and labels bound in onViewCreated.
        OkHttpUtils.get().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                getPaymentChannel(mAmount);
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult result) {
                // Channels are requested before parsing, so an exception while parsing below still
                // leaves a channel list on screen.
                getPaymentChannel(mAmount);
                String datas = result.getSafeJsonObjectDatas();
                if (!TextUtils.isEmpty(datas)) {
                    try {
                        AccountConfigBean accountConfigBean = JSONObject.parseObject(datas, AccountConfigBean.class);
                        AccountConfigBean.WalletBean wallet = accountConfigBean.getWallet();
                        if (wallet != null) {
                            mBalance = wallet.getBalance();
                            mWalletBalance = wallet.getBalance_float();
                            mWalletInitialized = wallet.isInitialized();
                        }
                        // The wallet row counts as usable only when issue equals 1, and any other
                        // value hides it.
                        mWalletCanUse = accountConfigBean.getPayment_method().getWallet().getIssue() == 1;
                        mTvWalletBalance.setText("(Balance:" + KiliUtils.getCurrencySign() + mBalance + ")");
                        // A wallet that is set up is preselected. setChecked fires the checkbox
                        // listener, which sets isWalletChannel and applies the matching styling.
                        if (mWalletInitialized) {
                            mCheckBoxWallet.setChecked(true);
                            mBtnActivateWallet.setVisibility(View.GONE);
                        } else {
                            mBtnActivateWallet.setVisibility(View.VISIBLE);
                            mCheckBoxWallet.setChecked(false);
                        }
                        // This runs first because it may uncheck the wallet when the balance is
                        // short. updateChannelOnWalletCheck then sees the unchecked box and
                        // preselects the first channel.
                        showWalletNotEnvoughStatus();

                        updateChannelOnWalletCheck();

                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                    }
                }


            }
        });
    }

    /**
     * Reconciles the wallet choice with the balance. When the wallet is set up and the amount
     * exceeds the balance, as with 500.0 against 300.0, the wallet is unchecked so a channel takes
     * over. Otherwise the submit button and notice are reset. In both cases the wallet row is
     * shown only if mWalletCanUse.
     */
    private void showWalletNotEnvoughStatus() {
        if (mWalletInitialized && mAmount > mWalletBalance) {
            mLlWalletNotEnough.setVisibility(mCheckBoxWallet.isChecked() ? View.VISIBLE : View.GONE);
            // Unchecking here fires the checkbox listener, which rewrites isWalletChannel and the
            // related views.
            mCheckBoxWallet.setChecked(false);
        } else {
            mBtnSubmit.setBackgroundResource(R.drawable.selector_button_pressed);
            mLlWalletNotEnough.setVisibility(View.GONE);
        }

        if (mWalletCanUse) {
            mLlChannelWallet.setVisibility(View.VISIBLE);
        } else {
            mLlChannelWallet.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the shop server for a signed pay request for mPaySn. The wallet path sends the wallet
     * code and an encoded password, and the channel path sends the selected channel's code, phone
     * and email. A successful reply goes on to createPay, and every failure path closes the
     * loading dialog and shows a message.
     */
    private void getPayInfo(final String password) {
        ChannelItemBean checkedBean = mChannelsAdapter.getSelectedBean();
        String payCode = isWalletChannel ? "wallet020101" : checkedBean.getChannelCode();
        HashMap<String, String> params = new HashMap<>(16);
        params.put("pay_sn", mPaySn);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("code", payCode);
        if (isWalletChannel) {
            // The password is not sent as typed. It is encoded by LPPayTask with the wallet key
            // from KiliUtils.
            String walletPass = LPPayTask.encodePawwWord(KiliUtils.getWalletKey(), password);
            params.put("password", walletPass);
        } else {
            // An empty phone is sent as an empty string, so the area code is never sent on its
            // own.
            if (TextUtils.isEmpty(checkedBean.getInputPhone())) {
                params.put("mobile", "");
            } else {
                // The area code and the typed digits are joined with nothing in between.
                params.put("mobile", KiliUtils.getAreaCode() + checkedBean.getInputPhone());
            }
            params.put("email", checkedBean.getInputEmail());
        }
        params.put("version", "1.0");

        ApiManager.mPost(Constant.URL_GET_PAY_INFO, params, new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                cancelLoading();
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult result) {
                LogUtils.e("SDK PAY", result.datas);
                try {
                    if (result.hasError()) {
                        cancelLoading();
                        ToastUtil.toast(result.error);
                        return;
                    }
                    // Only code 200 carries pay_info. Any other code closes the loading dialog and
                    // shows the server's msg.
                    if (result.code == 200) {
                        org.json.JSONObject datas = new org.json.JSONObject(result.datas);
                        org.json.JSONObject payInfoData = datas.getJSONObject("pay_info");
                        String paySn = payInfoData.optString("pay_sn");
                        String url = payInfoData.optString("url");
                        // The post_data field holds a JSON string. It is parsed into PayInfoBean
                        // for the order number and signing fields, and also passed whole to the
                        // SDK as createPay's address argument.
                        String httpMethod = payInfoData.optString("post_data");

                        int time_to_pay = payInfoData.optInt("time_to_pay");
                        // The server gives the amount in whole units, but the SDK takes
                        // hundredths. For example 25.5 becomes 2550 after rounding.
                        double payAmount = payInfoData.optDouble("pay_amount");//后台为元，创建订单为分，需要转换。
                        PayInfoBean PayInfoBean = new Gson().fromJson(httpMethod, PayInfoBean.class);
                        String orderId = PayInfoBean.getMerchantOrderNo();
                        ChannelItemBean channelItemBean = null;
                        // For the wallet, a bare bean with only the channel code is built, so
                        // createPay gets no phone or email from it.
                        if (isWalletChannel) {
                            channelItemBean = new ChannelItemBean();
                            channelItemBean.setChannelCode(payCode);
                        } else {
                            channelItemBean = mChannelsAdapter.getSelectedBean();
                        }
                        createPay(PayInfoBean, channelItemBean,
                            orderId, (int) Math.round(payAmount * 100), "", httpMethod, time_to_pay);
                    } else {
                        cancelLoading();
                        ToastUtil.toast(result.msg);
                    }
                } catch (Exception e) {
                    cancelLoading();
                    LogUtils.e(e.toString());
                    ToastUtil.toast(getString(R.string.text_server_down));
                }
            }
        });

    }

    /**
     * The null checks keep these two helpers from touching a detached fragment's activity.
     */
    private void showLoadingDialog() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).weixinDialogInit();
        }
    }

    private void cancelLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).cancelWeiXinDialog();
        }
    }

    /**
     * Builds the SDK's create-payment request from the server-signed fields and submits it. On
     * success it closes this dialog and any password dialog, then acts on the lowercased payment
     * result. On failure it closes loading and shows the SDK message.
     */
    private void createPay(final PayInfoBean payInfoBean, ChannelItemBean checkedBean, String orderId,
                           int paySum, String password, final String address, final int payTime) {
        LPPayTask task = new LPPayTask(Boolean.valueOf(KiliUtils.isPaySDKRelease()));
        PayCreateBean paymentBean =
            new PayCreateBean(KiliUtils.getMerchantId(), "",
                orderId, AreaConfig.getCurrency(), paySum,
                checkedBean.getChannelCode(),
                checkedBean.getInputPhone(), checkedBean.getInputEmail(),
                "https://payments.ipayafrica.paymentresultactivity",
                payInfoBean.getNotifyUrl(), payInfoBean.getSign());
        // The password is set only when non-empty. The only caller passes an empty string, so the
        // wallet password reaches the server through getPayInfo's request instead.
        if (!TextUtils.isEmpty(password)) {
            paymentBean.setPassword(password);
        }
        paymentBean.setBuyerId(mBuyerId);
        paymentBean.setBuyerAccount(payInfoBean.getBuyerAccount());
        paymentBean.setSellerId(payInfoBean.getSellerId());
        paymentBean.setSellerAccount(payInfoBean.getSellerAccount());
        // The expiration time is turned into text by concatenation with an empty string.
        paymentBean.setExpirationTime(payInfoBean.getExpirationTime() + "");
        paymentBean.setRemark(payInfoBean.getRemark());

        task.toCreatePay(address, new LPCallback<LPCreatePayBean>() {
            @Override
            public void successCall(LPCreatePayBean lpCreatePayBeans) {
                cancelLoading();
                LPCreatePayItemBean payBean = lpCreatePayBeans.getData();
                LogUtils.d(TAG, "channelType= " + payBean.channelType + "  channelUrl = ");
                // Dismissing triggers onDismiss, which tells the host activity to close, while the
                // next screen is started just below.
                dismiss();
                if (payPassDialog != null) {
                    payPassDialog.dismiss();
                }
                Intent intent = new Intent();
                switch (payBean.paymentResult.toLowerCase()) {
                    case "processing":
                        // Channel type "01" is a web payment: a GET opens the channel URL
                        // directly, and any other method posts the request parameters to it.
                        switch (payBean.channelType) {
                            case "01":
                                if ("GET".equals(payBean.httpMethod)) {
                                    PayUtils.goWebPay(getActivity(), payBean.channelUrl);
                                } else {
                                    PayUtils.goWebPay(payBean.channelUrl, payBean.requestParams.toString());
                                }
                                break;
                            // Channel type "02" opens the native mobile-payment screen. The SDK
                            // amount is in hundredths and is divided by 100 with long division, so
                            // 12550 becomes 125 and the remainder is dropped.
                            case "02": // 手机
                                NativePayResult nativePayResult = new NativePayResult();
                                nativePayResult.setMpesa(new NativePay());
                                nativePayResult.getMpesa().setAmount(payBean.amount.longValue());
                                nativePayResult.getMpesa().setPaySN(payBean.paySn);
                                nativePayResult.getMpesa().setPayBill(payBean.accountNo);
                                nativePayResult.getMpesa().setOrgCode("");
                                nativePayResult.getMpesa().pay_sn = mPaySn;
                                PayUtils.goNativePay(getActivity(), nativePayResult,
                                    payBean.amount.longValue() / 100L, mPaySn, "", address, payTime, 0, 0.0, false
                                );
                                break;
                            default:
                                break;
                        }
                        break;
                    case "success":
                        // On an immediate success the result screen gets the order's serial number
                        // and the time-to-pay value from the server.
                        intent = new Intent(getActivity(), PaymentResultNewActivity.class);
                        intent.putExtra("pay_sn", mPaySn);
                        intent.putExtra("timeLeft", payTime);
                        startActivity(intent);
                        break;
                    case "failure":
                        ToastUtil.toast("Pay faied");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void failedCall(PayErrorInfoBean errorInfoBean) {
                cancelLoading();
                LogUtils.e(TAG, errorInfoBean.getCode() + " error= " + errorInfoBean.getMessage());
                ToastUtil.toast(errorInfoBean.getMessage());
            }
        });

    }

    /**
     * Makes the dialog window a full-width sheet pinned to the bottom, with wrap-content height,
     * no decor padding and a transparent ColorDrawable background. If any step throws, for example
     * when there is no dialog or window, the message is shown and the dialog dismissed.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            Window dialogWindow = getDialog().getWindow();
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ToastUtil.toast(e.getMessage());
                dismiss();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted, but it gets no close callback.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The reference is cleared so a detached fragment keeps no hold on the old activity.
        mListener = null;
    }


    /**
     * Routes the dialog's own clicks and reports each one to the analytics helper.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_place_order:
                startProcessPay();
                break;
            case R.id.btn_order_confirm_top_up:
            case R.id.btn_order_confirm_activate:
                // When the login check fails, the click is still tracked before the early return
                // skips the shared tracking call below.
                if (!KiliUtils.checkLogin(getActivity(), "account_my_wallet")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return ;
                }
                enterWallet();
                break;
            case R.id.ll_payment_channel_wallet:
                // Tapping the whole wallet row checks the box, which runs its listener, and then
                // clears the channel selection.
                mCheckBoxWallet.setChecked(true);
                updateChannelOnWalletCheck();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Starts payment by the chosen route. The wallet path sets up a password dialog whose finished
     * entry is sent on to getPayInfo and whose close button also dismisses this dialog. The
     * channel path goes on only if the adapter reports the selected channel's inputs valid.
     */
    private void startProcessPay() {
        if (isWalletChannel) {
            payPassDialog = new LPPayPassDialog(getActivity());
            payPassDialog.getPayViewPass().setPayClickListener(new LPPayPasswordView.OnPayClickListener() {
                @Override
                public void onPassFinish(String passContent) {
                    getPayInfo(passContent);
                }

                @Override
                public void onPayClose() {
                    payPassDialog.dismiss();
                    dismiss();
                }

                @Override
                public void onPayForget() {
                }

            });
        } else {
            if (mChannelsAdapter.checkChannelValid()) {
                getPayInfo("");
            }
        }
    }


    /**
     * Asks the server for the wallet page's address and form data, then opens them in
     * WebViewActivity with a post string built by KiliUtils. Error results, network errors and
     * parse exceptions leave the dialog as it is.
     */
    private void enterWallet() {
        Map<String, String> params = new HashMap<>(5);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().url(Constant.URL_WALLET_INFO).params(params).build().execute(new CommonCallback() {

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.hasError()) {
                        return;
                    }
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result.datas);
                    Intent intent = new Intent(MyShopApplication.getInstance(), WebViewActivity.class);
                    intent.putExtra("data", jsonObject.opt("url").toString());
                    intent.putExtra("postStr", KiliUtils.getPostString(jsonObject.opt("data").toString()));
                    intent.putExtra("title", getString(R.string.text_wallet));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onCloseActivity();
        }
    }

    /**
     * 此接口用于与Activity通信，需要实现该接口的Activity 跳转到其他页面.
     */
    public interface OnFragmentInteractionListener {
        /**
         * The host implements this to close itself once the dialog is dismissed.
         */
        void onCloseActivity();
    }

    /**
     * This override and setUserVisibleHint only forward visibility changes to the analytics helper
     * after the default handling.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
