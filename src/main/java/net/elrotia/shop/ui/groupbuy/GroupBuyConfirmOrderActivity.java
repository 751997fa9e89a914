/*
 * Confirm-order screen for a group-buy item: it shows the goods passed in the launching intent,
 * loads the user's default delivery address and wallet balance, lets the user pick mobile-money or
 * wallet payment, and places an open-group or join-group order. Confirming sends a signed order
 * request; when the reply carries a groupBuyPaymentVO, that payment info goes to the cashier
 * endpoint on a worker thread, and the reply is stored in payChannelListBean for toPay to use. The
 * mobile-money path posts to the first offered channel's callback URL, if there is one, and then
 * opens the pay home page. The wallet path collects a payment password and posts a signed wallet
 * payment. Payment choice lives in isMPesa, isWallet and isWalletCanUse, and the delivery address
 * in the address field, which must be set before confirming.
 */
package net.elrotia.shop.ui.groupbuy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.core.okhttp.builder.PostFormBuilder;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.Address;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.bean.BargainUserInfoItemBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyGoodsDetailBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyPayResponseBean;
import net.elrotia.shop.bean.groupbuy.OpenGroupBuyBeanRequestBean;
import net.elrotia.shop.bean.garsatix.BizContentBean;
import net.elrotia.shop.bean.garsatix.GarsaTixOrderInfoBean;
import net.elrotia.shop.bean.garsatix.GarsaTixWalletInfoBean;
import net.elrotia.shop.bean.garsatix.GarsaTixWalletPayBean;
import net.elrotia.shop.bean.garsatix.PayChannelListBean;
import net.elrotia.shop.bean.garsatix.WalletListBean;
import net.elrotia.shop.bean.garsatix.WalletListItemBean;
import net.elrotia.shop.bean.garsatix.WalletPayBean;
import net.elrotia.shop.common.AESUtils;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.DeviceUuidUtil;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MD5Utils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.ApiAgent;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.garsatix.PayWalletLockedDialogFragment;
import com.elrotia.pay.views.LPPayPassDialog;
import com.elrotia.pay.views.LPPayPasswordView;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class GroupBuyConfirmOrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack, ivGoodsPic, ivMPeseStatus, ivWallentStatus;
    private TextView tvGoodsName, tvPrice, tvConfirm, tvMpesaNotice, tvWalletTitle, tvWalletNotice, tvTotalMoney, tvTrueName, tvMoblie, tvAddress;
    private RelativeLayout rlMPesa, rlWallet;
    private EditText etMpesaPhone;
    private LinearLayout llWallet, llAddress;
    /**
     * isMPesa starts true, so mobile money is selected by default. isWalletCanUse is written only
     * by updateWalletInfo and setWalletUnEnabled. isGetAddress becomes true once updateAddressUI
     * has run. isJoinGroupBuy comes from the launching intent and picks the join or open endpoint.
     */
    private boolean isMPesa = true, isWallet = false, isWalletCanUse = false, isGetAddress = false, isJoinGroupBuy;
    private GroupBuyGoodsDetailBean goodsInfo;
    private LPPayPassDialog payPassDialog;
    private WalletListItemBean walletListItemBean;
    private Activity ac;
    private String dlypType = "1";
    private String recordVersion = "";
    private Address address;
    private String shareCode;

    @Override
    protected void initView() {
        // The layout must be inflated before any findViewById call below, or each lookup returns
        // null.
        this.setContentView(R.layout.activity_gb_confirmorder);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTrueName = (TextView) findViewById(R.id.tvTrueName);
        tvMoblie = (TextView) findViewById(R.id.tvMoblie);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        ivBack.setOnClickListener(this);
        ivGoodsPic = (ImageView) findViewById(R.id.ivGoodsPic);
        tvGoodsName = (TextView) findViewById(R.id.tvGoodsName);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvTotalMoney = (TextView) findViewById(R.id.tvTotalMoney);

        etMpesaPhone = (EditText) findViewById(R.id.etMpesaPhone);
        tvMpesaNotice = (TextView) findViewById(R.id.tvMpesaNotice);
        llWallet = (LinearLayout) findViewById(R.id.llWallet);
        tvWalletTitle = (TextView) findViewById(R.id.tvWalletTitle);
        tvWalletNotice = (TextView) findViewById(R.id.tvWalletNotice);

        ivMPeseStatus = (ImageView) findViewById(R.id.ivMPeseStatus);
        ivWallentStatus = (ImageView) findViewById(R.id.ivWallentStatus);
        rlMPesa = (RelativeLayout) findViewById(R.id.rlMPesa);
        rlWallet = (RelativeLayout) findViewById(R.id.rlWallet);

        llAddress = (LinearLayout) findViewById(R.id.llAddress);
        rlWallet.setOnClickListener(this);
        rlMPesa.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        llAddress.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ac = this;
        goodsInfo = (GroupBuyGoodsDetailBean) getIntent().getSerializableExtra("GOODSINFO");
        isJoinGroupBuy = getIntent().getBooleanExtra("STRISJOINGROUPBUY", false);
        shareCode = getIntent().getStringExtra("SHARECODE");
        // Every later load dereferences goodsInfo, so without it the screen closes, and the return
        // keeps the four loads below from running.
        if (goodsInfo == null) {
            finish();
            return;
        }
        // The address, wallet and user-info requests run independently and in no required order.
        // The wallet request runs on its own thread and updates the UI when it finishes.
        loadGoodsInfo();
        getNet_AddressInfo();
        getNet_Wallet();
        getUserInfoWithNu();
    }

    private void getUserInfoWithNu() {
        // Refreshes the cached user profile. Errors are ignored, and a reply only replaces the
        // saved profile when its datas parse into a bean.
        ApiAgent.proxyActivityPost(this, NewConstant.httpMethod.userInfo, null, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result != null) {
                    BargainUserInfoItemBean userInfoItemBean = JSON.parseObject(result.datas, BargainUserInfoItemBean.class);
                    if (userInfoItemBean != null) {
                        MyShopApplication.getInstance().saveUserInfo(userInfoItemBean);
                    }

                }
            }
        });
    }

    /**
     * Both the unit price and the total show goodsMinPrice. No quantity is applied, so the total
     * always equals the unit price.
     */
    private void loadGoodsInfo() {
        ImageManager.load(ac, goodsInfo.goodsImgUrl, R.drawable.ic_goods_default, ivGoodsPic);
        tvGoodsName.setText(goodsInfo.goodsName);
        tvPrice.setText(KiliUtils.formatPrice2(goodsInfo.goodsMinPrice));
        tvTotalMoney.setText(KiliUtils.formatPrice2(goodsInfo.goodsMinPrice));
    }

    /**
     * The wallet icon is reset only when the wallet is usable, so the disabled icon set by
     * setWalletUnEnabled is not replaced with a selectable one.
     */
    private void clearChoice() {
        isMPesa = false;
        isWallet = false;
        ivMPeseStatus.setImageResource(R.drawable.ic_checkbox_flat_off);
        if (isWalletCanUse) {
            ivWallentStatus.setImageResource(R.drawable.ic_checkbox_flat_off);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llAddress:
                choiceAddress();
                break;
            // Selecting mobile money is always allowed. It clears both flags and icons first, so
            // exactly one option ends up marked.
            case R.id.rlMPesa:
                clearChoice();
                isWallet = false;
                isMPesa = true;
                ivMPeseStatus.setImageResource(R.drawable.ic_checkbox_flat_on);
                break;
            case R.id.rlWallet:
                // Taps on the wallet row are ignored until updateWalletInfo has found the wallet
                // initialized, unlocked and holding enough balance.
                if (isWalletCanUse) {
                    clearChoice();
                    isMPesa = false;
                    isWallet = true;
                    ivWallentStatus.setImageResource(R.drawable.ic_checkbox_flat_on);
                }
                break;
            case R.id.tvConfirm:
                getNet_ConfirmOrder();
                break;
            default:
                break;
        }
        // The click is reported to the auto-track helper after every branch, including back and
        // disabled-wallet taps.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void choiceAddress() {
        // Guarded because this is also called from network callbacks and onActivityResult, which
        // may arrive while the activity is closing.
        if (!isFinishing()) {
            ChoiceAddressDialogFragment.newInstanceWithPickUp(goodsInfo.goodsMinPrice, goodsInfo.goodsPrice)
                    .show(getFragmentManager(), "AddressListDialog");
        }
    }

    public void checkShowContent() {
        if (!isGetAddress) {
            ToastUtil.toast("没有获取到地址");
            return;
        }
    }

    /**
     * Asks for the user's addresses with delivery type "1". The request object is serialized to
     * JSON and sent as the "data" form field, next to a re_method naming the operation, with the
     * login token as a bearer header.
     */
    public void getNet_AddressInfo() {

        ChoiceAddressDialogFragment.RequestParams params = new ChoiceAddressDialogFragment.RequestParams();
        params.key = MyShopApplication.getInstance().getLoginKey();
        params.dlypType = "1";
        String u = JSON.toJSONString(params);
        Map<String, String> map = new HashMap<>(10);
        map.put("re_method", "userAddress");
        map.put("data", u);
        OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/activity/v1/siteCode/activity_post"))
                .addHeader("Authorization", "Bearer " + AuthManager.getLoginNewToken())
                .tag(this)
                .params(map)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {


                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        // Failures, non-200 codes and empty payloads are dropped silently, so the
                        // address stays unset and confirming will ask the user to select one.
                        if (result != null && result.code == 200 && !TextUtils.isEmpty(result.datas)) {
                            List<Address> listAddress = new ArrayList<>(JSONArray.parseArray(result.datas, Address.class));

                            if (listAddress.size() > 0) {
                                // The first address in the list is used as the default.
                                updateAddressUI(listAddress.get(0));
                            } else {
                                // 没有地址的话，直接进入地址选择页面
                                choiceAddress();
                            }
                        }
                    }
                });

    }

    /**
     * Stores the address for getNet_ConfirmOrder and copies its phone into the editable payment
     * phone field. That field, not the address, supplies receiverPhone, so edits by the user win.
     */
    private void updateAddressUI(Address ad) {
        address = ad;
        tvAddress.setText(address.address);
        tvMoblie.setText(address.mob_phone);
        etMpesaPhone.setText(address.mob_phone);
        tvTrueName.setText(address.true_name);
        isGetAddress = true;
    }

    /**
     * Each value is both added as a form field and set on walletInfo, so the MD5 signature is
     * computed over exactly the values sent. For example, merchantUserId is the member ID in both
     * places.
     */
    private PostFormBuilder changeWalletData(PostFormBuilder postFormBuilder) {


        String merchantId = KiliUtils.getWalletMerchantId();
        GarsaTixWalletInfoBean walletInfo = new GarsaTixWalletInfoBean();
        postFormBuilder.addParams("merchantId", merchantId);
        walletInfo.merchantId = merchantId;
        postFormBuilder.addParams("merchantUserId", MyShopApplication.getInstance().getMemberID());
        walletInfo.merchantUserId = MyShopApplication.getInstance().getMemberID();
        postFormBuilder.addParams("currencyCode", "KES");
        walletInfo.currencyCode = "KES";
        postFormBuilder.addParams("countryCode", AreaConfig.getAreaCode().toUpperCase());
        walletInfo.countryCode = AreaConfig.getAreaCode().toUpperCase();
        postFormBuilder.addParams("signType", "MD5");
        walletInfo.signType = "MD5";
        // 签名
        String sign = MD5Utils.encryptionGarsaTix(KiliUtils.getSignData(walletInfo));
        postFormBuilder.addParams("sign", sign);
        return postFormBuilder;
    }

    /**
     * Sent as paymentMethod by changeMPesaData and also written onto the order bean there, so the
     * signed data includes it.
     */
    private final String payMethod = "OP";

    /**
     * 将非空字段按 key=value 排序后用 & 拼接
     */
    private String getParamsStr(OpenGroupBuyBeanRequestBean body) {
        // Converts the bean to JSON and back to a map, so the keys are the field names as fastjson
        // serializes them. Null fields are skipped, which leaves them out of the signed string.
        List<String> list = new ArrayList<>();
        Map<String, Object> fieldMap = JSON.parseObject(JSON.toJSONString(body));
        for (Map.Entry<String, Object> me : fieldMap.entrySet()) {
            if (me.getValue() != null) {
                list.add(me.getKey() + "=" + me.getValue());
            }
        }
        // Sorting is on the whole "key=value" string. For example, userId=9 and goodsId=5 (with
        // shareCode null) join as "goodsId=5&userId=9".
        Collections.sort(list);
        StringBuilder joined = new StringBuilder();
        // The first entry is read directly, so at least one non-null field is expected.
        // getNet_ConfirmOrder always sets several before calling this.
        joined.append(list.get(0));
        for (int i = 1; i < list.size(); i++) {
            joined.append("&");
            joined.append(list.get(i));
        }
        return joined.toString();
    }

    /**
     * Builds and signs an open-group or join-group order and posts it. On success it hands the
     * returned payment info to getNet_PayWayList, which continues the payment on a worker thread.
     */
    public void getNet_ConfirmOrder() {
        OpenGroupBuyBeanRequestBean openGroupBuyBeanRequestBean = new OpenGroupBuyBeanRequestBean();
        String url;
        Map<String, String> map = new HashMap<>();
        map.put("enterSource", NewConstant.trafficSourceName.GroupBuyDetail);
        // Only a join request carries the share code it joins. Both branches log a click event
        // tagged with the group-buy detail source.
        if (isJoinGroupBuy) {
            url = NewConstant.httpMethod.joinGroupBuy;
            openGroupBuyBeanRequestBean.shareCode = shareCode;
            KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyDetailJoinGroup, map);
        } else {
            url = NewConstant.httpMethod.openGroupBuy;
            KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyDetailOpenGroup, map);
        }
        openGroupBuyBeanRequestBean.goodsId = goodsInfo.goodsId;
        openGroupBuyBeanRequestBean.userId = MyShopApplication.getInstance().getMemberID();
        openGroupBuyBeanRequestBean.goodsSkuId = goodsInfo.goodsSkuId;
        // The click event above has already been logged when this returns early for a missing
        // address.
        if (address == null) {
            ToastUtil.toast("Please select an address");
            return;
        }
        // Concatenating with an empty string turns the station ID into the String the request
        // field holds.
        openGroupBuyBeanRequestBean.pickUpStationId = address.dlyp_id + "";
        openGroupBuyBeanRequestBean.receiverCityId = address.area_id;
        openGroupBuyBeanRequestBean.receiverProvinceId = address.city_id;
        // Falls back to a fixed default portrait URL when the user has no head image.
        openGroupBuyBeanRequestBean.userLogo = TextUtils.isEmpty(MyShopApplication.getInstance().getUserHeadImg()) ? "https://s3-ap-northeast-1.amazonaws.com/elrotia-testing/kenya/shop/common/default_user_portrait.gif" : MyShopApplication.getInstance().getUserHeadImg();
        openGroupBuyBeanRequestBean.userName = MyShopApplication.getInstance().getUserName();
        openGroupBuyBeanRequestBean.receiverName = address.true_name + address.last_name;
        openGroupBuyBeanRequestBean.receiverCountry = address.country_code;
        openGroupBuyBeanRequestBean.receiverProvince = address.area_second;
        openGroupBuyBeanRequestBean.receiverCity = address.area_first;
        openGroupBuyBeanRequestBean.receiverAddress = address.address;
        openGroupBuyBeanRequestBean.receiverAreaNo = address.area_code_new;
        openGroupBuyBeanRequestBean.receiverPhone = etMpesaPhone.getText().toString();
        openGroupBuyBeanRequestBean.deviceMac = DeviceUuidUtil.getPhoneMacWithoutNull(getApplicationContext());

        // The signature is computed while sign is still unassigned, so it is not part of its own
        // input. It is assigned afterwards so that the JSON below carries it.
        String sign = MD5Utils.encryption(getParamsStr(openGroupBuyBeanRequestBean));
        openGroupBuyBeanRequestBean.sign = sign;

        String params = JSON.toJSONString(openGroupBuyBeanRequestBean);
        // Shows the progress dialog. Every failure path below cancels it. On success
        // getNet_PayWayList or toPay cancels it later.
        weixinDialogInit();
        ApiAgent.proxyActivityPost(ac, url, params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {

                if (result != null && result.code == 200) {
                    try {
                        Map<String, String> map = new HashMap<>();

                        // The reply is read twice: once as a bean to test whether data exists, and
                        // once with org.json to pull groupBuyPaymentVO out as a raw string for
                        // parsing into the order bean.
                        GroupBuyPayResponseBean groupBuyPayResponseBean = JSON.parseObject(result.datas, GroupBuyPayResponseBean.class);

                        if (groupBuyPayResponseBean.data != null) {
                            JSONObject jsonObject = new JSONObject(result.datas);
                            JSONObject data = jsonObject.optJSONObject("data");
                            // Without groupBuyPaymentVO no payment can start. The attempt is
                            // logged as failed and the dialog is closed.
                            if (data.has("groupBuyPaymentVO")) {
                                map.put("statusOperation", "pass");
                                KiliTracker.getInstance().trackEvent("confirmAddress", map);
                                GarsaTixOrderInfoBean orderInfoBean = JSON.parseObject(data.optString("groupBuyPaymentVO"), GarsaTixOrderInfoBean.class);
                                // Marks the order as a group buy. changeMPesaData sends this as
                                // the remark field and includes it in the signed data.
                                orderInfoBean.remark = "groupbuy";
                                getNet_PayWayList(orderInfoBean);
                            } else {
                                map.put("statusOperation", "failed");
                                KiliTracker.getInstance().trackEvent("confirmAddress", map);
                                cancelWeiXinDialog();
                            }
                        } else {
                            ToastUtil.toast(groupBuyPayResponseBean.message);
                            map.put("statusOperation", "failed");
                            KiliTracker.getInstance().trackEvent("confirmAddress", map);
                            cancelWeiXinDialog();
                        }
                    } catch (Exception e) {
                        cancelWeiXinDialog();
                        e.printStackTrace();
                    }
                } else {
                    cancelWeiXinDialog();
                    // An error toast appears only when the server supplied error text.
                    if (result != null && !TextUtils.isEmpty(result.error)) ToastUtil.toast(result.error);
                }

            }
        }, true);

    }

    /**
     * Called on the worker thread of getNet_PayWayList after payChannelListBean has been set
     * there. Both branches read the option chosen by isMPesa at that moment.
     */
    private void toPay(final GarsaTixOrderInfoBean garsaTixOrderInfoBean) {
        if (isMPesa) {
            try {
                BizContentBean lp = payChannelListBean.bizContent;
                // The channel callback is posted only when at least one channel is offered.
                // Navigation to the pay list below happens either way.
                if (lp != null && lp.opChannels != null && !lp.opChannels.isEmpty()) {
                    PostFormBuilder postFormBuilder = OkHttpUtils.post().url(lp.opChannels.get(0).callBackUrl);
                    postFormBuilder = mpesaPayData(postFormBuilder, garsaTixOrderInfoBean);
                    // Blocking execute is used on this worker thread. Only the request matters
                    // here, so the reply body is not read, and the response is closed to release
                    // the connection.
                    Response response = postFormBuilder.build().execute();
                    if (response != null)
                        response.close();
                }

                // Closing the dialog and starting the pay home page must run on the UI thread.
                // jumpToPayList reads payChannelListBean, which was set before toPay ran.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelWeiXinDialog();
                        finish();
                        jumpToPayList(garsaTixOrderInfoBean);
                    }
                });

            } catch (Exception e) {
                cancelWeiXinDialog();
                e.printStackTrace();
            }
        } else {
            // Wallet branch: the progress dialog is closed and a password dialog is built on the
            // UI thread.
            cancelWeiXinDialog();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Skips building a dialog for an activity that is already closing.
                    if (GroupBuyConfirmOrderActivity.this.isFinishing())
                        return;
                    payPassDialog = new LPPayPassDialog(GroupBuyConfirmOrderActivity.this);
                    payPassDialog.getPayViewPass().setPayClickListener(new LPPayPasswordView.OnPayClickListener() {
                        @Override
                        public void onPassFinish(String passContent) {
                            // The entered password goes to getNet_WalletToPay together with the
                            // same order info.
                            getNet_WalletToPay(passContent, garsaTixOrderInfoBean);
                        }

                        @Override
                        public void onPayClose() {
                            payPassDialog.dismiss();
                        }

                        @Override
                        public void onPayForget() {

                        }
                    });
                }
            });
        }
    }

    private PostFormBuilder mpesaPayData(PostFormBuilder postFormBuilder, GarsaTixOrderInfoBean garsaTixOrderInfoBean) {
        // Reuses the merchantId, signType, sign and orderId from the cashier reply instead of
        // re-signing. Only channelCode and mobile are added by the client.
        BizContentBean lp = payChannelListBean.bizContent;

        String channelCode = "mpesa020106";//默认
        // The first offered channel's code replaces the built-in default. The default is kept when
        // the list is null or empty.
        if (lp != null && lp.opChannels != null && !lp.opChannels.isEmpty()) {
            channelCode = lp.opChannels.get(0).channelCode;
        }
        postFormBuilder.addParams("merchantId", payChannelListBean.merchantId);
        postFormBuilder.addParams("signType", payChannelListBean.signType);
        postFormBuilder.addParams("sign", payChannelListBean.sign);
        postFormBuilder.addParams("orderId", payChannelListBean.orderId);

        postFormBuilder.addParams("channelCode", channelCode);
        postFormBuilder.addParams("mobile", garsaTixOrderInfoBean.mobile);
        return postFormBuilder;
    }

    /**
     * The password is AES-encrypted with the wallet key before use. The same encrypted value is
     * sent and signed, so the signature matches the form.
     */
    private PostFormBuilder changeWalletToPayData(PostFormBuilder postFormBuilder, GarsaTixOrderInfoBean garsaTixOrderInfoBean, String orderPassword) {


        GarsaTixWalletPayBean walletPay = new GarsaTixWalletPayBean();
        postFormBuilder.addParams("merchantId", garsaTixOrderInfoBean.merchantId);
        walletPay.merchantId = garsaTixOrderInfoBean.merchantId;
        postFormBuilder.addParams("signType", garsaTixOrderInfoBean.signType);
        walletPay.signType = garsaTixOrderInfoBean.signType;

        postFormBuilder.addParams("merchantOrderId", garsaTixOrderInfoBean.merchantOrderNo);
        walletPay.merchantOrderId = garsaTixOrderInfoBean.merchantOrderNo;

        String pass = AESUtils.Encrypt(KiliUtils.getWalletKey(), orderPassword);
        postFormBuilder.addParams("password", pass);
        walletPay.password = pass;
        String sign = MD5Utils.encryptionGarsaTix(KiliUtils.getSignData(walletPay));
        postFormBuilder.addParams("sign", sign);
        return postFormBuilder;
    }

    /**
     * Posts the wallet payment on a new thread. A null response, null body or empty body ends the
     * attempt with no UI change.
     */
    public void getNet_WalletToPay(final String passContent, final GarsaTixOrderInfoBean garsaTixOrderInfoBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PostFormBuilder postFormBuilder = OkHttpUtils.post().url(KiliUtils.getMPesaUrl("/api/walletPayment.htm"));
                    postFormBuilder = changeWalletToPayData(postFormBuilder, garsaTixOrderInfoBean, passContent);
                    Response response = postFormBuilder.build().execute();
                    if (response == null || response.body() == null)
                        return;
                    final String resultBody = response.body().string();
                    if (TextUtils.isEmpty(resultBody))
                        return;
                    final WalletPayBean walletPayBean = JSON.parseObject(resultBody, WalletPayBean.class);
                    // Status 200 opens the pay result page with request code 1000, the code
                    // onActivityResult checks, and closes this screen.
                    if (200 == walletPayBean.status) {
                        if (payPassDialog != null)
                            payPassDialog.dismiss();
                        PageControl.toPayResultActivity(GroupBuyConfirmOrderActivity.this, garsaTixOrderInfoBean.returnUrl, garsaTixOrderInfoBean.merchantId, garsaTixOrderInfoBean.merchantOrderNo, 1000);
                        finish();
                    } else if (405 == walletPayBean.status) {
                        ToastUtil.toast(walletPayBean.errorMsg);
                        payPassDialog.dismiss();
                        getNet_Wallet();
                        PayWalletLockedDialogFragment newFragment = new PayWalletLockedDialogFragment();
                        newFragment.show(getSupportFragmentManager(), "PayListDialog");
                    } else {
                        // Any other status keeps the pad open, shows the server's errorMsg in it
                        // and clears the entered digits so the user can retry.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (payPassDialog != null && payPassDialog.getPayViewPass() != null) {
                                    payPassDialog.getPayViewPass().setErrorNotice(walletPayBean.errorMsg);
                                    payPassDialog.getPayViewPass().cleanAllTv();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A network or parse exception shows the generic server-down text in the pad
                    // and clears the entered digits.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (payPassDialog != null && payPassDialog.getPayViewPass() != null) {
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
     * Normalizes the payer's mobile to international form, then requests the cashier's channel
     * list on a new thread. The reply is stored in payChannelListBean before toPay runs.
     */
    public void getNet_PayWayList(final GarsaTixOrderInfoBean garsaTixOrderInfo) {
        String country_code_area = KiliUtils.getAreaCodePay();
        // A 9-digit local number gets the pay area code prefixed. For example, 712345678 becomes
        // the area code followed by 712345678.
        if (garsaTixOrderInfo.mobile.length() == 9)
            garsaTixOrderInfo.mobile = country_code_area + garsaTixOrderInfo.mobile;
        // A 10-digit number with a leading zero loses the zero before the prefix is added, so
        // 0712345678 ends up the same as the 9-digit case. Other lengths are sent unchanged.
        if (garsaTixOrderInfo.mobile.length() == 10 && garsaTixOrderInfo.mobile.startsWith("0"))
            garsaTixOrderInfo.mobile = country_code_area + garsaTixOrderInfo.mobile.substring(1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PostFormBuilder postFormBuilder = OkHttpUtils.post().url(KiliUtils.getMPesaUrl("/api/excashier.html"));
                    postFormBuilder = changeMPesaData(postFormBuilder, garsaTixOrderInfo);
                    Response response = postFormBuilder.build().execute();
                    // Each early exit here closes the progress dialog, because toPay, which would
                    // otherwise close it, is never reached.
                    if (response == null || response.body() == null) {
                        cancelWeiXinDialog();
                        return;
                    }
                    final String resultBody = response.body().string();
                    if (!TextUtils.isEmpty(resultBody)) {
                        // This shared field is read later by toPay, mpesaPayData and
                        // jumpToPayList. Those methods depend on it being set here first.
                        payChannelListBean = JSON.parseObject(resultBody, PayChannelListBean.class);
                        toPay(garsaTixOrderInfo);
                    } else {
                        cancelWeiXinDialog();
                    }
                } catch (Exception e) {
                    cancelWeiXinDialog();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Cashier reply for the current order. It stays null until getNet_PayWayList has parsed one.
     */
    public PayChannelListBean payChannelListBean;

    private void jumpToPayList(GarsaTixOrderInfoBean garsaTixOrderInfoBean) {
        payChannelListBean.currency = KiliUtils.getCurrencySign();
        // The order amount is in minor units. For example, 150000 becomes 1500.0 for display on
        // the pay page.
        payChannelListBean.payAmount = garsaTixOrderInfoBean.amount / 100d;//法币

        PageControl.toPayHomeActivity(this, payChannelListBean, garsaTixOrderInfoBean.returnUrl,garsaTixOrderInfoBean.expirationTime);
    }

    /**
     * Sends every order field as form data. paymentMethod is fixed to "OP", and the signature is
     * computed over the bean afterwards.
     */
    private PostFormBuilder changeMPesaData(PostFormBuilder postFormBuilder, GarsaTixOrderInfoBean garsaTixOrderInfoBean) {
        postFormBuilder.addParams("merchantId", garsaTixOrderInfoBean.merchantId);
        postFormBuilder.addParams("signType", garsaTixOrderInfoBean.signType);
        postFormBuilder.addParams("notifyUrl", garsaTixOrderInfoBean.notifyUrl);
        postFormBuilder.addParams("returnUrl", garsaTixOrderInfoBean.returnUrl);
        postFormBuilder.addParams("merchantOrderNo", garsaTixOrderInfoBean.merchantOrderNo);
        postFormBuilder.addParams("amount", String.valueOf(garsaTixOrderInfoBean.amount));
        postFormBuilder.addParams("sourceType", garsaTixOrderInfoBean.sourceType);
        postFormBuilder.addParams("currency", garsaTixOrderInfoBean.currency);
        postFormBuilder.addParams("channels", garsaTixOrderInfoBean.channels);
        postFormBuilder.addParams("mobile", garsaTixOrderInfoBean.mobile);
        postFormBuilder.addParams("buyerId", garsaTixOrderInfoBean.buyerId);
        postFormBuilder.addParams("expirationTime", garsaTixOrderInfoBean.expirationTime);
        postFormBuilder.addParams("paymentMethod", payMethod);
        postFormBuilder.addParams("version", garsaTixOrderInfoBean.version);
        postFormBuilder.addParams("remark", garsaTixOrderInfoBean.remark);
        // paymentMethod, version and sign are changed on the bean only after their form fields are
        // added. The bean handed to getSignData therefore differs from the form in these three
        // fields.
        garsaTixOrderInfoBean.paymentMethod = payMethod;
        garsaTixOrderInfoBean.version = null;
        garsaTixOrderInfoBean.sign = null;
        // 签名
        String sign = MD5Utils.encryptionGarsaTix(KiliUtils.getSignData(garsaTixOrderInfoBean));
        postFormBuilder.addParams("sign", sign);
        return postFormBuilder;
    }

    /**
     * Fetches wallet info on a new thread using the signed merchant fields from changeWalletData.
     * Exceptions are only printed, so the wallet row stays hidden.
     */
    public void getNet_Wallet() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PostFormBuilder postFormBuilder = OkHttpUtils.post().url(KiliUtils.getWalletUrl(
                            "/api/getWalletInfo.htm"));
                    postFormBuilder = changeWalletData(postFormBuilder);
                    Response response = postFormBuilder.build().execute();
                    ac.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    if (response == null || response.body() == null)
                        return;
                    String resultBody = response.body().string();

                    if (!TextUtils.isEmpty(resultBody)) {
                        WalletListBean bean = JSON.parseObject(resultBody, WalletListBean.class);
                        // bean.data may be null. updateWalletInfo then marks the wallet unusable.
                        walletListItemBean = bean.data;
                        ac.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The wallet row is shown as soon as any non-empty reply parses,
                                // even when the wallet then turns out to be unusable.
                                llWallet.setVisibility(View.VISIBLE);
                                updateWalletInfo();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * Applies an address chosen elsewhere exactly as the fetched default is applied.
     */
    public void groupGoodsWithAddress(Address address) {
        updateAddressUI(address);
    }

    /**
     * Checks run in order: not initialized, then locked, then balance. The first failing check
     * disables the wallet and sets its notice text.
     */
    public void updateWalletInfo() {
        if (walletListItemBean != null) {
            // The balance appears in the title even when the wallet cannot be used.
            tvWalletTitle.setText(MessageFormat.format(ac.getResources().getString(R.string.text_origin_wallettitle), KiliUtils.getCurrencySign() + " " + walletListItemBean.balance));
            if (!walletListItemBean.initialized) {
                setWalletUnEnabled();
                tvWalletNotice.setText(R.string.text_origin_walletunactive);
                return;
            }
            if (walletListItemBean.accountLocked) {
                setWalletUnEnabled();
                tvWalletNotice.setText(MessageFormat.format(getResources().getString(R.string.text_origin_walletlock), walletListItemBean.unlockingTime));
                return;
            }

            // Thousands separators are stripped before parsing. For example, a balance of
            // "1,250.00" becomes 1250.0, which is at least a goodsMinPrice of "999", so the wallet
            // becomes selectable.
            if (Double.parseDouble(walletListItemBean.balance.replace(",", "")) >= Double.parseDouble(goodsInfo.goodsMinPrice)) {
                ivWallentStatus.setImageResource(R.drawable.ic_checkbox_flat_off);
                tvWalletTitle.setTextColor(getResources().getColor(R.color.color_font_title));
                tvWalletNotice.setVisibility(View.GONE);
                isWalletCanUse = true;
            } else {
                ivWallentStatus.setImageResource(R.drawable.ic_checkbox_flat_unable);
                tvWalletTitle.setTextColor(getResources().getColor(R.color.color_font_explain_666));
                tvWalletNotice.setText(R.string.text_origin_walletnotenough);
                isWalletCanUse = false;
            }
        } else {
            // With no wallet data the row keeps its current look, but taps on it are ignored.
            isWalletCanUse = false;
        }
    }

    public boolean checkPhone() {
        // Null and empty input are both treated as a missing phone, and the notice is shown.
        if (etMpesaPhone == null || etMpesaPhone.getText() == null || TextUtils.isEmpty(etMpesaPhone.getText().toString())) {
            tvMpesaNotice.setVisibility(View.VISIBLE);
            return false;
        } else {
            tvMpesaNotice.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Shared by the uninitialized and locked cases. The caller sets the notice text afterwards.
     */
    private void setWalletUnEnabled() {
        isWalletCanUse = false;
        tvWalletNotice.setVisibility(View.VISIBLE);
        tvWalletTitle.setTextColor(getResources().getColor(R.color.color_font_explain_666));
        ivWallentStatus.setImageResource(R.drawable.ic_checkbox_flat_unable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the one passed to toPayResultActivity. An "addressinfo" extra in
        // the result reopens the address chooser.
        if (requestCode == 1000) {
            if (data != null) {
                if (data.getSerializableExtra("addressinfo") != null) {
                    choiceAddress();
                }

            }
        }
    }
}
